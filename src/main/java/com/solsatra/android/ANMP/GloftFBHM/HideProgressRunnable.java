/*
 * Dismisses the browser's progress dialog if one is open and clears the reference, so a later show
 * starts fresh. Any failure is dropped.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class HideProgressRunnable implements Runnable {
    final InGameBrowser browser;

    HideProgressRunnable(InGameBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void run() {
        try {
            if (this.browser.progressDialog != null) {
                this.browser.progressDialog.dismiss();
            }
            this.browser.progressDialog = null;
            // This only asks the runtime to collect garbage, such as the released dialog; the
            // runtime may do nothing.
            System.gc();
        } catch (Exception e) {
        }
    }
}
