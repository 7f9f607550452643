/*
 * Holds methods marked @JavascriptInterface for page JavaScript to call on the activity. One
 * records back-press state in javascriptFlag, and the other starts a video ad.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

final class VideoAdBridge {
    final IGPFreemiumActivity activity;
    Context context;
    ViewGroup container;

    VideoAdBridge(IGPFreemiumActivity activity, Context context, ViewGroup container) {
        this.activity = activity;
        this.context = context;
        this.container = container;
    }

    @JavascriptInterface
    public void checkBackPressed(String state) {
        // Only the exact string "true" sets the flag; null or any other value clears it.
        if(state != null && state.equals("true")) {
            activity.javascriptFlag = true;
        } else
        {
            activity.javascriptFlag = false;
        }
    }

    @JavascriptInterface
    public void playVideoAd(String videoUrl, String onCompletionJs, String onErrorJs, String buttonUrl) {
        // Calls are ignored while a video is already playing. The button bitmap is loaded on the
        // calling thread, and the player is then built on the UI thread. Note that the onErrorJs
        // and onCompletionJs arguments are passed to the player constructor in swapped order.
        if(!activity.isVideoPlaying) {
            Bitmap buttonImage = IGPFreemiumActivity.loadBitmap(activity, buttonUrl);
            activity.runOnUiThread(new VideoPlayerRunnable(this, videoUrl, onErrorJs, onCompletionJs, buttonImage));
        }
    }
}
