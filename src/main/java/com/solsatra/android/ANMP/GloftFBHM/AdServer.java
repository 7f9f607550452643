/*
 * Serves the game's banner, interstitials and free cash offers. The constructor builds URL
 * templates on the configured server, and init adds the hidden banner views and creates the
 * network listeners. The show and check methods then start worker threads or post UI runnables.
 * showInterstitial(String) and handleAdEntry try one network per call and return whether it
 * opened, so a caller can move to the next type on false. init must run before destroy, onResume,
 * onPause or a CHARTBOOST interstitial, because those use objects it creates.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAds;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.solsatra.android.ANMP.GloftFBHM.iab.utils.Encrypter;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

// The game's ads: banner, interstitials and free cash offers, from the game's ad server (setting "ads.server")
public class AdServer {
    public static final String SERVER_SETTING = "ads.server";

    static String gameCode = "FBHM";
    static String gameVersion = "1.1.0f";
    /**
     * Sixteen codes; every per-language id array below is sized from this, and languageIndex must
     * stay below its length.
     */
    static String[] languageCodes = new String[] {"EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU", "TR", "AR", "TH", "ID", "VI", "ZT"};
    /**
     * Shared index into the id arrays for every reader; 0 picks EN.
     */
    static int languageIndex = 0;

    static boolean isPau = false;
    static boolean pauInitialized = false;
    static boolean pauDisabled = false;
    static boolean chartboostInterstitialDismissed = false;

    /**
     * These initializers call ids(), which reads languageCodes, so languageCodes must stay
     * declared above them; if it were moved below, it would still be null and ids() would throw
     * while the class initializes.
     */
    static int[] buttonIds = ids(R.string.ads_ok);
    static int[] messageIds = ids(R.string.ads_network_error);
    static int[] dialogButtonStringIds = ids(R.string.ads_ok);
    static int[] dialogMessageStringIds = ids(R.string.ads_no_offer);
    static int[] loadingMessageIds = ids(R.string.ads_loading);

    Activity activity;
    int mode;

    WebView adWebView;
    RelativeLayout tapjoyAdContainer;
    RelativeLayout.LayoutParams adLayoutParams;
    /**
     * showBanner and showInterstitial set isLoadingAd and refuse to start while it is true; this
     * class only ever sets it.
     */
    boolean adLoaded, adCancelled, isLoadingAd;
    String currentAdNetwork = "none";
    Thread loadingThread;

    String networksUrlTemplate, networksUrl, adUrlTemplate, adUrl, pageUrlTemplate, pageUrl;
    String freeCashUrlTemplate, freeCashUrl, adColonyRewardUrl;
    boolean freeCashAvailable;
    ProgressDialog progressDialog;

    TapjoyDisplayAdNotifier displayAdNotifier;
    boolean fullScreenAdResponded, fullScreenAdShown, showFullScreenAdWhenReady;
    Chartboost chartboost;
    AdColonyAdListener adColonyAdListener;
    ViewGroup flurryAdContainer;
    String primaryFlurrySpace = "INTERSTITIAL_MAIN";
    String secondaryFlurrySpace = "FREE_CASH";
    boolean primaryFlurryAdReady, secondaryFlurryAdReady;

    public AdServer(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        String server = System.getProperty(SERVER_SETTING, "http://ads.example");
        // Shared query whose upper-case placeholders, such as GAME_CODE and LANGUAGE, stay as
        // plain text in every template.
        String query = "?game=GAME_CODE&lg=LANGUAGE&country=COUNTRY&androidid=ANDROIDID&udid=UDID&hdidfv=HDIDFV&d=DEVICE_NAME&f=FIRMWARE&game_ver=GAMEVERSION";
        networksUrlTemplate = server + "/ads/networks.php" + query;
        adUrlTemplate = server + "/ads/banner.php" + query;
        pageUrlTemplate = server + "/ads/interstitial.php?ver=VERSION&lg=LANG&country=COUNTRY&from=FROM&d=DEVICE&f=FIRMWARE&androidid=ANDROIDID&udid=UDIDPHONE&hdidfv=HDIDFV";
        freeCashUrlTemplate = server + "/ads/freecash.php" + query;
        // Only templates are set here; pageUrl and freeCashUrl, which the show methods read, are
        // still null after construction and init.
        adColonyRewardUrl = server + "/ads/adcolony.php?game=GAME_CODE&udid=UDID&hdidfv=HDIDFV&androidid=ANDROIDID";
    }

    /**
     * Returns the same resource id once per language code, 16 entries, so any index in range
     * yields that one string.
     */
    private static int[] ids(int id) {
        int[] ids = new int[languageCodes.length];
        Arrays.fill(ids, id);
        return ids;
    }

    // Builds the hidden banner views in the game's layout
    public void init(ViewGroup root) {
        adWebView = new KeyAwareWebView(this, activity);
        adWebView.getSettings().setJavaScriptEnabled(true);
        adWebView.setWebViewClient(new AdServerWebClient(this, (byte) 0));
        adWebView.setOnTouchListener(new TouchFilterListener(this));
        adWebView.setBackgroundColor(0);
        float density = activity.getResources().getDisplayMetrics().density;
        // 320 by 50 density-independent pixels scaled to pixels: at density 2.0 this gives 640 by
        // 100.
        adLayoutParams = new RelativeLayout.LayoutParams((int) (320 * density), (int) (50 * density));
        adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tapjoyAdContainer = new RelativeLayout(activity);
        adWebView.setVisibility(View.GONE);
        tapjoyAdContainer.setVisibility(View.GONE);
        root.addView(adWebView, adLayoutParams);
        // Both banner views share one set of layout params and start GONE, so they occupy the same
        // centred slot.
        root.addView(tapjoyAdContainer, adLayoutParams);
        flurryAdContainer = root;
        activity.runOnUiThread(new CreateProgressDialogRunnable(this));
        displayAdNotifier = new TapjoyDisplayListener(this);
        adColonyAdListener = new AdColonyListener(this);
        chartboost = new Chartboost();
    }

    public void destroy() {
        adWebView.destroy();
    }

    public void onResume() {
        adWebView.onResume();
    }

    public void onPause() {
        adWebView.onPause();
    }

    // No ad on the game screen takes the BACK key
    public boolean consumesBackKey() {
        return false;
    }

    public void showBanner(ViewGroup container) {
        // Returns without doing anything while a banner or interstitial is already loading.
        if (isLoadingAd)
            return;
        isLoadingAd = true;
        // Hides the current banner on the UI thread while AdLoader runs on a new worker thread.
        activity.runOnUiThread(new HideAdViewRunnable(this));
        loadingThread = new Thread(new AdLoader(this, container));
        loadingThread.start();
    }

    public void showInterstitial() {
        if (isLoadingAd)
            return;
        isLoadingAd = true;
        activity.runOnUiThread(new ShowProgressDialogRunnable(this));
        // The loader runs on a worker thread with a null second argument, after the progress
        // dialog is posted.
        new Thread(new LoadAdRunnable(this, null)).start();
    }

    public void checkFreeCash() {
        // Both free cash calls do their work on new threads, so they return at once.
        new Thread(new AdUrlBuilderRunnable(this)).start();
    }

    public String getFreeCashUrl() {
        return freeCashUrl;
    }

    public boolean isFreeCashAvailable() {
        return freeCashAvailable;
    }

    public void showFreeCash() {
        new Thread(new AdServerRequestRunnable(this)).start();
    }

    // the paying-user answer: known (pauInitialized) and ads not disabled (pauDisabled false)
    static void setPAUBooleans() {
        pauInitialized = true;
        pauDisabled = false;
    }

    static void handleGotoString(String s) {
        GameActivity.splashScreenFunc(s);
    }

    void updateCash(int amount, String name, String source) {
        GameActivity.UpdateCashWithAmount(amount, name, source);
    }

    // The query goes to the ad server encoded, as the banner's (AdLoader)
    static String encodeQuery(String url) {
        String[] urlAndData = url.split("[?]");
        return urlAndData[0] + "?data=" + Encrypter.getInstance().encodeCustomBase64(urlAndData[1]) + "&enc=1";
    }

    // GET on the ad server: the reply's lines joined, null on any failure
    static String getHttpResponse(String url) {
        HttpURLConnection conn = null;
        try {
            // Encoding happens inside the try, so a url without '?' also yields null.
            conn = (HttpURLConnection) new URL(encodeQuery(url)).openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            // Lines are joined without separators: a reply of "a", a newline, then "b" returns
            // "ab".
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            in.close();
            return sb.toString();
        } catch (Exception e) {
            // Any failure gives null, including an error status that makes getInputStream throw,
            // so callers must check for it.
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }

    // One interstitial of the list; true when it is shown
    boolean showInterstitial(String type) {
        // Types are matched case-sensitively, and an unknown type returns false. SOLSATRA always
        // opens, and for it pageUrl must be set and contain '?' for encodeQuery.
        if (type.equals("SOLSATRA")) {
            Intent intent = new Intent(activity, AdServerInterstitial.class);
            intent.putExtra("url", encodeQuery(pageUrl));
            activity.startActivity(intent);
            return true;
        } else if (type.equals("CHARTBOOST") && chartboost.hasCachedInterstitial()) {
            activity.runOnUiThread(new ShowInterstitialTask(this));
            return true;
        } else if (type.equals("TAPJOY")) {
            // The flag is cleared just before the request, so the result is true only if it was
            // set during getFullScreenAd.
            showFullScreenAdWhenReady = true;
            fullScreenAdShown = false;
            TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(new TapjoyFullScreenListener(this));
            return fullScreenAdShown;
        } else if (type.equals("FLURRY") && primaryFlurryAdReady) {
            FlurryAds.displayAd(activity, primaryFlurrySpace, flurryAdContainer);
            return true;
        } else if (type.equals("YUME") && YuMeInterface.getYuMeSDKInterface().isAdAvailable()) {
            activity.startActivity(new Intent(activity, YuMeActivity.class));
            return true;
        }
        return false;
    }

    // One free cash offer of the list; true when it opened
    boolean handleAdEntry(String type) {
        if (type.equals("SOLSATRA")) {
            Intent intent = new Intent(activity, AdServerVideos.class);
            // "&show=1" is appended before encoding, so it travels inside the encoded data:
            // "...freecash.php?game=X" encodes "game=X&show=1".
            intent.putExtra("url", encodeQuery(freeCashUrl + "&show=1"));
            activity.startActivity(intent);
            return true;
        } else if (type.equals("TAPJOY") && TapjoyConnect.getTapjoyConnectInstance().hasOffers()) {
            activity.runOnUiThread(new TapjoyOffersRunnable(this));
            return true;
        } else if (type.equals("ADCOLONY")) {
            // A fresh ad object is made on each call; when it is not ready, the branch falls
            // through to false.
            AdColonyV4VCAd ad = new AdColonyV4VCAd();
            if (ad.isReady()) {
                activity.runOnUiThread(new AdColonyShowRunnable(this, ad));
                return true;
            }
        } else if (type.equals("FLURRY") && secondaryFlurryAdReady) {
            activity.runOnUiThread(new FlurryDisplayRunnable(this));
            return true;
        }
        return false;
    }
}
