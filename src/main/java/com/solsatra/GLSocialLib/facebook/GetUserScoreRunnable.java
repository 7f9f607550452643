/*
 * Fetches the scores of the given user, or of the current user when no id is given, and hands them
 * to a GraphResponseCallback tagged getUserScore; without an active session it reports the error
 * and logs it.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetUserScoreRunnable implements Runnable {
	final String userId;

	GetUserScoreRunnable(String userId) {
		this.userId = userId;
		return;
	}
	public final void run() {
		if (Session.getActiveSession() == null) {
			FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on getUserScore: Active session null");
			return;
		}
		String userIdorMe = null;
		// A null or empty userId gives me/scores; any other value is used verbatim, so "42" gives
		// 42/scores.
		if (userId == null || userId.isEmpty())
			userIdorMe = "me/scores";
		else
			userIdorMe = userId + "/scores";
		Request.Callback cb = new GraphResponseCallback("getUserScore");
		String token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();
		params.putString("access_token", token);
		new Request(Session.getActiveSession(), userIdorMe, params, HttpMethod.GET, cb).executeAsync();
		return;
	}
}
