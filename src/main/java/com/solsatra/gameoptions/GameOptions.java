/*
 * Static lifecycle hooks for the host activity: onCreate passes the activity to DeviceOptions, and
 * pause, resume and exit forward to native methods.
 */
package com.solsatra.gameoptions;

import android.app.Activity;

public class GameOptions
{
	public static void onCreate(Activity context) {
		DeviceOptions.initialize(context);
	}
	public static native void onPauseGame();
	public static void onPause() {
		onPauseGame();
	}
	
	public static native void onResumeGame();
	public static void onResume() {
		onResumeGame();
	}
	
	public static native void onExit();
	public static void ExitGame() {
		onExit();
	}
}
