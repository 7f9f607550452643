/*
 * Relays a logout reply to native code: the reply JSON on success, the error body on failure, and
 * a fixed message when the SDK supplies no result in either case.
 */
package com.solsatra.GLSocialLib.kakao;

import android.content.Context;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.kakao.api.KakaoResponseHandler;

import org.json.JSONObject;

class LogoutResponseHandler extends KakaoResponseHandler
{
	final LogoutRunnable runnable;
	LogoutResponseHandler(LogoutRunnable r, Context context)
	{
		 super(context); 
		 runnable = r;
	}

	@Override
	public void onComplete(int httpStatus, int kakaostatus, JSONObject result)
	{
		if (result != null)
		{
			// Even an empty reply object arrives as "{}" through the load callback.
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: Logout sucess with response: " + result.toString());

			KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad(result.toString());
		}
		else
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("KakaoAndroidGLSocialLib error: result is null");
	}

	@Override
	public void onError(int httpStatus, int kakaostatus, JSONObject result)
	{
		if (result != null)
		{
			// Both statuses are only logged; native code receives just the body text.
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: httpStatus: " + httpStatus +", kakaoStatus: " + kakaostatus +", result: " + result);
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError(result.toString());
		}
		else
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("KakaoAndroidGLSocialLib error: result is null");
	}
}
