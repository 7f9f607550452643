/*
 * Stand-in for the Sina Weibo Android SDK's WeiboAuthListener: the sign-in outcome.
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onError(WeiboDialogError e);

    void onCancel();
}
