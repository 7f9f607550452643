/*
 * Describes the running device and app as JSON text, through one lazily created shared instance.
 */
package com.meltavex.mobile.rmsdk.core.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class EnvironmentUtil {

	private static EnvironmentUtil gEnvironmentUtil = null;

	private Context mContext;

	private EnvironmentUtil(Context context) {
		mContext = context.getApplicationContext();
	}

	public static EnvironmentUtil getInstance(Context context) {
		// The first caller's context fixes the instance, and later contexts are ignored; only its
		// application context is kept.
		if (gEnvironmentUtil == null) {
			gEnvironmentUtil = new EnvironmentUtil(context);
		}
		return gEnvironmentUtil;
	}

	/**
	 * JSON text on the device and the app.
	 */
	public String getClientInfo() {
		// Produces keys model, os ("Android " plus the release) and package; a JSON error returns
		// only the keys already put.
		JSONObject info = new JSONObject();
		try {
			info.put("model", Build.MODEL);
			info.put("os", "Android " + Build.VERSION.RELEASE);
			info.put("package", mContext.getPackageName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info.toString();
	}
}
