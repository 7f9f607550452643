/*
 * Dims or hides the system bars of an activity's decor view and attaches a visibility-change
 * listener, but only on devices without a permanent menu key. makeActivityImmersive sets the
 * shared flag that registerListener reads, so it must run first. The listener is cached in static
 * fields by activity class name. unRegisterListener detaches it and resets the flags, and
 * launchPostponedEvent queues a DelayedImmersiveTask three seconds later.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;

public class LowProfileListener
{
    static boolean immersiveMode = false;
    private static View.OnSystemUiVisibilityChangeListener uiVisibilityListener = null;
    private static String activityName = "";

    /**
     * new Handler() binds to the calling thread's Looper, so call this from a thread that has one.
     */
    public static void launchPostponedEvent(Activity activity) {
        DelayedImmersiveTask task = new DelayedImmersiveTask(activity);
        new Handler().postDelayed(task, 3000L);
    }

    public static void makeActivityImmersive(Activity activity) {
        if(Build.VERSION.SDK_INT >= 19) {
            LowProfileListener.immersiveMode = true;
        }
    }

    public static void onKeyDown(Activity activity, int keyCode) {
    }

    public static void registerListener(Activity activity) {
        // Acts only below API 14 or on a device without a hardware menu key, and then only from
        // API 11 up; any exception is swallowed.
        if(Build.VERSION.SDK_INT < 14 || !ViewConfiguration.get(activity.getApplicationContext()).hasPermanentMenuKey()) {
            try {
                if(Build.VERSION.SDK_INT >= 11) {
                    if(!LowProfileListener.immersiveMode) {
                        // low profile only
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                    else {
                        // full immersive sticky mode (hidden navigation and status bars)
                        activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                    }

                    // The listener is rebuilt only when none exists or a different activity class
                    // registers. A later register from the same class reuses the listener built
                    // for the earlier instance, even after unRegisterListener.
                    if((LowProfileListener.uiVisibilityListener == null) || !LowProfileListener.activityName.equals(activity.getClass().getSimpleName())) {
                        LowProfileListener.activityName = activity.getClass().getSimpleName();
                        LowProfileListener.uiVisibilityListener = new SystemUiVisibilityListener(activity);
                    }

                    activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(LowProfileListener.uiVisibilityListener);
                }
            }
            catch(Exception e) {
            }
        }
    }

    public static void unRegisterListener(Activity activity) {
        if((Build.VERSION.SDK_INT < 14
                || !ViewConfiguration.get(activity.getApplicationContext()).hasPermanentMenuKey())
                && Build.VERSION.SDK_INT >= 11) {
            try {
                activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
            catch(Exception e) {
            }
        }
    }
}
