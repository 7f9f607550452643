/*
 * Tapjoy video notifier whose start, completion and error callbacks are all empty, so video events
 * change no state.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import com.tapjoy.TapjoyVideoNotifier;

final class TapjoyVideoListener implements TapjoyVideoNotifier {
	
	final AdServer server;
	
	TapjoyVideoListener(AdServer adServer) {
		server = adServer;
	}
	

	@Override
	public void videoComplete() {
	}
	
	@Override
	public void videoError(int statusCode) {
	}

	@Override
	public void videoStart() {
	}
}
