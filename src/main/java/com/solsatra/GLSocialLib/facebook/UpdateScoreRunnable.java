/*
 * Posts a new score for the current user. It first checks for an active session. On a first call
 * (pendingAction at PENDING_NONE) it stores PENDING_UPDATE_SCORE and puts the score in
 * SCORE_score, then triggers a publish-permission check without sending. A later call finds the
 * flag set, clears it and sends an asynchronous POST to me/scores with the score as an int
 * parameter, answered through UpdateScoreCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class UpdateScoreRunnable implements Runnable {
	
	final int score;
	
	UpdateScoreRunnable(int score) {
		this.score = score;
		return;
	}
	public final void run() {
		Session session = Session.getActiveSession();
		if (session == null) {
			FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
			return;
		}		
		if(FacebookAndroidGLSocialLib.pendingAction == FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE) {
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: check permissions");
			FacebookAndroidGLSocialLib.pendingAction 	= FacebookAndroidGLSocialLib.PendingAction.PENDING_UPDATE_SCORE;
			// The score is kept in shared state because this pass returns before sending; for
			// example, 1500 stays in SCORE_score after this call returns.
			FacebookAndroidGLSocialLib.SCORE_score 		= score;
			
			FacebookAndroidGLSocialLib.hasPublishPermission(true);
			return;
		}
		// The flag is cleared before sending, so the next write action runs its own permission
		// check.
		FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE;
		
		Request.Callback cb = new UpdateScoreCallback(this);
		String token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();					
		params.putString("access_token", token);
		params.putInt("score", score);  
		new Request(session, "me/scores", params, HttpMethod.POST, cb).executeAsync();		
		return;		
	}
}
