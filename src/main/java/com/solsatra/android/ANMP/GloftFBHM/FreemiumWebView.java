/*
 * A WebView for the freemium activity. It intercepts gamepad face, shoulder, start and select
 * buttons before the input method sees them and hands them to the activity's key handlers.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class FreemiumWebView extends WebView {
    final IGPFreemiumActivity activity;

    public FreemiumWebView(IGPFreemiumActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Intercepted buttons are always reported as consumed, so the WebView itself never gets
        // them. The d-pad and all other keys go to the default handling.
        boolean consumed = true;
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BUTTON_A:
        case KeyEvent.KEYCODE_BUTTON_B:
        case KeyEvent.KEYCODE_BUTTON_X:
        case KeyEvent.KEYCODE_BUTTON_Y:
        case KeyEvent.KEYCODE_BUTTON_L1:
        case KeyEvent.KEYCODE_BUTTON_R1:
        case KeyEvent.KEYCODE_BUTTON_START:
        case KeyEvent.KEYCODE_BUTTON_SELECT:
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.onKeyDown(event.getKeyCode(), event);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                activity.onKeyUp(event.getKeyCode(), event);
            }
            break;

        default:
            consumed = super.dispatchKeyEventPreIme(event);
            break;
        }
        return consumed;
    }
}
