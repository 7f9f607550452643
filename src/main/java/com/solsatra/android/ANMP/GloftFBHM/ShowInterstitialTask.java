/*
 * Runnable that asks the owner's chartboost object to show an interstitial.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class ShowInterstitialTask implements Runnable {
	
	final AdServer owner;

	ShowInterstitialTask(AdServer server) {
		owner = server;
	}
	
	@Override public final void run() {
		owner.chartboost.showInterstitial();
	}

}
