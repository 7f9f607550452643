/*
 * Drives the in-game browser's WebView. Page start and finish show and hide the browser's progress
 * dialog, load errors post BrowserErrorDialogRunnable to the UI thread, and SSL errors cancel the
 * load. shouldOverrideUrlLoading turns custom schemes into native actions; its checks run in a
 * fixed order, so the first matching prefix or substring wins.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BrowserWebViewClient extends WebViewClient {
    final InGameBrowser browser;

    BrowserWebViewClient(InGameBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        InGameBrowser.dismissProgress(this.browser);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        InGameBrowser.showProgress(this.browser);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.browser.runOnUiThread(new BrowserErrorDialogRunnable(this, view));
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the page with the failed certificate instead of proceeding.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the URL was handled here and must not be loaded. Only
        // the ad-redirect fallthrough and unmatched URLs return false.
        boolean consumed = true;
        if (url.startsWith("play:")) {
            try {
                // The prefix is removed and the query cut off, so "play:a.b.c?x=1" yields the
                // package "a.b.c".
                String pkg = url.replace("play:", "").split("[?]")[0];
                Intent launchIntent = this.browser.getPackageManager().getLaunchIntentForPackage(pkg);
                // When the package is not installed the launch intent is null, so this line throws
                // and the catch drops the link.
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                this.browser.startActivity(launchIntent);
            } catch (Exception e) {
            }
        } else if (url.startsWith("mailto:")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                this.browser.startActivity(intent);
            } catch (Exception e2) {
            }
        } else if (url.startsWith("goto:")) {
            GameActivity.splashScreenFunc(url.replace("goto:", ""));
        } else if (url.equals("exit:") || url.equals("unavailable:")) {
            this.browser.onRetry();
        } else if (url.startsWith("market://")) {
            InGameBrowser.openMarket(this.browser, url);
        } else if (url.startsWith("amzn://")) {
            InGameBrowser.openAmazon(this.browser, url);
        } else if (url.contains("www.amazon.com")) {
            InGameBrowser.openAmazon(this.browser, url.replaceAll("http://", "amzn://").replaceAll("https://", "amzn://"));
        } else if (url.startsWith("skt:")) {
            InGameBrowser.openSkt(this.browser, url.replaceAll("skt:", ""));
        } else if (url.startsWith("link:")) {
            String link = url.replaceAll("link:", "");
            if (link.contains("www.amazon.com")) {
                InGameBrowser.openAmazon(this.browser, link.replaceAll("http://", "amzn://").replaceAll("https://", "amzn://"));
            } else {
                InGameBrowser.openLink(this.browser, link);
            }
        } else if (url.contains("ads.publisher.example/redir/")) {
            if (url.contains("type=SKTMARKET")) {
                // Reloads the redirect with every "&pp=1" removed, keeping the navigation inside
                // this WebView.
                view.loadUrl(url.replaceAll("&pp=1", ""));
            } else {
                consumed = false;
            }
        } else {
            // Any other URL, including plain http and https, is left for the WebView to load
            // itself.
            consumed = false;
        }
        return consumed;
    }
}
