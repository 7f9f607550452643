/*
 * Watches the navigations of the login WebView and ends VKLoginActivity when the OAuth flow
 * reaches the blank redirect page. A redirect whose URL contains access_token, expires_in and
 * user_id finishes with RESULT_OK, and any other redirect finishes with RESULT_CANCELED. In both
 * cases the full URL is returned in the VKLogin extra. Other URLs load in the same view, and the
 * remaining callbacks only log.
 */
package com.solsatra.GLSocialLib.VK;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class VKWebViewClient extends WebViewClient
{	
	private final VKLoginActivity activity;

	VKWebViewClient(VKLoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if(url != null)
		{
			ConsoleAndroidGLSocialLib.Log_Debug("VKWebViewClient: shouldOverrideUrlLoading(WebView view, String url): " + url);
			
			// Only substrings are tested, so a redirect URL naming all three keys passes whatever
			// their values are, and dropping any one key turns the result into cancelled.
			boolean success=url.startsWith("https://oauth.vk.com/blank.html") && url.contains("access_token") && url.contains("expires_in") && url.contains("user_id");
			if(success == true)
			{
				ConsoleAndroidGLSocialLib.Log_Debug("VKWebViewClient: shouldOverrideUrlLoading() no error");
				final Intent intent = new Intent();
				intent.putExtra("VKLogin", url);
				this.activity.setResult(Activity.RESULT_OK, intent);
				this.activity.finish();
			}
			else if(url.startsWith("https://oauth.vk.com/blank.html"))
			{
				final Intent intent = new Intent();
				intent.putExtra("VKLogin", url);
				this.activity.setResult(Activity.RESULT_CANCELED, intent);
				this.activity.finish();
			}
			else if(view != null)
			{
				// Non-redirect links load inside this same view, and returning true below tells
				// the WebView the navigation has been handled.
				view.loadUrl(url);
			}
			else
				return false;
			
			return true;
		}
		
		// A null URL is left for the WebView to handle itself.
		return false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		if(description != null)
			ConsoleAndroidGLSocialLib.Log_Debug("VKWebViewClient: " + "onReceivedError()" + errorCode + description);
		else
			ConsoleAndroidGLSocialLib.Log_Debug("VKWebViewClient: " + "onReceivedError()" + errorCode);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		if(url != null)
		ConsoleAndroidGLSocialLib.Log_Debug("VKWebViewClient: onPageStarted() Webview loading URL: " + url);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		if(url != null)
			ConsoleAndroidGLSocialLib.Log_Debug("VKWebViewClient: onPageFinished() Webview loaded URL: " + url);
	}

}
