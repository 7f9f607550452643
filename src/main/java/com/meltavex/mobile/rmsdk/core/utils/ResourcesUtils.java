/*
 * Looks up the app's resource ids by name and type at runtime, in the calling context's package,
 * rather than through compile-time constants.
 */
package com.meltavex.mobile.rmsdk.core.utils;

import android.content.Context;

public class ResourcesUtils {

	public static int getStringId(Context context, String name) {
		return getId(context, name, "string");
	}

	public static int getIdId(Context context, String name) {
		return getId(context, name, "id");
	}

	public static int getDrawableId(Context context, String name) {
		return getId(context, name, "drawable");
	}

	public static int getLayoutId(Context context, String name) {
		return getId(context, name, "layout");
	}

	private static int getId(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists, and each wrapper
		// passes that 0 on unchanged.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
