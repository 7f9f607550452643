/*
 * Exits the activity through onExit when the load-error dialog's button is pressed, whatever
 * button index is reported.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final ErrorDialogRunnable owner;

    ErrorDialogClickListener(ErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.client.activity.onExit();
    }
}
