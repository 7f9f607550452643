/*
 * Posted to the UI thread by FreemiumWebViewClient on a load error. It hides the WebView and shows
 * a localized alert, picking the button and message resources by the activity's languageIndex.
 * Both the button and a cancel end in the activity's onExit.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

final class ErrorDialogRunnable implements Runnable {
    final FreemiumWebViewClient client;
    final WebView webView;

    ErrorDialogRunnable(FreemiumWebViewClient client, WebView webView) {
        this.client = client;
        this.webView = webView;
    }

    @Override
    public final void run() {
        this.webView.setVisibility(View.INVISIBLE);
        try {
            // languageIndex must be a valid index into both buttonIds and messageIds. An
            // out-of-range value throws here, and the catch leaves no dialog.
            AlertDialog dialog = new AlertDialog.Builder(this.client.activity)
                    .setPositiveButton(this.client.activity.getString(this.client.activity.buttonIds[this.client.activity.languageIndex]),
                            new ErrorDialogClickListener(this))
                    .setOnCancelListener(new ErrorDialogCancelListener(this))
                    .setMessage(this.client.activity.getString(this.client.activity.messageIds[this.client.activity.languageIndex]))
                    .create();
            // Taps outside are ignored, so the dialog closes only through an exit path.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
        }
    }
}
