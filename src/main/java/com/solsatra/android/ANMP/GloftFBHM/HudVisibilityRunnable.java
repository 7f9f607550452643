/*
 * Runs on the UI thread. It shows the browser's hudView while a gamepad is recorded and otherwise
 * sets it GONE, so it takes no layout space. A missing hudView is skipped, and view errors are
 * dropped.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.View;

final class HudVisibilityRunnable implements Runnable {
    final HudRefreshThread thread;

    HudVisibilityRunnable(HudRefreshThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        if (this.thread.browser.gamepad != null) {
            if (this.thread.browser.hudView != null) {
                try {
                    this.thread.browser.hudView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        } else if (this.thread.browser.hudView != null) {
            try {
                this.thread.browser.hudView.setVisibility(View.GONE);
            } catch (Exception e2) {
            }
        }
    }
}
