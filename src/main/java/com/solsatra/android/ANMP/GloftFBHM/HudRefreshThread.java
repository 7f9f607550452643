/*
 * A background loop that runs while InGameBrowser.running is true. Every ten seconds it reads the
 * joystick input source into the browser's gamepad field and posts HudVisibilityRunnable to the UI
 * thread.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.InputDevice;

final class HudRefreshThread extends Thread {
    final InGameBrowser browser;

    HudRefreshThread(InGameBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void run() {
        while (InGameBrowser.running) {
            this.browser.gamepad = InGameBrowser.readInput(this.browser, InputDevice.SOURCE_JOYSTICK);
            this.browser.runOnUiThread(new HudVisibilityRunnable(this));
            try {
                // Because the check comes only after the sleep, the loop ends up to ten seconds
                // after running is cleared.
                Thread.sleep(10000L);
            } catch (Exception e) {
            }
        }
    }
}
