/*
 * Logs the user out by wiping the persisted token, clearing the in-memory token and uid, and then
 * signalling completion.
 */
package com.solsatra.GLSocialLib.weibo;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.weibo.sdk.android.keep.SinaWeiboAndroidAccessTokenKeeper;

final class LogoutRunnable implements Runnable
{

	@Override
	public final void run()
	{
		ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: Logout()");
		SinaWeiboAndroidAccessTokenKeeper.clear(SinaWeiboAndroidGLSocialLib.s_context);
		// Once this is null, each request runnable takes its error branch instead of sending a
		// request.
		SinaWeiboAndroidGLSocialLib.s_oauthAccessToken = null;
		// Resets the uid that the friend requests send as "uid".
		SinaWeiboAndroidGLSocialLib.s_uid = -1L;
		
		SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidComplete();
	}

}
