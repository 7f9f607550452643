/*
 * logout() sends ACTION_LOGOUT restricted by setPackage to the app's own package, so only its
 * receivers get it; setLoginFromHD writes the login_from_hd flag to private preferences
 * synchronously with commit().
 */
package com.meltavex.mobile.rmsdk.oauth.auth;

import android.content.Context;
import android.content.Intent;

public class LogoutBroadCastDispactcher {

	public static final String ACTION_LOGOUT = "com.meltavex.mobile.rmsdk.ACTION_LOGOUT";

	private static final String PREFS_NAME = "renren_sdk_login_from";
	private static final String KEY_LOGIN_FROM_HD = "login_from_hd";

	public static void logout(Context context) {
		context.sendBroadcast(new Intent(ACTION_LOGOUT).setPackage(context.getPackageName()));
	}

	public static void setLoginFromHD(Context context, boolean fromHD) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_LOGIN_FROM_HD, fromHD).commit();
	}
}
