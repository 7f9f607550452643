/*
 * Activity that finishes right away. onCreate marks it started, stores the app's external files
 * path under "SDFolder" in GameInstallerPrefs, sets result code 1 and finishes. onDestroy clears
 * the flag, so sbStarted is true only while the activity exists.
 */
package com.solsatra.android.ANMP.GloftFBHM.installer;

import android.app.Activity;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;

public class GameInstaller extends Activity {
    public static boolean sbStarted = false;
    public static String mPreferencesName = "GameInstallerPrefs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sbStarted = true;
        // the game's data folder is the app's external files folder; nothing is downloaded into it
        String folder = getExternalFilesDir(null).getPath();
        SUtils.setPreference("SDFolder", folder, mPreferencesName);
        // 1 equals Activity.RESULT_FIRST_USER, the first user-defined result code.
        setResult(1);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sbStarted = false;
    }
}
