/*
 * Calls requestFriends with the shared instance and the friend type captured at construction.
 */
package com.solsatra.GLSocialLib.kakao;

final class FriendsRunnable implements Runnable
{
	final int friend_type;

	FriendsRunnable(int friend_type)
	{
		this.friend_type = friend_type;
	}

	@Override
	public final void run()
	{
		KakaoAndroidGLSocialLib.requestFriends(KakaoAndroidGLSocialLib.s_instance, friend_type);
	}
}
