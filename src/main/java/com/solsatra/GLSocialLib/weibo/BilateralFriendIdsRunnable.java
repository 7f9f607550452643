package com.solsatra.GLSocialLib.weibo;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

/**
 * Requests one page of mutual-friend IDs for the logged-in user. The result is handled by
 * BilateralFriendIdsListener.
 */
final class BilateralFriendIdsRunnable implements Runnable
{

	final int page;
	final int limit;
	final int sort;

	BilateralFriendIdsRunnable(int page, int limit, int sort)
	{
		this.page = page;
		this.limit = limit;
		this.sort = sort;
	}

	@Override
	public final void run()
	{
		ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: getBilateralFriends("+page+","+limit+","+sort+")");

		// The listener is created even when the token check fails and no request is made.
		BilateralFriendIdsListener listener = new BilateralFriendIdsListener(this);

		// The token is checked when this runs, so a logout that clears it first leads to the error
		// path.
		if(SinaWeiboAndroidGLSocialLib.s_oauthAccessToken != null)
		{
			WeiboParameters params = new WeiboParameters();
			params.add("access_token", SinaWeiboAndroidGLSocialLib.s_oauthAccessToken.getToken());
			params.add("uid", SinaWeiboAndroidGLSocialLib.s_uid);
			// limit is sent as count, while page and sort pass through unchanged. For example,
			// page 2 with limit 50 asks for records 51 to 100.
			params.add("count", limit);
			params.add("page", page);
			params.add("sort", sort);

			/*
			 * Bilateral Friends IDs API (https://api.weibo.com/2/friendships/friends/bilateral/ids.json)
			 *   access_token   OAuth access token
			 *   uid            ID of the logged-in user
			 *   count          number of records per page
			 *   page           page of the results
			 *   sort           sort order
			 * 
			 * Response handling is performed by the BilateralFriendIdsListener callback class
			 */
			 
			AsyncWeiboRunner.request("https://api.weibo.com/2/friendships/friends/bilateral/ids.json", params, "GET", listener);
		}
		else
		{
			ConsoleAndroidGLSocialLib.Log_Minor_Error("SinaWeiboAndroidGLSocialLib: Error: s_oauthAccessToken is null");
			SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError("SinaWeibo Android SNS ERROR: s_oauthAccessToken is null");
		}
	}

}
