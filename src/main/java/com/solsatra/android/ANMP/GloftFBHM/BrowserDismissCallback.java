/*
 * Declares a single no-argument callback, onDismiss, with no return value.
 */
package com.solsatra.android.ANMP.GloftFBHM;

public interface BrowserDismissCallback {
    void onDismiss();
}
