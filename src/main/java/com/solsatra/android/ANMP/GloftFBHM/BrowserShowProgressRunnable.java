/*
 * Replaces any open progress dialog with a new one showing the given message. The new dialog is
 * stored in progressDialog so the hide path can dismiss it later.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.ProgressDialog;

final class BrowserShowProgressRunnable implements Runnable {
    final InGameBrowser browser;
    final String message;

    BrowserShowProgressRunnable(InGameBrowser browser, String message) {
        this.browser = browser;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            // Dismissing first keeps the previous dialog from being left open when the field is
            // overwritten.
            InGameBrowser.dismissProgress(this.browser);
            this.browser.progressDialog = ProgressDialog.show(this.browser, null, this.message);
            this.browser.progressDialog.setCancelable(true);
        } catch (Exception e) {
        }
    }
}
