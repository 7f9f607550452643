/*
 * Fetches an application's score list with an asynchronous GET on "<id>/scores". It passes the
 * access token as a parameter and routes the reply to GetAppScoresCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class GetAppScoresRunnable implements Runnable {
	
	final String appId;
	
	GetAppScoresRunnable(String appId) {
		this.appId = appId;
		return;
	}
	public final void run() {
		Request.Callback cb = new GetAppScoresCallback(this);
		String appIdorMe = null;		
		// A null or empty id falls back to the library's own app id, so "" becomes s_appId +
		// "/scores", while "123" becomes "123/scores".
		if (appId == null || appId.isEmpty()){
			appIdorMe = FacebookAndroidGLSocialLib.s_appId + "/scores";
		} else {
			appIdorMe = appId + "/scores";
		}
		String token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();					
		params.putString("access_token", token);
		new Request(Session.getActiveSession(), appIdorMe, params, HttpMethod.GET, cb).executeAsync();		
		return;
	}
}
