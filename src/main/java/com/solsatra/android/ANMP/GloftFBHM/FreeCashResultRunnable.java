/*
 * Runs on the UI thread after the wait. It shows or hides the free-cash button according to the ad
 * server's current flag, with a short toast in either case.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.widget.Toast;

final class FreeCashResultRunnable implements Runnable {

    final FreeCashCheckRunnable checkRunnable;

    FreeCashResultRunnable(FreeCashCheckRunnable freeCashCheckRunnable) {
        this.checkRunnable = freeCashCheckRunnable;
    }

    @Override
    public final void run() {
        if (this.checkRunnable.activity.adServer.freeCashAvailable) {
            // Toast duration 0 is LENGTH_SHORT. Visibility 0 below is VISIBLE, and 8 is GONE, so a
            // hidden button takes no layout space.
            Toast.makeText(this.checkRunnable.activity, "Free cash available.", 0).show();
            this.checkRunnable.freeCashButton.setVisibility(0);
            return;
        }
        Toast.makeText(this.checkRunnable.activity, "No free cash available.", 0).show();
        this.checkRunnable.freeCashButton.setVisibility(8);
    }
}
