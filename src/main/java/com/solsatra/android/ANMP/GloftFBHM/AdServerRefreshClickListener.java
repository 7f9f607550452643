/*
 * Click handler that passes a tap on its view to the activity's ad server as a request to refresh
 * ads.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.View;

final class AdServerRefreshClickListener implements View.OnClickListener {

    final AdServerActivity activity;

    AdServerRefreshClickListener(AdServerActivity adServerActivity) {
        this.activity = adServerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.adServer.refreshAds();
    }
}
