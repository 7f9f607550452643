/*
 * Shows the message as a short toast. It is wrapped in a Runnable so it can be posted to the UI
 * thread, where Toast must be created.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {
    final IGPFreemiumActivity activity;
    final String message;

    ShowToastRunnable(IGPFreemiumActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
