/*
 * AdColony ad listener holding a server reference; both callbacks are empty, so the start and
 * finish of an ad change no state.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;

final class AdColonyListener implements AdColonyAdListener {
	
	final AdServer server;
	
	AdColonyListener(AdServer adServer) {
		server = adServer;
	}

	
	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
	}


	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
	}

}
