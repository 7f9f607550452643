/*
 * Receives the outcome of the bilateral friend IDs request built by BilateralFriendIdsRunnable. A
 * text response is handed to SinaWeiboAndroidGLSocialLib.ParseServerResponse under the tag
 * "getBilateralFriends". I/O errors, Weibo errors and binary responses are each logged and then
 * reported through nativeOnSWFailWithError.
 */
package com.solsatra.GLSocialLib.weibo;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class BilateralFriendIdsListener implements RequestListener
{
	final BilateralFriendIdsRunnable owner;
	
	BilateralFriendIdsListener(BilateralFriendIdsRunnable owner) 
	{
		this.owner = owner;
	}
	
	@Override
	public void onComplete(String response)
	{
		// The tag string is what separates this response from those of the sibling listeners,
		// which pass their own tags to the same parser.
		SinaWeiboAndroidGLSocialLib.ParseServerResponse(response, "getBilateralFriends");
	}

	@Override
	public void onIOException(IOException e)
	{
		ConsoleAndroidGLSocialLib.Log_Minor_Error("SinaWeiboAndroidGLSocialLib: SinaWeiboError:"+e.toString());
		SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError(e.toString());
	}

	@Override
	public void onError(WeiboException e)
	{
		ConsoleAndroidGLSocialLib.Log_Minor_Error("SinaWeiboAndroidGLSocialLib: SinaWeiboError:"+e.toString());
		SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError(e.toString());
	}

	@Override
	public void onComplete4binary(ByteArrayOutputStream responseOS)
	{
		ConsoleAndroidGLSocialLib.Log_Minor_Error("SinaWeiboAndroidGLSocialLib: onComplete4binary: "+responseOS.toString());
		// A binary body is treated as a failure, and only the fixed label goes to the failure
		// callback, not the bytes.
		SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError("onComplete4binary");
	}
}
