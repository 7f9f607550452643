package com.solsatra.GLSocialLib.kakao;

final class KakaoAndroidGLSocialLibClosure6 implements Runnable
{
	final String message;

	KakaoAndroidGLSocialLibClosure6(String message)
	{
		this.message = message;
	}

	@Override
	public final void run()
	{
		if(KakaoAndroidGLSocialLib.s_instance.kakao == null)
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("You didn't set the appID or secretKey! Please check the AndroidManifest and strings.xml from your game");
		else
			KakaoAndroidGLSocialLib.s_instance.kakao.postToWall(new KakaoAndroidGLSocialLibClosure6x1(this, KakaoAndroidGLSocialLib.s_instance.m_activity.getApplicationContext()), message);
	}
}
