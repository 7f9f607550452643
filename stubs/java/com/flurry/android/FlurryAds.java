/* Stand-in for the Flurry ads SDK (not shipped here): no ad space ever has an ad; displayAd does nothing. */
package com.flurry.android;

import android.content.Context;
import android.view.ViewGroup;

public final class FlurryAds {
    public static void displayAd(Context context, String adSpace, ViewGroup container) {
    }
}
