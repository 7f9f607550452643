/*
 * Builds and sends an asynchronous GET for the logged-in user's friends, using the shared token
 * and uid. UserFriendsListener receives the reply. If no token is held, no request is sent; an
 * error is logged and reported through nativeOnSWFailWithError instead.
 */
package com.solsatra.GLSocialLib.weibo;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

final class UserFriendsRunnable implements Runnable
{
	/**
	 * Sent as the "cursor" parameter, not as "page".
	 */
	final int page;
	final int count;
	/**
	 * Mapped to the numeric trim_status flag.
	 */
	final boolean trim;

	UserFriendsRunnable( int page, int count, boolean trim )
	{
		this.page = page;
		this.count = count;
		this.trim = trim;
	}

	@Override
	public final void run()
	{
		ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: userFriends("+page+","+count+","+trim+")");

		UserFriendsListener listener = new UserFriendsListener(this);

		// This token is set to null on logout, so the check must come before getToken is called.
		if(SinaWeiboAndroidGLSocialLib.s_oauthAccessToken != null)
		{
			WeiboParameters params = new WeiboParameters();
			params.add("access_token", SinaWeiboAndroidGLSocialLib.s_oauthAccessToken.getToken());
			params.add("uid", SinaWeiboAndroidGLSocialLib.s_uid);
			params.add("count", count);
			// The page value is passed through unchanged as the cursor; for example, page 2 sends
			// cursor=2.
			params.add("cursor", page);
			
			// The boolean becomes 1 or 0; for example, trim=true sends trim_status=1, and false
			// sends trim_status=0.
			if(trim)
			{
				params.add("trim_status", 1);
			}
			else
			{
				params.add("trim_status", 0);
			}
			
			/*
			 * Friends API (https://api.weibo.com/2/friendships/friends.json)
			 * uid
			 * cursor
			 * count
			 * trim_status  1 when trim is set, 0 otherwise
			 * 
			 * Response handling is performed by the UserFriendsListener callback class
			 */
			AsyncWeiboRunner.request("https://api.weibo.com/2/friendships/friends.json", params, "GET", listener);
		}
		else
		{
			ConsoleAndroidGLSocialLib.Log_Minor_Error("SinaWeiboAndroidGLSocialLib: Error: s_oauthAccessToken is null");
			// Without a token, this failure report is the only result the caller receives, because
			// no request is sent.
			SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError("SinaWeibo Android SNS ERROR: s_oauthAccessToken is null");
		}
	}

}
