/* Stand-in for the Chartboost SDK's callback interface. */
package com.chartboost.sdk;

/**
 * Callback interface for interstitial and more-apps events; the interstitial callbacks take a
 * location string.
 */
public interface ChartboostDelegate {
    boolean shouldDisplayInterstitial(String location);

    void didCacheInterstitial(String location);

    void didFailToLoadInterstitial(String location);

    void didDismissInterstitial(String location);

    void didCloseInterstitial(String location);

    void didClickInterstitial(String location);

    void didShowInterstitial(String location);

    void didDismissMoreApps();

    void didCloseMoreApps();

    void didClickMoreApps();

    void didCacheMoreApps();

    boolean shouldRequestInterstitial(String location);

    boolean shouldDisplayLoadingViewForMoreApps();

    boolean shouldDisplayMoreApps();

    boolean shouldRequestMoreApps();

    boolean shouldRequestInterstitialsInFirstSession();

    void didFailToLoadMoreApps();
}
