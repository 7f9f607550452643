/*
 * Asks the Graph API for the user's friends one page at a time, with a short or a detailed field
 * list, and hands the answer to a FriendsCallback. With no active session it reports the error
 * through nativeOnFBFailWithError and logs it instead. executeAsync returns at once, so run() ends
 * before the answer comes.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetFriendsDataRunnable implements Runnable {
	final boolean desc;
	final boolean installed;
	final int page;
	final int count;

	GetFriendsDataRunnable(boolean desc, boolean installed, int page, int count) {
		this.desc = desc;
		this.installed = installed;
		this.page = page;
		this.count = count;
		return;
	}
	public final void run() {
		if (Session.getActiveSession() == null) {
			FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on GetFriendsData: Active session null");
			return;
		}
		// The callback's second argument is Boolean.TRUE when only installed friends are wanted,
		// otherwise null.
		Request.Callback cb = new FriendsCallback("GetFriendsData", installed ? Boolean.TRUE : null);
		String token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();
		params.putString("access_token", token);
		params.putString("fields", desc ? "id,name,first_name,last_name,gender,picture,installed" : "id,name,installed");
		params.putInt("limit", count);
		// Pages count from zero: page 2 with count 25 gives offset 50, so entries 51 to 75.
		params.putInt("offset", page * count);
		new Request(Session.getActiveSession(), "me/friends", params, HttpMethod.GET, cb).executeAsync();
		return;
	}
}
