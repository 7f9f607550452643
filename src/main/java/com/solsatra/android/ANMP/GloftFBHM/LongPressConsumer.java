package com.solsatra.android.ANMP.GloftFBHM;

import android.view.View;

final class LongPressConsumer implements View.OnLongClickListener
{
	final SplashScreenActivity activity;
	
    LongPressConsumer(final SplashScreenActivity activity) {
        this.activity = activity;
    }
    
    // Consumes long presses so no default handling takes place.
    @Override
    public final boolean onLongClick(final View view) {
        // Returning true reports the long press as handled, so no context menu opens.
        return true;
    }
}
