/*
 * Runs a dedicated Kakao message loop: run prepares a Looper, exposes a Handler for it through the
 * static m_handler, then blocks in Looper.loop. A Throwable is logged and the thread ends.
 */
package com.solsatra.GLSocialLib.kakao;

import android.os.Handler;
import android.os.Looper;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

public final class KakaoAndroidGLSocialLibThread extends Thread
{
	/**
	 * Remains null until run has built the Handler; posted work executes on this thread.
	 */
	public static Handler m_handler;

	@Override
	public final void run()
	{
		try
		{
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: KakaoAndroidGLSocialLibThread Looper.prepare()");
			Looper.prepare();
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: KakaoAndroidGLSocialLibThread m_handler = new Handler()");
			// Must follow Looper.prepare, since the no-argument Handler binds to the current
			// thread's Looper.
			m_handler = new Handler();
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: KakaoAndroidGLSocialLibThread Looper.loop();");
			Looper.loop();
		
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: KakaoAndroidGLSocialLibThread end loop");
		}
		catch ( Throwable t )
		{
			ConsoleAndroidGLSocialLib.Log_Major_Error("KakaoAndroidGLSocialLib: KakaoAndroidGLSocialLibThread halted due to an error "+t.toString());
		}
	}
}
