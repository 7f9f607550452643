/*
 * Loads the free cash page from the "url" extra and exposes JSInterface to it as window.Android,
 * so page script can ask for a video ad. playVideoAd fetches the button image on the calling
 * bridge thread, then posts VideoPlayerSetupRunnable to the UI thread. While isPlayingVideo is
 * true, such requests are ignored. The static helpers resolve redirect links, fetch images and
 * open URLs, and each one returns null or does nothing on failure.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.Activity;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// The free cash offer page (extra "url"); its page plays video ads through window.Android
public class AdServerVideos extends Activity {
    boolean isPlayingVideo;
    VideoView videoView;
    WebView webView;
    View mainView;
    RelativeLayout videoLayout;

    static final class JSInterface {
        final AdServerVideos adServerVideos;
        final Context context;

        JSInterface(AdServerVideos adServerVideos, Context context) {
            this.adServerVideos = adServerVideos;
            this.context = context;
        }

        /**
         * The annotation is what lets page script call this method on API level 17 and later.
         */
        @JavascriptInterface
        public void playVideoAd(String videoUrl, String onCompletionJs, String onErrorJs, String buttonUrl) {
            if (!adServerVideos.isPlayingVideo) {
                // loadBitmap does its network I/O here, before the post, so the UI thread does not
                // wait for it; the runnable takes onErrorJs before onCompletionJs.
                adServerVideos.runOnUiThread(new VideoPlayerSetupRunnable(this, videoUrl, onErrorJs, onCompletionJs, loadBitmap(buttonUrl)));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout layout = new RelativeLayout(this);
        webView = new VideosWebView(this, this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new VideosWebViewClient(this));
        webView.setWebChromeClient(new VideosChromeClient(this));
        webView.addJavascriptInterface(new JSInterface(this, this), "Android");
        layout.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        mainView = layout;
        setContentView(mainView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new wait thread starts on every resume.
        new KeyguardWaitThread(this).start();
    }

    String getLocalizedString(String key) {
        return getString(AdServer.loadingMessageIds[AdServer.languageIndex]);
    }

    // Where the link redirects to (one request, not followed), or null
    static String resolveUrl(AdServerVideos videos, String url) {
        try {
            // replace removes every "link:" in the text, not only the prefix.
            HttpURLConnection conn = (HttpURLConnection) new URL(url.replace("link:", "")).openConnection();
            // Redirects are not followed, so the method returns the Location header of the first
            // reply; a reply without one gives null.
            conn.setInstanceFollowRedirects(false);
            return conn.getHeaderField("Location");
        } catch (Exception e) {
            return null;
        }
    }

    // The image at the URL, or null
    static Bitmap loadBitmap(String url) {
        try {
            InputStream in = new URL(url).openStream();
            // decodeStream gives null for data that is not an image, and any exception also gives
            // null.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    static void openUrl(AdServerVideos videos, String url) {
        try {
            videos.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
