package com.solsatra.glf;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.LowProfileListener;

final class DelayedCheckTask implements Runnable
{
	final GL2JNIActivity activity;

	DelayedCheckTask(GL2JNIActivity activity)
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
