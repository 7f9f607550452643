/*
 * Timer task that, each time it fires, calls cancelTimerAndPost on the activity it was built with.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import java.util.TimerTask;

final class ActivityTimerTask extends TimerTask {
	
	final YuMeActivity activity;
	
	ActivityTimerTask(YuMeActivity yuActivity) {
		activity = yuActivity;
	}

	@Override
	public void run() {
		activity.cancelTimerAndPost();
	}

}
