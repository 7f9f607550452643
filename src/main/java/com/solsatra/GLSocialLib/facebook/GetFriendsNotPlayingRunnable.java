/*
 * Fetches the user's friends with id, name and installed, and passes them to a FriendsCallback
 * tagged GetFriendsNotPlaying; without an active session it reports the error and logs it.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetFriendsNotPlayingRunnable implements Runnable {

	GetFriendsNotPlayingRunnable() {
		return;
	}
	public final void run() {
		if (Session.getActiveSession() == null) {
			FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on GetFriendsNotPlaying: Active session null");
			return;
		}
		// FALSE here, where GetFriendsInGame passes TRUE; no limit or offset is sent.
		Request.Callback cb = new FriendsCallback("GetFriendsNotPlaying", Boolean.FALSE);
		String token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();
		params.putString("access_token", token);
		params.putString("fields", "id,name,installed");
		new Request(Session.getActiveSession(), "me/friends", params, HttpMethod.GET, cb).executeAsync();
		return;
	}
}
