/*
 * Receives a local user reply but only logs it. Neither callback reaches native code, so whoever
 * made the request gets no load or error signal.
 */
package com.solsatra.GLSocialLib.kakao;

import android.content.Context;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.kakao.api.KakaoResponseHandler;

import org.json.JSONObject;

class LocalUserSilentHandler extends KakaoResponseHandler
{
	final KakaoAndroidGLSocialLib lib;
	LocalUserSilentHandler(KakaoAndroidGLSocialLib callback, Context context)
	{
		super(context); 
		lib = callback;
	}

	@Override
	public void onComplete(int httpStatus, int kakaostatus, JSONObject result)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: localUserHandler complete! go to friends");
	}

	@Override
	public void onError(int httpStatus, int kakaostatus, JSONObject result)
	{	
		// Only kakaostatus picks the log line; result is never read, so it may be null.
		if (kakaostatus == -400) // invalid grant
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: STATUS_INVALID_GRANT");
		else
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: " + "Failed to load my information <br/> Would you like to try again?");
	}
}
