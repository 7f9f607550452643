/*
 * Fetches the pages a user likes with an asynchronous GET on "<user>/likes" and hands the result
 * to GetUserLikesCallback. It fails early through the native error hook when no session is active.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetUserLikesRunnable implements Runnable {
	
	final String userId;
	
	GetUserLikesRunnable(String userId) {
		this.userId = userId;
		return;
	}
	public final void run() {
		Session session = Session.getActiveSession();
    	if (session == null) {
    		FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
    		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on getUserLikes: Active session null");
    		return;
    	}		
		Request.Callback cb = new GetUserLikesCallback(this);
		// The user id is used exactly as given, so "42" produces the path "42/likes".
		String userIdorMe = userId + "/likes";
		String token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();					
		params.putString("access_token", token);
		// The fields list limits each returned page to these attributes.
		params.putString("fields", "can_post,created_time,cover,description,id,link,name,talking_about_count,website,category" );		
		new Request(session, userIdorMe, params, HttpMethod.GET, cb).executeAsync();		
		return;
	}
}
