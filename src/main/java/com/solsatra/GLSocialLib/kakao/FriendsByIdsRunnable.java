/*
 * Carries a comma-separated id list to friendsByIds on the shared s_instance when run.
 */
package com.solsatra.GLSocialLib.kakao;

final class FriendsByIdsRunnable implements Runnable
{
	final String ids;
	FriendsByIdsRunnable(String ids)
	{
		this.ids = ids;
	}
	
	final public void run()
	{
		KakaoAndroidGLSocialLib.friendsByIds(KakaoAndroidGLSocialLib.s_instance, ids);
	}
}
