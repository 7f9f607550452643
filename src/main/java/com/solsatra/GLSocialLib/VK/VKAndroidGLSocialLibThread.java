/*
 * Runs a background thread with its own Android message loop and publishes a Handler bound to that
 * loop in a static field. Other code can post work onto this thread through that handler once run
 * has reached the loop.
 */
package com.solsatra.GLSocialLib.VK;

import android.os.Handler;
import android.os.Looper;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

public final class VKAndroidGLSocialLibThread extends Thread
{
	public static Handler handler;
	
	@Override
	public final void run()
	{
		try
		{	
			ConsoleAndroidGLSocialLib.Log_Debug("VKAndroidGLSocialLib: VKAndroidGLSocialLibThread Looper.prepare()");
			Looper.prepare();
			ConsoleAndroidGLSocialLib.Log_Debug("VKAndroidGLSocialLib: VKAndroidGLSocialLibThread m_handler = new Handler()");
			// The handler stays null until this thread has run Looper.prepare and this line, so
			// code that reads it earlier sees null.
			handler = new Handler();
				
			ConsoleAndroidGLSocialLib.Log_Debug("VKAndroidGLSocialLib: VKAndroidGLSocialLibThread Looper.loop();");
			// This call blocks and processes posted messages until the looper quits, so the
			// end-loop log runs only after that.
			Looper.loop();
			ConsoleAndroidGLSocialLib.Log_Debug("VKAndroidGLSocialLib: VKAndroidGLSocialLibThread end loop");
		}
		catch(Throwable e) 
		{
			// Any Throwable, including one raised by posted work, ends the thread after it is
			// logged, and the handler then no longer delivers messages.
			ConsoleAndroidGLSocialLib.Log_Major_Error("VKAndroidGLSocialLib: VKAndroidGLSocialLibThread halted due to an error "  + e.toString());
		}     
	}
}
