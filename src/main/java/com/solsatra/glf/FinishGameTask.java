/*
 * Runnable that finishes the given activity when run, so the finish can be queued on a thread or
 * handler.
 */
package com.solsatra.glf;

final class FinishGameTask implements Runnable
{
	final GL2JNIActivity activity;

	FinishGameTask(GL2JNIActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.finish();
	}
}
