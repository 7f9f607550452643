/*
 * A WebView for the in-game browser. It copies gamepad button and d-pad key events to the
 * browser's onKeyDown and onKeyUp before the input method handles them.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class GameKeyWebView extends WebView {
    final InGameBrowser browser;

    public GameKeyWebView(InGameBrowser browser, Context context) {
        super(context);
        this.browser = browser;
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Unlike FreemiumWebView, this class consumes nothing itself: after forwarding, every key
        // still goes to the default dispatch, and its result is returned.
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BUTTON_A:
        case KeyEvent.KEYCODE_BUTTON_B:
        case KeyEvent.KEYCODE_BUTTON_X:
        case KeyEvent.KEYCODE_BUTTON_Y:
        case KeyEvent.KEYCODE_BUTTON_L1:
        case KeyEvent.KEYCODE_BUTTON_R1:
        case KeyEvent.KEYCODE_BUTTON_START:
        case KeyEvent.KEYCODE_BUTTON_SELECT:
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                this.browser.onKeyDown(event.getKeyCode(), event);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                this.browser.onKeyUp(event.getKeyCode(), event);
            }
            break;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
