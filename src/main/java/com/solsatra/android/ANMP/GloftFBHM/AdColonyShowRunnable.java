/*
 * Runnable that shows a given AdColony reward ad with the server's shared ad listener attached, so
 * showing can be posted to another thread.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import com.jirbo.adcolony.AdColonyV4VCAd;

final class AdColonyShowRunnable implements Runnable {
	
	final AdServer server;
	final AdColonyV4VCAd ad;
	
	AdColonyShowRunnable(AdServer adServer, AdColonyV4VCAd adColonyAd) {
		
		server = adServer;
		ad = adColonyAd;
	}
	
	@Override
	public void run() {
			ad.withListener(server.adColonyAdListener).show();
	}

}
