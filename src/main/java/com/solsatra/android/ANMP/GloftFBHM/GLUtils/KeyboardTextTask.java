/*
 * Runnable that loads text into the virtual keyboard and records the target view as focusView
 * before focusing the keyboard.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import android.view.View;

final class KeyboardTextTask implements Runnable {
    final VirtualKeyboard keyboard;
    final String text;
    final View view;

    KeyboardTextTask(VirtualKeyboard kbd, String txt, View vw) {
        this.keyboard = kbd;
        this.text = txt;
        this.view = vw;
    }

    @Override
    public final void run() {
        keyboard.setText(text);
        // Selecting at the text length puts the cursor after the last character, e.g. "abc" gives
        // position 3.
        keyboard.setSelection(keyboard.getText().length());
        keyboard.focusView = view;
        keyboard.requestFocus();
    }
}
