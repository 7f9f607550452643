/* Stand-in for the Tapjoy SDK's daily reward callback interface. */
package com.tapjoy;

public interface TapjoyDailyRewardAdNotifier {
    void getDailyRewardAdResponse();

    void getDailyRewardAdResponseFailed(int errorCode);
}
