/*
 * Sends one action-tracking request off the calling thread. It fills the shared tracking URL
 * template with the given action and track ID.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class ActionTrackingThread extends Thread{
	
	final String action;
	final String trackId;
	
	ActionTrackingThread(String act, String ID){
		action = act; trackId = ID;
	}
	
	public void run(){
		AdServer.getHttpResponse(AdServer.solveTemplate(AdServer.actionTrackingUrl).replace("ACTION_TRACKED", action).replace("ACTION_TRACK_ID", trackId));
	}
}
