/*
 * Shows a welcome page in a centred, transparent WebView with a close button in the top-right
 * corner. cacheAndStart builds the welcome URL from the server setting plus game, language,
 * country, device and version parameters, then runs WelcomeLaunchRunnable on a new thread.
 * onCreate loads a local file passed as the filePath extra, or that URL when no file is given.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Device;

import java.util.Locale;

// The welcome screen: the welcome server's page (setting "ads.welcome.server"), cached in the app's files
public class SplashScreenActivity extends Activity {
    public static final String SERVER_SETTING = "ads.welcome.server";

    static String welcomeUrl;
    static int currentLanguage = 0;
    WebView webView;

    public static void cacheAndStart(int duration) {
        // All spaces are stripped, so values such as a model name containing spaces cannot break
        // the query string; the server falls back to a built-in default when the system property
        // is unset.
        welcomeUrl = (System.getProperty(SERVER_SETTING, "http://ads.example") + "/welcome/welcome.php?game=" + AdServer.gameCode
                + "&lg=" + AdServer.languageCodes[currentLanguage] + "&country=" + Locale.getDefault().getCountry()
                + "&androidid=" + Device.getAndroidId() + "&udid=" + Device.getSerial() + "&hdidfv=" + Device.getHDIDFV()
                + "&d=" + Build.MANUFACTURER + "_" + Build.MODEL + "&f=" + Build.VERSION.RELEASE + "&game_ver=" + AdServer.gameVersion).replaceAll(" ", "");
        new Thread(new WelcomeLaunchRunnable(currentLanguage)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String filePath = getIntent().getStringExtra("filePath");
        RelativeLayout layout = new RelativeLayout(this);
        webView = new KeyForwardingWebView(this, this);
        // Colour 0 is fully transparent, so only the page content itself is drawn.
        webView.setBackgroundColor(0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LinkLoader(this));
        webView.setWebChromeClient(new ChromeClientSilencer(this));
        webView.setOnLongClickListener(new LongPressConsumer(this));
        // Centred, sized as the news window (EventNewActivity.OpenNewsLink)
        Display display = getWindowManager().getDefaultDisplay();
        int width = 0;
        int height = 0;
        // Grows the height one pixel at a time, keeping the width at 1.5079365 times the height,
        // and stops once the width passes 80% of the display width or the height passes 83.5% of
        // its height, so the result is one step past the limit. On a 1000x600 display the limits
        // are 800 and 501, and the loop ends at 757x502.
        while (width <= Math.round(display.getWidth() * 0.8f) && height <= Math.round(display.getHeight() * 0.835f)) {
            height++;
            width = Math.round(height * 1.5079365f);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(webView, params);
        Button close = new Button(this);
        close.setText("X");
        close.setOnClickListener(new FinishOnClickListener(this));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, -2);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(close, closeParams);
        setContentView(layout);
        // A filePath extra takes priority and is loaded from local storage; otherwise the URL
        // built by cacheAndStart is used.
        webView.loadUrl(filePath != null ? "file://" + filePath : welcomeUrl);
    }

    /**
     * Delegates to AdServerVideos.resolveUrl with a null first argument.
     */
    static String resolveUrl(SplashScreenActivity activity, String url) {
        return AdServerVideos.resolveUrl(null, url);
    }
}
