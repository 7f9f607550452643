/*
 * Relays the outcome of authorize and login to native code as the reply's JSON text, or as a fixed
 * message when the SDK hands over no result.
 */
package com.solsatra.GLSocialLib.kakao;

import android.content.Context;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.kakao.api.KakaoResponseHandler;

import org.json.JSONObject;

class LoginResponseHandler extends KakaoResponseHandler
{
	final LoginRunnable runnable;

	LoginResponseHandler(LoginRunnable r, Context context)
	{
		super(context);

		runnable = r;
	}

	@Override
	public void onComplete(int httpStatus, int kakaoStatus, JSONObject result)
	{
		if (result != null)
		{
			// Success is reported as the result JSON, while LoginRunnable's already-logged-in path
			// sends an empty string instead.
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: KakaoAndroidGLSocialLib login complete with result: " + result.toString());

			KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad(result.toString());
		}
		else
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("KakaoAndroidGLSocialLib error: result is null");
	}

	@Override
	public void onError(int httpStatus, int kakaoStatus, JSONObject result)
	{
		// Native code gets the same error callback whether or not a body came back; only the text
		// differs.
		if (result != null)
		{
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: KakaoAndroidGLSocialLib login error with result: " + result.toString());

			KakaoAndroidGLSocialLib.nativeOnKakaoDataError(result.toString());
		}
		else
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("KakaoAndroidGLSocialLib error: result is null");
	}
	@Override
	public void onStart()
	{
		super.onStart();
	}
}
