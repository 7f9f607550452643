/* Stand-in for the Tapjoy SDK's full-screen ad callback interface. */
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier {
    void getFullScreenAdResponse();

    void getFullScreenAdResponseFailed(int errorCode);
}
