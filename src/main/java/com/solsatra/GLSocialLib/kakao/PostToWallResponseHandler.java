/*
 * Reports the outcome of a wall post to native code. It sends an empty string on success, and the
 * error body or a fixed message on failure.
 */
package com.solsatra.GLSocialLib.kakao;

import android.content.Context;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.kakao.api.KakaoResponseHandler;

import org.json.JSONObject;

class PostToWallResponseHandler extends KakaoResponseHandler
{
	final PostToWallRunnable runnable;
	PostToWallResponseHandler(PostToWallRunnable r, Context context)
	{
		super(context);
		runnable = r;
	}
	@Override
	public void onComplete(int httpStatus, int kakaostatus, JSONObject result)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: posting to wall complete");
		// The reply is not inspected, so every completion counts as success, even one with a null
		// result.
		KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad("");
	}

	@Override
	public void onError(int httpStatus, int kakaostatus, JSONObject result)
	{
		if (result != null)
		{
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: posting to wall error");
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError(result.toString());
		}
		else
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("KakaoAndroidGLSocialLib error: result is null");
	}
}
