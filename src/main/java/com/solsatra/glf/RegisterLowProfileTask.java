package com.solsatra.glf;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.LowProfileListener;

/**
 * Holds the activity so the listener can be registered from a delayed run.
 */
final class RegisterLowProfileTask implements Runnable
{
	final GL2JNIActivity activity;

	RegisterLowProfileTask(GL2JNIActivity activity)
	{
		this.activity = activity;
	}

	// run 3 s after a resume: registers again the low profile listener that onPause unregistered
	@Override
	public final void run()
	{
		LowProfileListener.registerListener(activity);
	}
}
