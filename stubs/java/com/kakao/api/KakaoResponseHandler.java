/*
 * Stand-in for the Kakao Android SDK's KakaoResponseHandler: the outcome of a Kakao call
 * (HTTP status, Kakao status, JSON answer).
 */
package com.kakao.api;

import android.content.Context;

import org.json.JSONObject;

public abstract class KakaoResponseHandler {

    public KakaoResponseHandler(Context context) {
    }

    public void onStart() {
    }

    public abstract void onComplete(int httpStatus, int kakaoStatus, JSONObject result);

    public abstract void onError(int httpStatus, int kakaoStatus, JSONObject result);
}
