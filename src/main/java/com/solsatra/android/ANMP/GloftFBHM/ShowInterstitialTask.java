package com.solsatra.android.ANMP.GloftFBHM;

final class ShowInterstitialTask implements Runnable {
	
	final AdServer owner;

	ShowInterstitialTask(AdServer arg1) {
		owner = arg1;
	}
	
	@Override public final void run() {
		owner.chartboost.showInterstitial();
	}

}
