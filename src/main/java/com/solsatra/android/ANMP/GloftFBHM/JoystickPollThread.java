/*
 * Polls the browser's stick values every 30 ms while running is true. It posts
 * JoystickMoveRunnable only when some axis reaches 0.3 in magnitude, so resting values below that,
 * such as 0.25, do not move the view.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class JoystickPollThread extends Thread {
    final InGameBrowser browser;

    JoystickPollThread(InGameBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void run() {
        while (InGameBrowser.running) {
            if ((Math.abs(this.browser.joyLeftX) >= 0.3) || (Math.abs(this.browser.joyLeftY) >= 0.3)
                    || (Math.abs(this.browser.joyRightX) >= 0.3) || (Math.abs(this.browser.joyRightY) >= 0.3)) {
                this.browser.runOnUiThread(new JoystickMoveRunnable(this));
            }
            try {
                Thread.sleep(30L);
            } catch (Exception e) {
            }
        }
    }
}
