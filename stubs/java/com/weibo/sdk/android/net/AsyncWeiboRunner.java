/*
 * Stand-in for the Sina Weibo Android SDK's AsyncWeiboRunner: does the real HTTP request, on the calling thread.
 * The scheme and host of the URL are replaced by the system property "weibo.api.url" (default https://api.weibo.com).
 * GET sends the parameters as the query, other methods as a form body. 2xx -> onComplete(body),
 * other status -> onError, no answer -> onIOException.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncWeiboRunner {

    /**
     * Returns only after the listener has run, unlike the SDK, which calls it from a new thread.
     */
    public static void request(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        String target = System.getProperty("weibo.api.url", "https://api.weibo.com") + url.replaceFirst("^[a-z]+://[^/]+", "");
        String query = params.encode();
        boolean get = "GET".equals(httpMethod);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(get ? target + "?" + query : target).openConnection();
            connection.setRequestMethod(httpMethod);
            if (!get) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            String text = body.toString("UTF-8");
            if (status / 100 == 2) {
                listener.onComplete(text);
            } else {
                listener.onError(new WeiboException(status + " " + text));
            }
        } catch (IOException e) {
            listener.onIOException(e);
        }
    }
}
