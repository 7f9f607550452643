package com.solsatra.glf;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.LowProfileListener;

final class DelayedCheckTask implements Runnable
{
	final GL2JNIActivity activity;

	DelayedCheckTask(GL2JNIActivity activity)
	{
		this.activity = activity;
	}

	// no file says what is checked 3 s after a resume; onPause unregisters the low profile
	// listener and nothing else registers it again for this activity, so it is done here
	@Override
	public final void run()
	{
		LowProfileListener.registerListener(activity);
	}
}
