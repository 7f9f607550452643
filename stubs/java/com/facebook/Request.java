/*
 * Stand-in for the Facebook Android SDK 3.x Request: executeAsync() makes the real Graph API call over HTTP on a
 * background thread and calls back there once. Graph base: system property "fb.graph.url" (default
 * https://graph.facebook.com). GET/DELETE send the parameters as query, POST as form fields (multipart when a Bitmap
 * is among them); access_token comes from the session when the parameters have none.
 */
package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.model.GraphObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.json.JSONTokener;

public class Request {
    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public interface Callback {
        void onCompleted(Response response);
    }

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    /**
     * Unlike the SDK, whose executeAsync returns a RequestAsyncTask and delivers the callback on
     * the calling thread, this returns nothing and the callback runs on the new thread it starts.
     */
    public void executeAsync() {
        new Thread(new Runnable() {
            public void run() {
                Response response = execute();
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        }).start();
    }

    private Response execute() {
        try {
            Bundle params = new Bundle(parameters);
            if (!params.containsKey("access_token") && session != null && session.getAccessToken() != null) {
                params.putString("access_token", session.getAccessToken());
            }
            String url = System.getProperty("fb.graph.url", "https://graph.facebook.com")
                    + (graphPath.startsWith("/") ? "" : "/") + graphPath;
            boolean multipart = false;
            StringBuilder form = new StringBuilder();
            for (String key : params.keySet()) {
                Object value = params.get(key);
                multipart |= value instanceof Bitmap;
                if (value != null && !(value instanceof Bitmap)) {
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                }
            }
            if (httpMethod != HttpMethod.POST) {
                url += "?" + form;
            }
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod(httpMethod.name());
            if (httpMethod == HttpMethod.POST) {
                con.setDoOutput(true);
                byte[] body = multipart ? multipart(params, con) : form.toString().getBytes("UTF-8");
                if (!multipart) {
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
                OutputStream out = con.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = con.getResponseCode();
            String text = read(code < 400 ? con.getInputStream() : con.getErrorStream());
            if (code / 100 != 2) {
                return new Response(null, new FacebookRequestError(errorMessage(text)));
            }
            Object value = new JSONTokener(text).nextValue();
            JSONObject json = value instanceof JSONObject ? (JSONObject) value
                    : new JSONObject().put("FACEBOOK_NON_JSON_RESULT", value);
            return new Response(new GraphObject(json), null);
        } catch (Exception e) {
            return new Response(null, new FacebookRequestError(e.toString()));
        }
    }

    private static byte[] multipart(Bundle params, HttpURLConnection con) throws Exception {
        String boundary = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value == null) {
                continue;
            }
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"").getBytes("UTF-8"));
            if (value instanceof Bitmap) {
                out.write(("; filename=\"" + key + ".png\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
                ((Bitmap) value).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(("\r\n\r\n" + value).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; in != null && (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static String errorMessage(String text) {
        try {
            return new JSONObject(text).getJSONObject("error").getString("message");
        } catch (Exception e) {
            return text;
        }
    }
}
