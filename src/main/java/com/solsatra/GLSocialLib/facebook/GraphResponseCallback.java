/*
 * Request callback that logs the response when there is one, then passes it with its action name
 * to FacebookAndroidGLSocialLib.ParseServerResponse, even when it is null.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

class GraphResponseCallback implements Request.Callback {
	final String action;
	GraphResponseCallback(String action){
		this.action = action;
		return;
	}
	public void onCompleted(Response response) {
		ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
		if (response != null)
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
		FacebookAndroidGLSocialLib.ParseServerResponse(response, action);
	}
}
