/*
 * Stand-in for the AdColony SDK's ad (not shipped here): AdColony never has an ad,
 * so show() ends the attempt at once.
 */
package com.jirbo.adcolony;

public class AdColonyAd {
    AdColonyAdListener listener;

    public boolean isReady() {
        return false;
    }

    public void show() {
        if (listener != null) {
            listener.onAdColonyAdAttemptFinished(this);
        }
    }
}
