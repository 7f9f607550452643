/*
 * Runs on the UI thread after a page load error. It hides the failed WebView and shows a localized
 * alert, and both its button and its cancel lead to the browser's onRetry.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

final class BrowserErrorDialogRunnable implements Runnable {
    final BrowserWebViewClient client;
    final WebView webView;

    BrowserErrorDialogRunnable(BrowserWebViewClient client, WebView webView) {
        this.client = client;
        this.webView = webView;
    }

    @Override
    public final void run() {
        // The WebView is hidden before the dialog is built, so the error page stays out of view
        // even if the dialog fails to show.
        this.webView.setVisibility(View.INVISIBLE);
        try {
            AlertDialog dialog = new AlertDialog.Builder(this.client.browser)
                    .setPositiveButton(this.client.browser.getString(this.client.browser.buttonIds[InGameBrowser.languageIndex]),
                            new BrowserErrorClickListener(this))
                    .setOnCancelListener(new BrowserErrorCancelListener(this))
                    .setMessage(this.client.browser.getString(this.client.browser.messageIds[InGameBrowser.languageIndex]))
                    .create();
            // With outside taps ignored, the user can leave only through the button or back, and
            // both of these retry.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
        }
    }
}
