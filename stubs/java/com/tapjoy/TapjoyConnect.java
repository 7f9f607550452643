/*
 * Stand-in for the Tapjoy SDK's TapjoyConnect (not shipped here): Tapjoy never has an ad.
 * A request that carries a callback answers its failure at once; the show calls do nothing.
 */
package com.tapjoy;

import android.app.Activity;

public class TapjoyConnect {
    private static final TapjoyConnect INSTANCE = new TapjoyConnect();

    public static TapjoyConnect getTapjoyConnectInstance() {
        return INSTANCE;
    }

    public void getDisplayAd(Activity activity, TapjoyDisplayAdNotifier notifier) {
        notifier.getDisplayAdResponseFailed("no ad available");
    }

    public void getFullScreenAd(TapjoyFullScreenAdNotifier notifier) {
        notifier.getFullScreenAdResponseFailed(-1);
    }

    /** Whether the offer wall has an offer to show: never. */
    public boolean hasOffers() {
        return false;
    }

    public void showDailyRewardAd() {
    }

    public void showFullScreenAd() {
    }

    public void showOffers() {
    }
}
