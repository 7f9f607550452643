/*
 * Polls KeyguardManager until the device leaves keyguard-restricted input mode. It then posts
 * FreemiumResumeWebViewRunnable to the activity's UI thread, so video and web view resume only
 * after the lock screen is gone.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.KeyguardManager;
import android.content.Context;

final class FreemiumKeyguardWaitThread extends Thread {
    final IGPFreemiumActivity activity;

    FreemiumKeyguardWaitThread(IGPFreemiumActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        KeyguardManager manager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);

        // Busy-wait until the lock screen is dismissed
        while (manager.inKeyguardRestrictedInputMode());

        activity.runOnUiThread(new FreemiumResumeWebViewRunnable(this));
    }
}
