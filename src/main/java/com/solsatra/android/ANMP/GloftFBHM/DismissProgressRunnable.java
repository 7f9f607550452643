/*
 * Dismisses the activity's progressDialog if there is one, clears the field so later code sees no
 * dialog, and requests garbage collection. Any exception thrown along the way is swallowed.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class DismissProgressRunnable implements Runnable {
    final IGPFreemiumActivity activity;

    DismissProgressRunnable(IGPFreemiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try
        {
            if(activity.progressDialog != null)
            {
                activity.progressDialog.dismiss();
            }
            activity.progressDialog = null;
            System.gc();
        } catch(Exception e)
        {
            //Empty ...	
        }
    }
}
