/*
 * Keeps one shared Kakao client, created lazily by getKakao from the app id and secret key in the
 * application's manifest meta-data. GetAccessToken reads only that client, so it returns null
 * until getKakao has succeeded once.
 */
package com.solsatra.GLSocialLib.kakao;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.kakao.api.Kakao;

final class KakaoManager
{
	// the one client every call shares; its app id and secret key come from the manifest meta-data
	static Kakao s_kakao = null;

	static Kakao getKakao(Context context)
	{
		try
		{
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			String appId = meta == null ? null : meta.getString("kakao_app_id");
			String secretKey = meta == null ? null : meta.getString("kakao_secret_key");
			// Missing or empty keys return null even when a client already exists.
			if(appId == null || appId.isEmpty() || secretKey == null || secretKey.isEmpty())
				return null;
			// Only the first successful call constructs the client; later calls reuse it whatever
			// context they pass.
			if(s_kakao == null)
				s_kakao = new Kakao(context, appId, secretKey);
			return s_kakao;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// A package-name lookup failure is logged and turned into a null result.
			ConsoleAndroidGLSocialLib.Log_Minor_Error("KakaoManager: " + e.toString());
			return null;
		}
	}

	static String GetAccessToken(Context context)
	{
		return s_kakao == null ? null : s_kakao.getAccessToken();
	}
}
