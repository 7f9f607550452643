/*
 * Runnable that adds FLAG_KEEP_SCREEN_ON to the activity's window when keepOn is true and clears
 * it otherwise, which lets the screen sleep again.
 */
package com.solsatra.glf;

import android.view.WindowManager;

final class KeepScreenOnTask implements Runnable
{
	final GL2JNIActivity activity;
	final boolean keepOn;

	KeepScreenOnTask(GL2JNIActivity activity, boolean keepOn)
	{
		this.activity = activity;
		this.keepOn = keepOn;
	}

	@Override
	public final void run()
	{
		if (keepOn)
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
