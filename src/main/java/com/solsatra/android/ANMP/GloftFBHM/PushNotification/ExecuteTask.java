/*
 * Runnable that runs the task's doInBackground and hands the result to postProgress; the Bundle
 * argument is not kept.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import android.os.Bundle;

final class ExecuteTask implements Runnable {
    final AsyncTask task;

    ExecuteTask(AsyncTask task, Bundle bundle) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.postProgress(task.doInBackground());
    }
}
