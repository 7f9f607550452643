/*
 * Tapjoy full-screen notifier that marks the server's request as answered and shows the ad only if
 * the server asked for it to be shown when ready.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFullScreenAdNotifier;

final class TapjoyFullScreenListener implements TapjoyFullScreenAdNotifier {
	
	final AdServer server;
	
	TapjoyFullScreenListener(AdServer adServer) {
		server = adServer;
	}
	

	@Override
	public void getFullScreenAdResponse() {
		server.fullScreenAdResponded = true;
		
		if(server.showFullScreenAdWhenReady) {
			// Set before the show call; together with the failure path, this flag is true only
			// when this listener asked for a display.
			server.fullScreenAdShown = true;
			TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
		} 
		else
			server.fullScreenAdShown = false;
	}
	
	@Override
	public void getFullScreenAdResponseFailed(int errorCode) {
		server.fullScreenAdResponded = true;
		server.fullScreenAdShown = false;
	}

}
