package com.solsatra.GLSocialLib.kakao;

final class KakaoAndroidGLSocialLibClosure9 implements Runnable
{
	final int friend_type;

	KakaoAndroidGLSocialLibClosure9(int friend_type)
	{
		this.friend_type = friend_type;
	}

	@Override
	public final void run()
	{
		KakaoAndroidGLSocialLib.access$800(KakaoAndroidGLSocialLib.s_instance, friend_type);
	}
}
