/*
 * Web client for the freemium activity. Page start and finish show and hide the activity's loading
 * indicator, load errors post ErrorDialogRunnable, and shouldOverrideUrlLoading routes URLs to
 * native actions. It shares redirectUrl with the activity: an ad redirect with ctg=PLAY stores a
 * fallback, and a later play: link whose game cannot be launched loads that fallback once. Unlike
 * the in-game browser client, unmatched URLs are opened externally instead of loading in place.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FreemiumWebViewClient extends WebViewClient {
    final IGPFreemiumActivity activity;

    FreemiumWebViewClient(IGPFreemiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        IGPFreemiumActivity.hideLoading(this.activity);
        // After the loading indicator is hidden, each javascript: URL passes a page variable to a
        // method on the window.Android or window.JSInterface object, so the page must define these
        // variables.
        view.loadUrl("javascript:window.Android.checkBackPressed(isBackPressed)");
        view.loadUrl("javascript:window.JSInterface.getRewardsAvailable(REWARDS_AVAILABLE)");
        view.loadUrl("javascript:window.JSInterface.getRewardsUser(REWARDS_USER)");
        view.loadUrl("javascript:window.JSInterface.getInstalledGames(REWARDS_GAMES_INSTALLED)");
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        IGPFreemiumActivity.showLoading(this.activity);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.runOnUiThread(new ErrorDialogRunnable(this, view));
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean consumed = true;
        if (url.startsWith("play:")) {
            try {
                String pkg = url.replace("play:", "").split("[?]")[0];
                Intent launchIntent = this.activity.getPackageManager().getLaunchIntentForPackage(pkg);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                this.activity.startActivity(launchIntent);
            } catch (Exception e) {
                // The launch intent is null when the game is not installed, so the fallback runs
                // from this catch. It is loaded once and then cleared.
                if (this.activity.redirectUrl != null) {
                    view.loadUrl(this.activity.redirectUrl);
                    this.activity.redirectUrl = null;
                }
            }
        } else if (url.equals("exit:") || url.equals("unavailable:")) {
            this.activity.onExit();
        } else if (url.startsWith("market://")) {
            IGPFreemiumActivity.openMarket(this.activity, url);
        } else if (url.startsWith("amzn://")) {
            IGPFreemiumActivity.openAmazon(this.activity, url);
        } else if (url.contains("www.amazon.com")) {
            IGPFreemiumActivity.openAmazon(this.activity, url.replaceAll("http://", "amzn://").replaceAll("https://", "amzn://"));
        } else if (url.startsWith("skt:")) {
            IGPFreemiumActivity.openSkt(this.activity, url.replaceAll("skt:", ""));
        } else if (url.startsWith("link:")) {
            String link = url.replaceAll("link:", "");
            if (link.contains("www.amazon.com")) {
                IGPFreemiumActivity.openAmazon(this.activity, link.replaceAll("http://", "amzn://").replaceAll("https://", "amzn://"));
            } else {
                IGPFreemiumActivity.openLink(this.activity, link);
            }
        } else if (url.contains("ads.publisher.example/redir/")) {
            if (url.contains("ctg=PLAY")) {
                // In the stored fallback, for example, "t=bundle&ctg=PLAY" becomes
                // "t=game&ctg=FRINSTALL&old_ctg=PLAY".
                this.activity.redirectUrl = url.replace("t=bundle", "t=game").replace("ctg=PLAY", "ctg=FRINSTALL&old_ctg=PLAY");
            }
            // Both markers are needed; a SKTMARKET link without "&pp=1" is left for the WebView to
            // load.
            if (url.contains("type=SKTMARKET") && url.contains("&pp=1")) {
                if (url.contains("ctg=PLAY")) {
                    // redirectUrl cannot be null here, because the same ctg=PLAY test set it just
                    // above. The fallback also drops "&pp=1" so it matches the page loaded next.
                    this.activity.redirectUrl = this.activity.redirectUrl.replaceAll("&pp=1", "");
                }
                view.loadUrl(url.replaceAll("&pp=1", ""));
            } else {
                consumed = false;
            }
        } else {
            // Everything else, including plain http links, goes to openLink and is consumed, so
            // the WebView follows links in place only for ad redirects.
            IGPFreemiumActivity.openLink(this.activity, url);
        }
        return consumed;
    }
}
