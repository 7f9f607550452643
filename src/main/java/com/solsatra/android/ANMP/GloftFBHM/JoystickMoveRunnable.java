/*
 * Moves the on-screen joystick view by the summed left and right stick values, then clamps it so
 * its center stays on screen.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class JoystickMoveRunnable implements Runnable {
    final JoystickPollThread thread;

    JoystickMoveRunnable(JoystickPollThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        if (this.thread.browser.joystick != null) {
            // Each axis is scaled by 10 pixels per tick. With joyLeftX 0.5 and joyRightX 0, the
            // view moves 5 pixels right each time JoystickPollThread posts this.
            float x = this.thread.browser.joystick.getX() + (this.thread.browser.joyLeftX + this.thread.browser.joyRightX) * 10.0f;
            float y = this.thread.browser.joystick.getY() + (this.thread.browser.joyLeftY + this.thread.browser.joyRightY) * 10.0f;
            this.thread.browser.joystick.setX(x);
            this.thread.browser.joystick.setY(y);
            // The limits let half the view hang past each edge. With screenWidth 1280 and a width
            // of 100, x stays between -50 and 1230.
            if (x > this.thread.browser.screenWidth - this.thread.browser.joystick.getWidth() / 2) {
                this.thread.browser.joystick.setX(this.thread.browser.screenWidth - this.thread.browser.joystick.getWidth() / 2);
            }
            if (x < 0 - this.thread.browser.joystick.getWidth() / 2) {
                this.thread.browser.joystick.setX(0 - this.thread.browser.joystick.getWidth() / 2);
            }
            if (y > this.thread.browser.screenHeight - this.thread.browser.joystick.getHeight() / 2) {
                this.thread.browser.joystick.setY(this.thread.browser.screenHeight - this.thread.browser.joystick.getHeight() / 2);
            }
            if (y < 0 - this.thread.browser.joystick.getHeight() / 2) {
                this.thread.browser.joystick.setY(0 - this.thread.browser.joystick.getHeight() / 2);
            }
        }
    }
}
