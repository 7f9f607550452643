/*
 * Runs a one-shot timeout: start schedules a single task after the given delay in milliseconds,
 * stop cancels it, and on firing the task cancels the shared HTTP request and marks it timed out
 * and no longer in progress.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab.utils;

import java.util.Timer;
import java.util.TimerTask;

public class ConnectionTimer extends TimerTask
{
    private static Timer timer;
    
    public static void start(long delay)
    {
        timer = new Timer();
        timer.schedule(new ConnectionTimer(), delay);
    }
    
    public static void stop()
    {
        // Uses the timer set by start, so start must run first; each start replaces the previous
        // timer without cancelling it.
        timer.cancel();
    }
    
    // Fires when the connection has taken too long
    @Override
    public void run()
    {
        HTTP http = XPlayer.getWHTTP();
        http.cancel();
        http.timedOut = true;
        http.inProgress = false;
    }
}
