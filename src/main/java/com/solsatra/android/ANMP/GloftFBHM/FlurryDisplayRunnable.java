package com.solsatra.android.ANMP.GloftFBHM;

import com.flurry.android.FlurryAds;

final class FlurryDisplayRunnable implements Runnable {

	final AdServer server;

	FlurryDisplayRunnable(AdServer adServer) {
		server = adServer;
	}
	
	@Override
	public void run() {
		// Displays the secondary Flurry ad space in the server's Flurry container, using the
		// server's activity.
		FlurryAds.displayAd (server.activity, server.secondaryFlurrySpace, server.flurryAdContainer);
	}

}
