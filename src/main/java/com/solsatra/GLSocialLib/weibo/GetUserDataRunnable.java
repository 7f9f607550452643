package com.solsatra.GLSocialLib.weibo;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

/**
 * Requests one user's profile by uid. The result is handled by GetUserDataListener.
 */
final class GetUserDataRunnable implements Runnable
{

	final String uid;

	GetUserDataRunnable(String uid)
	{
		this.uid = uid;
	}

	@Override
	public final void run()
	{
		ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: GetUserData()");

		GetUserDataListener listener = new GetUserDataListener(this);

		// With no token, only the error is reported and uid is not parsed.
		if(SinaWeiboAndroidGLSocialLib.s_oauthAccessToken != null)
		{
			WeiboParameters params = new WeiboParameters();
			params.add("access_token", SinaWeiboAndroidGLSocialLib.s_oauthAccessToken.getToken());
			// uid must be a decimal string such as "12345". Long.parseLong throws
			// NumberFormatException otherwise, null included.
			params.add("uid", Long.parseLong(uid));

			/*
			 * User show API (https://api.weibo.com/2/users/show.json)
			 * 
			 * Parameters:
			 * access_token  OAuth access token
			 * uid           ID of the user to query (int64)
			 * 
			 * Response handling is performed by the GetUserDataListener callback class
			 */
			AsyncWeiboRunner.request("https://api.weibo.com/2/users/show.json", params, "GET", listener);
		}
		else
		{
			ConsoleAndroidGLSocialLib.Log_Minor_Error("SinaWeiboAndroidGLSocialLib: Error: s_oauthAccessToken is null");
			SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError("SinaWeibo Android SNS ERROR: s_oauthAccessToken is null");
		}
	}

}
