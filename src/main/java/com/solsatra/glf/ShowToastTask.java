/*
 * Shows the stored text as a short Toast over the activity. Toast.makeText needs a thread with a
 * Looper, so this runs on the UI thread.
 */
package com.solsatra.glf;

import android.widget.Toast;

final class ShowToastTask implements Runnable
{
	final GL2JNIActivity activity;
	final String text;

	ShowToastTask(GL2JNIActivity activity, String text)
	{
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void run()
	{
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
