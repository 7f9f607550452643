/*
 * Runnable that calls the static onCancelled when the task's cancelled flag is set and
 * onPostExecute otherwise; the progress argument is not kept.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

final class PostProgressTask implements Runnable {
    final AsyncTask task;

    PostProgressTask(AsyncTask task, Integer progress) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.cancelled)
            AsyncTask.onCancelled();
        else
            AsyncTask.onPostExecute();
    }
}
