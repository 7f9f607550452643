/*
 * Runs on the handler queue and asks the SDK to log out, or reports a configuration error when no
 * SDK object exists yet.
 */
package com.solsatra.GLSocialLib.kakao;

final class LogoutRunnable implements Runnable
{
	final public void run()
	{
		if(KakaoAndroidGLSocialLib.s_instance.kakao == null)
		{
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("You didn't set the appID or secretKey! Please check the AndroidManifest and strings.xml from your game");
		}
		else
		{
			KakaoAndroidGLSocialLib.s_instance.kakao.logout(new LogoutResponseHandler(this, KakaoAndroidGLSocialLib.s_instance.m_activity.getApplicationContext()));
		}
	}
}
