/*
 * Reports the local user request to native code. It sends the reply JSON on success, and on
 * failure either the SDK's error JSON or a fixed retry message, depending on the Kakao status.
 */
package com.solsatra.GLSocialLib.kakao;

import android.content.Context;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.kakao.api.KakaoResponseHandler;

import org.json.JSONObject;

class LocalUserResponseHandler extends KakaoResponseHandler
{
	final KakaoAndroidGLSocialLib lib;
	LocalUserResponseHandler(KakaoAndroidGLSocialLib callback, Context context)
	{
		super(context); 
		lib = callback;
	}

	@Override
	public void onComplete(int httpStatus, int kakaostatus, JSONObject result)
	{
		if (result != null)
		{
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: localUserHandler complete! with result: " + result.toString());

			KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad(result.toString());
		}
		else
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("KakaoAndroidGLSocialLib error: result is null");
	}

	@Override
	public void onError(int httpStatus, int kakaostatus, JSONObject result)
	{
		// A null result is reported as such without looking at either status.
		if (result != null)
		{
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: getLocalUser onerror: " + result.toString());
			if (kakaostatus == -400) // invalid grant
			{
				ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: STATUS_INVALID_GRANT");
				// Only this status forwards the error JSON; every other status sends the same
				// fixed text, with its <br/> tag passed through unchanged.
				KakaoAndroidGLSocialLib.nativeOnKakaoDataError(result.toString());
			}
			else
			{
				ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: " + "Failed to load my information <br/> Would you like to try again?");
				KakaoAndroidGLSocialLib.nativeOnKakaoDataError("Failed to load my information <br/> Would you like to try again?");
			}

		}
		else
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("KakaoAndroidGLSocialLib error: result is null");
	}
}
