/*
 * Runs GameInstaller under Robolectric from create to destroy and checks what it leaves behind:
 * the external files folder saved as the SDFolder preference, result code 1, the activity
 * finishing, and the static sbStarted flag raised while it lives and cleared by destroy.
 */
package com.solsatra.android.ANMP.GloftFBHM.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameInstallerTest {

    @Test
    public void installerStoresTheDataFolderAndAnswersOne() {
        Application app = RuntimeEnvironment.getApplication();
        // SUtils gets the application context before create, because its static preference read
        // below takes no context.
        SUtils.setContext(app);
        ActivityController<GameInstaller> controller = Robolectric.buildActivity(GameInstaller.class).create();
        GameInstaller installer = controller.get();

        assertEquals(app.getExternalFilesDir(null).getPath(),
                SUtils.getPreferenceString("SDFolder", GameInstaller.mPreferencesName));
        assertEquals(1, shadowOf(installer).getResultCode());
        assertTrue(installer.isFinishing());
        // started until it is gone, so a later game start launches it again
        assertTrue(GameInstaller.sbStarted);
        controller.destroy();
        assertFalse(GameInstaller.sbStarted);
    }
}
