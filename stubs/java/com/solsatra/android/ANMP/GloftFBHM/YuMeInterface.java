/*
 * Stand-in for the YuMe video ad SDK's interface (not shipped here): YuMe never has an ad,
 * so playAd() answers false and the YuMe screen closes.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.widget.FrameLayout;
import android.widget.VideoView;

public class YuMeInterface {
    private static final YuMeInterface INSTANCE = new YuMeInterface();

    public static YuMeInterface getYuMeSDKInterface() {
        return INSTANCE;
    }

    public boolean isAdAvailable() {
        return false;
    }

    public void setActivity(YuMeActivity activity) {
    }

    public void backKeyPressed() {
    }

    public void setParentView(FrameLayout container, VideoView videoView, Object adView) {
    }

    public boolean playAd() {
        return false;
    }
}
