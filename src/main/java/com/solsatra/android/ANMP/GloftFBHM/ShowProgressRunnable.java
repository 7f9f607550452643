/*
 * Clears any current loading indicator through IGPFreemiumActivity.hideLoading, then shows a
 * cancelable progress dialog with the given message. The dialog is stored in
 * activity.progressDialog, which DismissProgressRunnable later closes. Exceptions are swallowed.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.ProgressDialog;

final class ShowProgressRunnable implements Runnable {
    final IGPFreemiumActivity activity;
    final String message;

    ShowProgressRunnable(IGPFreemiumActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            IGPFreemiumActivity.hideLoading(activity);
            activity.progressDialog = ProgressDialog.show(activity, null, message);
            activity.progressDialog.setCancelable(true);
        } catch(Exception e)
        {
            //Empty...
        }
    }
}
