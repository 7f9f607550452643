/*
 * Creates a ProgressDialog for the server's activity and stores it on AdServer, where
 * ShowProgressDialogRunnable later fills it in and shows it.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.ProgressDialog;

final class CreateProgressDialogRunnable implements Runnable {
    final AdServer adServer;

    CreateProgressDialogRunnable(AdServer server) {
        this.adServer = server;
    }

    @Override
    public final void run() {
        this.adServer.progressDialog = new ProgressDialog(this.adServer.activity);
    }
}
