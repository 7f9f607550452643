/*
 * Mirrors soft-keyboard edits into the FakeEditText's own text through appendChars and
 * deleteChars. Commits append text. A one-character delete removes one character, and any wider
 * delete removes the trailing word. Key-up events handle DEL, BACK/ENTER and the digit keys. Most
 * paths still pass the event on to BaseInputConnection.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

final class FakeEditTextInputConnection extends BaseInputConnection {
    final FakeEditText editText;

    public FakeEditTextInputConnection(FakeEditText editText, View v, boolean b) {
        super(v, true);
        this.editText = editText;
    }

    @Override
    public final boolean commitText(CharSequence text, int newCursorPosition) {
        editText.appendChars(text);
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        boolean result = true;
        // Any request other than exactly one character before and none after takes the word path.
        // For text "hi you", the scan from index 5 counts 'u', 'o', 'y' and then the space, giving
        // 4, so " you" is deleted. With no space the whole text goes; with empty text the count is
        // 0.
        if (1 != beforeLength || afterLength != 0) {
            // Remove the last word, up to and including the preceding space
            String text = editText.text.toString();
            int length = text.length();
            length--;
            int count = 0;
            while (length >= 0) {
                count++;
                if (text.charAt(length) == ' ') {
                    break;
                }
                --length;
            }
            editText.deleteChars(count);
            result = super.deleteSurroundingText(beforeLength, afterLength);
        } else {
            // The plain backspace case only updates FakeEditText and returns true without calling
            // the base class.
            editText.deleteChars(1);
        }
        return result;
    }

    @Override
    public final boolean sendKeyEvent(KeyEvent e) {
        boolean result = true;
        // Only key-up events are interpreted here; key-down events go straight to the base class.
        if (e.getAction() == KeyEvent.ACTION_UP) {
            if (e.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // DEL returns early, so the base class never sees this key-up.
                editText.deleteChars(1);
                return result;
            } else if (KeyEvent.KEYCODE_BACK == e.getKeyCode() || KeyEvent.KEYCODE_ENTER == e.getKeyCode()) {
                // BACK and ENTER both schedule a clear. ENTER returns without reaching the base
                // class, while BACK falls through to it.
                editText.scheduleClear();
                if (KeyEvent.KEYCODE_ENTER == e.getKeyCode()) {
                    Log.d("GAME", "--------------dev.tester go here 2 ");
                    return result;
                }
            } else if (KeyEvent.KEYCODE_0 <= e.getKeyCode() && KeyEvent.KEYCODE_9 >= e.getKeyCode()) {
                // getNumber gives the digit for KEYCODE_0 to KEYCODE_9, so KEYCODE_7 appends "7".
                String character = Character.toString(e.getNumber());
                editText.appendChars(character);
            }
        }
        result = super.sendKeyEvent(e);
        return result;
    }
}
