/* Stand-in for the Flurry analytics SDK (not shipped here): every call does nothing. */
package com.flurry.android;

import android.content.Context;

import java.util.Map;

/**
 * Every method here has an empty body, so no session starts and no event is recorded or sent,
 * unlike Flurry.
 */
public final class FlurryAgent {
    public static void logEvent(String eventName) {
    }

    public static void logEvent(String eventName, Map<String, String> params) {
    }

    public static void logEvent(String eventName, Map<String, String> params, boolean timed) {
    }

    public static void logEvent(String eventName, boolean timed) {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setReportLocation(boolean report) {
    }

    public static void setAge(int age) {
    }

    public static void setGender(byte gender) {
    }

    public static void setUseHttps(boolean useHttps) {
    }
}
