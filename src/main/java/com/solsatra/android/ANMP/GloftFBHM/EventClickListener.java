/*
 * Click handler that sets the static EventNewActivity.backPressed flag before asking the activity
 * to close, so the flag is already set when closeActivity runs.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.View;

final class EventClickListener implements View.OnClickListener {
    final EventNewActivity activity;

    EventClickListener(EventNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventNewActivity.backPressed = true;
        activity.closeActivity();
    }
}
