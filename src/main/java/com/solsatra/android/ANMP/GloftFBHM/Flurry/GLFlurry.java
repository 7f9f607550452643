/*
 * Static wrappers over FlurryAgent for session start and end, event logging, and age, gender and
 * HTTPS settings. The Bundle overloads copy each entry into a String map before passing the event
 * on.
 */
package com.solsatra.android.ANMP.GloftFBHM.Flurry;

import android.app.Activity;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Iterator;

public class GLFlurry {
    /**
     * Gender codes passed straight to setGender; any other byte is forwarded unchanged.
     */
    public static byte GENDER_FEMALE = 0;
    public static byte GENDER_MALE = 1;

    public static void logEvent(String eventName) {
        FlurryAgent.logEvent(eventName);
    }

    public static void logEvent(String eventName, Bundle params) {
        // Every Bundle value is cast to String, so a value of another type throws
        // ClassCastException, while a null value is stored as null.
        Iterator<String> i = params.keySet().iterator();
        HashMap<String, String> paramMap = new HashMap<>();
        while (i.hasNext()) {
            String key = i.next();
            paramMap.put(key, (String) params.get(key));
        }
        FlurryAgent.logEvent(eventName, paramMap);
    }

    public static void logEvent(String eventName, Bundle params, boolean timed) {
        Iterator<String> i = params.keySet().iterator();
        HashMap<String, String> paramMap = new HashMap<>();
        while (i.hasNext()) {
            String key = i.next();
            paramMap.put(key, (String) params.get(key));
        }
        FlurryAgent.logEvent(eventName, paramMap, timed);
    }

    public static void logEvent(String eventName, boolean timed) {
        FlurryAgent.logEvent(eventName, timed);
    }

    public static void onEndSession(Activity activity) {
        FlurryAgent.onEndSession(activity);
    }

    public static void onStartSession(Activity activity) {
        // Logging and location reporting are turned off before the session is opened, not after.
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.setReportLocation(false);
        FlurryAgent.onStartSession(activity, "YOUR_FLURRY_API_KEY");
    }

    public static void setAge(int age) {
        FlurryAgent.setAge(age);
    }

    public static void setGender(byte gender) {
        FlurryAgent.setGender(gender);
    }

    public static void setUseHttps(boolean useHttps) {
        FlurryAgent.setUseHttps(useHttps);
    }
}
