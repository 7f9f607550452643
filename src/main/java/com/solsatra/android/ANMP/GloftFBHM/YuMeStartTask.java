/*
 * Prepares the YuMe activity's layout, attaches the SDK to its video container and view, and
 * starts playback. The activity finishes if playAd returns false or any step throws.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class YuMeStartTask implements Runnable {
	
	final YuMeActivity activity;
	
	YuMeStartTask(YuMeActivity yuActivity) {
		activity = yuActivity;
	}
	

	@Override
	public void run() {
		try
        {
            activity.updateTopOffset();
            activity.resizeViews();
            activity.sdkInterface.setParentView(activity.videoContainer, activity.videoView, null);
            if(activity.sdkInterface.playAd() == false)
            	activity.finish();  
        }
        catch(Exception e)
        {   
            activity.finish();
        }
	}

}
