/*
 * Click handler that, when its view is tapped, asks the activity's ad server to close the ads
 * shown in the activity's layout.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.View;

final class AdServerCloseClickListener implements View.OnClickListener {

    final AdServerActivity activity;

    AdServerCloseClickListener(AdServerActivity adServerActivity) {
        this.activity = adServerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.adServer.closeAds(this.activity.layout);
    }
}
