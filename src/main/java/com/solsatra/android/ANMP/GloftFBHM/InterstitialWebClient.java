/*
 * WebView client for the interstitial. A page that failed closes the interstitial when it
 * finishes, and a successful page is made visible. Link taps are routed by URL prefix to play,
 * open or store actions, and most of these then close the interstitial. errorOccurred carries an
 * error from onReceivedError to the next onPageFinished, which clears it.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InterstitialWebClient extends WebViewClient {
    boolean errorOccurred;

    final AdServerInterstitial interstitial;

    InterstitialWebClient(AdServerInterstitial adServerInterstitial) {
        this.interstitial = adServerInterstitial;
        this.errorOccurred = false;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        if (this.errorOccurred) {
            this.interstitial.closeInterstitial();
        } else {
            try {
                webView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
        this.errorOccurred = false;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.errorOccurred = true;
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error aborts the load instead of letting it proceed.
        sslErrorHandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("exit:")) {
            this.interstitial.closeInterstitial();
        } else if (url.startsWith("play:")) {
            // The query is cut off before the prefix is removed, so "play:clip.mp4?x=1" plays
            // "clip.mp4".
            this.interstitial.playVideo(url.split("[?]")[0].replace("play:", ""));
            this.interstitial.closeInterstitial();
        } else if (url.startsWith("goto:")) {
            AdServer.handleGotoString(url.replace("goto:", ""));
            this.interstitial.closeInterstitial();
        } else if (url.startsWith("link:")) {
            this.interstitial.openLink(url.replace("link:", ""));
            this.interstitial.closeInterstitial();
        } else if (url.startsWith("market://")) {
            this.interstitial.openMarket(url);
            this.interstitial.closeInterstitial();
        } else if (url.startsWith("amzn://")) {
            this.interstitial.openLink(url);
            this.interstitial.closeInterstitial();
        } else if (url.startsWith("vnd.youtube:")) {
            this.interstitial.openYoutube(url);
            this.interstitial.closeInterstitial();
        } else if (url.startsWith("skt:")) {
            // The store lookup runs on a new thread, and that thread closes the interstitial
            // itself when it is done.
            new Thread(new SktStoreLaunchRunnable(this, url)).start();
        } else if (!url.startsWith("http://ads.example/redir/") || !url.contains("from=") || url.contains("t=bundle") || url.contains("op=SKTS")) {
            webView.loadUrl(url);
        } else {
            this.interstitial.openLink(url);
            this.interstitial.closeInterstitial();
        }
        // Always returns true, so the WebView never follows a link by itself.
        return true;
    }
}
