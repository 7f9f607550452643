/*
 * Long-click listener that returns true for every long click, consuming it so no default
 * long-press handling follows.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.View;

final class ConsumeLongClickListener implements View.OnLongClickListener {
    final EventNewActivity activity;

    ConsumeLongClickListener(EventNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
