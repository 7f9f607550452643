/*
 * Runs a looper thread and publishes its Handler in the static m_handler, so that other code can
 * post work to run on this thread. m_handler stays null until run reaches new Handler().
 * Looper.loop blocks until the looper quits. Any Throwable is logged as a major error and ends the
 * thread.
 */
package com.solsatra.GLSocialLib.renren;

import android.os.Handler;
import android.os.Looper;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

public class RenrenAndroidGLSocialLibThread extends Thread {
	public static Handler m_handler;
    public void run() {
    	try {
    		ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: RenrenAndroidGLSocialLibThread Looper.prepare()");
    		Looper.prepare();
    		ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: RenrenAndroidGLSocialLibThread m_handler = new Handler()");
    		m_handler = new Handler();
    		ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: RenrenAndroidGLSocialLibThread Looper.loop();");
    		Looper.loop();
    		ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: RenrenAndroidGLSocialLibThread end loop");
    	}
    	catch(Throwable t)
    	{
    		ConsoleAndroidGLSocialLib.Log_Major_Error("RenrenAndroidGLSocialLib: RenrenAndroidGLSocialLibThread halted due to an error " + t.toString());
    	}
    }
}
