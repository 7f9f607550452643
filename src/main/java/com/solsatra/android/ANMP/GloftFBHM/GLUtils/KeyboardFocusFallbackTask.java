/*
 * Runnable that focuses the game view from VirtualKeyboard.callbacks, then the keyboard's saved
 * focusView. When both exist, the saved view ends up holding focus.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

final class KeyboardFocusFallbackTask implements Runnable {
    final VirtualKeyboard keyboard;

    KeyboardFocusFallbackTask(VirtualKeyboard kbd) {
        this.keyboard = kbd;
    }

    @Override
    public final void run() {
        if (VirtualKeyboard.callbacks.getView() != null)
            VirtualKeyboard.callbacks.getView().requestFocus();
        if (keyboard.focusView != null)
            keyboard.focusView.requestFocus();
    }
}
