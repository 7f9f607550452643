/*
 * Shows the VK OAuth login page in a WebView placed inside a layout container. The activity keeps
 * one WebView across configuration changes and saves or restores its state through the instance
 * bundle. initUI finds the container and creates the WebView on first use. It loads the authorize
 * URL with a VKWebViewClient, which finishes the activity with the redirect result. When the
 * configuration changes, the WebView is detached from the old container, the layout is inflated
 * again, and initUI reattaches the same WebView.
 */
package com.solsatra.GLSocialLib.VK;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

public class  VKLoginActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vk_login_activity);
        
        ConsoleAndroidGLSocialLib.Log_Debug("VKLoginActivity: onCreate(Bundle savedInstanceState)");
        initUI();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
    	ConsoleAndroidGLSocialLib.Log_Debug("VKLoginActivity: onConfigurationChanged(Configuration newConfig)");
        // The WebView must leave its old parent first, because a view can have only one parent and
        // the addView call in initUI would fail otherwise.
        if (this.webView != null) 
        {
            this.container.removeView(this.webView);
        }
        
        super.onConfigurationChanged(newConfig);

        // Reinflating gives a new container, which initUI looks up again before attaching the kept
        // WebView.
        setContentView(R.layout.vk_login_activity);
        initUI();
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) 
    {
    	ConsoleAndroidGLSocialLib.Log_Debug("VKLoginActivity: onRestoreInstanceState(Bundle savedInstanceState)");
        super.onRestoreInstanceState(savedInstanceState);
        
        if (this.webView != null) 
        {
        	// onCreate has already created the WebView by this point, so the saved back/forward
        	// state goes into that existing instance.
        	this.webView.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle toSaveInstanceState) 
    {
    	ConsoleAndroidGLSocialLib.Log_Debug("VKLoginActivity: onSaveInstanceState(Bundle toSaveInstanceState)");
        super.onSaveInstanceState(toSaveInstanceState);
        
        if (this.webView != null) 
        {
        	this.webView.saveState(toSaveInstanceState);
        }
    }
    
    private void initUI() 
    {
    	ConsoleAndroidGLSocialLib.Log_Debug("VKLoginActivity: initUI()");
        this.container = (FrameLayout) findViewById(R.id.webview_container);

        // Without the container, no WebView is created or attached, and the screen stays empty.
        if (this.container == null) 
        {	        
    	    return;
        }
        
        // The web view is created once and re-attached to the new container after a layout reload
        if (this.webView == null) 
        {
        	ConsoleAndroidGLSocialLib.Log_Debug("VKLoginActivity: initUI() -> create webView");
        	this.webView = new WebView(this);
        	this.webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
        	this.webView.setVisibility(View.VISIBLE);
        	this.webView.getSettings().setSavePassword(false);
        	this.webView.getSettings().setJavaScriptEnabled(true);
        	this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        	this.webView.setScrollbarFadingEnabled(true);
        	this.webView.getSettings().setLoadsImagesAutomatically(true);
        	// The client finishes this activity with a result once the OAuth redirect page is
        	// reached.
        	this.webView.setWebViewClient(new VKWebViewClient(this));
        	// Requests the friends, wall and photos scopes with a token response sent to the blank
        	// redirect page. If the vk.oauth.url system property is set, its value replaces the
        	// api.vk.com prefix of the authorize URL.
        	this.webView.loadUrl(("https://api.vk.com/oauth/authorize" +
  		          "?client_id=" + VKAndroidGLSocialLib.getAppId() +
  		          "&scope=friends,wall,photos" +
  		          "&redirect_uri=https://oauth.vk.com/blank.html" +
  		          "&display=touch" +
  		          "&response_type=token").replace("https://api.vk.com", System.getProperty("vk.oauth.url", "https://api.vk.com")));
    	}
        
	    this.container.addView(this.webView);

    }
    
    private String url;
    
    /**
     * Holds the container from the latest layout inflation; initUI replaces it each time it runs.
     */
    protected FrameLayout container;
    /**
     * Holds the single WebView for this activity instance, which is moved between containers and
     * never recreated while non-null.
     */
    protected WebView webView;
}
