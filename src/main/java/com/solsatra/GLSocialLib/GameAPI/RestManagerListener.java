/*
 * Callback pair for REST calls: one method receives an error string, the other the response text.
 */
package com.solsatra.GLSocialLib.GameAPI;

public interface RestManagerListener {
    void onRestError(String error);
    void onRestResponse(String response);
}
