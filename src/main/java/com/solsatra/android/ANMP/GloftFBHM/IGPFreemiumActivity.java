/*
 * Shows the catalogue page for the given game code and language in a WebView, with VideoAdBridge
 * exposed to it as window.Android over mainView. The language index comes from the "language"
 * extra and is clamped; it then picks the code in the page URL and the loading text. BACK runs
 * onExit, which stops any video, removes the web view on the UI thread and finishes. The static
 * helpers take the activity as an argument and reuse AdServer and AdServerVideos code for HTTP,
 * images and the T store intent.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

// The game catalogue (IGP): the catalogue server's page (setting "ads.igp.server") with its video bridge
public class IGPFreemiumActivity extends Activity {
    public static final String SERVER_SETTING = "ads.igp.server";

    static String[] languageCodes = AdServer.languageCodes;

    /**
     * These are the same array objects as AdServer's, not copies.
     */
    int[] buttonIds = AdServer.buttonIds;
    int[] messageIds = AdServer.messageIds;
    int[] loadingMessageIds = AdServer.loadingMessageIds;
    int languageIndex = 0;
    boolean isVideoPlaying = false;
    boolean javascriptFlag = false;
    RelativeLayout mainView;
    RelativeLayout videoLayout;
    ProgressDialog progressDialog;
    String redirectUrl;
    VideoView videoView;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        languageIndex = intent.getIntExtra("language", 0);
        // An out-of-range value falls back to 0, which is EN; with 16 codes, both 16 and -1 become
        // 0.
        if (languageIndex < 0 || languageIndex >= languageCodes.length)
            languageIndex = 0;
        // Portrait unless the extra is present and false.
        setRequestedOrientation(intent.getBooleanExtra("isPortrait", true) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mainView = new RelativeLayout(this);
        webView = new FreemiumWebView(this, this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new FreemiumWebViewClient(this));
        webView.setWebChromeClient(new ConsoleSilencingChromeClient(this));
        webView.addJavascriptInterface(new VideoAdBridge(this, this, mainView), "Android");
        mainView.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        setContentView(mainView);
        // The game code is concatenated unescaped, and a missing extra puts "null" in the URL.
        // With game code FBHM and language 1, the URL ends "catalog.php?game=FBHM&lg=FR".
        webView.loadUrl(System.getProperty(SERVER_SETTING, "https://ads.publisher.example") + "/igp/catalog.php?game=" + intent.getStringExtra("gamecode") + "&lg=" + languageCodes[languageIndex]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new wait thread.
        new FreemiumKeyguardWaitThread(this).start();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // BACK is consumed on key up, so Activity's default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onExit();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    void onExit() {
        // videoView may be null here, hence the check.
        if (videoView != null)
            videoView.stopPlayback();
        runOnUiThread(new RemoveWebViewRunnable(this));
        finish();
    }

    static String getHttpResponse(String url) {
        // Sends the same encoded-query request as the ad server and likewise returns null on any
        // failure.
        return AdServer.getHttpResponse(url);
    }

    static void showLoading(IGPFreemiumActivity activity) {
        // Reads the loading text at this activity's languageIndex, which onCreate keeps within the
        // 16 entries.
        activity.runOnUiThread(new ShowProgressRunnable(activity, activity.getString(activity.loadingMessageIds[activity.languageIndex])));
    }

    static void hideLoading(IGPFreemiumActivity activity) {
        activity.runOnUiThread(new DismissProgressRunnable(activity));
    }

    static Bitmap loadBitmap(IGPFreemiumActivity activity, String url) {
        return AdServerVideos.loadBitmap(url);
    }

    static void openLink(IGPFreemiumActivity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }

    static void openMarket(IGPFreemiumActivity activity, String url) {
        openLink(activity, url);
    }

    static void openAmazon(IGPFreemiumActivity activity, String url) {
        openLink(activity, url);
    }

    static void openSkt(IGPFreemiumActivity activity, String productId) {
        Intent intent = AdServerInterstitial.getTStoreIntent(activity, productId);
        // When the T store is absent, a toast is posted to the UI thread instead.
        if (intent != null)
            activity.startActivity(intent);
        else
            activity.runOnUiThread(new ShowToastRunnable(activity, "T store not found..."));
    }
}
