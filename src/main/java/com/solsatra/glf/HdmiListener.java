/*
 * Stores HDMI state in GL2JNIActivity.instance.hdmiState: 1 when the boolean extra "state" is
 * true, 0 when false or missing. instance must be set before a broadcast arrives.
 */
package com.solsatra.glf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HdmiListener extends BroadcastReceiver
{
	public HdmiListener()
	{
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		GL2JNIActivity.instance.hdmiState = intent.getBooleanExtra("state", false) ? 1 : 0;
	}
}
