/*
 * Gives the GameAPI side its own Android message loop. run prepares a Looper on this thread,
 * stores a Handler bound to it in the static m_handler, then blocks in Looper.loop. Any Throwable
 * ends the thread with a logged error.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.os.Handler;
import android.os.Looper;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

public final class GameAPIAndroidGLSocialLibThread extends Thread
{
	/**
	 * Null until run has created the Handler; work posted through it runs on this thread.
	 */
	public static Handler m_handler;

	@Override
	public final void run()
	{
		try
		{
			ConsoleAndroidGLSocialLib.Log_Debug("GameAPIAndroidGLSocialLib: GameAPIAndroidGLSocialLibThread Looper.prepare()");
			Looper.prepare();
			ConsoleAndroidGLSocialLib.Log_Debug("GameAPIAndroidGLSocialLib: GameAPIAndroidGLSocialLibThread m_handler = new Handler()");
			// The no-argument Handler binds to the current thread's Looper, so Looper.prepare must
			// come first.
			m_handler = new Handler();
			ConsoleAndroidGLSocialLib.Log_Debug("GameAPIAndroidGLSocialLib: GameAPIAndroidGLSocialLibThread Looper.loop();");
			Looper.loop();
		
			ConsoleAndroidGLSocialLib.Log_Debug("GameAPIAndroidGLSocialLib: GameAPIAndroidGLSocialLibThread end loop");
		}
		catch ( Throwable t )
		{
			ConsoleAndroidGLSocialLib.Log_Major_Error("GameAPIAndroidGLSocialLib: GameAPIAndroidGLSocialLibThread halted due to an error "+t.toString());
		}
	}
}
