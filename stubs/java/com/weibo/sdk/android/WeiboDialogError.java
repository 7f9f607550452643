/*
 * Stand-in for the Sina Weibo Android SDK's WeiboDialogError: an error of the sign-in dialog.
 */
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
    public WeiboDialogError(String message) {
        super(message);
    }
}
