/*
 * Gives the Facebook side a private message loop: run prepares a Looper, publishes a Handler for
 * it in the static m_handler, then blocks in Looper.loop. A Throwable is logged and the thread
 * ends.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Handler;
import android.os.Looper;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

public final class FacebookAndroidGLSocialLibThread extends Thread
{
	/**
	 * Stays null until run creates the Handler; work posted to it runs on this thread.
	 */
	public static Handler m_handler;

	@Override
	public final void run()
	{
		try
		{
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: FacebookAndroidGLSocialLibThread Looper.prepare()");
			Looper.prepare();
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: FacebookAndroidGLSocialLibThread m_handler = new Handler()");
			// Created after Looper.prepare because the no-argument Handler attaches to the calling
			// thread's Looper.
			m_handler = new Handler();
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: FacebookAndroidGLSocialLibThread Looper.loop();");
			Looper.loop();
		
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: FacebookAndroidGLSocialLibThread end loop");
		}
		catch ( Throwable t )
		{
			ConsoleAndroidGLSocialLib.Log_Major_Error("FacebookAndroidGLSocialLib: FacebookAndroidGLSocialLibThread halted due to an error "+t.toString());
		}
	}
}
