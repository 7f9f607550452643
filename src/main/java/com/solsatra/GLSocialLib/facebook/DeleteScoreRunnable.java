/*
 * Deletes the current user's score in two passes, using the static pendingAction flag as shared
 * state. On the first pass the flag is PENDING_NONE, so it records PENDING_DELETE_SCORE and starts
 * a publish-permission check without sending anything. On a later pass the flag is already set, so
 * it clears the flag and issues an asynchronous DELETE on me/scores, whose reply goes to
 * DeleteScoreCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class DeleteScoreRunnable implements Runnable {
	
	DeleteScoreRunnable() {
		return;
	}
	public final void run() {
		Session session = Session.getActiveSession();
    	if (session == null) {
    		FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
    		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
    		return;
    	}
    	// Any value other than PENDING_NONE is taken to mean the permission check has been run, so
    	// the request is sent below.
    	if(FacebookAndroidGLSocialLib.pendingAction == FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE) {
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: check permissions");
			FacebookAndroidGLSocialLib.pendingAction 	= FacebookAndroidGLSocialLib.PendingAction.PENDING_DELETE_SCORE;
			
			FacebookAndroidGLSocialLib.hasPublishPermission(true);
    		return;
    	}
    	// The flag is cleared before sending so that the next score or achievement action starts
    	// its own permission check.
    	FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE;
    	
    	Request.Callback cb = new DeleteScoreCallback(this);
		String token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();					
		params.putString("access_token", token);
		new Request(Session.getActiveSession(), "me/scores", params, HttpMethod.DELETE, cb).executeAsync();
		return;		
	}
}
