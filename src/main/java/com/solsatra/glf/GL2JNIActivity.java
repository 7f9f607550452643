/*
 * Hosts a native game in an Android activity. onCreate loads the native library, records the
 * screen size and registers connectivity and HDMI receivers. A one-time init in onResume or
 * initGame shows a logo overlay, calls GL2JNILib.init, picks a portrait mode from the auto-rotate
 * setting and creates an orientation tracker. Most s-prefixed static methods forward to the one
 * live activity held in the static instance field, so they depend on onCreate having run and
 * onDestroy not yet clearing it. Key, joystick and touch input is translated for GL2JNILib, gated
 * on the static initialized flag. onDestroy releases receivers, clears static state and ends the
 * process.
 */
package com.solsatra.glf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.LowProfileListener;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.NetworkStateReceiver;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Tracking;
import com.solsatra.android.ANMP.GloftFBHM.R;
import com.solsatra.android.ANMP.GloftFBHM.SplashScreenActivity;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Vector;

public class GL2JNIActivity extends Activity
{
	private static final String logTag = "GLF";	

	/**
	 * Set in onCreate only when this activity is the task root, and reset to null in onDestroy;
	 * the forwarders dereference it without a check, so calling them outside that window throws
	 * NullPointerException.
	 */
	public static GL2JNIActivity instance = null;
	public static RelativeLayout rootLayout;
	/**
	 * Created when the class loads; onDestroy sets it to null and nothing in this class recreates
	 * it.
	 */
	public static Handler uiHandler = new Handler();
	public static GL2JNIView glView;

	/**
	 * Static, so it is shared across activity objects; the one-time init sets it true and
	 * onDestroy sets it false, and input forwarding and orientation requests check it first.
	 */
	public static boolean initialized = false;	
	public static boolean keepScreenOn = true;
	/**
	 * Set only by dispatchKeyEvent for volume keys on API 11 to 13; nothing in this class clears
	 * it.
	 */
	public static boolean volumeKeyHandled = false;

	/**
	 * The array index is the value GetDeviceLanguage returns, so reordering entries changes the
	 * numbers the native side receives.
	 */
	public static String[] languageCodes = new String[]
	{ "en", "fr", "de", "es", "it", "pt", "ja", "ko", "cn", "ru", "zh", "ar", "th", "tr", "in", "none" };

	public static boolean showLogo = true;
	public static boolean debugMode = false;

	public static ImageView logoView = null;

	/**
	 * Linear search for the default locale's language, returning its index: "de" gives 2. It
	 * returns -1 when no entry matches, and also for index 8 or 10 when the device country is
	 * "CN". For example, "zh" in country TW gives 10, but "zh" in CN gives -1.
	 */
	public static int GetDeviceLanguage()
	{
		String cc = Locale.getDefault().getLanguage();
		int icc = 0;
		while (icc < languageCodes.length)
		{
			if (languageCodes[icc].equals(cc))
			{
				if ((8 == icc || 10 == icc) && Device.retrieveDeviceCountry().equals("CN"))
					return -1;
				return icc;
			}

			icc++;
		}

		return -1;
	}

	/**
	 * The clip argument is not passed on, and launchVideoPlayer returns false, so this always
	 * reports false.
	 */
	public static boolean sLaunchVideoPlayer(String clip)
	{
		return launchVideoPlayer();
	}

	private static boolean launchVideoPlayer()
	{
		return false;
	}

	/**
	 * Applies a dead zone and normalises the value. If |axis| does not exceed getFlat the result
	 * is 0. Otherwise |axis| is divided by getMin for negative input or getMax for positive input,
	 * so a negative minimum keeps the sign. With flat 0.1, min -1 and max 1: 0.05 gives 0, 0.6
	 * gives 0.6, and -0.6 gives -0.6. Values just past the dead zone are not rescaled to start
	 * from zero.
	 */
	public static float ProcessAxis(InputDevice.MotionRange ms, float axis)
	{
		float val = Math.abs(axis);
		if (val > (ms.getFlat()))
		{
			if (axis < 0)
				return val / ms.getMin();

			return val / ms.getMax();
		}
		else
		{
			return 0.0f;
		}
	}	

	public static int sGetDeviceLanguage()
	{
		// GetDeviceLanguage is static, so this call does not dereference instance and works even
		// while it is null.
		return instance.GetDeviceLanguage();
	}

