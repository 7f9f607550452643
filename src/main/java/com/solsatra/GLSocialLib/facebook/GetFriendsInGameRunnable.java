/*
 * Fetches the user's friends with id, name and installed, and passes them to a FriendsCallback
 * tagged GetFriendsInGame; without an active session it reports the error and logs it.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetFriendsInGameRunnable implements Runnable {

	GetFriendsInGameRunnable() {
		return;
	}
	public final void run() {
		if (Session.getActiveSession() == null) {
			FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on GetFriendsInGame: Active session null");
			return;
		}
		// TRUE here, where GetFriendsNotPlaying passes FALSE; no limit or offset is sent.
		Request.Callback cb = new FriendsCallback("GetFriendsInGame", Boolean.TRUE);
		String token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();
		params.putString("access_token", token);
		params.putString("fields", "id,name,installed");
		new Request(Session.getActiveSession(), "me/friends", params, HttpMethod.GET, cb).executeAsync();
		return;
	}
}
