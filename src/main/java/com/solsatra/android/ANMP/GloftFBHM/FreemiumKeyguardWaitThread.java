package com.solsatra.android.ANMP.GloftFBHM;

import android.app.KeyguardManager;

final class FreemiumKeyguardWaitThread extends Thread {
    final IGPFreemiumActivity activity;

    FreemiumKeyguardWaitThread(IGPFreemiumActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        KeyguardManager manager = (KeyguardManager) activity.getSystemService("keyguard");

        // Busy-wait until the lock screen is dismissed
        while (manager.inKeyguardRestrictedInputMode());

        activity.runOnUiThread(new FreemiumResumeWebViewRunnable(this));
    }
}
