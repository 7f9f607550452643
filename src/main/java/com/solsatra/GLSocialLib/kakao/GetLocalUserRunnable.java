/*
 * Runs getLocalUser on the shared Kakao instance.
 */
package com.solsatra.GLSocialLib.kakao;

final class GetLocalUserRunnable implements Runnable
{
	@Override
	public final void run()
	{
		KakaoAndroidGLSocialLib.s_instance.getLocalUser();
	}
}
