/*
 * Runnable that dismisses the progress dialog of the owner's adServer.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class DismissDialogTask implements Runnable {
	
	final LoadAdRunnable owner;

	DismissDialogTask(LoadAdRunnable r) {
		owner = r;
	}
	
	@Override public final void run() {
		owner.adServer.progressDialog.dismiss();
	}

}
