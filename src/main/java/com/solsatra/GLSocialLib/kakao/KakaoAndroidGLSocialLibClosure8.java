package com.solsatra.GLSocialLib.kakao;

final class KakaoAndroidGLSocialLibClosure8 implements Runnable
{
	@Override
	public final void run()
	{
		KakaoAndroidGLSocialLib.s_instance.getLocalUser();
	}
}
