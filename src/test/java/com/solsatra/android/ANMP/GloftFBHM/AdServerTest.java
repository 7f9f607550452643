/*
 * Drives AdServer as the game does against a loopback AdTestServer, set through
 * AdServer.SERVER_SETTING, covering the banner, interstitial and free-cash flows. setUp builds a
 * plain activity with a RelativeLayout root and initialises a server on it, so each test starts
 * with hidden banner views. Requests run asynchronously, so tests wait with
 * AdTestServer.waitUntil, which also runs the main looper for posted UI work. Several request and
 * page URLs carry their query as data=...&enc=1 in the Encrypter's custom Base64, which decoded
 * reverses so the plain query can be checked.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftFBHM.iab.utils.Encrypter;

import engine.EngineRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** AdServer as GameActivity drives it, the game's ad server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class AdServerTest {
    private AdTestServer web;
    private Activity activity;
    private RelativeLayout root;
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        System.loadLibrary("DungeonGems110");
        EngineRecord.clear();
        web = new AdTestServer();
        System.setProperty(AdServer.SERVER_SETTING, web.base);
        // A bare Activity, fully set up, is enough as host: the server needs only a context and a
        // root layout to attach its views to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SUtils.setContext(activity);
        root = new RelativeLayout(activity);
        activity.setContentView(root);
        server = new AdServer(activity, 3);
        server.init(root);
    }

    @After
    public void tearDown() {
        web.stop();
        System.clearProperty(AdServer.SERVER_SETTING);
        AdServer.languageIndex = 0;
    }

    /**
     * Takes the text between "?data=" (skipping its 6 characters) and "&enc=1" and decodes it, so
     * "/ads/banner.php?data=ABC&enc=1" yields the decoding of "ABC".
     */
    private static String decoded(String url) {
        String data = url.substring(url.indexOf("?data=") + 6, url.indexOf("&enc=1"));
        return Encrypter.getInstance().decodeCustomBase64(data);
    }

    /**
     * Waits, running the looper, until an activity is queued, then removes it and checks its
     * class.
     */
    private Intent nextStarted(Class<?> screen) {
        AdTestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void setupHidesTheBannerViewsAndTheLifecycleReachesThem() {
        // init attaches both banner views to the given root, hidden, and creates the progress
        // dialog. Lifecycle calls are passed on to the web view.
        assertSame(root, server.adWebView.getParent());
        assertSame(root, server.tapjoyAdContainer.getParent());
        assertEquals(View.GONE, server.adWebView.getVisibility());
        assertEquals(View.GONE, server.tapjoyAdContainer.getVisibility());
        assertNotNull(server.progressDialog);

        server.onPause();
        assertTrue(shadowOf(server.adWebView).wasOnPauseCalled());
        server.onResume();
        assertTrue(shadowOf(server.adWebView).wasOnResumeCalled());
        assertFalse(server.consumesBackKey());
        server.destroy();
        assertTrue(shadowOf(server.adWebView).wasDestroyCalled());
    }

    @Test
    public void bannerSkipsTapjoyAndShowsTheOwnPageOnceLoaded() {
        // The reply lists networks separated by |. The first cannot serve here, and the 8-second
        // limit checks that its failure, not a timeout, moves the banner on to the next entry.
        web.reply("/ads/networks.php", "TAPJOY|SOLSATRA");
        long start = System.currentTimeMillis();
        server.showBanner(root);
        AdTestServer.waitUntil(() -> shadowOf(server.adWebView).getLastLoadedUrl() != null);
        assertTrue("Tapjoy's failure ends its wait", System.currentTimeMillis() - start < 8000);

        String networks = decoded(web.awaitRequest("/ads/networks.php"));
        // The networks query starts with the game and lg=EN, and ends with is_pau=0.
        assertTrue(networks, networks.startsWith("game=FBHM&lg=EN&") && networks.endsWith("&is_pau=0"));
        String page = shadowOf(server.adWebView).getLastLoadedUrl();
        assertTrue(page, page.startsWith(web.base + "/ads/banner.php?data="));
        assertTrue(decoded(page).endsWith("&is_pau=0&ingamebrowser=1"));
        // The page has been loaded, but the view stays hidden until onPageFinished.
        assertEquals(View.GONE, server.adWebView.getVisibility());

        shadowOf(server.adWebView).getWebViewClient().onPageFinished(server.adWebView, page);
        // onPageFinished shows the view, ends loading and records the network that served the
        // banner.
        AdTestServer.waitUntil(() -> server.adWebView.getVisibility() == View.VISIBLE && !server.isLoadingAd);
        assertEquals("SOLSATRA", server.currentAdNetwork);
    }

    @Test
    public void bannerStaysHiddenWhenTheListOrThePageFails() {
        // With no reply the list request gets a 404, loading ends and no page is loaded.
        server.showBanner(root);
        web.awaitRequest("/ads/networks.php");
        AdTestServer.waitUntil(() -> !server.isLoadingAd);
        assertNull(shadowOf(server.adWebView).getLastLoadedUrl());

        web.reply("/ads/networks.php", "SOLSATRA");
        server.showBanner(root);
        AdTestServer.waitUntil(() -> shadowOf(server.adWebView).getLastLoadedUrl() != null);
        WebViewClient client = shadowOf(server.adWebView).getWebViewClient();
        // An error before onPageFinished keeps the banner hidden and resets currentAdNetwork to
        // "none".
        client.onReceivedError(server.adWebView, -2, "unreachable", "x");
        client.onPageFinished(server.adWebView, "x");
        AdTestServer.waitUntil(() -> !server.isLoadingAd);
        assertEquals(View.GONE, server.adWebView.getVisibility());
        assertEquals("none", server.currentAdNetwork);
    }

    @Test
    public void interstitialShowsTheDialogThenTheOwnPageWhoseLinksCloseIt() {
        // The interstitial list comes from the banner request with an INTERSTITIALS: prefix. The
        // progress dialog shows at once and is dismissed after the page activity is started.
        web.reply("/ads/banner.php", "INTERSTITIALS:CHARTBOOST|SOLSATRA");
        server.showInterstitial();
        assertTrue(server.progressDialog.isShowing());
        Intent intent = nextStarted(AdServerInterstitial.class);
        assertTrue(decoded(web.awaitRequest("/ads/banner.php")).endsWith("&interstitials=1&is_pau=0"));
        String url = intent.getStringExtra("url");
        assertTrue(url, url.startsWith(web.base + "/ads/interstitial.php?data="));
        assertTrue(decoded(url), decoded(url).contains("from=FBHM") && decoded(url).contains("&is_pau=0&width="));
        AdTestServer.waitUntil(() -> !server.progressDialog.isShowing() && !server.isLoadingAd);

        AdServerInterstitial page = Robolectric.buildActivity(AdServerInterstitial.class, intent).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        // The interstitial page stays hidden until it finishes loading.
        assertEquals(View.GONE, page.webView.getVisibility());
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        client.onPageFinished(page.webView, url);
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        // a link that no installed app opens does not take the page down
        shadowOf(page.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(page.webView, "market://details?id=com.example.game");
        // goto: passes its text to the engine and closes the page.
        client.shouldOverrideUrlLoading(page.webView, "goto:shop");
        ShadowLooper.idleMainLooper();
        // Stripping the method name leaves only the argument list, [shop].
        assertEquals("[shop]", EngineRecord.calls("GL2JNILib.SplashScreenFunc").get(0).toString().replace("GL2JNILib.SplashScreenFunc", ""));
        assertTrue(page.isFinishing());
    }

    @Test
    public void interstitialListWithNothingToShowOnlyClosesTheDialog() {
        // A reply of "0" and a list of networks that cannot show here both end the same way: the
        // dialog closes, loading ends and no activity is started.
        for (String reply : new String[] {"0", "INTERSTITIALS:TAPJOY|FLURRY|YUME|CHARTBOOST"}) {
            // Clearing the requests makes awaitRequest wait for this round's request rather than
            // the previous one.
            web.requests.clear();
            web.reply("/ads/banner.php", reply);
            server.showInterstitial();
            web.awaitRequest("/ads/banner.php");
            AdTestServer.waitUntil(() -> !server.isLoadingAd && !server.progressDialog.isShowing());
            assertNull(reply, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void freeCashCheckCarriesTheAdsLanguageAndReportsTheOffer() {
        // The ads language set on a game activity is seen by AdServer, which is why tearDown
        // resets AdServer.languageIndex; 1 gives lg=FR.
        Robolectric.buildActivity(GameActivity.class).get().setAdsLanguage(1);
        // A FREE: reply marks an offer as available; "0" below makes isFreeCashAvailable turn
        // false.
        web.reply("/ads/freecash.php", "FREE:SOLSATRA");
        server.checkFreeCash();
        AdTestServer.waitUntil(server::isFreeCashAvailable);
        // The offer URL carries a plain query with lg=FR, while the request sent to the server
        // carries it encoded.
        assertTrue(server.getFreeCashUrl(), server.getFreeCashUrl().startsWith(web.base + "/ads/freecash.php?game=FBHM&lg=FR&"));
        assertTrue(decoded(web.awaitRequest("/ads/freecash.php")).contains("&lg=FR&"));

        web.reply("/ads/freecash.php", "0");
        server.checkFreeCash();
        AdTestServer.waitUntil(() -> !server.isFreeCashAvailable());
    }

    @Test
    public void freeCashOpensTheOfferPageWhoseVideoBackKeyReturnsToIt() {
        // Among the listed networks, only the game's own offer page is opened here, and its query
        // ends with show=1.
        web.reply("/ads/freecash.php", "FREE:ADCOLONY|TAPJOY|FLURRY|SOLSATRA");
        server.showFreeCash();
        Intent intent = nextStarted(AdServerVideos.class);
        String url = intent.getStringExtra("url");
        assertTrue(decoded(url), decoded(url).endsWith("&is_pau=0&show=1"));

        // Only create runs first, so the initial URL can be checked before resume loads
        // javascript:onResume().
        ActivityController<AdServerVideos> controller = Robolectric.buildActivity(AdServerVideos.class, intent).create();
        AdServerVideos page = controller.get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        controller.start().resume();
        AdTestServer.waitUntil(() -> "javascript:onResume()".equals(shadowOf(page.webView).getLastLoadedUrl()));
        // The page's script bridge is registered under "Android". The third argument of
        // playVideoAd names the page function called when the video is left with back. The image
        // URL points at a missing path, so the server answers it with 404.
        AdServerVideos.JSInterface js = (AdServerVideos.JSInterface) shadowOf(page.webView).getJavascriptInterface("Android");
        js.playVideoAd("http://video.invalid/ad.mp4", "rewarded", "skipped", web.base + "/missing.png");
        ShadowLooper.idleMainLooper();
        assertTrue(page.isPlayingVideo);
        assertSame(page.videoLayout, shadowOf(page).getContentView());
        // Back during the video stops playback and loads javascript:skipped() on the offer page.
        page.videoView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(page.isPlayingVideo);
        assertEquals("javascript:skipped()", shadowOf(page.webView).getLastLoadedUrl());

        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "exit:");
        assertTrue(page.isFinishing());
    }

    @Test
    public void freeCashShowsTheNetworkErrorOrTheNoOfferDialog() {
        // With no reply the free-cash check fails and the network-error dialog is shown.
        server.showFreeCash();
        AdTestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Network error. Please try again later.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        web.reply("/ads/freecash.php", "FREE:TAPJOY");
        server.showFreeCash();
        // Waits for a dialog other than the first. A list whose only network cannot serve here
        // gives the no-offer message and starts no activity.
        AdTestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        assertEquals("No free offers are available right now.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
