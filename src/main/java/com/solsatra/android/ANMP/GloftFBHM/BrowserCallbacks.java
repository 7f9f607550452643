/*
 * Declares three no-argument callbacks for close, exit and retry.
 */
package com.solsatra.android.ANMP.GloftFBHM;

public interface BrowserCallbacks {
    void onClose();
    void onExit();
    void onRetry();
}
