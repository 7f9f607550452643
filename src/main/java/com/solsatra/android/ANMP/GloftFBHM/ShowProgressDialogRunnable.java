/*
 * Sets the progress dialog's message to the loading string for the current language and shows it;
 * CreateProgressDialogRunnable must have created the dialog first.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class ShowProgressDialogRunnable implements Runnable {
    final AdServer adServer;

    ShowProgressDialogRunnable(AdServer server) {
        this.adServer = server;
    }

    @Override
    public final void run() {
        this.adServer.progressDialog.setMessage(this.adServer.activity.getString(AdServer.loadingMessageIds[AdServer.languageIndex]));
        this.adServer.progressDialog.show();
    }
}
