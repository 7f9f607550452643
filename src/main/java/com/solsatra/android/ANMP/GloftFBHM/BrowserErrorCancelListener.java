/*
 * Calls the browser's onRetry when the load-error dialog is cancelled, for example with the back
 * key, so cancelling acts like pressing the button.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.DialogInterface;

final class BrowserErrorCancelListener implements DialogInterface.OnCancelListener {
    final BrowserErrorDialogRunnable runnable;

    BrowserErrorCancelListener(BrowserErrorDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.runnable.client.browser.onRetry();
    }
}
