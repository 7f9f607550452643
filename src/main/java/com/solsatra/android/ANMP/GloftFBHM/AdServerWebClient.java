/*
 * WebView client for the ad server's page. It records load errors and, while the ad server is
 * loading, reports whether the load succeeded. It also turns link taps into in-game actions or
 * outside intents instead of letting the view navigate. errorOccurred is shared by the callbacks:
 * onReceivedError and failed link handling set it, and onPageFinished reads it and then clears it
 * for the next page.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class AdServerWebClient extends WebViewClient {
    /**
     * Set by a load error or a failed link action since the last finished page, and cleared at the
     * end of onPageFinished.
     */
    boolean errorOccurred;

    final AdServer adServer;

    private AdServerWebClient(AdServer adServer) {
        this.adServer = adServer;
        this.errorOccurred = false;
    }

    // Package-level entry point to the private constructor
    AdServerWebClient(AdServer adServer, byte dummy) {
        this(adServer);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // The result is published only while currentAdNetwork is the SOLSATRA_LOADING literal.
        // adLoaded is written before the interrupt, so the loading thread sees the result when it
        // wakes. An exception from the interrupt is ignored.
        if (this.adServer.currentAdNetwork == "SOLSATRA_LOADING") {
            if (this.errorOccurred) {
                this.adServer.adLoaded = false;
            } else {
                this.adServer.adLoaded = true;
            }
            try {
                this.adServer.loadingThread.interrupt();
            } catch (Exception e) {
            }
        }
        // Cleared after every finished page so that an error on one page does not mark the next
        // page as failed.
        this.errorOccurred = false;
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.errorOccurred = true;
        // On the SOLSATRA network a failed page is hidden rather than left on screen.
        if (this.adServer.currentAdNetwork == "SOLSATRA") {
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error aborts that load instead of letting it proceed.
        sslErrorHandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Each scheme prefix is stripped before use, so "goto:shop" passes "shop". Redirect links
        // reload in this view, while link: URLs and any other URL go to an outside VIEW intent. A
        // failure, such as no app able to handle the intent, sets errorOccurred.
        try {
            if (url.startsWith("goto:")) {
                GameActivity.splashScreenFunc(url.replace("goto:", ""));
            } else if (url.startsWith("browser:")) {
                InGameBrowser.showInGameBrowserWithUrl(url.replace("browser:", ""));
            } else if (url.startsWith("skt:")) {
                // Launch intent for a fixed store package, or a toast if that package is absent.
                // The product id is sent as the bytes of PRODUCT_VIEW/<id>/0.
                Intent launchIntentForPackage = this.adServer.activity.getPackageManager().getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
                String productId = url.replace("skt:", "");
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    launchIntentForPackage.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
                    launchIntentForPackage.setAction("COLLAB_ACTION");
                    launchIntentForPackage.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + productId + "/0").getBytes());
                    launchIntentForPackage.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
                    this.adServer.activity.startActivity(launchIntentForPackage);
                } else {
                    Toast.makeText(this.adServer.activity, "T store not found...", Toast.LENGTH_SHORT).show();
                }
            } else if (url.contains("ads.example/redir/")) {
                webView.loadUrl(url);
            } else if (url.startsWith("link:")) {
                this.adServer.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("link:", ""))));
            } else {
                this.adServer.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            this.errorOccurred = true;
        }
        // Always returns true, so the WebView never follows a link by itself.
        return true;
    }
}
