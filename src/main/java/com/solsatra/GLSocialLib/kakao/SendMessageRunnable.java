/*
 * Sends the captured message to the captured recipient through the Kakao client and reports the
 * outcome to native code: an empty data load on success, an error text otherwise.
 */
package com.solsatra.GLSocialLib.kakao;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.kakao.api.KakaoResponseHandler;

import org.json.JSONObject;

final class SendMessageRunnable implements Runnable
{
	final String to;
	final String message;

	SendMessageRunnable(String to, String message)
	{
		this.to = to;
		this.message = message;
	}

	@Override
	public final void run()
	{
		// A null client means no send happens; only the error callback fires.
		if(KakaoAndroidGLSocialLib.s_instance.kakao == null)
		{
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("You didn't set the appID or secretKey! Please check the AndroidManifest and strings.xml from your game");
			return;
		}
		KakaoAndroidGLSocialLib.s_instance.kakao.sendMessage(new KakaoResponseHandler(KakaoAndroidGLSocialLib.s_instance.m_activity.getApplicationContext())
		{
			@Override
			public void onComplete(int httpStatus, int kakaostatus, JSONObject result)
			{
				ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: sending a message complete");
				// The empty string is the whole success payload; the result JSON is not forwarded.
				KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad("");
			}

			@Override
			public void onError(int httpStatus, int kakaostatus, JSONObject result)
			{
				// The result may be null, so a fixed text replaces it in that case.
				if (result != null)
					KakaoAndroidGLSocialLib.nativeOnKakaoDataError(result.toString());
				else
					KakaoAndroidGLSocialLib.nativeOnKakaoDataError("KakaoAndroidGLSocialLib error: result is null");
			}
		}, to, message);
	}
}
