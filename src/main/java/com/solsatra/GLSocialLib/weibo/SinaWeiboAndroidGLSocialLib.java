/*
 * Bridges native code to the Sina Weibo Android SDK through static methods and shared static
 * state. Most results come back later through the native callbacks instead of return values. The
 * constructor must run first to store the Activity and Context. Init then builds the Weibo
 * instance on the UI thread, restores any saved token and uid, and starts the worker thread whose
 * handler later requests are posted to. Login runs SSO authorization on the UI thread, needs
 * onActivityResult forwarded to the SsoHandler, and on a valid token fetches the uid before
 * signalling completion. Friend queries need a known uid and are posted to the worker handler,
 * while uid lookups and feed posts send HTTP requests whose JSON replies become data-load or
 * failure callbacks.
 */
package com.solsatra.GLSocialLib.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.keep.SinaWeiboAndroidAccessTokenKeeper;
import com.weibo.sdk.android.net.AsyncWeiboRunner;
import com.weibo.sdk.android.net.RequestListener;
import com.weibo.sdk.android.sso.SsoHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so there is one shared session per process; an instance exists only to set
 * s_activity and s_context when constructed and to receive onActivityResult.
 */
public class SinaWeiboAndroidGLSocialLib {
    public static final int LOGIN_REQUEST_CODE = 0x80CD;
    /**
     * Passed with the app id and scope to Weibo.getInstance in Init.
     */
    private final static String REDIRECT_URL      = "https://api.weibo.com/oauth2/default.html";
    private static    String s_appSecret;
    static            String s_appId;
    static            Activity s_activity;
    /**
     * Set by the constructor; the token keeper uses it to read and save the token and uid.
     */
    static            Context  s_context     = null;
    /**
     * Replaced by the scope given to Init before the Weibo instance is built.
     */
    static            String s_scope         = "";
    /**
     * Built in Init on the UI thread and handed to each new SsoHandler in Login, so Init's
     * runnable must have run before Login.
     */
    static            Weibo  s_weibo         = null;
    /**
     * Each Init call creates and starts a new thread and stores it here.
     */
    private static    SinaWeiboAndroidGLSocialLibThread m_Thread;
    /**
     * Kept from the latest Login so onActivityResult can pass the SSO result back to it; null
     * until the first Login.
     */
    static            SsoHandler s_SsoHandler = null;

    public static native void nativeInit();

    /**
     * These callbacks carry the asynchronous results: DidComplete once login has stored a uid,
     * FailWithError with a message for each failure, and DataLoad with a JSON string or the uid
     * text.
     */
    public static native void nativeOnSWDialogDidComplete();
    public static native void nativeOnSWDialogDidNotComplete();
    public static native void nativeOnSWFailWithError(String p_ErrMsg);
    public static native void nativeOnSWDataLoad(String val);

    // -1 means the uid is not known yet
    static            long    s_uid  = -1L;
    /**
     * Current session token, set by Init from saved storage or by Login from the authorization
     * bundle, and read by getCurrentUserId, sendFeed, IsLoggedIn and GetAccessToken.
     */
    static            Oauth2AccessToken s_oauthAccessToken;

    /**
     * Fails at once on the caller's thread; no request is posted.
     */
    public static void userAppFriends() {
        // Don't know that it's supported on the latest API
        nativeOnSWFailWithError("SinaWeibo Android SNS "
                + "ERROR: Don't know that it's supported on the latest API");
    }

    /**
     * Same immediate failure as userAppFriends; nothing is posted.
     */
    public static void userAppFriendsIDs() {
        // Don't know that it's supported on the latest API
        nativeOnSWFailWithError("SinaWeibo Android SNS "
                + "ERROR: Don't know that it's supported on the latest API");
    }

    /**
     * The uid check runs on the caller's thread, so a failure callback arrives before this method
     * returns, while the request itself runs later on the worker handler.
     */
    public static void userFriends(final int cursor, final int count,
            final boolean trimStatus) {
        if (s_uid == -1) {
            nativeOnSWFailWithError("You must get your uid before calling "
                    + "getFriends request");
        } else {
            SinaWeiboAndroidGLSocialLibThread.m_handler.post(
                    new UserFriendsRunnable(cursor, count, trimStatus));
        }
    }

    /**
     * Same uid guard as userFriends; the runnable is given count before cursor.
     */
    public static void userFriendIds(final int cursor,
                                     final int count) {
        if (s_uid == -1) {
            nativeOnSWFailWithError("You must get your uid before calling "
                    + "getFriends request");
        } else {
            SinaWeiboAndroidGLSocialLibThread.m_handler.post(
                    new UserFriendIdsRunnable(count, cursor));
        }
    }

