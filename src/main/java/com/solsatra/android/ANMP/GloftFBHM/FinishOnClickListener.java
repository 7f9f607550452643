/*
 * Closes the linked SplashScreenActivity whenever the view this listener is attached to is
 * clicked.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

	final SplashScreenActivity activity;

    FinishOnClickListener(final SplashScreenActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}
