/*
 * Posts the captured message to the wall through the Kakao client, with replies going to
 * PostToWallResponseHandler, or reports a data error when the client is null.
 */
package com.solsatra.GLSocialLib.kakao;

final class PostToWallRunnable implements Runnable
{
	final String message;

	PostToWallRunnable(String message)
	{
		this.message = message;
	}

	@Override
	public final void run()
	{
		if(KakaoAndroidGLSocialLib.s_instance.kakao == null)
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("You didn't set the appID or secretKey! Please check the AndroidManifest and strings.xml from your game");
		else
			KakaoAndroidGLSocialLib.s_instance.kakao.postToWall(new PostToWallResponseHandler(this, KakaoAndroidGLSocialLib.s_instance.m_activity.getApplicationContext()), message);
	}
}
