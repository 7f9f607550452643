/*
 * Lists a user's achievements through an asynchronous GET on "<user>/achievements", attaching the
 * access token, with the reply handled by GetUserAchievementsCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class GetUserAchievementsRunnable implements Runnable {
	
	final String userId;
	
	GetUserAchievementsRunnable(String userId) {
		this.userId = userId;
		return;
	}	
	public final void run() {
		Request.Callback cb = new GetUserAchievementsCallback(this);
		String userIdorMe = null;		
		// A null or empty user id means the current user: "" gives "me/achievements", while "42"
		// gives "42/achievements".
		if (userId == null || userId.isEmpty())
			userIdorMe = "me/achievements";
		else
			userIdorMe = userId + "/achievements";
		String token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();		
		params.putString("access_token", token);
		new Request(Session.getActiveSession(), userIdorMe, params, HttpMethod.GET, cb).executeAsync();		
		return;
	}	
}
