/*
 * Checks the SUtils preference helpers, the Device getters, ResLoader's reading of raw resources,
 * and the recording of native engine calls. All of these use SUtils's static context, which setUp
 * sets to the Robolectric application and one test swaps for a wrapper.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import com.solsatra.glf.GL2JNILib;

import engine.EngineRecord;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    @Before
    public void setUp() {
        SUtils.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void preferencesComeBackAsStoredAndAsText() {
        // Three value types go under one preferences name. getPreferenceString returns the int as
        // text ("7"), "" for a missing key without a default, and the given default otherwise.
        SUtils.setPreference("name", "dungeon", "TestPrefs");
        SUtils.setPreference("flag", true, "TestPrefs");
        SUtils.setPreference("count", 7, "TestPrefs");

        assertEquals("dungeon", SUtils.getPreferenceString("name", "TestPrefs"));
        assertTrue(SUtils.getPreferenceBoolean("flag", false, "TestPrefs"));
        assertEquals("7", SUtils.getPreferenceString("count", "TestPrefs"));
        assertEquals("7", SUtils.getPreferenceString("count", "x", "TestPrefs"));
        assertEquals("", SUtils.getPreferenceString("missing", "TestPrefs"));
        assertEquals("x", SUtils.getPreferenceString("missing", "x", "TestPrefs"));

        // After removal the key reads as missing again.
        SUtils.removePreference("name", "TestPrefs");
        assertEquals("", SUtils.getPreferenceString("name", "TestPrefs"));
        assertFalse(SUtils.getPreferenceBoolean("other", false, "TestPrefs"));
    }

    @Test
    public void deviceAnswersEveryGetterAndKeepsItsInstallId() {
        // init runs before the getters. Each getter returns non-null under Robolectric, and the
        // install id is non-empty and the same on a second call.
        Device.init();
        for (String value : new String[] {Device.getAndroidId(), Device.getSerial(), Device.getDeviceId(),
                Device.getLineNumber(), Device.getDevice(), Device.getPhoneProduct(), Device.retrieveDeviceCountry()}) {
            assertNotNull(value);
        }
        String id = Device.getHDIDFV();
        assertFalse(id.isEmpty());
        assertEquals(id, Device.getHDIDFV());
    }

    @Test
    public void rawResourceComesBackWholeWhenAReadGivesLess() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The wrapped resources return a stream that gives at most one byte per read, so ResLoader
        // must keep reading until the stream ends to return all three bytes.
        SUtils.setContext(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Resources getResources() {
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        // one byte a read, as a compressed resource's stream may give
                        return new ByteArrayInputStream(new byte[] {1, 2, 3}) {
                            @Override
                            public synchronized int read(byte[] b, int off, int len) {
                                return super.read(b, off, Math.min(len, 1));
                            }
                        };
                    }
                };
            }
        });
        // The id is arbitrary because the overridden openRawResource ignores it.
        assertArrayEquals(new byte[] {1, 2, 3}, ResLoader.getBytes(1));
    }

    @Test
    public void nativeCallReachesTheEngineStandIn() {
        // After loading the library and clearing the record, calls are recorded in order as the
        // method name followed by its arguments.
        System.loadLibrary("DungeonGems110");
        EngineRecord.clear();
        GL2JNILib.setResourcePath("/data/game");
        GL2JNILib.touchEvent(1, 10, 20, 0);

        assertEquals("GL2JNILib.setResourcePath[/data/game]", EngineRecord.calls().get(0).toString());
        assertEquals("GL2JNILib.touchEvent[1, 10, 20, 0]", EngineRecord.calls().get(1).toString());
    }
}
