/*
 * Thread whose only work is calling AdServer.setPAUBooleans.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class PauSetupThread extends Thread
{
	public final void run()
	{
		AdServer.setPAUBooleans();
	}
}
