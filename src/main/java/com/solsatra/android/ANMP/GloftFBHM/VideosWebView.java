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
        switch (keyEvent.getKeyCode()) {
            case 96:
            case 97:
            case 99:
            case 100:
            case 102:
            case 103:
            case 108:
            case 109:
                // Gamepad keys are forwarded to the activity
                if (keyEvent.getAction() == 0) {
                    this.videos.onKeyDown(keyEvent.getKeyCode(), keyEvent);
                    return true;
                } else if (keyEvent.getAction() != 1) {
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
