/*
 * Calls the browser's onRetry when the load-error dialog's button is pressed. The which argument
 * is ignored, so any button does the same.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.DialogInterface;

final class BrowserErrorClickListener implements DialogInterface.OnClickListener {
    final BrowserErrorDialogRunnable runnable;

    BrowserErrorClickListener(BrowserErrorDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.runnable.client.browser.onRetry();
    }
}
