package com.solsatra.android.ANMP.GloftFBHM;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import engine.EngineRecord;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command; not part of the test suite (surefire runs only *Test classes):
 *   mvn -B -q -o test -Dtest=StartGame [-Dcall='com.solsatra.glf.GL2JNIActivity.sShowToastMessage(Hello,0)']
 * Runs GameActivity through create, the installer's result and resume with the engine stand-in, makes the
 * engine's calls named in -Dcall (';' between calls; int, boolean and text arguments), and prints the engine's
 * record and the screen's view tree.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    /** create + resume (installer started for result 100), the installer's result 1, the next resume. */
    static ActivityController<GameActivity> start() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        Intent installer = shadowOf(game.get()).getNextStartedActivityForResult().intent;
        game.pause();
        shadowOf(game.get()).receiveResult(installer, 1, null);
        game.resume();
        ShadowLooper.idleMainLooper();
        return game;
    }

    @Test
    public void run() throws Exception {
        ActivityController<GameActivity> game = start();
        for (String call : System.getProperty("call", "").split(";")) {
            if (call.trim().length() > 0) {
                System.out.println("call " + call.trim() + " -> " + call(call.trim()));
                ShadowLooper.idleMainLooper();
            }
        }
        System.out.println("== engine record");
        for (EngineRecord.Call c : EngineRecord.calls()) {
            System.out.println("  " + c);
        }
        System.out.println("== screen");
        print(game.get().getWindow().getDecorView(), "  ");
    }

    /** "pkg.Class.method(a,b)": the static method of that name and argument count. */
    static Object call(String text) throws Exception {
        int open = text.indexOf('('), dot = text.lastIndexOf('.', open);
        String inner = text.substring(open + 1, text.lastIndexOf(')'));
        String[] args = inner.length() == 0 ? new String[0] : inner.split(",", -1);
        for (Method m : Class.forName(text.substring(0, dot)).getMethods()) {
            if (!m.getName().equals(text.substring(dot + 1, open)) || m.getParameterTypes().length != args.length) {
                continue;
            }
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Class<?> t = m.getParameterTypes()[i];
                values[i] = t == int.class ? Integer.valueOf(args[i].trim()) : t == boolean.class
                        ? Boolean.valueOf(args[i].trim()) : t == float.class ? Float.valueOf(args[i].trim()) : args[i];
            }
            return m.invoke(null, values);
        }
        throw new NoSuchMethodException(text);
    }

    static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)")
                + " " + view.getWidth() + "x" + view.getHeight() + (view.hasFocus() ? " focused" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
