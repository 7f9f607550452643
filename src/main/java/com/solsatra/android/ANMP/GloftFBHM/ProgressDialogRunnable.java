/*
 * Creates a progress dialog for the server's activity and stores it on the server without showing
 * it.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.ProgressDialog;

final class ProgressDialogRunnable implements Runnable {
	
	final AdServer server;
	
	ProgressDialogRunnable(AdServer adServer) {
		server = adServer;
	}
	

	@Override
	public void run() {
		server.progressDialog = new ProgressDialog(server.activity);
	}

}
