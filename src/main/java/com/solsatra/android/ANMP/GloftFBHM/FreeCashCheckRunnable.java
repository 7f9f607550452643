/*
 * Waits on its own thread for the ad server to report free cash, then passes the button update to
 * the UI thread.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.widget.Button;

final class FreeCashCheckRunnable implements Runnable {

    final AdServerActivity activity;
    final Button freeCashButton;

    FreeCashCheckRunnable(AdServerActivity adServerActivity, Button button) {
        this.activity = adServerActivity;
        this.freeCashButton = button;
    }

    @Override
    public final void run() {
        // Spins until freeCashAvailable becomes true or 10000 ms have passed. The result runnable
        // reads the flag again, so a timeout shows up as "not available".
        long currentTimeMillis = System.currentTimeMillis();
        // Wait up to 10 seconds for the free cash check to succeed
        while (!this.activity.adServer.freeCashAvailable && System.currentTimeMillis() - currentTimeMillis <= 10000) {
        }
        this.activity.runOnUiThread(new FreeCashResultRunnable(this));
    }
}
