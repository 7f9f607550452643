/*
 * Requests the logged-in user's profile with an asynchronous GET on "me" and routes the answer to
 * a GraphResponseCallback labelled "GetMyInfo". When no session is active it reports the error to
 * the native side instead.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetMyInfoRunnable implements Runnable {

	GetMyInfoRunnable() {
		return;
	}
	public final void run() {
		// Without an active session no request is built, so the native error hook is the only
		// outcome and no callback follows.
		if (Session.getActiveSession() == null) {
			FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on GetMyInfo: Active session null");
			return;
		}
		Request.Callback cb = new GraphResponseCallback("GetMyInfo");
		String token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();
		params.putString("access_token", token);
		new Request(Session.getActiveSession(), "me", params, HttpMethod.GET, cb).executeAsync();
		return;
	}
}
