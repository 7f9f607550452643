/* Stand-in for the Flurry ads SDK's callback interface. */
package com.flurry.android;

/**
 * Callbacks for each ad space; shouldDisplayAd also gets the ad type.
 */
public interface FlurryAdListener {
    void onAdClosed(String adSpace);

    void onAdOpened(String adSpace);

    void onApplicationExit(String adSpace);

    void onRenderFailed(String adSpace);

    void onRendered(String adSpace);

    void spaceDidFailToReceiveAd(String adSpace);

    void spaceDidReceiveAd(String adSpace);

    boolean shouldDisplayAd(String adSpace, FlurryAdType adType);

    void onAdClicked(String adSpace);

    void onVideoCompleted(String adSpace);
}
