/*
 * Exits the activity through onExit when the load-error dialog is cancelled, for example with the
 * back key.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.DialogInterface;

final class ErrorDialogCancelListener implements DialogInterface.OnCancelListener {
    final ErrorDialogRunnable owner;

    ErrorDialogCancelListener(ErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.owner.client.activity.onExit();
    }
}