    /**
     * Shared reply handler: a null reply, a reply with an "error" key, or text that is not a JSON
     * object each end in one failure callback, and anything else is passed on whole as a data
     * load. For example {"id":5} is serialised again and sent to nativeOnSWDataLoad, while
     * {"error":"expired"} gives "SinaWeibo Android SNS ERROR: expired". Request only labels the
     * log lines.
     */
    public static void ParseServerResponse(final String paramString,
                                    final String Request) {
        ConsoleAndroidGLSocialLib.Log_Debug(
                "SinaWeiboAndroidGLSocialLib: ParseServerResponse");
        // A null reply has nothing to parse, so it fails and returns before any JSON handling.
        if (paramString == null) {
            final String ERRstr = "Error in " +
                    Request +
                    " : response is null!";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(
                    "SinaWeiboAndroidGLSocialLib: " +
                            ERRstr);
            nativeOnSWFailWithError("SinaWeibo Android" +
                    " SNS ERROR: response is null!");
            return;
        } else {
            try {
                // Text that is not a JSON object, such as a bare array, throws JSONException here
                // and is caught below.
                final JSONObject localJSONObject = new JSONObject(paramString);
                ConsoleAndroidGLSocialLib.Log_Debug(
                        "SinaWeiboAndroidGLSocialLib: " +
                                "after new JSONObject(response)");
                if (!localJSONObject.has("error")) {
                    // The object is serialised again with toString, so spacing may differ from the
                    // raw reply.
                    nativeOnSWDataLoad(localJSONObject.toString());
                } else {
                    // The error text goes to native code without the request name, which only
                    // appears in the log line.
                    String str = localJSONObject
                            .getString("error");
                    if (str != null) {
                        final String ERRstr = "Error in " +
                                Request +
                                " Request: " + str;
                        ConsoleAndroidGLSocialLib.Log_Minor_Error(
                                "SinaWeiboAndroidGLSocialLib: " + ERRstr);
                        nativeOnSWFailWithError(
                                "SinaWeibo Android SNS ERROR: " +
                                        str);
                    } else {
                        final String ERRstr = "Error in " +
                                Request +
                                ". Unknown error.";
                        ConsoleAndroidGLSocialLib.Log_Minor_Error(
                                "SinaWeiboAndroidGLSocialLib: " +
                                        ERRstr);
                        nativeOnSWFailWithError(
                                "SinaWeibo Android" +
                                        " SNS ERROR: Unknown error.");
                    }
                }
            } catch (JSONException e1) {
                final String ERRstr = "Error when tokenizing json" +
                        " response: " + e1.toString();
                ConsoleAndroidGLSocialLib.Log_Minor_Error(
                        "SinaWeiboAndroidGLSocialLib: " +
                                ERRstr);
                nativeOnSWFailWithError("SinaWeibo Android " +
                        "SNS ERROR: " + e1.toString());
            } catch (Exception e2) {
                final String ERRstr = "Error: " + e2.toString();
                ConsoleAndroidGLSocialLib.Log_Minor_Error(
                        "SinaWeiboAndroidGLSocialLib: " +
                                ERRstr);
                nativeOnSWFailWithError("SinaWeibo Android " +
                        "SNS ERROR: " + e2.toString());
            }
        }
    }

