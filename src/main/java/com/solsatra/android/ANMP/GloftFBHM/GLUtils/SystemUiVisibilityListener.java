package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import android.app.Activity;
import android.view.View;

final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final Activity activity;

    SystemUiVisibilityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // the bars are back (low profile or hidden navigation cleared): hide them again later
        if ((visibility & (View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)) == 0) {
            LowProfileListener.launchPostponedEvent(activity);
        }
    }
}
