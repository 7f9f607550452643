/*
 * Exercises the game's web-page screens under Robolectric: the welcome screen, the news window,
 * the catalogue and the in-game browser, each started the way the game activity or the banner
 * starts it. Each test points the screens at a fresh loopback AdTestServer through system
 * properties and lets the code under test start its activity. It then builds that activity from
 * the captured intent and drives its WebViewClient by hand with URLs and errors. Native calls are
 * checked through EngineRecord. tearDown stops the server and resets the properties and the static
 * language indexes, so the next test starts in English against the default hosts.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;

import engine.EngineRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Welcome screen, news window, catalogue and in-game browser, started as the engine and the banner start them. */
@RunWith(RobolectricTestRunner.class)
public class AdPagesTest {
    private AdTestServer web;
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        // The native library is loaded before any engine call is made. EngineRecord is static, so
        // clearing it here keeps calls from earlier tests out of the assertions below.
        System.loadLibrary("DungeonGems110");
        EngineRecord.clear();
        web = new AdTestServer();
        // Both screens read their server base from these properties, so the requests stay on the
        // loopback server. Clearing them in tearDown brings back the built-in host, which the
        // catalogue test relies on to check https.
        System.setProperty(SplashScreenActivity.SERVER_SETTING, web.base);
        System.setProperty(IGPFreemiumActivity.SERVER_SETTING, web.base);
        // Mounted storage lets the welcome page be cached to a file; the second welcome test
        // unmounts it to take the path without storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The activity is only built, without running its lifecycle; it serves as the context for
        // SUtils and as the starter whose started intents are inspected.
        game = Robolectric.buildActivity(GameActivity.class).get();
        SUtils.setContext(game);
    }

    @After
    public void tearDown() {
        web.stop();
        System.clearProperty(SplashScreenActivity.SERVER_SETTING);
        System.clearProperty(IGPFreemiumActivity.SERVER_SETTING);
        // These language indexes are static, so a test that sets a language (2 gives DE and 1
        // gives FR below) would leak into later tests without this reset.
        SplashScreenActivity.currentLanguage = 0;
        InGameBrowser.languageIndex = 0;
        AdServer.languageIndex = 0;
    }

    private Intent nextStarted(Activity from, Class<?> screen) {
        // Some screens are started only after a download on another thread, so this polls, running
        // the main looper, until an intent is queued. Peek leaves the intent in place; get then
        // removes it, so the next call sees the next start. A null screen skips the class check,
        // as for view intents that open links.
        AdTestServer.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (screen != null)
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static WebViewClient client(WebView view) {
        return shadowOf(view).getWebViewClient();
    }

    private static void clickPositive() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must carry the network error text before its positive button is pressed;
        // idling the looper then runs the click's effect, such as finishing the activity.
        assertEquals("Network error. Please try again later.", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String engineCalls(String method) {
        return EngineRecord.calls(method).toString();
    }

    @Test
    public void welcomeScreenCachesThePageTellsTheEngineAndFollowsItsLinks() {
        // Language index 2 goes out as lg=DE in the welcome request, as the request assertion
        // below checks.
        game.setAdsLanguage(2);
        web.reply("/welcome/welcome.php", "<html>welcome</html>");
        // The redirect reply makes the server answer 302 with a Location header, so the link: case
        // below checks that the started view intent carries the redirect target, not the
        // redirector's URL.
        web.reply("/redir/shop", "redirect:http://store.invalid/shop");
        SplashScreenActivity.cacheAndStart(5);
        Intent intent = nextStarted(game, SplashScreenActivity.class);
        assertTrue(web.awaitRequest("/welcome/welcome.php").contains("?game=FBHM&lg=DE&"));
        String path = game.getExternalFilesDir(null) + "/welcome/welcome.html";
        assertEquals(path, intent.getStringExtra("filePath"));
        assertTrue(intent.getBooleanExtra("wasCached", false));
        assertTrue(new File(path).exists());
        // Exactly one engine call so far: the welcome page is reported with WS:show once it has
        // been cached and the screen started.
        assertEquals("[GL2JNILib.SplashScreenFunc[WS:show]]", engineCalls("GL2JNILib.SplashScreenFunc"));

        SplashScreenActivity screen = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        assertEquals("file://" + path, shadowOf(screen.webView).getLastLoadedUrl());
        // A goto: URL is passed to the engine with the text after the prefix ("daily"). A link:
        // URL is followed and its final address opened outside the game. exit: finishes the
        // screen.
        client(screen.webView).shouldOverrideUrlLoading(screen.webView, "goto:daily");
        assertTrue(engineCalls("GL2JNILib.SplashScreenFunc").endsWith("[daily]]"));
        client(screen.webView).shouldOverrideUrlLoading(screen.webView, "link:" + web.base + "/redir/shop");
        assertEquals("http://store.invalid/shop", nextStarted(screen, null).getDataString());
        client(screen.webView).shouldOverrideUrlLoading(screen.webView, "exit:");
        assertTrue(screen.isFinishing());

        // A second screen from the same intent checks the close button, found as the second child
        // of the layout that holds the web view.
        SplashScreenActivity closed = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        ViewGroup layout = (ViewGroup) closed.webView.getParent();
        ((Button) layout.getChildAt(1)).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void welcomeScreenSkipsAFailedDownloadAndOpensTheServerPageWithoutStorage() throws Exception {
        // No reply is registered, so the server answers 404 and the download fails. The sleep and
        // looper idle give a late start time to show before the test asserts that none happened
        // and that nothing reached the engine.
        SplashScreenActivity.cacheAndStart(0);
        web.awaitRequest("/welcome/welcome.php");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("[]", engineCalls("GL2JNILib.SplashScreenFunc"));

        // With storage unmounted, the screen is started without caching, so there is no filePath
        // extra. The web view then loads welcomeUrl from the server directly, with lg=EN because
        // no language was set in this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        SplashScreenActivity.cacheAndStart(0);
        Intent intent = nextStarted(game, SplashScreenActivity.class);
        assertFalse(intent.hasExtra("filePath"));
        SplashScreenActivity screen = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        assertEquals(SplashScreenActivity.welcomeUrl, shadowOf(screen.webView).getLastLoadedUrl());
        assertTrue(SplashScreenActivity.welcomeUrl.startsWith(web.base + "/welcome/welcome.php?game=FBHM&lg=EN&"));
    }

    @Test
    public void newsWindowOpensTheLinkSendsCommandsAndReportsBack() {
        // The link is the page URL followed by &params= and five values separated by |; the window
        // loads only the part before &params=.
        String link = web.base + "/news/event.html&params=10|20|300|40|400";
        game.openNewsLink(link);
        Intent intent = nextStarted(game, EventNewActivity.class);
        assertEquals(link, intent.getStringExtra("filePath"));

        EventNewActivity news = Robolectric.buildActivity(EventNewActivity.class, intent).setup().get();
        assertEquals(web.base + "/news/event.html", shadowOf(news.webView).getLastLoadedUrl());
        // A command: URL passes its text after the prefix to the engine and closes the window.
        client(news.webView).shouldOverrideUrlLoading(news.webView, "command:open_event");
        assertEquals("[GL2JNILib.SplashScreenFunc[open_event]]", engineCalls("GL2JNILib.SplashScreenFunc"));
        assertTrue(news.isFinishing());

        // Back followed by a full teardown is what reports eventNews:exit to the engine.
        ActivityController<EventNewActivity> second = Robolectric.buildActivity(EventNewActivity.class, intent).setup();
        second.get().onBackPressed();
        second.pause().stop().destroy();
        assertTrue(engineCalls("GL2JNILib.SplashScreenFunc").endsWith("[eventNews:exit]]"));

        // a local page gets the news size; a link short of its five layout values opens at that size, centred
        game.openNewsLink("/sdcard/news.html");
        EventNewActivity local = Robolectric.buildActivity(EventNewActivity.class, nextStarted(game, EventNewActivity.class)).setup().get();
        assertEquals("file:///sdcard/news.html", shadowOf(local.webView).getLastLoadedUrl());
        assertTrue(EventNewActivity.contentWidth > 0 && EventNewActivity.contentHeight > 0);
        assertEquals(EventNewActivity.contentWidth, local.webView.getLayoutParams().width);
        assertEquals(EventNewActivity.contentHeight, local.webView.getLayoutParams().height);
        // The cases are no params, only two values, and five zeros; each loads the bare page and
        // falls back to the default content height.
        for (String params : new String[] {"", "&params=10|20", "&params=0|0|0|0|0"}) {
            intent = new Intent(game, EventNewActivity.class).putExtra("filePath", web.base + "/news/event.html" + params);
            EventNewActivity shown = Robolectric.buildActivity(EventNewActivity.class, intent).setup().get();
            assertEquals(web.base + "/news/event.html", shadowOf(shown.webView).getLastLoadedUrl());
            assertEquals(EventNewActivity.contentHeight, shown.webView.getLayoutParams().height);
        }
    }

    @Test
    public void catalogueOpensStoreLinksAndItsCloseReachesTheEngine() {
        // Language index 1 goes out as lg=FR in the catalogue URL.
        game.setAdsLanguage(1);
        game.launchIGP(1, "FBHM");
        // The catalogue is started for a result with request code 400; delivering a result for
        // that request later is what reports the close to the engine.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(400, started.requestCode);

        // Only create runs first, so the initial catalogue URL can be checked before resume
        // replaces the last loaded URL with javascript:onResume().
        ActivityController<IGPFreemiumActivity> controller = Robolectric.buildActivity(IGPFreemiumActivity.class, started.intent).create();
        IGPFreemiumActivity igp = controller.get();
        WebView page = igp.webView;
        assertEquals(web.base + "/igp/catalog.php?game=FBHM&lg=FR", shadowOf(page).getLastLoadedUrl());
        controller.start().resume();
        AdTestServer.waitUntil(() -> "javascript:onResume()".equals(shadowOf(page).getLastLoadedUrl()));
        // A market: link is opened as a view intent. An skt: link with no app to take it shows a
        // not-found toast. exit: finishes the catalogue and sets its webView to null.
        client(page).shouldOverrideUrlLoading(page, "market://details?id=com.example.game");
        assertEquals("market://details?id=com.example.game", shadowOf(igp).getNextStartedActivity().getDataString());
        client(page).shouldOverrideUrlLoading(page, "skt:0000123");
        ShadowLooper.idleMainLooper();
        assertEquals("T store not found...", ShadowToast.getTextOfLatestToast());
        client(page).shouldOverrideUrlLoading(page, "exit:");
        ShadowLooper.idleMainLooper();
        assertTrue(igp.isFinishing());
        assertNull(igp.webView);

        // Even a cancelled result counts as a close: the engine gets exactly one OnIGPClosed call.
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, EngineRecord.calls("GL2JNILib.OnIGPClosed").size());

        IGPFreemiumActivity failed = Robolectric.buildActivity(IGPFreemiumActivity.class, started.intent).setup().get();
        // A load error shows the network-error dialog, and its positive button finishes the
        // catalogue.
        client(failed.webView).onReceivedError(failed.webView, -2, "unreachable", "x");
        clickPositive();
        assertTrue(failed.isFinishing());

        // by default the catalogue, whose script reaches the bridge, comes over https
        System.clearProperty(IGPFreemiumActivity.SERVER_SETTING);
        IGPFreemiumActivity secure = Robolectric.buildActivity(IGPFreemiumActivity.class, started.intent).create().get();
        assertTrue(shadowOf(secure.webView).getLastLoadedUrl().startsWith("https://ads.publisher.example/igp/catalog.php?"));
    }

    @Test
    public void bannerBrowserLinkOpensTheInGameBrowserWhichItsLinksAndErrorsClose() {
        // The banner's browser: prefix opens InGameBrowser on the URL that follows the prefix.
        AdServer server = new AdServer(game, 3);
        server.init(new RelativeLayout(game));
        String url = web.base + "/promo.html";
        client(server.adWebView).shouldOverrideUrlLoading(server.adWebView, "browser:" + url);
        Intent intent = nextStarted(game, InGameBrowser.class);

        ActivityController<InGameBrowser> controller = Robolectric.buildActivity(InGameBrowser.class, intent).setup();
        InGameBrowser browser = controller.get();
        assertEquals(url, shadowOf(browser.webView).getLastLoadedUrl());
        // running is a static flag that is true while the browser is in front; pause clears it,
        // which is why each controller is paused after its case.
        assertTrue(InGameBrowser.running);
        assertEquals(View.GONE, browser.hudView.getVisibility());
        // An unavailable: link closes the browser.
        client(browser.webView).shouldOverrideUrlLoading(browser.webView, "unavailable:");
        assertTrue(browser.isFinishing());
        controller.pause();
        assertFalse(InGameBrowser.running);

        ActivityController<InGameBrowser> failed = Robolectric.buildActivity(InGameBrowser.class, intent).setup();
        // A load error shows the network-error dialog, and its positive button finishes the
        // browser.
        client(failed.get().webView).onReceivedError(failed.get().webView, -2, "unreachable", url);
        clickPositive();
        assertTrue(failed.get().isFinishing());
        failed.pause();
    }
}
