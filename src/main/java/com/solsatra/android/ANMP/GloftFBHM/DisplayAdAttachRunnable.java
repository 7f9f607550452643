/*
 * Runs on the UI thread to place a newly received Tapjoy display ad in the server's ad container,
 * replacing any view already there. It stretches the ad view to the container's size and sets the
 * WebView's initial zoom so that content laid out at the ad's own width fits the container.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.os.Build;
import android.util.FloatMath;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

final class DisplayAdAttachRunnable implements Runnable {
	
	final TapjoyDisplayListener listener;
	final View view;
	
	DisplayAdAttachRunnable(TapjoyDisplayListener listen, View v) {
		listener = listen;
		view = v;
	}
	
	
	@Override
	public void run() {
		listener.server.tapjoyAdContainer.removeAllViews();
		int adContainer_Width  = listener.server.adLayoutParams.width;
        int adContainer_Height = listener.server.adLayoutParams.height;
        // Read before the layout params are replaced below, so this is the ad's own width and not
        // the container's.
        int ad_Width = view.getLayoutParams().width;

        view.setLayoutParams(new RelativeLayout.LayoutParams(adContainer_Width, adContainer_Height));

		// Scale is container width over ad width as a whole percentage, rounded down; a 480-wide
		// container and a 320-wide ad give 150. The view must be a WebView or the cast below
		// throws.
		int scalePercentage = (int) FloatMath.floor((float) adContainer_Width / (float) ad_Width * 100.0f);
		              
		((WebView) view).setInitialScale(scalePercentage);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			((WebView) view).getSettings().setUseWideViewPort(true);
		    	((WebView) view).getSettings().setLoadWithOverviewMode(true);
		}

		listener.server.tapjoyAdContainer.setBackgroundColor(0);
		listener.server.tapjoyAdContainer.addView(view);
	}
}
