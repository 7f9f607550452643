/*
 * Runnable that opens the Tapjoy offers screen through the shared Tapjoy connection instance.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import com.tapjoy.TapjoyConnect;

final class TapjoyOffersRunnable implements Runnable {
	
	final AdServer server;
	
	TapjoyOffersRunnable(AdServer adServer) {
		server = adServer;
	}
	

	@Override
	public void run() {
		TapjoyConnect.getTapjoyConnectInstance().showOffers(); 			
	}
	
}
