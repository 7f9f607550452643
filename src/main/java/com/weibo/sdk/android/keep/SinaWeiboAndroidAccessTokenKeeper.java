/*
 * Saves a Weibo OAuth token, its absolute expiry time in milliseconds and the user id in the
 * private preferences file com_weibo_sdk_android. readAccessToken rebuilds the token with the
 * seconds left until expiry, and clear removes every stored value.
 */
package com.weibo.sdk.android.keep;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

public class SinaWeiboAndroidAccessTokenKeeper
{
	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	public static void keepAccessToken(Context context, Oauth2AccessToken token, long uid)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putString("token", token.getToken());
		editor.putLong("expiresTime", token.getExpiresTime());
		editor.putLong("uid", uid);
		editor.commit();
	}

	public static void clear(Context context)
	{
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}

	public static Oauth2AccessToken readAccessToken(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		String token = pref.getString("token", null);
		// Null when no token was ever kept or after clear.
		if (token == null)
			return null;
		// The seconds left are computed as (expiresTime - now) / 1000, so expiry 7,200,000 ms
		// ahead gives "7200". An expired token gives a negative count such as "-60".
		return new Oauth2AccessToken(token, String.valueOf((pref.getLong("expiresTime", 0) - System.currentTimeMillis()) / 1000));
	}

	public static long getUid(Context context)
	{
		// -1 when no uid has been kept.
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getLong("uid", -1L);
	}
}
