/*
 * Holds the Activity passed to onCreate in a static field until onDestroy sets it back to null.
 */
package com.solsatra.glf;

import android.app.Activity;

public class POWERA
{
	static Activity activity = null;

	public static void onCreate(Activity a)
	{
		activity = a;
	}

	public static void onPause()
	{
	}

	public static void onResume()
	{
	}

	public static void onDestroy()
	{
		activity = null;
	}
}
