/*
 * On each orientation sensor change, reads the display's current rotation, a Surface.ROTATION_
 * value from 0 to 3, into activity.rotation. Callbacks arrive only after enable() has been called
 * on the listener.
 */
package com.solsatra.glf;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

class OrientationTracker extends OrientationEventListener
{
	final GL2JNIActivity activity;

	OrientationTracker(Context context, GL2JNIActivity activity)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public void onOrientationChanged(int orientation)
	{
		activity.rotation = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
	}
}
