/*
 * Starts VKLoginActivity for a result from a host activity. The constructor stores the activity
 * and context in static fields, which the static helpers and startLogin read. It must therefore
 * run before startLogin, and any later construction replaces those fields for every caller.
 * startLogin builds an explicit intent and checks through the package manager that the intent can
 * be resolved. It then starts the activity with request code 600 and returns false if a field is
 * missing, resolution fails or an exception is thrown.
 */
package com.solsatra.GLSocialLib.VK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

public final class VKLoginFunctions 
{
	public static Context context = null;
	public static Activity activity = null;
	
	public VKLoginFunctions(Activity activity, Context context)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: VKLoginFunctions(activity, context)");
		VKLoginFunctions.activity = activity;
		VKLoginFunctions.context = context;
	}

	private static Intent getVKLoginIntent()
	{
		ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: getVKLoginIntent()");
    	Intent intent = new Intent();
       	// Targets the login activity by class, so resolution depends only on it being registered
       	// for this app.
       	intent.setClass(context, VKLoginActivity.class);
    	
    	return intent;
	}
	
	private static boolean resolveIntent(Intent intent)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: resolveIntent(intent)");
        if(VKLoginFunctions.context == null)
        {
       		ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: mContext is null");
       		return false;
        }
       		
        if(VKLoginFunctions.context.getPackageManager() == null)
       	{
       		ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: mContext.getPackageManager() is null");
       		return false;
       	}
        
       	// Returns true only when the package manager finds an activity for the intent, meaning
       	// VKLoginActivity is declared for this app.
       	if(VKLoginFunctions.context.getPackageManager().resolveActivity(intent, 0) != null)
       	{
       		ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: resolveIntent(intent) returned true");
       		return true;
       	}
       	
       	ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: resolveIntent(intent) returned false");
		
       	return false;
	}
	
	/**
	 * A true result means only that the start was requested; the login outcome reaches the host
	 * activity later as an activity result.
	 */
	public boolean startLogin()
	{
        boolean isInstalled = false;
        ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: tryLoginActivity()");
        Intent intent = getVKLoginIntent();

        isInstalled = resolveIntent(intent);
        if(isInstalled == false)
        {
        	ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: tryLoginActivity()->resolveIntent(intent) returned false");
        	return false;
        }

        // Exceptions raised while starting the activity are logged and reported as false instead
        // of propagating.
        try
        {
        	ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: beforeStartActivityForResult");
        	
        	if(VKLoginFunctions.activity == null)
        	{
        		ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: startActivityForResult: mActivity is null");
        		return false;
        	}
        	
        	// The host activity's onActivityResult receives request code 600 together with the
        	// VKLogin extra set by VKWebViewClient.
        	VKLoginFunctions.activity.startActivityForResult(intent, 600);
        	ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: afterStartActivityForResult");
        }
        catch(Exception e)
        {
        	ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: startActivityForResult exception: "  + e.toString());
        	return false;
        }
        ConsoleAndroidGLSocialLib.Log_Debug("VKLoginFunctions: startActivityForResult Succes!");
        
       	return true;
	}
}
