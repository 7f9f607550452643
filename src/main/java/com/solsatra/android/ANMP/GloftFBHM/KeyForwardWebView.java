/*
 * WebView that catches the gamepad buttons A, B, X, Y, L1, R1, START and SELECT before the input
 * method sees them. These are forwarded to EventNewActivity's onKeyDown or onKeyUp by action, so
 * controller input reaches the activity rather than the page. Every other key goes through the
 * normal pre-IME dispatch.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class KeyForwardWebView extends WebView {
    final EventNewActivity activity;

    public KeyForwardWebView(EventNewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        boolean handled = true;
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_BUTTON_X:
            case KeyEvent.KEYCODE_BUTTON_Y:
            case KeyEvent.KEYCODE_BUTTON_L1:
            case KeyEvent.KEYCODE_BUTTON_R1:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_BUTTON_SELECT: {
                // Actions other than down and up for these buttons are dropped but still reported
                // as handled.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.onKeyDown(keyEvent.getKeyCode(), keyEvent);
                    break;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    activity.onKeyUp(keyEvent.getKeyCode(), keyEvent);
                    break;
                }
                break;
            }
            default:
                handled = super.dispatchKeyEventPreIme(keyEvent);
                break;
        }
        // Gamepad keys always report true, whatever the activity returned, so the web view does
        // not process them further.
        return handled;
    }
}
