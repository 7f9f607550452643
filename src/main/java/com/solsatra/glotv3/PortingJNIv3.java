/*
 * Static helpers that report device details as plain strings, numbers or an int array. Init stores
 * a Context that many lookups share; until it is set, those lookups fall back to Locale defaults,
 * build fields or fixed placeholder values. Most lookups catch exceptions and return a fallback
 * instead of throwing. getIdentifier tries several ID sources in turn and keeps the first non-null
 * one.
 */
package com.solsatra.glotv3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Locale;

public class PortingJNIv3 {
	private static final String TAG = "GLOTv3";
	private static Context context = null;
	
	/**
	 * GetBarrels refills this one shared array and returns it, so each call overwrites the values
	 * an earlier caller received.
	 */
	private static int barrels[] = new int[4];
	// Hash codes of up to four of the package's signing signatures.
	public static int[] GetBarrels() {
		// Slots not filled below stay 0, which covers fewer than four signatures, a null context
		// and a failed lookup.
		barrels[3] = barrels[2] = barrels[1] = barrels[0] = 0;
		
		try {
			if(context != null)
			{
				Signature sigs[] = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
				
				// For example, two signatures fill slots 0 and 1, and slots 2 and 3 stay 0.
				int count = sigs.length >= 4 ? 4 : sigs.length;
				
				for(int i = 0; i < count; ++i)
					barrels[i] = sigs[i].hashCode();
			}
		} catch (Exception e) {}
		
		return barrels;
	}
	
	public static void Init(Context cntxt) {
		context = cntxt;
	}
	
	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
	
	public static String getDeviceFirmware() {
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * Tries the SIM country ISO, then the resource locale's country, then the default locale,
	 * skipping empty results, and returns "XX" if all are empty.
	 */
	public static String getDeviceCountry() {
		String result = null;
		
		if(context != null)
		{
			try {
				result = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
				if(result != null && (! result.isEmpty()))
					return result;
				result = context.getResources().getConfiguration().locale.getCountry();
				if(result != null && (! result.isEmpty()))
					return result;
			} catch (Exception e) {}
		}
		result = Locale.getDefault().getCountry();
		
		return (result == null || result.isEmpty()) ? "XX" : result;
	}
	
	/**
	 * The context locale's language is returned even when empty, and "XX" is used only if the
	 * default lookup yields null.
	 */
	public static String getDeviceLanguage() {
		String result = null;
		
		try {
			if(context != null)
				return context.getResources().getConfiguration().locale.getLanguage();
		} catch (Exception e) {}
		try {
			result = Locale.getDefault().getLanguage();
		} catch (Exception e) {}
		
		return result != null ? result : "XX";
	}
	
	public static String getDeviceCarrier() {
		try {
			if(context != null)
			{
				// The SIM operator string is returned as is; an empty or missing value becomes
				// "0".
				String operator = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
				if(operator != null && operator.isEmpty() == false)
					return operator;
			}
		} catch (Exception e) {}
		
		return "0";
	}
	
	public static String getDeviceRegion() {
		if(context != null)
		{
			try {
				Locale locale = context.getResources().getConfiguration().locale;
				// Gives language and country joined by an underscore, such as "en_US", or "en_"
				// when the country is empty.
				return locale.getLanguage() + "_" + locale.getCountry();
			} catch (Exception e) {}
		}
		try {
			Locale locale = Locale.getDefault();
			return locale.getLanguage() + "_" + locale.getCountry();
		} catch (Exception e) {}
		
		return "XX_XX";
	}
	
	public static long getSystemUpTimeMillis() {
		return SystemClock.elapsedRealtime();
	}
	
	public static String getIdentifier() {
		String id = getAndroidID();
		
		if(id == null)
			id = getSerial();
		if(id == null)
			id = getSerialNo();
		if(id == null)
			id = getCPUSerial();
		if(id == null)
			id = getMac();
			
		return (id != null) ? id : "Undefined";
	}
	
	public static String getCPUSerial() {
		String cpuserial = null;
		Process process = null;
		
		try {
			// Reads /proc/cpuinfo by running cat in a child process.
			process = new ProcessBuilder(new String[]{"/system/bin/cat", "/proc/cpuinfo"}).start();
			InputStream is = process.getInputStream();
			byte[] data = new byte[1024];
			String dataStr = "";
			int count;
			
			// the output read so far is scanned again after each chunk, so a line split between chunks is found whole
			while((count = is.read(data)) != -1)
			{
				dataStr += new String(data, 0, count);
				// Splitting on both newline and colon turns "Serial : 0000abcd" into the tokens
				// "Serial " and " 0000abcd", so the value is the token after the key.
				String lines[] = dataStr.split("\n|:");
				for(int i = 0; i < lines.length; ++i)
					if(lines[i].trim().equals("Serial"))
					{
						// A value that is only zeros and spaces is rejected and the earlier value
						// kept; a later valid match overwrites an earlier one.
						cpuserial = (i + 1 < lines.length && lines[i + 1].replace("0", "").trim().equals("") == false) ? lines[i + 1].trim() : cpuserial;
					}
			}
			is.close();
		}
		catch (Exception ex) { }
		finally {
			// Destroying the process in finally ends it even when reading throws.
			if(process != null)
				process.destroy();
		}
		
		return cpuserial;
	}
	
	public static String getSerialNo() {
		try {
			Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method methodGet = systemPropertiesClass.getMethod("get", String.class);
			String param = "ro.serialno";
			// Invokes the static get method by reflection, so the receiver argument is ignored.
			String devId = (String)methodGet.invoke(systemPropertiesClass, param);
			
			// Empty and "unknown" become null, so getIdentifier moves on to its next source.
			if(devId != null && devId.length() > 0 && devId.equals("unknown") == false)
				return devId;
		} catch (Exception e) {}
		return null;
	}
	
	public static String getSerial () {
		String result = null;

		// Build.SERIAL exists only from API level 9.
		if(Build.VERSION.SDK_INT >= 9)
			result = Build.SERIAL;
		
		if(result != null && result.equals("unknown") == false)
			return result;
		
		return null;
    }
	
	public static String getAndroidID() {
		if(context != null)
		{
			String result = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if(result != null && result.length() > 0)
				return result;
		}
		
		return null;
	}
	
	public static String getMac() {
		try {
			if(context != null)
			{
				String mac = ((WifiManager)context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
				if(mac != null && mac.length() > 0)
					return mac;
			}
		} catch (Exception e) {}
		// The all-zero address is returned when there is no context, the lookup fails or the
		// address is empty.
		return "00:00:00:00:00:00";
	}
}
