/*
 * Handles touches on an ImageButton shown during video playback and darkens the button while the
 * finger is on it. A release inside its bounds leaves the video: it clears the activity's playing
 * flag, restores the main view and calls the page's JavaScript function named by onErrorJs.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ButtonTouchListener implements View.OnTouchListener {
    final VideoPlayerRunnable owner;

    ButtonTouchListener(VideoPlayerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean consumed = true;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            ((ImageButton)v).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
            break;

        case MotionEvent.ACTION_UP:
            // Coordinates are in the view's own space, so the bounds are 0 to width and 0 to
            // height. A release dragged outside only clears the tint, which cancels the press.
            if (!(x < 0.0f) && !(x > v.getWidth()) && !(y < 0.0f) && !(y > v.getHeight())) {
                this.owner.bridge.activity.isVideoPlaying = false;
                this.owner.bridge.activity.setContentView(this.owner.bridge.activity.mainView);
                // The call is built as "javascript:" plus the name plus "()", so a name f runs f()
                // in the page.
                this.owner.bridge.activity.webView.loadUrl("javascript:" + this.owner.onErrorJs + "()");
            } else {
                ((ImageButton)v).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
            }
            break;

        case MotionEvent.ACTION_MOVE:
            if (!(x < 0.0f) && !(x > v.getWidth()) && !(y < 0.0f) && !(y > v.getHeight())) {
                ((ImageButton)v).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
            } else {
                ((ImageButton)v).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
            }
            break;

        default:
            // Other actions, such as cancel, return false so they pass on unhandled.
            consumed = false;
            break;
        }
        return consumed;
    }
}