	/**
	 * Does nothing silently below API 9 or before the one-time init has run.
	 */
	public static void SetOrientation(int orientation)
	{
		if (Build.VERSION.SDK_INT >= 9)
		{
			if (instance != null)
			{
				if (instance.initialized)
					instance.setRequestedOrientation(orientation);
			}
		}
	}

	private static void WelcomeScreenLaunch(int duration)
	{
		// Negative durations are clamped to 0 before the splash screen is started.
		SplashScreenActivity.cacheAndStart(duration <= 0 ? 0 : duration);
	}

	public static void sWelcomeScreenLaunch(int duration)
	{
		WelcomeScreenLaunch(duration);
	}

	private void showToast(final String message, final int duration)
	{
		// The message is first treated as a string resource name; getIdentifier returns 0 when
		// none exists, and then the text is shown as given.
		int strID = getResources().getIdentifier(message, "string", getPackageName());
		String localMessage = (strID != 0 ? getResources().getString(strID) : message);
		// Toasts must be shown on the UI thread, so the text is posted in a task instead of being
		// shown directly.
		instance.runOnUiThread(new ShowToastTask(this, localMessage));
	}
	
	public static void sShowToastMessage(String message, int duration)
	{
		instance.showToast(message, duration);
	}

	public void openNewsLink(String url)
	{
	}

	public static void sOpenNewsLink(String url)
	{
		instance.openNewsLink(url);
	}

