/*
 * Records whether a Tapjoy display ad arrived and hands a received view to the UI thread to be
 * attached. In both cases it then interrupts the server's loading thread.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.View;

import com.tapjoy.TapjoyDisplayAdNotifier;

final class TapjoyDisplayListener implements TapjoyDisplayAdNotifier {
	
	final AdServer server;
	
	TapjoyDisplayListener(AdServer adServer) {
		server = adServer;
	}
	

	@Override
	public void getDisplayAdResponse(View view) {
		server.adLoaded = true;
	    server.activity.runOnUiThread(new DisplayAdAttachRunnable(this, view));
				
		try {
			// Any exception from the interrupt, including one from a null loading thread, is
			// ignored.
			server.loadingThread.interrupt();
		}
		catch(Exception e) {
			
		}
	}
			
	@Override
	public void getDisplayAdResponseFailed(String error) {
		server.adLoaded = false;
		
		try {
			server.loadingThread.interrupt();
		}
		catch(Exception e) {
			
		}
	}

}
