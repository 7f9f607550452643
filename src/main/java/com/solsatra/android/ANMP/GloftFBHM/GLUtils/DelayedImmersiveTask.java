/*
 * Runnable that, when run, registers LowProfileListener on the activity captured at construction.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import android.app.Activity;

final class DelayedImmersiveTask implements Runnable {
    final Activity activity;

    DelayedImmersiveTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LowProfileListener.registerListener(activity);
    }
}
