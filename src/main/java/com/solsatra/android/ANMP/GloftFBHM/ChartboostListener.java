/*
 * Chartboost delegate that lets every interstitial and More Apps request and display go ahead and
 * reacts to only one event, the dismissal of an interstitial. On dismissal it asks the server's
 * Chartboost instance to cache a new interstitial for the same location and raises a static flag
 * on AdServer. All other callbacks are empty, so load failures, clicks, closes and caching results
 * for either ad type change no state here.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import com.chartboost.sdk.ChartboostDelegate;

final class ChartboostListener implements ChartboostDelegate {
	final AdServer server;
	
	ChartboostListener(AdServer adServer) {
		server = adServer;
	}
	

	/**
	 * Returning true for any location means no interstitial is held back at display time.
	 */
	@Override
	public boolean shouldDisplayInterstitial(String location) {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#didCacheInterstitial(java.lang.String)
	 */
	@Override
	public void didCacheInterstitial(String location) {
		
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#didFailToLoadInterstitial(java.lang.String)
	 */
	@Override
	public void didFailToLoadInterstitial(String location) {
		
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#didDismissInterstitial(java.lang.String)
	 */
	@Override
	public void didDismissInterstitial(String location) {
		// should re-cache the interstitial
		server.chartboost.cacheInterstitial(location);
		// The flag is static, so it is shared across all AdServer instances; nothing in this class
		// sets it back to false.
		AdServer.chartboostInterstitialDismissed = true;
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#didCloseInterstitial(java.lang.String)
	 */
	@Override
	public void didCloseInterstitial(String location) {
		
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#didClickInterstitial(java.lang.String)
	 */
	@Override
	public void didClickInterstitial(String location) {
		
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#didShowInterstitial(java.lang.String)
	 */
	@Override
	public void didShowInterstitial(String location) {
		
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#didDismissMoreApps()
	 */
	@Override
	public void didDismissMoreApps() {
		
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#didCloseMoreApps()
	 */
	@Override
	public void didCloseMoreApps() {
		
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#didClickMoreApps()
	 */
	@Override
	public void didClickMoreApps() {
		
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#didCacheMoreApps()
	 */
	@Override
	public void didCacheMoreApps() {
		
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#shouldRequestInterstitial(java.lang.String)
	 */
	@Override
	public boolean shouldRequestInterstitial(String location) {
		// Requests are never suppressed, so an interstitial is fetched for any location that is
		// asked for.
		return true;
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#shouldDisplayLoadingViewForMoreApps()
	 */
	@Override
	public boolean shouldDisplayLoadingViewForMoreApps() {
		return true;
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#shouldDisplayMoreApps()
	 */
	@Override
	public boolean shouldDisplayMoreApps() {
		return true;
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#shouldRequestMoreApps()
	 */
	@Override
	public boolean shouldRequestMoreApps() {
		return true;
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#shouldRequestInterstitialsInFirstSession()
	 */
	@Override
	public boolean shouldRequestInterstitialsInFirstSession() {
		// Like the other should-methods here, this gate always returns true, including in the
		// first session.
		return true;
	}


	/*
	 * (non-Javadoc)
	 * @see com.chartboost.sdk.ChartboostDelegate#didFailToLoadMoreApps()
	 */
	@Override
	public void didFailToLoadMoreApps() {
		
	}
}
