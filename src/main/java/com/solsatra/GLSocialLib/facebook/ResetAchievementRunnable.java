/*
 * Deletes an achievement for the current user, using the same two-pass publish-permission flow as
 * the score and achievement writers. A call with pendingAction at PENDING_NONE records
 * PENDING_RESET_ACHIEVEMENT and stores the achievement in ACHIEVEMENT_url, requests a permission
 * check and returns. A call with the flag already set clears it and sends an asynchronous DELETE
 * to me/achievements carrying the achievement, with the reply going to ResetAchievementCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class ResetAchievementRunnable implements Runnable {
	final	String	achievement;
	
	ResetAchievementRunnable(String achievement) {
		this.achievement = achievement;
		return;
	}
	
	public final void run() {
		Session session = Session.getActiveSession();
    	// With no session there is no request and no permission check, and pendingAction is left
    	// as it was.
    	if (session == null) {
    		FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
    		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
    		return;
    	}
    	if(FacebookAndroidGLSocialLib.pendingAction == FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE) {
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: check permissions");
			FacebookAndroidGLSocialLib.pendingAction 	= FacebookAndroidGLSocialLib.PendingAction.PENDING_RESET_ACHIEVEMENT;
			FacebookAndroidGLSocialLib.ACHIEVEMENT_url	= achievement; 
			
			FacebookAndroidGLSocialLib.hasPublishPermission(true);
    		return;
    	}
    	// The flag is cleared before the request so that a later action begins with a fresh
    	// permission check.
    	FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE;
    	
    	Request.Callback cb = new ResetAchievementCallback(this);
		String token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();					
		params.putString("access_token", token);
		params.putString("achievement", achievement);  
		new Request(session, "me/achievements", params, HttpMethod.DELETE, cb).executeAsync();		
		return;		
	}
}
