/*
 * Runnable that moves focus back to the keyboard's stored focusView, and does nothing when none is
 * set.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

final class KeyboardFocusTask implements Runnable {
    final VirtualKeyboard keyboard;

    KeyboardFocusTask(VirtualKeyboard kbd) {
        this.keyboard = kbd;
    }

    @Override
    public final void run() {
        if (keyboard.focusView != null)
            keyboard.focusView.requestFocus();
    }
}
