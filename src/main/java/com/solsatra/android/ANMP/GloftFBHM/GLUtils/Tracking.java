/*
 * Collects device and locale identifiers and fills them into a URL template for pings, each sent
 * on a new thread by TrackingPingTask or AdRedirectTask. init must run before buildURL, because
 * String.replace throws a NullPointerException when a replacement such as deviceModel is still
 * unset. A bit set of flags, guarded by the class monitor, records state: setFlag ORs bits in,
 * testFlags checks them, onKillPing clears them.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import android.os.Build;
import android.provider.Settings;

import com.solsatra.android.ANMP.GloftFBHM.iab.utils.Encrypter;

import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

public class Tracking
{
    static int timeoutMs;
    public static final int FLAG_INIT = 1;
    public static final int FLAG_HIT = 2;
    /**
     * Equals FLAG_INIT | FLAG_HIT, so setFlag(FLAG_LAUNCH) sets both bits and
     * testFlags(FLAG_LAUNCH) needs both; FLAG_REFERRER below shares bit 1 with FLAG_INIT.
     */
    public static final int FLAG_LAUNCH = 3;
    public static final int FLAG_REFERRER = 1;
    public static final int FLAG_EXTRA = 16;
    public static final int FLAG_DEBUG = 123;
    static int flags;
    static String gameCode;
    static String gameVersion;
    private static String igpVersion;
    static String serial;
    static String hdidfv;
    static String androidId;
    static String language;
    static String country;
    static String deviceModel;
    static String firmwareVersion;
    static String lineNumber;
    static String urlTemplate;
    static final ReentrantLock lock;
    
    static {
        Tracking.timeoutMs = 1500;
        Tracking.flags = 0;
        Tracking.gameCode = "FBHM";
        Tracking.gameVersion = "1.1.0f";
        Tracking.igpVersion = "2.1";
        Tracking.urlTemplate = "http://ads.example/redir/hdloading.php?game=#GAME#&country=#COUNTRY#&lg=#LANG#&ver=#IGP_VERSION#&device=#DEVICE#&f=#FIRMWARE#&udid=#ID#&hdidfv=#HDIDFV#&androidid=#ANDROID_ID#&g_ver=#VERSION#&line_number=#LINE_NUMBER#";
        lock = new ReentrantLock();
    }
    
    public static final String SERVER_SETTING = "ads.tracking.server";

    // The tracking server (setting "ads.tracking.server") takes the place of the literal host where a ping is sent
    static String toServer(final String url) {
        // With the property unset, the default equals the searched host, so the URL comes back
        // unchanged.
        return url.replace("http://ads.example", System.getProperty(SERVER_SETTING, "http://ads.example"));
    }
    
    public Tracking() {
        super();
    }
    
    public static void SendInstallReferrer() {
        onLaunchGame(3);
    }
    
    static String buildURL(final String template) {
        // A null serial or line number is encoded as an empty string instead of failing.
        final String encodedSerial = Encrypter.getInstance().encodeCustomBase64(Tracking.serial == null ? "" : Tracking.serial);
        final String encodedLineNumber = Encrypter.getInstance().encodeCustomBase64(Tracking.lineNumber == null ? "" : Tracking.lineNumber);
        // Country and language come from the default locale at call time, not from the fields
        // stored by init. The final space removal also strips spaces inside values, so a model
        // "acme_Tab 7" is sent as "acme_Tab7".
        return template.replace("#GAME#", Tracking.gameCode).replace("#COUNTRY#", Locale.getDefault().getCountry()).replace("#LANG#", Locale.getDefault().getLanguage()).replace("#VERSION#", Tracking.gameVersion).replace("#DEVICE#", Tracking.deviceModel).replace("#FIRMWARE#", Tracking.firmwareVersion).replace("#ID#", encodedSerial).replace("#HDIDFV#", Tracking.hdidfv).replace("#ANDROID_ID#", Tracking.androidId).replace("#IGP_VERSION#", Tracking.igpVersion).replace("#LINE_NUMBER#", encodedLineNumber).replace(" ", "");
    }
    
    static synchronized void onKillPing() {
        Tracking.flags = 0;
    }
    
    public static void init() {
        Tracking.serial = Device.getSerial();
        Tracking.hdidfv = Device.getHDIDFV();
        // The assignment sits inside the test; a null ID becomes the text "null" so buildURL still
        // has a value to insert.
        if ((Tracking.androidId = Settings.Secure.getString(SUtils.getContext().getContentResolver(), "android_id")) == null) {
            Tracking.androidId = "null";
        }
        final Locale locale = Locale.getDefault();
        Tracking.language = locale.getLanguage();
        Tracking.country = locale.getCountry();
        Tracking.deviceModel = Build.MANUFACTURER + "_" + Build.MODEL;
        Tracking.firmwareVersion = Build.VERSION.RELEASE;
        Tracking.lineNumber = Device.getLineNumber();
    }
    
    public static void onLaunchGame() {
        onLaunchGame(2, "");
    }
    
    public static void onLaunchGame(final int mode) {
        onLaunchGame(mode, "");
    }
    
    public static void onLaunchGame(final int mode, final String urlParams) {
        new Thread(new TrackingPingTask(urlParams, mode)).start();
    }
    
    public static void onSendHit(final int requestType) {
        new Thread(new AdRedirectTask(requestType)).start();
    }
    
    public static synchronized void setFlag(final int flag) {
        Tracking.flags |= flag;
    }
    
    public static synchronized boolean testFlags(final int mask) {
        // True only when every bit of mask is set: with flags 3, testFlags(2) and testFlags(3)
        // pass; with flags 1, testFlags(3) fails; a mask of 0 always passes.
        return (Tracking.flags & mask) == mask;
    }
}
