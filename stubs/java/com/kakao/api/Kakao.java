/*
 * Stand-in for the Kakao Android SDK's client (com.kakao.api.Kakao). Login completes at once with a token made
 * locally (a test may set "cancelLogin" to make it fail as cancelled). The API calls do real HTTP against the base
 * URL in the system property "kakao.api.url" (default https://api.kakao.com), each with access_token:
 * GET /v1/friends, GET /v1/me, POST /v1/logout, POST /v1/story (message), POST /v1/message (receiver, message).
 * HTTP status and the answer's JSON go to the handler, the Kakao status from its "status" (0 if absent):
 * 2xx -> onComplete, else onError; no answer -> onError with a null result.
 */
package com.kakao.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Kakao {
    public static boolean cancelLogin;

    private String accessToken;

    public Kakao(Context context, String appId, String secretKey) {
    }

    public boolean hasTokens() {
        return accessToken != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void authorize(KakaoResponseHandler handler) {
    }

    public void login(Activity activity, KakaoResponseHandler handler) {
        try {
            if (cancelLogin) {
                handler.onError(0, 0, new JSONObject().put("error", "cancelled"));
                return;
            }
            accessToken = "kakao-" + UUID.randomUUID();
            handler.onComplete(200, 0, new JSONObject().put("access_token", accessToken));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity, KakaoResponseHandler handler) {
    }

    public void friends(KakaoResponseHandler handler) {
        request("GET", "/v1/friends", handler);
    }

    public void localUser(KakaoResponseHandler handler) {
        request("GET", "/v1/me", handler);
    }

    public void logout(KakaoResponseHandler handler) {
        request("POST", "/v1/logout", handler);
        accessToken = null;
    }

    public void postToWall(KakaoResponseHandler handler, String message) {
        request("POST", "/v1/story", handler, "message", message);
    }

    public void sendMessage(KakaoResponseHandler handler, String receiver, String message) {
        request("POST", "/v1/message", handler, "receiver", receiver, "message", message);
    }

    private void request(String method, String path, KakaoResponseHandler handler, String... params) {
        int status = 0;
        JSONObject result = null;
        try {
            String query = "access_token=" + URLEncoder.encode(accessToken == null ? "" : accessToken, "UTF-8");
            for (int i = 0; i < params.length; i += 2) {
                query += "&" + params[i] + "=" + URLEncoder.encode(params[i + 1], "UTF-8");
            }
            String base = System.getProperty("kakao.api.url", "https://api.kakao.com") + path;
            HttpURLConnection connection = (HttpURLConnection) new URL("GET".equals(method) ? base + "?" + query : base).openConnection();
            connection.setRequestMethod(method);
            if (!"GET".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(body);
                in.close();
            }
            result = new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            // no answer, or not JSON: the handler gets a null result
        }
        int kakaoStatus = result == null ? 0 : result.optInt("status", 0);
        if (status / 100 == 2) {
            handler.onComplete(status, kakaoStatus, result);
        } else {
            handler.onError(status, kakaoStatus, result);
        }
    }
}
