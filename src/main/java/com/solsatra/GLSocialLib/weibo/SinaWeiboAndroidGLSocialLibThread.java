/*
 * Starts a dedicated Android looper thread and publishes its Handler in the static m_handler, so
 * other threads can post Runnables to run on it.
 */
package com.solsatra.GLSocialLib.weibo;

import android.os.Handler;
import android.os.Looper;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

public final class SinaWeiboAndroidGLSocialLibThread extends Thread
{
	/**
	 * Null until run reaches the assignment; a thread that posts before then gets a
	 * NullPointerException.
	 */
	public static Handler m_handler;

	@Override
	public final void run()
	{
		try
		{
			ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: SinaWeiboAndroidGLSocialLibThread Looper.prepare()");
			// Must come before the Handler is created, because a Handler binds to the current
			// thread's Looper and throws if there is none.
			Looper.prepare();
			ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: SinaWeiboAndroidGLSocialLibThread m_handler = new Handler()");
			m_handler = new Handler();
			ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: SinaWeiboAndroidGLSocialLibThread Looper.loop();");
			// Blocks here, running posted work, until the looper quits; only then does the
			// following log line run.
			Looper.loop();
		
			ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: SinaWeiboAndroidGLSocialLibThread end loop");
		}
		catch ( Throwable t )
		{
			// An exception thrown by posted work escapes loop() and ends up here, which stops the
			// thread.
			ConsoleAndroidGLSocialLib.Log_Major_Error("SinaWeiboAndroidGLSocialLib: SinaWeiboAndroidGLSocialLibThread halted due to an error "+t.toString());
		}
	}
}
