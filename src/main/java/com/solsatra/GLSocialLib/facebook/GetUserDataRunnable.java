/*
 * Fetches the Graph objects named in ids in a single call and hands the answer to a
 * GraphResponseCallback tagged GetUserData; without an active session it reports the error and
 * logs it.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetUserDataRunnable implements Runnable {
	final String ids;

	GetUserDataRunnable(String ids) {
		this.ids = ids;
		return;
	}
	public final void run() {
		if (Session.getActiveSession() == null) {
			FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on GetUserData: Active session null");
			return;
		}
		Request.Callback cb = new GraphResponseCallback("GetUserData");
		String token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();
		params.putString("access_token", token);
		params.putString("ids", ids);
		// The empty path together with the ids parameter queries the Graph root for every listed
		// object at once; ids is passed exactly as given.
		new Request(Session.getActiveSession(), "", params, HttpMethod.GET, cb).executeAsync();
		return;
	}
}
