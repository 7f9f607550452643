/*
 * On every layout pass, compares the window's visible height with the root view's height to guess
 * whether the soft keyboard is open. The result goes into keyboardShown, and the on-screen
 * joystick is hidden while the keyboard counts as open.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InGameBrowser browser;
    final View rootView;

    KeyboardVisibilityListener(InGameBrowser browser, View rootView) {
        this.browser = browser;
        this.rootView = rootView;
    }

    @Override
    public final void onGlobalLayout() {
        Rect r = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(r);
        // The soft keyboard is assumed open when the visible frame is at most 80% of the view height
        if (!((double)(r.bottom - r.top) / (double)this.rootView.getHeight() > 0.8)) {
            // For example, a visible frame of 1000 pixels in a 1920-pixel root gives 0.52, so the
            // keyboard counts as shown. A ratio of exactly 0.8 also counts as shown.
            this.browser.keyboardShown = true;
            this.browser.joystick.setVisibility(View.INVISIBLE);
        } else {
            this.browser.keyboardShown = false;
            this.browser.joystick.setVisibility(View.VISIBLE);
        }
    }
}
