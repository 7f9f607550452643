/*
 * Asks the Graph API for the user's granted permissions when an active session exists, sending the
 * request asynchronously and leaving the reply to HasPermissionCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class HasPermissionRunnable implements Runnable {
	
	HasPermissionRunnable() {
		return;
	}
	public final void run() {
		// With no active session, the native side gets a failure and no request is sent.
		if (Session.getActiveSession() == null) {
			FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
			return;
		}		
		Request.Callback cb = new HasPermissionCallback(this);	
		String token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();					
		// The token from getAccessToken travels as the access_token parameter alongside the
		// session.
		params.putString("access_token", token);
		new Request(Session.getActiveSession(), "me/permissions", params, HttpMethod.GET, cb).executeAsync();		
		return;
	}
}
