/*
 * Full-screen activity that hosts a VideoView inside a FrameLayout inside a RelativeLayout root,
 * and passes itself to the interface returned by YuMeInterface.getYuMeSDKInterface. onCreate
 * records the screen size, builds and attaches the views, then starts a one-shot 50 ms timer.
 * cancelTimerAndPost stops that timer and runs a YuMeStartTask on the UI thread. Orientation
 * changes resize both video views to the display size minus topOffset, and onStop reports to the
 * SDK through backKeyPressed.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.util.Timer;

public class YuMeActivity extends Activity {

	YuMeInterface sdkInterface;
	private RelativeLayout rootLayout = null;
	FrameLayout videoContainer = null;
	VideoView videoView = null;
	/**
	 * Pixels taken off the video height in resizeViews; it stays 0 until updateTopOffset runs.
	 */
	private int topOffset = 0;
	/**
	 * Static, so each instance overwrites it. The 90/270 swap stores the unrotated dimensions: a
	 * display reporting 1920x1080 at ROTATION_90 stores width 1080 and height 1920.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public boolean isLargeScreen = false;

	
	private void handleOrientation(int orientation)
	{
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE: {
			resizeViews();
			break;
		}

		case Configuration.ORIENTATION_PORTRAIT: {
			resizeViews();
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Unlinks the views first so that re-adding them cannot raise ViewGroup's already-has-a-parent
	 * exception. The VideoView is created once and then reused.
	 */
	private void attachVideoView()
	{
		if (videoContainer != null)
			videoContainer.removeView(videoView);

		if (rootLayout != null)
			rootLayout.removeView(videoContainer);
		
		if (videoView == null) {
			videoView = new VideoView(this);
		}
		
		if (videoContainer != null)
			videoContainer.addView(videoView);
		
		if (rootLayout != null)
			rootLayout.addView(videoContainer);
	}
	
	/**
	 * Expects the views to be unlinked, as they are after detachVideoView; adding a view that
	 * still has a parent throws.
	 */
	private void reattachVideoView()
	{
		if (videoContainer != null)
			videoContainer.addView(videoView);

		if (rootLayout != null)
			rootLayout.addView(videoContainer);		
	}

	private void detachVideoView()
	{
		if (videoContainer != null)
			videoContainer.removeView(videoView);

		if (rootLayout != null)
			rootLayout.removeView(videoContainer);		
	}	
	
	private int getTopOffset()
	{
		return topOffset;
	}	
	

			
	

	/**
	 * Null when nothing is scheduled, which limits startTimer to one pending task.
	 */
	private Timer timer;

	private Runnable uiTask = new YuMeStartTask(this);

	private void startTimer()
	{
		if (timer == null)
		{
			timer = new Timer();
			// Runs once after 50 ms on the Timer's own thread, not on the UI thread.
			timer.schedule(new ActivityTimerTask(this), 50);
		}
	}

	private void stopTimer()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	private void updateScreenSize() {
		// uses the deprecated Display methods to find the width and height of the
		// screen
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		YuMeActivity.screenWidth = display.getWidth();
		YuMeActivity.screenHeight = display.getHeight();

		// handle different rotation properly
		int rotation = display.getRotation();
		if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
		{
			YuMeActivity.screenWidth = display.getHeight();
			YuMeActivity.screenHeight = display.getWidth();
		}
	}
	
	private void initScreenInfo() {
		
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		YuMeActivity.screenWidth = display.getWidth();
		YuMeActivity.screenHeight = display.getHeight();

		// handle different rotations; using the deprecated Display methods to
		// find the width and height of the screen.
		int rotation = display.getRotation();
		if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
		{
			YuMeActivity.screenWidth = display.getHeight();
			YuMeActivity.screenHeight = display.getWidth();
		}

	    isLargeScreen = false;
	    // The mask extracts the screen size class; the >= LARGE test also accepts XLARGE.
	    if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
	    		>= Configuration.SCREENLAYOUT_SIZE_LARGE)
	    {
	    	isLargeScreen = true;
	    }

	}

	public final Context getAppContext() {
		return getApplicationContext();
	}
	
	public final Context getActivityContext()
	{
		return this;
	}
	
	/**
	 * Example: a visible-frame top of 50 and a content top of 130 give a title bar of 80. If the
	 * visible frame ends above the display's bottom, the offset is 80; otherwise it is 50+80=130.
	 * A content top of 0 makes the offset 0 in both cases.
	 */
	public final void updateTopOffset()
	{
        Rect r = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        int top = r.top;
        int contentTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int titleBarHeight = contentTop > 0 ? contentTop - top : 0;
        int statusArea = contentTop == 0 ? 0 : top;
        
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (r.bottom < display.getHeight())
        {
        	topOffset = titleBarHeight; 
        }
        else
        {
        	topOffset = statusArea + titleBarHeight;
        }
        
	}
	
	/**
	 * Can be called from the timer's thread: cancel stops later runs, and runOnUiThread moves the
	 * start task onto the UI thread.
	 */
	final void cancelTimerAndPost()
	{
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		
		runOnUiThread(uiTask);		
	}

	/**
	 * Uses the raw display size, which follows the current orientation: 1920x1080 with a topOffset
	 * of 130 sizes both views to 1920x950. Existing layout params are edited in place; otherwise
	 * FrameLayout params are created.
	 */
	final void resizeViews() {

		Display display = getWindowManager().getDefaultDisplay();
		int finalWidth = display.getWidth();
		int finalHeight = display.getHeight();
		
		if (rootLayout != null)
		{
			rootLayout.setPadding(0, 0, 0, 0);
		}

		if (videoContainer != null) {

			ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
			if (params == null)
			{
				params = new FrameLayout.LayoutParams(finalWidth, finalHeight - topOffset);
			}
			else
			{
				params.width = finalWidth;
				params.height = finalHeight - topOffset;
			}

			videoContainer.setLayoutParams(params);
		}

		if (videoView != null) {

			ViewGroup.LayoutParams params = videoView.getLayoutParams();
			if (params == null)
			{
				params = new FrameLayout.LayoutParams(finalWidth, finalHeight - topOffset);
			}
			else
			{
				params.width = finalWidth;
				params.height = finalHeight - topOffset;
			}

			videoView.setLayoutParams(params);

		}
	}
	
	/**
	 * Called only when the activity handles configuration changes itself. Both orientations
	 * trigger a resize; any other value does nothing.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE: {
			resizeViews();
			break;
		}

		case Configuration.ORIENTATION_PORTRAIT: {
			resizeViews();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The theme must be set before super.onCreate and setContentView, or it has no effect.
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		      
		super.onCreate(savedInstanceState);
		
		initScreenInfo();
		sdkInterface = YuMeInterface.getYuMeSDKInterface();
		
		rootLayout = new RelativeLayout(this);
		if (rootLayout != null)
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			rootLayout.setLayoutParams(params);
		}

		videoContainer = new FrameLayout(this);
		if (videoContainer != null)
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			videoContainer.setLayoutParams(params);
		}

		// Must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(rootLayout);	
		
		attachVideoView();		
		sdkInterface.setActivity(this);
		
		startTimer();
		
	}	

	@Override
	protected void onStop() {

		super.onStop();
		// Runs on every stop, including a move to the background, not only after a back press.
		sdkInterface.backKeyPressed();


	}
	
}
