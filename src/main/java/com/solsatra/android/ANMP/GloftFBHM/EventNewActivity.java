/*
 * Shows a news or event page in a WebView laid over the game, either as a local file or as an http
 * URL with layout values appended after "&params=". OpenNewsLink runs first: it measures the
 * screen, works out a default content size in the static contentWidth and contentHeight, and then
 * starts the activity from a new thread. onCreate reads those statics, builds the layout and loads
 * the page. Static flags shared across instances coordinate onCreate, onPause, onBackPressed and
 * onDestroy, so that only one news window stays open and the native side hears "eventNews:exit"
 * only after BACK in URL mode.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.LowProfileListener;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;
import com.solsatra.glf.GL2JNILib;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class EventNewActivity extends Activity {

	public RelativeLayout layout;

	public WebView webView;

	public static int linkCounter = 0;

	/**
	 * Static, so every instance sees it: set in onCreate and cleared by closeActivity; a new
	 * instance that finds it set while not paused finishes itself.
	 */
	public static boolean activityActive = false;

	private static boolean finishedFlag = false;

	/**
	 * Set by onPause when it closes the window itself, which stops onDestroy from sending the exit
	 * notice.
	 */
	public static boolean activityPaused = false;

	/**
	 * Set after BACK, so the later onPause does not close again and onDestroy may send the exit
	 * notice.
	 */
	public static boolean backPressed = false;

	static int screenWidth = 800;

	static int screenHeight = 480;

	private Display display;

	/**
	 * Extra position corrections; onCreate zeroes both before applyDeviceOffsets, so most devices
	 * keep 0.
	 */
	private int offsetX;

	private int offsetY;

	private static boolean loadedFlag = false;

	boolean urlMode = false;

	public EventNewActivity() {
		SUtils.setContext(this);
	}

	/* Called when a link is opened */
	public static void OpenNewsLink(String filePath) {
		/* Read screen size */
		WindowManager wm = (WindowManager) SUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		/* Grow the content size at a fixed aspect ratio until it exceeds the allowed area */
		contentWidth = 0;
		contentHeight = 0;
		int maxWidth = Math.round(screenWidth * 0.8f);
		int maxHeight = Math.round(screenHeight * 0.835f);

		while (contentWidth <= maxWidth && contentHeight <= maxHeight) {
			contentHeight++;
			contentWidth = Math.round(contentHeight * 1.5079365f);
		}

		// The statics above must be set before the new activity's onCreate reads them, or they
		// stay 0.
		new Thread(new StartActivityRunnable(filePath)).start();
	}

	/* Device specific corrections for the news window position */
	private void applyDeviceOffsets() {
		// Device names may be null or the lookup may fail; either way the exception is swallowed
		// and the offsets stay 0.
		try {
			final String deviceName = Device.getDevice();
			final String phoneProduct = Device.getPhoneProduct();
			if (deviceName.equals("SGH-I777") || phoneProduct.equals("SGH-I777")) {
				offsetX = 20;
				offsetY = 20;
			} else if (deviceName.equals("mango") && phoneProduct.equals("a1-810_ww_gen1")) {
				offsetX = 40;
				offsetY = 40;
			}
		} catch (Exception ex) {
		}
	}

	/* Called to close activity */
	final void closeActivity()
	{
		try {
			activityActive = false;
			activityPaused = false;
			this.finish();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onBackPressed() {
		// closeActivity runs before backPressed is set, but onPause comes later, so it already
		// sees the flag and skips its own close.
		super.onBackPressed();
		closeActivity();
		backPressed = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		urlMode = false;
		
		if(GameActivity.instance2 == null)
		{
			closeActivity();
		}
		else
		{
			// Another instance is still showing, so this one finishes but still builds its views
			// below.
			if (activityActive && !activityPaused) {
				this.finish();
			}
			activityPaused = false;
			backPressed = false;
			activityActive = true;

			Bundle extras = getIntent().getExtras();
			
			// The intent must carry extras, or getExtras returns null here.
			String filePath = extras.getString("filePath");

			display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			screenHeight = display.getHeight();
			screenWidth = display.getWidth();

			RelativeLayout.LayoutParams btnParams = null;

			layout = new RelativeLayout(this);
			
			webView = new KeyForwardWebView(this, this);

			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);

			webView.setBackgroundColor(0x0);
			webView.setInitialScale(100);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setAppCacheEnabled(false);

			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

			webView.setWebViewClient(new GameWebViewClient(this, (byte) 0));

			webView.setWebChromeClient(new SilentChromeClient(this));
			webView.setOnLongClickListener(new ConsumeLongClickListener(this));

			RelativeLayout.LayoutParams params = null;
			String paramsUrl = "";
			// Only http paths take the URL branch; its layout comes from the values after
			// "&params=", and with no marker the value string is empty, which leads to the centred
			// layout.
			if (filePath != null && filePath.startsWith("http")) {
				int startParams = filePath.indexOf("&params=");
				if (startParams < 0)
					startParams = filePath.length();
				paramsUrl = filePath.substring(0, startParams);
				String s = filePath.substring(startParams, filePath.length());
				
				/* Layout values: x | y | width | close button size | height */
				StringTokenizer tokenizer = new StringTokenizer(s.replace("&params=", ""), "|");
				int newsMarginX = 0;
				int newsMarginY = 0;
				int newsWidth = 0;
				int newsHeight = 0;
				int closeButtonSize = 0;
				// Parsing stops at the first missing or non-numeric token, and later values stay
				// 0; floats are cut toward zero.
				try {
					newsMarginX = (int) Float.parseFloat(tokenizer.nextToken());
					newsMarginY = (int) Float.parseFloat(tokenizer.nextToken());
					newsWidth = (int) Float.parseFloat(tokenizer.nextToken());
					closeButtonSize = (int) Float.parseFloat(tokenizer.nextToken());
					newsHeight = (int) Float.parseFloat(tokenizer.nextToken());
				} catch (NumberFormatException | NoSuchElementException e) {
				}

				offsetX = 0;
				offsetY = 0;
				applyDeviceOffsets();
				
				newsMarginY -= offsetX;
				newsHeight += offsetY;

				urlMode = true;
				
				Button btnCloseNews = new Button(this);
				layout.setBackgroundColor(0x00);
				webView.setBackgroundColor(Color.BLACK);
				webView.setVerticalScrollbarOverlay(true);
				// Example with x=10, y=20, width=300, button=30, height=400 and zero offsets: the
				// page is 296x350 at left 12, top 50, and the button is 30x30 at left 280, top 20.
				if (newsMarginX > 0 && newsMarginY > 0 && newsWidth > 0 && closeButtonSize > 0 && newsHeight > 0) {
					
					params = new RelativeLayout.LayoutParams(newsWidth - 4, newsHeight - newsMarginY - closeButtonSize);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

					params.setMargins(newsMarginX + 2, newsMarginY + closeButtonSize, 0, 0);
					
					btnParams = new RelativeLayout.LayoutParams(closeButtonSize, closeButtonSize);
					btnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
					btnParams.setMargins(newsWidth + newsMarginX - closeButtonSize, newsMarginY, 0, 0);
					
				} else {
					/* No usable layout values: the news size, centred, and no close button (BACK closes) */
					params = new RelativeLayout.LayoutParams(contentWidth, contentHeight);
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					btnParams = new RelativeLayout.LayoutParams(0, 0);
				}

				btnCloseNews.setLayoutParams(btnParams);

				btnCloseNews.setOnClickListener(new EventClickListener(this));
				btnCloseNews.setBackgroundColor(0x0);

				layout.addView(btnCloseNews);
			} else {
				params = new RelativeLayout.LayoutParams(contentWidth, contentHeight);

				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				webView.setBackgroundColor(0x0);
				webView.setVerticalScrollBarEnabled(false);
			}

			layout.addView(webView, params);

			setContentView(layout);
			
			// Non-http paths are loaded as local files, and a null path leaves the view empty.
			if (filePath != null) {
				if (filePath.startsWith("http")) {
					webView.loadUrl(paramsUrl);
				} else {
					webView.loadUrl("file://" + filePath);
				}
			}
		}
	}

	/**
	 * Zero until OpenNewsLink has run in this process.
	 */
	static int contentWidth;

	static int contentHeight;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		LowProfileListener.unRegisterListener(this);
		// The window is closed when it leaves the foreground, unless BACK already closed it, and
		// is marked paused so no exit notice is sent.
		if(activityActive && !backPressed)
		{
			closeActivity();
			activityPaused = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LowProfileListener.registerListener(this);
	}

	@Override
	public void onDestroy() {
		// Sent only for URL pages closed by BACK, not for those closed by onPause.
		if ( urlMode && !activityPaused && backPressed) {
			GL2JNILib.SplashScreenFunc("eventNews:exit");	
		}
		super.onDestroy();
	}
}
