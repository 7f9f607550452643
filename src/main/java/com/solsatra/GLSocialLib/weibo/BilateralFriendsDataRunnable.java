package com.solsatra.GLSocialLib.weibo;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

/**
 * Same paging as the ID variant, but asks for full user records of mutual friends. The result is
 * handled by BilateralFriendsDataListener.
 */
final class BilateralFriendsDataRunnable implements Runnable
{

	final int page;
	final int limit;
	final int sort;

	BilateralFriendsDataRunnable(int page, int limit, int sort)
	{
		this.page = page;
		this.limit = limit;
		this.sort = sort;
	}

	@Override
	public final void run()
	{
		ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: getBilateralFriendsData("+page+","+limit+","+sort+")");

		// The listener is created even when the token check fails and no request is made.
		BilateralFriendsDataListener listener = new BilateralFriendsDataListener(this);

		// The token is checked when this runs, so a logout that clears it first leads to the error
		// path.
		if(SinaWeiboAndroidGLSocialLib.s_oauthAccessToken != null)
		{
			WeiboParameters params = new WeiboParameters();
			params.add("access_token", SinaWeiboAndroidGLSocialLib.s_oauthAccessToken.getToken());
			params.add("uid", SinaWeiboAndroidGLSocialLib.s_uid);
			// limit is sent as count, while page and sort pass through unchanged.
			params.add("count", limit);
			params.add("page", page);
			params.add("sort", sort);

			/*
			 * Bilateral Friends Data API
			 * https://api.weibo.com/2/friendships/friends/bilateral.json
			 *   access_token   OAuth access token
			 *   uid            ID of the logged-in user
			 *   count          number of records per page
			 *   page           page of the results
			 *   sort           sort order
			 * 
			 * Response handling is performed by the BilateralFriendsDataListener callback class
			 */
			
			AsyncWeiboRunner.request("https://api.weibo.com/2/friendships/friends/bilateral.json", params, "GET", listener);
		}
		else
		{
			ConsoleAndroidGLSocialLib.Log_Minor_Error("SinaWeiboAndroidGLSocialLib: Error: s_oauthAccessToken is null");
			SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError("SinaWeibo Android SNS ERROR: s_oauthAccessToken is null");
		}
	}

}
