/*
 * Completion handler for the achievements query. It logs a non-null response and always passes the
 * response, tagged "getUserAchievements", to the shared parser, including when the response is
 * null.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

class GetUserAchievementsCallback implements Request.Callback {
	GetUserAchievementsRunnable owner;
	GetUserAchievementsCallback(GetUserAchievementsRunnable owner){
		this.owner = owner;
		return;
	}	
	public void onCompleted(Response response) {
		ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
		if (response != null)
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "getUserAchievements");
	}
}
