/*
 * Stand-in for the Sina Weibo Android SDK's SsoHandler: the sign-in completes at once with a token made locally
 * (access_token, expires_in in seconds), as a user who accepts would. A test may set "cancel" to make it cancel.
 */
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {
    public static boolean cancel;

    public SsoHandler(Activity activity, Weibo weibo) {
    }

    public void authorize(WeiboAuthListener listener) {
        if (cancel) {
            listener.onCancel();
            return;
        }
        Bundle values = new Bundle();
        values.putString("access_token", "weibo-" + UUID.randomUUID());
        values.putString("expires_in", "86400");
        listener.onComplete(values);
    }

    /**
     * Empty; in the SDK this delivers the sign-in result.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
