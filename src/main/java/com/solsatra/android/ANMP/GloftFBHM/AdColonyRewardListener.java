/*
 * On a successful AdColony reward, reports it to the server's reward URL on a new thread and
 * credits the reward amount through the server.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Device;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

final class AdColonyRewardListener implements AdColonyV4VCListener {
	
	final AdServer server;
	
	AdColonyRewardListener(AdServer adServer) {
		server = adServer;
	}
	

	@Override
	public void onAdColonyV4VCReward (AdColonyV4VCReward reward) {
		if (reward.success()) {
		
			// Fills the URL template's placeholders with the game code and three device
			// identifiers; a placeholder missing from the template leaves the URL unchanged at
			// that step.
			String url = server.adColonyRewardUrl.replace("GAME_CODE", AdServer.gameCode).replace("UDID", Device.getSerial()).replace("HDIDFV", Device.getHDIDFV()).replace("ANDROIDID", Device.getAndroidId());
        	Thread thread = new Thread(new HttpRequestRunnable(this, url));
        	thread.start();
            // Crediting runs at once on the callback thread and does not wait for the HTTP report
            // started above.
            server.updateCash(reward.amount(), reward.name(), "ADCOLONY");
		}
	}
}
