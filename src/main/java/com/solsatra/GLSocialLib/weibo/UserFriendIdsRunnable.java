package com.solsatra.GLSocialLib.weibo;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

/**
 * Requests one page of friend IDs for the logged-in user. The result is handled by
 * UserFriendIdsListener.
 */
final class UserFriendIdsRunnable implements Runnable
{

	final int count;
	final int page;

	UserFriendIdsRunnable(int count, int page)
	{
		this.count = count;
		this.page = page;
	}

	@Override
	public final void run()
	{
		ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: userFriendIds()");

		UserFriendIdsListener listener = new UserFriendIdsListener(this);

		// The token is checked when this runs, so a logout that clears it first leads to the error
		// path.
		if(SinaWeiboAndroidGLSocialLib.s_oauthAccessToken != null)
		{
			WeiboParameters params = new WeiboParameters();
			params.add("access_token", SinaWeiboAndroidGLSocialLib.s_oauthAccessToken.getToken());
			params.add("uid", SinaWeiboAndroidGLSocialLib.s_uid);
			params.add("count", count);
			// page is sent under the name cursor, not page.
			params.add("cursor", page);

			/*
			 * Friend IDs API (https://api.weibo.com/2/friendships/friends/ids.json)
			 * uid     ID of the logged-in user
			 * count   number of records per page
			 * cursor  page of the results
			 * 
			 * Response handling is performed by the UserFriendIdsListener callback class
			 */
			AsyncWeiboRunner.request("https://api.weibo.com/2/friendships/friends/ids.json", params, "GET", listener);
		}
		else
		{
			ConsoleAndroidGLSocialLib.Log_Minor_Error("SinaWeiboAndroidGLSocialLib: Error: s_oauthAccessToken is null");
			SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError("SinaWeibo Android SNS ERROR: s_oauthAccessToken is null");
		}
	}

}
