/*
 * Touch handler for the close button drawn over a playing video. It tints the button while it is
 * pressed. A release inside the button leaves the video screen and notifies the page through its
 * error callback.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class CloseButtonTouchListener implements View.OnTouchListener {

    final VideoPlayerSetupRunnable setupRunnable;

    CloseButtonTouchListener(VideoPlayerSetupRunnable videoPlayerSetupRunnable) {
        this.setupRunnable = videoPlayerSetupRunnable;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getAction()) {
            // A press darkens the button with a black overlay at alpha 100 out of 255.
            case MotionEvent.ACTION_DOWN:
                ((ImageButton) view).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                return true;
            case MotionEvent.ACTION_UP:
                // A release outside the bounds (for example x = -3, or x greater than the width)
                // only clears the tint, so dragging off the button cancels the close.
                if (x < 0.0f || x > view.getWidth() || y < 0.0f || y > view.getHeight()) {
                    ((ImageButton) view).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                    return true;
                }
                // Close path: clear the playing flag, restore mainView, then call the page
                // function named by onErrorJs as javascript:<name>().
                this.setupRunnable.jsInterface.adServerVideos.isPlayingVideo = false;
                this.setupRunnable.jsInterface.adServerVideos.setContentView(this.setupRunnable.jsInterface.adServerVideos.mainView);
                this.setupRunnable.jsInterface.adServerVideos.webView.loadUrl("javascript:" + this.setupRunnable.onErrorJs + "()");
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving off the button clears the tint, and moving back onto it darkens it again.
                if (x < 0.0f || x > view.getWidth() || y < 0.0f || y > view.getHeight()) {
                    ((ImageButton) view).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                    return true;
                }
                ((ImageButton) view).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                return true;
            default:
                return false;
        }
    }
}
