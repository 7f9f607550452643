/*
 * WebView client for the offer page. It refuses pages with certificate errors, closes the page on
 * exit: links, and follows link: or redirect URLs on a background thread.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// The offer page's client: links leave through their redirect, exit: closes the page
final class VideosWebViewClient extends WebViewClient {
    final AdServerVideos adServerVideos;

    VideosWebViewClient(AdServerVideos adServerVideos) {
        this.adServerVideos = adServerVideos;
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling aborts the load instead of proceeding past the certificate error.
        sslErrorHandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true tells the WebView the URL was handled here; only URLs matching neither
        // case return false and load normally.
        if (url.startsWith("exit:")) {
            adServerVideos.finish();
        } else if (url.startsWith("link:") || url.contains("/redir/")) {
            new Thread(new LinkRedirectRunnable(this, url)).start();
        } else {
            return false;
        }
        return true;
    }
}
