/*
 * Flurry ad listener that keeps the server's two ready flags in step with ad delivery: receiving
 * an ad for the primary or secondary space sets that space's flag, and a failure clears it.
 * shouldDisplayAd always returns true and the other callbacks do nothing.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdType;

final class FlurryListener implements FlurryAdListener {
	
	final AdServer server;
	
	FlurryListener(AdServer adServer) {
		server = adServer;
	}
	

	@Override
	public void onAdClosed(String adSpace) {	
	}

	@Override
	public void onAdOpened(String adSpace) {
	}

	@Override
	public void onApplicationExit (String adSpace) {
	}

	@Override
	public void onRenderFailed(String adSpace) {		
	}

	@Override
	public void onRendered(String adSpace) {		
	}

	@Override
	public void spaceDidFailToReceiveAd(String placeHolder) {
			// Spaces other than the two known ones are ignored; the primary name is checked first,
			// so if both names were equal only the primary flag would change.
			if(placeHolder.equals(server.primaryFlurrySpace))
				server.primaryFlurryAdReady = false;
			else if(placeHolder.equals(server.secondaryFlurrySpace))
				server.secondaryFlurryAdReady = false;							
	}

	@Override
	public void spaceDidReceiveAd(String placeHolder) {
			// placeHolder must not be null, since equals is called on it.
			if(placeHolder.equals(server.primaryFlurrySpace)) 
				server.primaryFlurryAdReady = true;
			else if(placeHolder.equals(server.secondaryFlurrySpace)) 
				server.secondaryFlurryAdReady = true;	
	}

	@Override
	public boolean shouldDisplayAd(String adSpace, FlurryAdType adType) {
		return true;
	}

	@Override
	public void onAdClicked(String adSpace) {
		
	}

	@Override
	public void onVideoCompleted(String adSpace) {	
	}
}
