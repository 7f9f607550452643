/* Stand-in for the AdColony SDK's rewarded video ad (never has an ad, see AdColonyAd). */
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {
    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }
}
