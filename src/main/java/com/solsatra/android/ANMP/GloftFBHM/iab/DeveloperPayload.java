/*
 * Parses or builds the JSON payload attached to a purchase and stores missing or empty fields as
 * "". A payload that parsed keeps its original text for toString, and any other payload is rebuilt
 * from the two fields.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payload sent with a purchase: a request id ("R") and a message ("M").
 */
public final class DeveloperPayload {
    private String requestId;
    private String message;
    private String extraData;
    private String rawJson;

    public DeveloperPayload(String payload) {
        JSONObject json = null;
        try {
            // Text that is not a JSON object, such as "abc", is wrapped as {"I":"abc"}. That
            // object has no "R" or "M", so both fields become "" and rawJson stays null.
            json = new JSONObject(payload);
            rawJson = payload;
        } catch (JSONException e) {
            rawJson = null;
            try {
                json = new JSONObject();
                json.put("I", payload);
            } catch (JSONException ex) {
            }
        }
        // optString returns "" for a missing key, so {"R":"42"} gives requestId "42" and message
        // "".
        this.requestId = getValidValue(json.optString("R"));
        this.message = getValidValue(json.optString("M"));
    }
    
    public DeveloperPayload(String requestId, String message) {
        this.requestId = getValidValue(requestId);
        this.message = getValidValue(message);
    }
    
    private static String getValidValue(String s) {
    	if (TextUtils.isEmpty(s))
    		return "";
    	return s;
    }
    
    public final String getRequestId() {
        return requestId;
    }
    
    public final String getMessage() {
        return message;
    }
    
    /* Returns the payload as a JSON string */
    @Override
    public final String toString() {
    	String payload = "";
    	// The two-argument constructor leaves rawJson null, so those payloads serialize to a fresh
    	// object with only "R" and "M".
    	if (!TextUtils.isEmpty(rawJson))
    		payload = rawJson;
    	else {
            try {
                JSONObject json = new JSONObject();
                json.put("R", this.requestId);
                json.put("M", this.message);
                payload = json.toString();
            } catch (JSONException ex) {
            }
    	}
        return payload;
    }
}
