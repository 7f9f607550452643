/*
 * Touch listener that consumes only move events; any other action returns false and goes on to
 * normal handling.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.MotionEvent;
import android.view.View;

final class TouchFilterListener implements View.OnTouchListener {
	
	final AdServer server;
	
	TouchFilterListener(AdServer adServer) {
		server = adServer;
	}
	

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		return motionevent.getAction() == MotionEvent.ACTION_MOVE;
	}

}
