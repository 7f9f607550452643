/*
 * Builds a full-screen video player on the UI thread. It marks the activity as playing and swaps
 * the content to a new RelativeLayout holding a VideoView. It shows a cancelable loading dialog
 * and wires prepare, error, completion and key listeners that share that dialog and this task's
 * callback names. When a button image was loaded, a 70 dp button with a touch listener is added at
 * the top right.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

final class VideoPlayerRunnable implements Runnable {
    final VideoAdBridge bridge;
    final String videoUrl;
    final String onErrorJs;
    final String onCompletionJs;
    final Bitmap buttonImage;

    VideoPlayerRunnable(VideoAdBridge bridge, String videoUrl, String onErrorJs, String onCompletionJs, Bitmap buttonImage) {
        this.bridge = bridge;
        this.videoUrl = videoUrl;
        this.onErrorJs = onErrorJs;
        this.onCompletionJs = onCompletionJs;
        this.buttonImage = buttonImage;
    }

    @Override
    public final void run() {
        // Set first, so a playVideoAd call arriving while this player exists is ignored.
        bridge.activity.isVideoPlaying = true;
        bridge.activity.videoLayout = new RelativeLayout(bridge.context);
        bridge.activity.setContentView(bridge.activity.videoLayout);
        bridge.activity.videoView = new VideoView(bridge.context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        bridge.activity.videoLayout.addView(bridge.activity.videoView, params);

        // The loading text is chosen by languageIndex from loadingMessageIds, so the index must be
        // valid for that array.
        ProgressDialog progressDialog = ProgressDialog.show(bridge.activity, null, bridge.activity.getString(bridge.activity.loadingMessageIds[bridge.activity.languageIndex]));
        progressDialog.setCancelable(true);

        // A null media controller means no on-screen playback controls.
        bridge.activity.videoView.setMediaController(null);
        // Setting the URI starts loading. The prepared listener starts playback, and either that
        // listener or the error listener dismisses the dialog.
        bridge.activity.videoView.setVideoURI(Uri.parse(videoUrl));
        bridge.activity.videoView.requestFocus();
        bridge.activity.videoView.setOnPreparedListener(new FreemiumVideoPreparedListener(this, progressDialog));
        bridge.activity.videoView.setOnErrorListener(new FreemiumVideoErrorListener(this, progressDialog));
        bridge.activity.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, progressDialog));
        bridge.activity.videoView.setOnKeyListener(new VideoBackKeyListener(this));

        // No button is added when loading the bitmap produced null.
        if(buttonImage != null) {
            ImageButton imageBtn = new ImageButton(bridge.context);
            imageBtn.setImageBitmap(buttonImage);
            imageBtn.setBackgroundColor(Color.TRANSPARENT);
            imageBtn.setScaleType(ImageView.ScaleType.FIT_XY);
            imageBtn.setPadding(0, 0, 0, 0);

            // Converts 70 dp to pixels for a square button: at a density of 2.0 that is 140 px per
            // side.
            int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, bridge.activity.getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(size, size);
            btnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            bridge.activity.videoLayout.addView(imageBtn, btnParams);
            imageBtn.setOnTouchListener(new ButtonTouchListener(this));
        }
    }
}
