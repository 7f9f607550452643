/*
 * WebView that holds its AdServer and turns gamepad A-button releases into Enter key presses
 * before IME handling.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class KeyAwareWebView extends WebView {
    final AdServer server;

    public KeyAwareWebView(AdServer s, Context context) {
        super(context);
        server = s;
    }

    // Maps the gamepad A button to an Enter key press while focused
    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Acts only on the release of A, and only while this view is focused. It dispatches a full
        // down/up Enter pair, so the page sees a complete press.
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A
                && this.isFocused()) {
            try {
                KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_ENTER);
                dispatchKeyEvent(down);
                KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_ENTER);
                dispatchKeyEvent(up);
            } catch (Exception e) {
            }
        }
        // The original A event still goes to the default handling and is not consumed; any
        // exception from the synthetic Enter dispatch is ignored.
        return super.dispatchKeyEventPreIme(event);
    }
}
