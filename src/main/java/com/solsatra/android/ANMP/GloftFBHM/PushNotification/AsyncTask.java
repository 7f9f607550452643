/*
 * Base for background work. execute starts a new thread running an ExecuteTask for this object and
 * the given bundle, while postProgress hands a progress value to the UI thread through a
 * PostProgressTask. Subclasses supply doInBackground.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import android.os.Bundle;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;

public abstract class AsyncTask {
    boolean cancelled = false;

    public AsyncTask() {
        cancelled = false;
    }

    void postProgress(Integer progress) {
        SUtils.runOnUiThread(new PostProgressTask(this, progress));
    }

    protected abstract Integer doInBackground();

    protected static void onCancelled() {
    }

    protected static void onPostExecute() {
    }
    
    private static void onPreExecute(){
    	
    }

    private void setCancelled(boolean canceled) {
        cancelled = canceled;
    }

    private boolean isCancelled() {
        return cancelled;
    }

    public final void execute(Bundle bundle) {
        Thread thread = new Thread(new ExecuteTask(this, bundle));
        thread.start();
    }
}
