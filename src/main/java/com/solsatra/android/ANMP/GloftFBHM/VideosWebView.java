/*
 * WebView for the videos activity that takes gamepad buttons before the input method sees them and
 * passes them to the activity's key handlers. All other keys keep normal WebView handling.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class VideosWebView extends WebView {

    final AdServerVideos videos;

    public VideosWebView(AdServerVideos adServerVideos, Context context) {
        super(context);
        this.videos = adServerVideos;
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        // Only the listed face, shoulder, start and select buttons are intercepted; every other
        // key goes to the default path.
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_BUTTON_X:
            case KeyEvent.KEYCODE_BUTTON_Y:
            case KeyEvent.KEYCODE_BUTTON_L1:
            case KeyEvent.KEYCODE_BUTTON_R1:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                // Gamepad keys are forwarded to the activity
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    this.videos.onKeyDown(keyEvent.getKeyCode(), keyEvent);
                    return true;
                } else if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                } else {
                    this.videos.onKeyUp(keyEvent.getKeyCode(), keyEvent);
                    return true;
                }
            default:
                return super.dispatchKeyEventPreIme(keyEvent);
        }
    }
}
