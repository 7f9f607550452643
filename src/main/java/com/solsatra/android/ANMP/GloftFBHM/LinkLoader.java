/*
 * Handles links from the welcome page: exit:, goto:, play: and link: URLs, or any URL containing
 * /redir/, are acted on and kept from the WebView, other URLs load normally, and SSL errors cancel
 * the load.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// The welcome page's client
final class LinkLoader extends WebViewClient {
    final SplashScreenActivity activity;

    LinkLoader(SplashScreenActivity activity) {
        this.activity = activity;
    }

    void openLink(String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true below stops the WebView from loading the URL; false lets it load.
        if (url.startsWith("exit:")) {
            activity.finish();
        } else if (url.startsWith("goto:")) {
            // replace removes every "goto:", and the rest goes to splashScreenFunc.
            GameActivity.splashScreenFunc(url.replace("goto:", ""));
        } else if (url.startsWith("play:")) {
            // The package name is the text before the first '?': "play:pkg.name?x=1" launches
            // "pkg.name" if it is installed.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(url.replace("play:", "").split("[?]")[0]);
            if (intent != null) {
                activity.startActivity(intent);
            }
        } else if (url.startsWith("link:") || url.contains("/redir/")) {
            // Resolving needs the network, so it runs on a new thread rather than the UI thread.
            new Thread(new LinkResolverTask(this, url)).start();
        } else {
            return false;
        }
        return true;
    }
}
