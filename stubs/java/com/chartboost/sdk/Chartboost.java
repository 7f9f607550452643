/*
 * Stand-in for the Chartboost SDK (not shipped here): no interstitial is ever cached;
 * the cache and show calls do nothing.
 */
package com.chartboost.sdk;

public class Chartboost {
    public boolean hasCachedInterstitial() {
        return false;
    }

    public void cacheInterstitial(String location) {
    }

    public void showInterstitial() {
    }
}
