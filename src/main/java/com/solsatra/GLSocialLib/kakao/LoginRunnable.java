/*
 * Runs on the handler queue to log in. It builds a fresh SDK object and reports success at once
 * when tokens already exist. Otherwise it starts authorization and login with one shared response
 * handler.
 */
package com.solsatra.GLSocialLib.kakao;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class LoginRunnable implements Runnable
{
	final public void run()
	{	      
		// Replaces the object made in Init, so a null here also blocks later SDK calls.
		KakaoAndroidGLSocialLib.s_instance.kakao = KakaoManager.getKakao(KakaoAndroidGLSocialLib.s_instance.m_activity.getApplicationContext());

		if(KakaoAndroidGLSocialLib.s_instance.kakao == null)
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("You didn't set the appID or secretKey! Please check the AndroidManifest and strings.xml from your game");
		else if(KakaoAndroidGLSocialLib.s_instance.kakao.hasTokens())
		{
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: hasTokens");
			KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad("");
		}
		else
		{
			// Stored on s_instance so that onActivityResult can give the same handler to the SDK
			// when the login activity returns.
			KakaoAndroidGLSocialLib.s_instance.loginResponseHandler = new LoginResponseHandler(this, KakaoAndroidGLSocialLib.s_instance.m_activity.getApplicationContext());

			KakaoAndroidGLSocialLib.s_instance.kakao.authorize(KakaoAndroidGLSocialLib.s_instance.loginResponseHandler);
			KakaoAndroidGLSocialLib.s_instance.kakao.login(KakaoAndroidGLSocialLib.s_instance.m_activity, KakaoAndroidGLSocialLib.s_instance.loginResponseHandler);
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: we must login");
		}
	}
}
