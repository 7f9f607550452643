/*
 * Gathers device identifiers and descriptions, caching the Android id, serial and install id in
 * static fields. Calls that can fail are wrapped so they fall back: serial to Build.SERIAL then
 * the Android id, device id to the Android id, and country to the default locale. Lookups that
 * need a Context or preferences read them through SUtils, so SUtils.setContext must come first.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.UUID;

public class Device {
    private static final String PREFS_NAME = "DevicePrefs";
    private static String androidId;
    private static String serial;
    private static String hdidfv;

    public Device() {
    }

    /**
     * Clears the Android id and serial caches and refills them. The install id cache is kept, so
     * getHDIDFV only loads it if it is still null.
     */
    public static void init() {
        androidId = null;
        serial = null;
        getAndroidId();
        getSerial();
        getHDIDFV();
    }

    public static String getAndroidId() {
        if (androidId == null) {
            try {
                // A failure leaves the cache null, so the next call retries; callers get ""
                // meanwhile.
                androidId = Settings.Secure.getString(SUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                androidId = null;
            }
        }
        return androidId == null ? "" : androidId;
    }

    public static String getSerial() {
        if (serial == null) {
            try {
                // Any exception here is caught, and the fallbacks below apply.
                serial = Build.getSerial();
            } catch (Exception e) {
                serial = null;
            }
            if (serial == null || serial.length() == 0 || Build.UNKNOWN.equals(serial)) {
                serial = Build.SERIAL;
            }
            if (serial == null || serial.length() == 0 || Build.UNKNOWN.equals(serial)) {
                // Last fallback is the Android id, which may itself be "". An empty result is then
                // cached and not retried.
                serial = getAndroidId();
            }
        }
        return serial;
    }

    /** An id made once for this install and kept in the preferences. */
    public static String getHDIDFV() {
        if (hdidfv == null) {
            // SUtils returns "" for a missing key, which leads to a new random UUID being stored
            // for later calls.
            hdidfv = SUtils.getPreferenceString("HDIDFV", PREFS_NAME);
            if (hdidfv.length() == 0) {
                hdidfv = UUID.randomUUID().toString();
                SUtils.setPreference("HDIDFV", hdidfv, PREFS_NAME);
            }
        }
        return hdidfv;
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getDeviceId() {
        String id = null;
        try {
            id = telephony().getDeviceId();
        } catch (Exception e) {
            id = null;
        }
        // A null or empty device id falls back to the Android id.
        return (id == null || id.length() == 0) ? getAndroidId() : id;
    }

    public static String getLineNumber() {
        try {
            String number = telephony().getLine1Number();
            // A null number or any failure gives "", never null.
            return number == null ? "" : number;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDevice() {
        return Build.DEVICE == null ? "" : Build.DEVICE;
    }

    public static String getPhoneProduct() {
        return Build.PRODUCT == null ? "" : Build.PRODUCT;
    }

    public static String retrieveDeviceCountry() {
        String country = null;
        try {
            country = telephony().getSimCountryIso();
        } catch (Exception e) {
            country = null;
        }
        if (country == null || country.length() == 0) {
            country = Locale.getDefault().getCountry();
        }
        // Upper-cased with Locale.US so the result does not depend on the device locale; for
        // example, "fr" becomes "FR".
        return country.toUpperCase(Locale.US);
    }
}
