/*
 * Shows a one-button alert on the ad server's activity. The button and message text come from
 * AdServer's string tables at the shared language index.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.AlertDialog;

final class AdErrorDialogRunnable implements Runnable {
    final AdServerRequestRunnable adHost;

    AdErrorDialogRunnable(AdServerRequestRunnable adHost) {
        this.adHost = adHost;
    }

    @Override
    public final void run() {
        try {
            // The button has no listener, so tapping it only closes the alert. Back also closes
            // it, but a touch outside does not.
            AlertDialog dialog = new AlertDialog.Builder(this.adHost.server.activity)
                    .setPositiveButton(this.adHost.server.activity.getString(AdServer.buttonIds[AdServer.languageIndex]), null)
                    .setMessage(this.adHost.server.activity.getString(AdServer.messageIds[AdServer.languageIndex]))
                    .create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            // If building or showing the dialog fails, the error is dropped and nothing is shown.
            return;
        }
    }
}
