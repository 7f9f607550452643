/*
 * Shows the ad server page from the "url" extra in a full-screen WebView that starts hidden, plus
 * helpers to close, show a toast, open links, launch installed apps and open a T store product.
 * closeInterstitial and showToast post to the UI thread, so any thread may call them. The link and
 * app helpers do nothing when no app can handle the request.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;

// The game's own interstitial: the ad server's page (extra "url"), shown once loaded
public class AdServerInterstitial extends Activity {
    WebView webView;
    ViewGroup layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout = new RelativeLayout(this);
        webView = new InterstitialWebView(this, this);
        webView.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InterstitialWebClient(this));
        webView.setWebChromeClient(new InterstitialChromeClient(this));
        // -1 is MATCH_PARENT for both sides, so the page fills the layout.
        layout.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        setContentView(layout);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    void closeInterstitial() {
        runOnUiThread(new InterstitialCloseRunnable(this));
    }

    void showToast(String text) {
        runOnUiThread(new InterstitialToastRunnable(this, text));
    }

    void openLink(String url) {
        try {
            // When no app handles the link, the exception is swallowed and nothing opens.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }

    void openMarket(String url) {
        openLink(url);
    }

    void openYoutube(String url) {
        openLink(url);
    }

    void playVideo(String pkg) {
        // getLaunchIntentForPackage gives null for a package that is not installed or has no
        // launcher entry, so that case does nothing.
        Intent intent = getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
        }
    }

    // The T store's page of the product, null when the T store is not installed
    static Intent getTStoreIntent(Activity activity, String productId) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
        if (intent != null) {
            // The launch intent is retargeted at the store's main class with its own action and
            // extras.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
            intent.setAction("COLLAB_ACTION");
            // The product URI is sent as bytes in the form PRODUCT_VIEW/<id>/0; for example, id
            // "123" gives "PRODUCT_VIEW/123/0".
            intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + productId + "/0").getBytes());
            intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
        }
        return intent;
    }
}
