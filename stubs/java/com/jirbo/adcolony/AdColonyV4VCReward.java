/* Stand-in for the AdColony SDK's reward (no ad is ever shown, so none is ever made by the SDK). */
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
    boolean success;
    int amount;
    String name;

    public boolean success() {
        return success;
    }

    public int amount() {
        return amount;
    }

    public String name() {
        return name;
    }
}
