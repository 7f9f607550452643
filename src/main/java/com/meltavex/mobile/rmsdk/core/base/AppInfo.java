/*
 * Holds the time the SDK was started, as stored through setSDKStartTime.
 */
package com.meltavex.mobile.rmsdk.core.base;

public class AppInfo {

	private long mSDKStartTime;

	public void setSDKStartTime(long startTime) {
		mSDKStartTime = startTime;
	}
}