	private void setOrientationState(boolean sensorEnabled)
	{
		// Sensor portrait lets the sensor choose between portrait and reverse portrait, while
		// plain portrait fixes one direction.
		if (sensorEnabled)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Same choice as setOrientationState, made through the static instance, so it needs a live
	 * activity.
	 */
	public static void sSetOrientationState(boolean sensorEnabled)
	{
		if (sensorEnabled)
			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		else
			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void setAdsLanguage(int lang)
	{
		// to be implemented by subclass
	}

	public static void sSetAdsLanguage(int lang)
	{
		instance.setAdsLanguage(lang);
	}

	public void hideBanner()
	{
	}

	public void showBanner()
	{
	}

	public static void sHideBanner()
	{
	}

	/**
	 * The position argument is not used; the banner is shown only when SUtils.hasConnectivity
	 * reports 1.
	 */
	public static void sShowBanner(int position)
	{
		if (SUtils.hasConnectivity() == 1)
		{
			instance.showBanner();
		}
	}

	/**
	 * Stores the flag before posting the window change, so the field shows the requested state
	 * even before the UI thread applies it.
	 */
	public static void sKeepScreenOn(boolean enable)
	{
		GL2JNIActivity.keepScreenOn = enable;
		instance.setKeepScreenOn(enable);
	}

	/**
	 * Repeats the init block of onResume; the initialized guard means whichever runs first does
	 * the work and the other skips it.
	 */
	private void initGame()
	{
		if (!initialized)
		{
			if (showLogo)
			{
				logoView = new ImageView(this);

				Bitmap logo = BitmapFactory.decodeStream(this.getResources().openRawResource(R.drawable.logo));
				// The overlay is added only when the raw logo resource decodes; otherwise the
				// ImageView exists but is never attached.
				if (logo != null)
				{
					logoView.setImageBitmap(logo);
					logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					this.addContentView(logoView, layoutParams);
				}
			}
			GL2JNILib.init();
			if (android.os.Build.VERSION.SDK_INT > 8) // Gingerbread (2.3.1 is
														// version 9)
			{
				int accelerometer_rotation = 0;

				try
				{
					accelerometer_rotation = android.provider.Settings.System
							.getInt(this.getContentResolver(),
									android.provider.Settings.System.ACCELEROMETER_ROTATION);
				}
				catch (SettingNotFoundException snfe)
				{
					// accelerometer rotation has not been found on the device
				    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				}				
                                // A setting value of 1 means auto-rotate is on and selects sensor
                                // portrait; any other value selects fixed portrait.
                                if(accelerometer_rotation != 1)
                                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                else
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			}
			// Display rotation at init time, kept in the rotation field.
			rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

			if (android.os.Build.VERSION.SDK_INT >= 9)
			{
				// The tracker is only created here; onResume enables it and onPause disables it.
				orientationListener = new OrientationTracker(this, this);
			}
			
			initialized = true;
		}
	}

	/**
	 * Ignores null or empty URLs. A failure to start an activity, for example when no app handles
	 * the URI, is printed and not rethrown.
	 */
	public void openBrowser(String url)
	{
		if (url != null && url.length() > 0)
		{
			Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));

			try
			{
				startActivity(browserIntent);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only joystick move events after init are forwarded. The left stick uses AXIS_X/AXIS_Y as
	 * stick 0 and the right stick uses AXIS_Z/AXIS_RZ as stick 1, along with the device name and
	 * current default input method id. The event is always passed on to super afterwards.
	 */
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent ev)
	{
		boolean retVal;
		if (((ev.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0) && ev.getAction() == MotionEvent.ACTION_MOVE
				&& initialized)
		{
			String method = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.DEFAULT_INPUT_METHOD);
			lastInputDevice = ev.getDevice();
			if (lastInputDevice == null)
			{
				retVal = super.dispatchGenericMotionEvent(ev);
			}
			else
			{
				String deviceName = lastInputDevice.getName();
				final InputDevice.MotionRange xRangeL = lastInputDevice.getMotionRange(MotionEvent.AXIS_X,
						ev.getSource());
				final InputDevice.MotionRange yRangeL = lastInputDevice.getMotionRange(MotionEvent.AXIS_Y,
						ev.getSource());

				final InputDevice.MotionRange xRangeR = lastInputDevice.getMotionRange(MotionEvent.AXIS_Z,
						ev.getSource());
				final InputDevice.MotionRange yRangeR = lastInputDevice.getMotionRange(MotionEvent.AXIS_RZ,
						ev.getSource());

				final int historySize = ev.getHistorySize();

				// Batched historical samples are sent oldest first, before the current value, so
				// the native side sees the stick positions in time order.
				for (int i = 0; i < historySize; i++)
				{

					float Lx = ev.getHistoricalAxisValue(MotionEvent.AXIS_X, i);
					float Ly = ev.getHistoricalAxisValue(MotionEvent.AXIS_Y, i);
					float Rx = ev.getHistoricalAxisValue(MotionEvent.AXIS_Z, i);
					float Ry = ev.getHistoricalAxisValue(MotionEvent.AXIS_RZ, i);

					GL2JNILib.AnalogicStickEvent(deviceName, method, 0, ProcessAxis(xRangeL, Lx),
							ProcessAxis(yRangeL, Ly));
					GL2JNILib.AnalogicStickEvent(deviceName, method, 1, ProcessAxis(xRangeR, Rx),
							ProcessAxis(yRangeR, Ry));
				}

				float Lx = ev.getAxisValue(MotionEvent.AXIS_X);
				float Ly = ev.getAxisValue(MotionEvent.AXIS_Y);
				GL2JNILib.AnalogicStickEvent(deviceName, method, 0, ProcessAxis(xRangeL, Lx), ProcessAxis(
						yRangeL, Ly));

				float Rx = ev.getAxisValue(MotionEvent.AXIS_Z);
				float Ry = ev.getAxisValue(MotionEvent.AXIS_RZ);
				GL2JNILib.AnalogicStickEvent(deviceName, method, 1, ProcessAxis(xRangeR, Rx), ProcessAxis(
						yRangeR, Ry));

				retVal = super.dispatchGenericMotionEvent(ev);
			}
		}
		else
		{
			retVal = super.dispatchGenericMotionEvent(ev);
		}
		return retVal;
	}

	/**
	 * Both branches hand the event to super. The only extra effect is marking a first-press volume
	 * key on API 11 to 13.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean retval = false;

		if ((event.getRepeatCount() == 0) && initialized)
		{
			int key = event.getKeyCode();

			if ((key == KeyEvent.KEYCODE_VOLUME_UP || key == KeyEvent.KEYCODE_VOLUME_DOWN)
					&& ((android.os.Build.VERSION.SDK_INT > 10) && (android.os.Build.VERSION.SDK_INT < 14)))
			{
				volumeKeyHandled = true;
			}

			retval = super.dispatchKeyEvent(event);
		}
		else
		{
			retval = super.dispatchKeyEvent(event);
		}

		return retval;
	}

	/**
	 * Finishing is posted to the UI thread, so it is safe to request from the native side's
	 * thread; it does nothing once instance is null.
	 */
	public void exitGame()
	{
		if (instance != null)
			instance.runOnUiThread(new FinishGameTask(this));
	}

	private void sendToBackground()
	{
		moveTaskToBack(true);
	}

	public static void sMoveTaskToBack()
	{
		instance.sendToBackground();
	}

	/**
	 * Any exception, including a null instance, is swallowed, so a late call simply does nothing.
	 */
	public static void sHideSolsatraLogo()
	{
		try
		{
			if (showLogo)
			{
				instance.runOnUiThread(new HideLogoTask());
			}
		}
		catch (Exception e)
		{

		}
	}

	public static void sExitGame()
	{
		instance.exitGame();
	}

	/**
	 * Takes effect only if called before onCreate passes libraryName to loadNativeLibrary.
	 */
	public final void setLibraryName(String libName)
	{
		libraryName = libName;
	}

	public static void sBrowserLaunch(String url)
	{
		instance.openBrowser(url);
	}

	public static void sIGPLaunch(int initialCategory, String gameCode)
	{
		instance.launchIGP(initialCategory, gameCode);
	}

	/**
	 * Re-reads sysfs on each call, so the result reflects the current cable state.
	 */
	public static int sCheckHDMIState()
	{
		return instance.readHdmiState();
	}

	public void setResourcePath(String path)
	{
		GL2JNILib.setResourcePath(path);
	}

	/**
	 * Posts the change to the UI thread and returns true without waiting, so the result does not
	 * confirm the window was updated.
	 */
	public final boolean setKeepScreenOn(boolean newState)
	{
		instance.runOnUiThread(new KeepScreenOnTask(this, newState));
		return true;
	}	

	public void loadNativeLibrary(String libName)
	{
		System.loadLibrary(libName);
	}

	public int getDisplayMode()
	{
		return 0;
	}	

	public void onAdsClosed()
	{
	}

	/**
	 * Looks up a class named after the package plus ".installer.GameInstaller" and reads its
	 * public static boolean sbStarted; a missing field counts as false. Starts the installer with
	 * request code 0 only when it has not started, returning true. It returns false when the class
	 * is absent, already started, or any error occurs.
	 */
	boolean launchInstaller()
	{
		try
		{
			String installerName = this.getPackageName() + ".installer.GameInstaller";
			Class<?> installer = Class.forName(installerName);
			boolean sbStarted = false;
			try
			{
				Field f = installer.getField("sbStarted");
				sbStarted = f.getBoolean(null);
			}
			catch (Exception e)
			{
			}

			if (!sbStarted)
			{
				Intent intent = new Intent();
				intent.setClassName(this.getPackageName(), installerName);
				startActivityForResult(intent, 0);
				return true;
			}
		}
		catch (ClassNotFoundException e)
		{
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		return false;
	}

	public boolean isInitAllowed()
	{
		return true;
	}

	private OrientationEventListener orientationListener = null;

	/**
	 * Passed to System.loadLibrary, which on Android resolves to lib<name>.so.
	 */
	protected String libraryName = "gl2jni";

	int rotation;

	/**
	 * Captured once in onCreate and reused by onConfigurationChanged; they are not refreshed on
	 * rotation.
	 */
	public int screenWidth;
	public int screenHeight;

	InputDevice lastInputDevice;

	/**
	 * Devices are compared by reference; onDestroy sets the list to null.
	 */
	Vector<InputDevice> inputDevices = new Vector<InputDevice>();

	public boolean userInteracted = false;

	public boolean adsPending = false;

	/**
	 * -1 means the sysfs switch file is absent; a parse failure keeps the previous value.
	 */
	public int hdmiState = 0;

	public String hdmiName = "";

	public HdmiListener hdmiReceiver;

	/**
	 * Reads up to 1024 chars in one call and trims the trailing newline, so "1\n" becomes 1. An
	 * empty file makes read return -1, the String constructor then throws, and the catch keeps the
	 * old value.
	 */
	private int readHdmiState()
	{
		FileReader read;
		char[] state = new char[1024];
		final int N = 1024;

		try
		{
			read = new FileReader("/sys/class/switch/hdmi/state");
			int count = read.read(state, 0, N);
			read.close();
			String hdmiStateStr = new String(state, 0, count);
			hdmiState = Integer.valueOf(hdmiStateStr.trim()).intValue();
		}
		catch (FileNotFoundException e)
		{
			hdmiState = -1;
		}
		catch (Exception e)
		{
			// fail to parse the PNP info.
		}
		return hdmiState;
	}

	/**
	 * Same single-read approach as readHdmiState; "not support" is stored when the file is absent.
	 */
	private String readHdmiName()
	{
		FileReader read;
		char[] name = new char[1024];
		final int N = 1024;

		try
		{
			read = new FileReader("/sys/class/switch/hdmi/name");
			int count = read.read(name, 0, N);
			read.close();
			hdmiName = new String(name, 0, count).trim();
		}
		catch (FileNotFoundException e)
		{
			hdmiName = "not support";
		}
		catch (Exception e)
		{
			// fail to parse the PNP info.
		}
		return hdmiName;
	}

	/**
	 * Records the event's device in the list if it is not already there. It then walks the tracked
	 * devices against InputDevice's current ids. A device treated as gone is reported to
	 * GL2JNILib.RemoveDevice by name and dropped from the list.
	 */
	private void updateInputDevices(InputEvent ev)
	{
		lastInputDevice = ev.getDevice();
		int[] currentDeviceIds = InputDevice.getDeviceIds();
		boolean bFound = false;

		for (InputDevice dev : inputDevices)
		{
			if (lastInputDevice == dev)
			{
				bFound = true;
			}
		}

		if (!bFound)
		{
			inputDevices.add(lastInputDevice);
		}

		bFound = false;
		for (InputDevice dev : inputDevices)
		{
			for (int id = 0; id < currentDeviceIds.length; id++)
			{
				InputDevice cd = InputDevice.getDevice(id);
				if (cd != null)
				{
					if (cd == dev)
						bFound = true;
				}
			}

			if (!bFound)
			{
				GL2JNILib.RemoveDevice(dev.getName());
				inputDevices.remove(dev);
			}
		}
	}

	/**
	 * Passes the root view's parent to the native side with mode 0, only after init; any exception
	 * is swallowed.
	 */
	private void setTouchpadPointer(boolean enable)
	{
		try
		{
			View startingView = this.getWindow().getDecorView().getRootView();
			if (startingView != null)
			{
				ViewParent vParent = startingView.getParent();
				if (vParent != null)
				{
					if (initialized)
						GL2JNILib.processTouchpadAsPointer(0, vParent, true);
				}
			}
		}
		catch (Exception e)
		{

		}
	}

	// FREE CASH
	public void showFreeCash()
	{
	}

	/**
	 * Default for subclasses; the base class offers no free-cash URL.
	 */
	public String getFreeCashUrl()
	{
		return "";
	}

	public boolean canShowFreeCash()
	{
		return false;
	}

	public static void sShowFreeCash()
	{
		instance.showFreeCash();
	}

	/**
	 * Forwards to grantAdsFreeCash, which is empty unless a subclass overrides it.
	 */
	public static void sGetAdsFreeCash()
	{
		instance.grantAdsFreeCash();
	}

	public static String sGetURLFreeCash()
	{
		return instance.getFreeCashUrl();
	}

	public static boolean sCheckShowFreeCash()
	{
		return instance.canShowFreeCash();
	}

	public void grantAdsFreeCash()
	{
	}

	// INTERSTITIAL

	public void showInterstitial()
	{
	}

	public static void sShowInterstitial()
	{
		instance.showInterstitial();
	}

	// IGP
	public void launchIGP(int initialCategory, String gameCode)
	{
		if (initialCategory < 0)
			initialCategory = 0;

		try
		{
			String freemiumIGP = this.getPackageName() + ".IGPFreemiumActivity";
			Class.forName(freemiumIGP);
			Intent intent = new Intent();
			intent.setClassName(this.getPackageName(), freemiumIGP);
			intent.putExtra("language", initialCategory);
			intent.putExtra("gamecode", gameCode);
			startActivity(intent);
			return;
		}
		catch (ClassNotFoundException e)
		{
			// This is not Freemium.
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		try
		{
			String baseIGP = this.getPackageName() + ".IGPActivity";
			Class.forName(baseIGP);
			Intent intent = new Intent();
			intent.setClassName(this.getPackageName(), baseIGP);
			intent.putExtra("language", initialCategory);
			intent.putExtra("gamecode", gameCode);
			startActivity(intent);
			return;
		}
		catch (ClassNotFoundException e)
		{
			// This is not even a base IGP implementation.
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	public void notifyIGPClosed()
	{
		GL2JNILib.OnIGPClosed();
	}

	private BroadcastReceiver connectivityReceiver = new NetworkStateReceiver();

	private Process process = null;

	/**
	 * Re-pins the root layout and GL view to the size captured in onCreate, so a configuration
	 * change does not resize the game surface.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (rootLayout != null)
		{
			rootLayout.getLayoutParams().width = screenWidth;
			rootLayout.getLayoutParams().height = screenHeight;
		}

		if (glView != null)
		{
			glView.getLayoutParams().width =  screenWidth;
			glView.getLayoutParams().height = screenHeight;
		}
	}

	public float getAdsRatio()
	{
		return 0.0f;
	}

	/**
	 * A non-root copy finishes at once and skips all setup, so only one activity owns the static
	 * state. The context is set before Tracking.init, and the native library is loaded before
	 * anything calls into it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (!this.isTaskRoot())
		{
			this.finish();
		}
		else
		{
			instance = this;
			
			SUtils.setContext(this);
			Tracking.init();
			loadNativeLibrary(libraryName);
			screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
			screenHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
			
			POWERA.onCreate(this);
			registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
			
			hdmiReceiver = new HdmiListener();
			IntentFilter iFilter = new IntentFilter("android.intent.action.HDMI_PLUGGED");
			registerReceiver(hdmiReceiver, iFilter);		
		}
	}

	/**
	 * A non-root copy only calls super and leaves the shared static state to the root activity.
	 * The root activity unregisters its receivers, clears the statics, then kills its own process,
	 * so no static or native state carries into the next launch.
	 */
	@Override
	protected void onDestroy()
	{
		if (!this.isTaskRoot())
		{
			super.onDestroy();
		}
		else
		{
			if (connectivityReceiver != null)
				unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
			if (hdmiReceiver != null )
				unregisterReceiver(hdmiReceiver);
			hdmiReceiver = null;
			POWERA.onDestroy();

			try
			{
				if (rootLayout != null)
				{
					rootLayout.removeAllViewsInLayout();
					rootLayout.removeAllViews();

				}
			} catch (Exception e)
			{
			}
			
			uiHandler = null;
			glView = null;
			rootLayout = null;
			inputDevices = null;

			initialized = false;
			instance = null;

			super.onDestroy();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * Volume keys return false so the system still adjusts volume; every other key is consumed,
	 * even before init, and reaches native code only once initialized.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
	{
		boolean retval = false;
		if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			if (initialized)
			{
				LowProfileListener.onKeyDown(this, keyCode);
				GL2JNILib.OnKeyDown(keyCode);
			}
			retval = true;
		}

		return retval;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean retval = false;
		if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			// While showLogo is set, Back moves the task to the background instead of reaching the
			// native side.
			if (keyCode == KeyEvent.KEYCODE_BACK && showLogo)
			{
				moveTaskToBack(true);
			}
			else
			{
				if (initialized)
					GL2JNILib.OnKeyUp(keyCode);
			}
			retval = true;
		}

		return retval;
	}
	
	/**
	 * Skipped when the activity is finishing or was never initialised. Otherwise it unregisters
	 * the low-profile listener, stops orientation updates, hides any soft keyboard and pauses
	 * rendering.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		if (initialized && !this.isFinishing())
		{

			LowProfileListener.unRegisterListener(this);
			if (orientationListener != null)
			{
				orientationListener.disable();
			}
			POWERA.onPause();
			try
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null && getCurrentFocus() != null)
				{
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				}
			}
			catch (Exception e)
			{
			}

			if (glView != null)
				glView.pauseRendering();

		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// This Handler is created on the UI thread, so registering the low-profile listener runs
		// there 3000 ms later. It is posted on every resume, even when init is not allowed.
		Handler ha=new Handler();
		
		int delay = 3000; //milliseconds

		RegisterLowProfileTask registerLowProfile = new RegisterLowProfileTask(this);
		ha.postDelayed(registerLowProfile, delay);
		
		// When a subclass disallows init, tracking, the orientation listener and rendering resume
		// are all skipped as well.
		if (!isInitAllowed())
			return;

		if (!initialized)
		{
			if (showLogo)
			{

				logoView = new ImageView(this);

				Bitmap logo = BitmapFactory.decodeStream(this.getResources().openRawResource(R.drawable.logo));
				if (logo != null)
				{
					logoView.setImageBitmap(logo);
					logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					this.addContentView(logoView, layoutParams);
				}
			}
			GL2JNILib.init();
			if (android.os.Build.VERSION.SDK_INT > 8) // Gingerbread (2.3.1 is
														// version 9)
			{
				int accelerometer_rotation = 0;

				try
				{
					accelerometer_rotation = android.provider.Settings.System
							.getInt(this.getContentResolver(),
									android.provider.Settings.System.ACCELEROMETER_ROTATION);
				}
				catch (SettingNotFoundException snfe)
				{
					// accelerometer rotation has not been found on the device
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				}				
                                if(accelerometer_rotation != 1)
                                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                else
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				
			}
			rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
			if (android.os.Build.VERSION.SDK_INT >= 9)
			{
				orientationListener = new OrientationTracker(this, this);
			}
			initialized = true;
		}

		// Enabled on every resume to balance the disable in onPause.
		if (orientationListener != null)
			orientationListener.enable();

		Tracking.setFlag(17);
		Tracking.onLaunchGame();

		if (glView != null)
		{
			glView.resumeRendering();
			glView.requestFocus();
		}
		POWERA.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();

	}

	/**
	 * Touchpad events send the first pointer's position once per pointer with the raw action.
	 * Other sources take the acting pointer from the action's index bits: ACTION_POINTER_DOWN for
	 * a second finger is 0x0105, giving masked action 5 and index (0x0105 & 0xff00) >> 8 = 1.
	 * Codes go to native swapped relative to MotionEvent: presses go out as ACTION_UP and releases
	 * as ACTION_DOWN, matching the off-screen release in the last branch.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		int action = event.getAction();
		int actionMasked = action & MotionEvent.ACTION_MASK;		
		int pointerCount = event.getPointerCount();
		final int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		
		if (InputDevice.SOURCE_TOUCHPAD == event.getSource()) 
		{
			int x = (int)event.getX(); int y = (int)event.getY();

			for (int i = 0; i < pointerCount; ++i)
				sendTouchEvent(event.getAction(), x, y, event.getPointerId(i));
		}
		else 
		{
			final int pointerId = event.getPointerId(pointerIndex);
			final int x = (int) event.getX(pointerIndex);
			final int y = (int) event.getY(pointerIndex);
			
			if(action == MotionEvent.ACTION_MOVE)
			{
				for (int i = 0; i < pointerCount; ++i)
					sendTouchEvent(MotionEvent.ACTION_MOVE, (int)event.getX(i), (int)event.getY(i), event.getPointerId(i));				
			}
			else if(action == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN)
			{
				sendTouchEvent(MotionEvent.ACTION_UP, x, y, pointerId);
			}
			else if (actionMasked == MotionEvent.ACTION_POINTER_UP)
			{
				sendTouchEvent(MotionEvent.ACTION_DOWN, x, y, pointerId);
			}
			else if(action == MotionEvent.ACTION_UP)
			{
				for(int i = 0; i < pointerCount; ++i)
					sendTouchEvent(MotionEvent.ACTION_DOWN, (int)event.getX(i), (int)event.getY(i), event.getPointerId(i));							
			}
			else
			{
				// any other action: report a release at an off-screen position
				sendTouchEvent(MotionEvent.ACTION_DOWN, -2000, -2000, 0);				
			}
		}
	
		// Always reports the touch as consumed.
		return true;
	}

	public static void sendTouchEvent(int action, int x, int y, int pId) 
	{
		// The compound assignment casts the scaled value back to int and drops any fraction: with
		// a factor of 1.5, 101 becomes 151.
		x *= GL2JNIView.scaleFactor; y *= GL2JNIView.scaleFactor;
		GL2JNILib.touchEvent(action, x,y, pId);
	}

	/**
	 * Acts only on the first interaction. The flag is set even if init has not happened or an
	 * exception occurred, so the native pointer setup is never retried.
	 */
	@Override
	public void onUserInteraction()
	{
		if (userInteracted == false)
		{
			try
			{
				View startingView = this.getWindow().getDecorView().getRootView();
				if (startingView != null)
				{
					ViewParent vParent = startingView.getParent();
					if (vParent != null)
					{
						if (initialized)
							GL2JNILib.processTouchpadAsPointer(0, vParent, true);
					}
				}
			}
			catch (Exception e)
			{

			}

			userInteracted = true;
		}
	}

	/**
	 * Default for subclasses; the base class reports 0.
	 */
	public long getStartTime()
	{
		return 0;
	}	

	public final int getScreenWidth()
	{
		return screenWidth;
	}

	public final int getScreenHeight()
	{
		return screenHeight;
	}
}