    /**
     * Runs on the worker handler and asks account/get_uid.json for the uid of the current token.
     * It then saves token and uid together and only then reports login completion, so native code
     * sees DidComplete only once s_uid is usable by the friend queries.
     */
    static void getCurrentUserId()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: " +
                "GetUserId from log in request");

        SinaWeiboAndroidGLSocialLibThread.m_handler.post(new Runnable() {
            public void run() {
                RequestListener requestlistener = new RequestListener() {
                    public void onComplete(final String paramString) {
                        try {
                            final JSONObject localJSONObject = new JSONObject(
                                    paramString);
                            ConsoleAndroidGLSocialLib.Log_Debug(
                                    "SinaWeiboAndroidGLSocialLib: " +
                                            "after new JSONObject" +
                                            "(paramString)");
                            // If "error" is present the uid test is skipped. If neither key is
                            // present, getString("uid") throws JSONException; if uid is "", the
                            // else branch's getString("error") throws instead. Both cases end in
                            // the JSON catch.
                            if (!localJSONObject.has("error") &&
                                    !localJSONObject.getString("uid").isEmpty())
                            {
                                String uidStr = localJSONObject
                                        .getString("uid");
                                // parseLong turns "1234567890" into 1234567890L; non-numeric text
                                // throws NumberFormatException, which the generic catch reports.
                                s_uid = Long.parseLong(uidStr);

                                // Saving the uid with the token lets Init restore both on the next
                                // start without another get_uid call.
                                SinaWeiboAndroidAccessTokenKeeper.
                                        keepAccessToken(s_context,
                                                s_oauthAccessToken,
                                                s_uid);

                                nativeOnSWDialogDidComplete();
                            } else {
                                String str = localJSONObject
                                        .getString("error");
                                final String ERRstr = "Error in log in" +
                                        " request: " + str;
                                ConsoleAndroidGLSocialLib.Log_Minor_Error(
                                        "SinaWeiboAndroidGLSocialLib: " +
                                                ERRstr);
                                nativeOnSWFailWithError(
                                        "SinaWeibo Android SNS ERROR: " +
                                                str);
                            }
                        } catch (JSONException e1) {
                            final String ERRstr = "Error when tokenizing" +
                                    " json response: " + e1.toString();
                            ConsoleAndroidGLSocialLib.Log_Minor_Error(
                                    "SinaWeiboAndroidGLSocialLib: " +
                                            ERRstr);
                            nativeOnSWFailWithError("SinaWeibo" +
                                    " Android SNS ERROR: " +
                                    e1.toString());
                        } catch (Exception e2) {
                            final String ERRstr = "Error: " +
                                    e2.toString();
                            ConsoleAndroidGLSocialLib.Log_Minor_Error(
                                    "SinaWeiboAndroidGLSocialLib: " +
                                            ERRstr);
                            nativeOnSWFailWithError("SinaWeibo" +
                                    " Android SNS ERROR: " +
                                    e2.toString());
                        }
                    }

                    // A binary reply is not expected for this request and is reported as a
                    // failure.
                    public void onComplete4binary(final ByteArrayOutputStream
                                                           paramByteArrayOutputStream) {
                        ConsoleAndroidGLSocialLib.Log_Minor_Error(
                                "SinaWeiboAndroidGLSocialLib: " +
                                        "onComplete4binary: " +
                                        paramByteArrayOutputStream.toString());
                        nativeOnSWFailWithError("onComplete4binary");
                    }

                    // Server and network errors are both reported with the exception text only,
                    // without the SNS ERROR prefix used for JSON failures.
                    public void onError(final WeiboException paramWeiboException)
                    {
                        ConsoleAndroidGLSocialLib.Log_Minor_Error(
                                "SinaWeiboAndroidGLSocialLib: " +
                                        "SinaWeiboError:" +
                                        paramWeiboException.toString());
                        nativeOnSWFailWithError(
                                paramWeiboException.toString());
                    }

                    public void onIOException(final IOException paramIOException)
                    {
                        ConsoleAndroidGLSocialLib.Log_Minor_Error(
                                "SinaWeiboAndroidGLSocialLib: " +
                                        "SinaWeiboError:" +
                                        paramIOException.toString());
                        nativeOnSWFailWithError(
                                paramIOException.toString());
                    }

                };

                // Only a null check; an expired token is still sent.
                if (s_oauthAccessToken != null) {
                    WeiboParameters localWeiboParameters =
                            new WeiboParameters();
                    localWeiboParameters.add("access_token",
                            s_oauthAccessToken.getToken());

                    AsyncWeiboRunner
                            .request("https://api.weibo.com/2/" +
                                            "account/get_uid.json",
                                    localWeiboParameters, "GET",
                                    requestlistener);
                } else {
                    ConsoleAndroidGLSocialLib
                            .Log_Minor_Error(
                                    "SinaWeiboAndroidGLSocialLib: " +
                                            "Error: " +
                                            "s_oauthAccessToken is null");
                    nativeOnSWFailWithError(
                            "SinaWeibo Android SNS ERROR: " +
                                    "s_oauthAccessToken is null");
                }
            }
        });
    }

    /**
     * Must be called before Init, which reads s_appId when it builds the Weibo instance.
     */
    public static void SetAppId(String p_appId) {
        ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: " +
                "SetAppId()" + p_appId);
        s_appId = p_appId;
    }

    public static void SetAppSecret(String p_appSecret) {
        ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: " +
                "SetAppSecret()");
        s_appSecret = p_appSecret;
    }

    /**
     * Posted to the worker handler like the other requests, so it runs after any work posted
     * earlier.
     */
    public static void Logout() {
        SinaWeiboAndroidGLSocialLibThread.m_handler.post(
                new LogoutRunnable());
    }

    /**
     * Runs on the UI thread through s_activity. A new SsoHandler is made for each call and kept in
     * s_SsoHandler, so the host must forward activity results through onActivityResult.
     */
    public static void Login() {
        s_activity.runOnUiThread(new Runnable() {
            public void run() {
                ConsoleAndroidGLSocialLib.Log_Debug(
                        "SinaWeiboAndroidGLSocialLib: Login()");

                WeiboAuthListener weibolistener = new WeiboAuthListener() {
                    @Override
                    public void onWeiboException(
                            final WeiboException paramWeiboException) {
                        ConsoleAndroidGLSocialLib
                                .Log_Minor_Error(
                                "SinaWeiboAndroidGLSocialLib: SinaWeiboError " +
                                        "while authorizing:" +
                                        paramWeiboException.toString());
                        nativeOnSWFailWithError(
                                paramWeiboException.toString());
                    }

                    @Override
                    public void onError(
                            final WeiboDialogError paramWeiboDialogError) {
                        ConsoleAndroidGLSocialLib
                                .Log_Minor_Error(
                                "SinaWeiboAndroidGLSocialLib: SinaWeiboError " +
                                        "while authorizing:" +
                                        paramWeiboDialogError.toString());

                        nativeOnSWFailWithError(paramWeiboDialogError.
                                toString());
                    }

                    @Override
                    public void onComplete(final Bundle paramBundle) {
                        // Bundle values are read as strings, and the token built from them is
                        // checked with isSessionValid before any uid lookup.
                        if (paramBundle != null) {
                            String token = paramBundle
                                    .getString("access_token");
                            String expires_in = paramBundle
                                    .getString("expires_in");

                            // The token is stored even if it then proves invalid, which is why
                            // IsLoggedIn and GetAccessToken check isSessionValid instead of only
                            // testing for null.
                            s_oauthAccessToken =
                                    new Oauth2AccessToken(token, expires_in);

                            // The token cannot be null right after construction, so this branch
                            // depends on isSessionValid alone.
                            if (s_oauthAccessToken != null &&
                                    s_oauthAccessToken.isSessionValid()) {

                                if (token != null) {
                                    ConsoleAndroidGLSocialLib
                                            .Log_Info(
                                                    "SinaWeiboAndroidGLSocialLib: " +
                                                            "ACCESS_TOKEN received");
                                }
                                // hh is the 12-hour field, so an expiry at 14:05 is logged as
                                // 02:05.
                                String d = new SimpleDateFormat(
                                        "yyyy/MM/dd hh:mm:ss").
                                        format(new Date(s_oauthAccessToken.
                                                getExpiresTime()));

                                if (d != null) {
                                    ConsoleAndroidGLSocialLib
                                            .Log_Info(
                                                    "SinaWeiboAndroidGLSocialLib: " +
                                                            "access token expires at: "
                                                            + d);
                                }

                                ConsoleAndroidGLSocialLib
                                        .Log_Info(
                                                "SinaWeiboAndroidGLSocialLib: " +
                                                        "Authorization successful.");

                                // Completion is not signalled here; getCurrentUserId sends
                                // nativeOnSWDialogDidComplete once the uid is saved.
                                getCurrentUserId();

                            } else {
                                ConsoleAndroidGLSocialLib
                                        .Log_Info(
                                                "SinaWeiboAndroidGLSocialLib: " +
                                                        "SinaWeiboError while " +
                                                        "authorizing. " +
                                                        "The generated " +
                                                        "accessToken isn't " +
                                                        "valid.");

                                nativeOnSWFailWithError(
                                        "SinaWeiboError while authorizing. " +
                                                "The generated accessToken " +
                                                "isn't valid.");
                            }

                        } else {
                            ConsoleAndroidGLSocialLib
                                    .Log_Info(
                                            "SinaWeiboAndroidGLSocialLib: " +
                                                    "Error while " +
                                                    "authorizing. Bundle is null.");
                            nativeOnSWFailWithError(
                                    "Error while authorizing. " +
                                            "Bundle is null.");
                        }
                    }

                    // Cancelling is reported through the same failure callback as errors, so
                    // native code can tell them apart only by the message.
                    @Override
                    public void onCancel() {

                        ConsoleAndroidGLSocialLib
                                .Log_Minor_Error(
                                        "SinaWeiboAndroidGLSocialLib: " +
                                                "SinaWeiboError while authorizing: " +
                                                "log in dialog has been cancelled.");

                        nativeOnSWFailWithError("log in dialog has " +
                                "been cancelled.");
                    }
                };
                // A fresh handler replaces any earlier one, so onActivityResult always forwards to
                // the latest Login.
                s_SsoHandler = new SsoHandler(s_activity, s_weibo);
                s_SsoHandler.authorize(weibolistener);
            }
        });
    }

    /**
     * Same uid guard as the other friend queries; the runnable is given page before count.
     */
    public static void getBilateralFriendsData(final int count, final int page,
                                        final int trim_status)
    {
        if (s_uid == -1) {

            nativeOnSWFailWithError("You must get your uid before calling " +
                    "getBilateralFriends request");

        } else {
            SinaWeiboAndroidGLSocialLibThread.m_handler.post(
                    new BilateralFriendsDataRunnable(page, count, trim_status));
        }
    }

    /**
     * Differs from getBilateralFriendsData only in the runnable it posts.
     */
    public static void getBilateralFriends(final int count, final int page,
                                    final int trim_status)
    {
        if (s_uid == -1)
        {
            nativeOnSWFailWithError("You must get your uid before " +
                    "calling getBilateralFriends request");
        }
        else
        {
            SinaWeiboAndroidGLSocialLibThread.m_handler.post(
                    new BilateralFriendIdsRunnable(page, count, trim_status));
        }
    }

    /**
     * When called off the UI thread, the runnable may run after Init returns, so IsLoggedIn called
     * right after Init can still report false.
     */
    public static void Init(String p_Scope)
    {
        ConsoleAndroidGLSocialLib.Log_Debug(
                "SinaWeiboAndroidGLSocialLib: Init()");
        final String scope = p_Scope;

        s_activity.runOnUiThread(new Runnable() {
            public void run() {
                s_scope = scope;
                // Reads s_appId, so SetAppId must come first.
                s_weibo = Weibo.getInstance(s_appId,
                        REDIRECT_URL, s_scope);

                s_oauthAccessToken =
                        SinaWeiboAndroidAccessTokenKeeper.
                                readAccessToken(s_context);

                // Auto-login: a saved, still-valid token restores the session without Login and
                // brings back the saved uid, so friend queries work without a new get_uid request.
                if (s_oauthAccessToken != null &&
                        s_oauthAccessToken.isSessionValid()) {
                    s_uid = SinaWeiboAndroidAccessTokenKeeper.
                            getUid(s_context);

                    String d = new SimpleDateFormat(
                            "yyyy/MM/dd hh:mm:ss").
                            format(new Date(
                                    s_oauthAccessToken.
                                            getExpiresTime()));

                    ConsoleAndroidGLSocialLib
                            .Log_Debug(
                                    "SinaWeiboAndroidGLSocialLib: "
                                            + "is auto-logged in");
                    if (s_oauthAccessToken.getToken()
                            != null && d != null) {
                        ConsoleAndroidGLSocialLib
                                .Log_Debug(
                                        "SinaWeiboAndroidGLSocialLib: "
                                                + "access token"
                                                + " expires at: "
                                                + d);
                    }
                }
            }
        });

        // Started outside the UI-thread runnable, so the thread begins at once wherever Init is
        // called from.
        m_Thread = new SinaWeiboAndroidGLSocialLibThread();
        m_Thread.start();

    }

    /**
     * Judges login by the local token only. It returns true when a token exists and isSessionValid
     * holds, even if s_uid is still -1 because get_uid has not answered.
     */
    static public boolean IsLoggedIn()
    {
        ConsoleAndroidGLSocialLib.Log_Debug(
                "SinaWeiboAndroidGLSocialLib: isLoggedIn()");

        boolean isLogged = false;

        if (s_oauthAccessToken != null && s_oauthAccessToken.isSessionValid()) {
            ConsoleAndroidGLSocialLib.Log_Debug(
                    "SinaWeiboAndroidGLSocialLib: " +
                    "s_oauthAccessToken is valid");
            isLogged = true;
        } else {
            ConsoleAndroidGLSocialLib.Log_Debug(
                    "SinaWeiboAndroidGLSocialLib: " +
                    "false");
        }
        return isLogged;
    }

    /**
     * Returns the empty string instead of null when there is no valid session, so callers can test
     * for emptiness.
     */
    static public String GetAccessToken()
    {
        String accessToken = "";

        if (s_oauthAccessToken != null &&
                s_oauthAccessToken.isSessionValid())
        {
            accessToken = s_oauthAccessToken.getToken();
        }

        return accessToken;
    }

    /**
     * Must run before Init and Login, which call s_activity.runOnUiThread; each new instance
     * overwrites the shared Activity and Context.
     */
    public SinaWeiboAndroidGLSocialLib(final Activity act, Context c) {
        s_activity = act;
        s_context = c;
    }

    /**
     * Forwards every result to the SSO handler of the latest Login, whatever its request code, and
     * does nothing before the first Login.
     */
    public void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        ConsoleAndroidGLSocialLib.Log_Debug(
                "SinaWeiboAndroidGLSocialLib: onActivityResult");

        if (s_SsoHandler != null) {
            s_SsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Posts a status with a picture URL to statuses/upload_url_text.json from the worker handler.
     * The reply goes through ParseServerResponse, so success arrives as the whole JSON reply on
     * nativeOnSWDataLoad.
     */
    public static void sendFeed(final String message, final String picUrl)
    {
        SinaWeiboAndroidGLSocialLibThread.m_handler.post(new Runnable() {
            public void run() {
                ConsoleAndroidGLSocialLib.Log_Debug("SinaWeiboAndroidGLSocialLib: sendFeed");

                RequestListener requestlistener = new RequestListener() {
                    public void onComplete(
                            final String paramString) {
                        ParseServerResponse(paramString, "sendFeed");
                    }

                    @Override
                    public void onComplete4binary(
                            ByteArrayOutputStream
                                    responseOS) {
                        ConsoleAndroidGLSocialLib
                                .Log_Minor_Error("SinaWeiboAndroidGLSocialLib:" +
                                        " onComplete4binary: " + responseOS.toString());
                        nativeOnSWFailWithError("onComplete4binary");
                    }

                    public void onIOException(final IOException paramIOException)
                    {
                        ConsoleAndroidGLSocialLib.Log_Minor_Error("SinaWeiboAndroidGLSocialLib:" +
                                " SinaWeiboError:" + paramIOException.toString());
                        nativeOnSWFailWithError(paramIOException.toString());
                    }

                    public void onError(
                            final WeiboException paramMicroBlogException) {
                        ConsoleAndroidGLSocialLib.Log_Minor_Error("SinaWeiboAndroidGLSocialLib:" +
                                " SinaWeiboError:" + paramMicroBlogException.toString());
                        nativeOnSWFailWithError(paramMicroBlogException.toString());
                    }
                };

                // Only a null check, as in getCurrentUserId; an expired token is not rejected
                // here.
                if (s_oauthAccessToken != null) {
                    WeiboParameters localWeiboParameters = new WeiboParameters();
                    localWeiboParameters.add("access_token", s_oauthAccessToken.getToken());
                    localWeiboParameters.add("status", message);
                    localWeiboParameters.add("url", picUrl);
                    // Coordinates are fixed at "0.0" for every post.
                    localWeiboParameters.add("long", "0.0");
                    localWeiboParameters.add("lat", "0.0");

                    AsyncWeiboRunner.request(
                            "https://api.weibo.com/2/statuses/upload_url_text.json",
                            localWeiboParameters, "POST", requestlistener);
                } else {
                    ConsoleAndroidGLSocialLib.Log_Minor_Error("SinaWeiboAndroidGLSocialLib: Error:" +
                            " s_oauthAccessToken is null");
                    nativeOnSWFailWithError("SinaWeibo Android SNS ERROR: "
                            + "s_oauthAccessToken is null");
                }

            }
        });
    }

    /**
     * Answers on the caller's thread from the cached uid in decimal, so 1234567890L is sent as
     * "1234567890"; the server is never asked.
     */
    public static void GetUserId()
    {
        if(s_uid != -1)
            nativeOnSWDataLoad(Long.toString(s_uid));
        else
            nativeOnSWFailWithError("uid is null");
    }

    /**
     * A null or empty uid fails on the caller's thread before anything is posted; any other id
     * goes to GetUserDataRunnable on the worker handler.
     */
    public static void GetUserData(final String uid)
    {
        if (uid == null || uid.isEmpty())
        {
            nativeOnSWFailWithError(
                    "uid is empty or null. "
                            + "You can't get the user data from an "
                            + "empty or null uid.");
            return;
        }
        SinaWeiboAndroidGLSocialLibThread.m_handler.post(
                new GetUserDataRunnable(uid));
    }
}
