/*
 * Writes share-component messages to logcat under one tag, and posts action-log events to the
 * server through the connection center without waiting for a result.
 */
package com.meltavex.mobile.rmsdk.component.share.utils;

import android.content.Context;
import android.util.Log;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.ActionLogRequest;

/**
 * 分享组件的日志，以及发往服务器的行为日志
 */
public class LogUtils {
    private static final String TAG = "RenrenShare";

    private static String sProjectID;

    /**
     * Only the English text is logged; the first argument is ignored here and in logError.
     */
    public static void log(String zh, String en) {
        Log.d(TAG, en);
    }

    public static void logError(String zh, String en) {
        Log.e(TAG, en);
    }

    /**
     * Until this runs, actionLog's message prints "null" in place of the package name.
     */
    public static void setProjectID(Context context) {
        sProjectID = context.getPackageName();
    }

    public static void actionLog(String code, Context context) {
        // Builds a one-entry JSON object that counts the code once, e.g. code "open" becomes
        // {"open":1}.
        StringBuffer sb = new StringBuffer();
        sb.append("{\"").append(code).append("\"");
        sb.append(":").append(1).append("}");
        log("发送行为日志", "Action log " + code + " from " + sProjectID);
        ActionLogRequest actionLogRequest = new ActionLogRequest(sb.toString(), "9600201", "Android", "0.0.5");
        RMConnectCenter.getInstance(context).request(actionLogRequest, null);
    }
}
