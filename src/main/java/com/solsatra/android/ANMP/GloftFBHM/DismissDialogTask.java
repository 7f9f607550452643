package com.solsatra.android.ANMP.GloftFBHM;

final class DismissDialogTask implements Runnable {
	
	final AdDialogHandler owner;

	DismissDialogTask(AdDialogHandler r) {
		owner = r;
	}
	
	@Override public final void run() {
		owner.host.dialog.dismiss();
	}

}
