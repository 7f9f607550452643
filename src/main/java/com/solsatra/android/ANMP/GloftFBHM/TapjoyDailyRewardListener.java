/*
 * Tapjoy daily-reward notifier that shows the daily reward ad as soon as a response arrives and
 * ignores failures.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDailyRewardAdNotifier;

final class TapjoyDailyRewardListener implements TapjoyDailyRewardAdNotifier {
	final AdServer server;
	
	TapjoyDailyRewardListener(AdServer adServer) {
		server = adServer;
	}
	
	@Override
	public void getDailyRewardAdResponse() {
		TapjoyConnect.getTapjoyConnectInstance().showDailyRewardAd();			
	}
	
	@Override
	public void getDailyRewardAdResponseFailed(int errorCode) {
		
	}
}
