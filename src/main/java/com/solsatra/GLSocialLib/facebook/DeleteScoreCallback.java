/*
 * Receives the result of the asynchronous score-delete Graph request. It logs the response when
 * one arrived and always hands it, tagged "deleteScore", to the shared response parser, even when
 * it is null.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

class DeleteScoreCallback implements Request.Callback {
	DeleteScoreRunnable owner;
	DeleteScoreCallback(DeleteScoreRunnable owner){
		this.owner = owner;
		return;
	}
	public void onCompleted(Response response) {
		ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
		if (response != null)
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "deleteScore");
	}
}
