package com.solsatra.android.ANMP.GloftFBHM;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import engine.EngineRecord;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command; not part of the test suite (surefire runs only *Test classes):
 *   mvn -B -q -o test -Dtest=StartGame [-Dcall='com.solsatra.glf.GL2JNIActivity.sShowToastMessage(Hello,0)']
 * Runs GameActivity through create, the installer's result and resume with the engine stand-in, makes the
 * engine's calls named in -Dcall (';' between calls; int, boolean and text arguments), and prints the engine's
 * record and the screen's view tree. Server settings not given (-Dads.server=... etc.) point at a server on
 * this machine that answers 404.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    /**
     * System properties that localServer redirects. A property already set, for example with
     * -Dads.server=..., keeps its value.
     */
    static final String[] SETTINGS = {"ads.server", "ads.tracking.server", "ads.welcome.server", "ads.igp.server",
            "iab.bannedServicesUrl", "iab.catalogUrl", "fb.graph.url", "gms.rest.url", "kakao.api.url", "weibo.api.url",
            "vk.oauth.url", "rmsdk.api.url"};

    /** Points every server setting not given at a server on 127.0.0.1 that logs each request and answers 404. */
    static HttpServer localServer(final List<String> requests) throws IOException {
        // Port 0 lets the system pick a free port, read back below with getAddress().getPort().
        // Backlog 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // This runs on the server's thread, so the list passed in must be synchronized; run
            // passes a synchronizedList.
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            // A length of -1 sends the 404 with no body.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        for (String setting : SETTINGS) {
            if (System.getProperty(setting) == null) {
                // Every redirected setting gets the same port, so all their requests land in one
                // log. This must happen before start(), so GameActivity reads these values when it
                // is created.
                System.setProperty(setting, "http://127.0.0.1:" + server.getAddress().getPort());
            }
        }
        return server;
    }

    /** create + resume (installer started for result 100), the installer's result 1, the next resume. */
    static ActivityController<GameActivity> start() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // By now create must have started the installer for result; if nothing was started, this
        // line throws NullPointerException.
        Intent installer = shadowOf(game.get()).getNextStartedActivityForResult().intent;
        // Pause first so the result arrives between pause and resume, the order a real activity
        // sees. The result code handed back is 1.
        game.pause();
        shadowOf(game.get()).receiveResult(installer, 1, null);
        game.resume();
        // Runs the work that resume posted, so the printed record and screen include it.
        ShadowLooper.idleMainLooper();
        return game;
    }

    @Test
    public void run() throws Exception {
        List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = localServer(requests);
        ActivityController<GameActivity> game = start();
        // An unset property gives "", which splits to one empty entry. Blank entries, as in
        // "a;;b", are skipped.
        for (String call : System.getProperty("call", "").split(";")) {
            if (call.trim().length() > 0) {
                System.out.println("call " + call.trim() + " -> " + call(call.trim()));
                // Runs what each call posted before the next call starts.
                ShadowLooper.idleMainLooper();
            }
        }
        System.out.println("== engine record");
        for (EngineRecord.Call c : EngineRecord.calls()) {
            System.out.println("  " + c);
        }
        System.out.println("== screen");
        // Starts at the decor view, so the whole window is listed, not just the content view.
        print(game.get().getWindow().getDecorView(), "  ");
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("== requests to the local server");
        for (String r : requests) {
            System.out.println("  " + r);
        }
        server.stop(0);
    }

    /** "pkg.Class.method(a,b)": the static method of that name and argument count. */
    static Object call(String text) throws Exception {
        // lastIndexOf('.', open) searches back from '(' only. For "a.B.m(1.5)" this gives class
        // "a.B" and method "m", and the dot inside the arguments is ignored.
        int open = text.indexOf('('), dot = text.lastIndexOf('.', open);
        String inner = text.substring(open + 1, text.lastIndexOf(')'));
        // "m()" gives no arguments rather than one empty string. Limit -1 keeps trailing empties,
        // so "m(a,)" gives "a" and "".
        String[] args = inner.length() == 0 ? new String[0] : inner.split(",", -1);
        // Only public methods, matched by name and argument count. With overloads of equal count,
        // the first one getMethods returns is used.
        for (Method m : Class.forName(text.substring(0, dot)).getMethods()) {
            if (!m.getName().equals(text.substring(dot + 1, open)) || m.getParameterTypes().length != args.length) {
                continue;
            }
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Class<?> t = m.getParameterTypes()[i];
                // int, boolean and float are parsed after trimming. Boolean.valueOf gives false
                // for anything but "true", and a bad int throws NumberFormatException. Every other
                // parameter type gets the raw untrimmed text.
                values[i] = t == int.class ? Integer.valueOf(args[i].trim()) : t == boolean.class
                        ? Boolean.valueOf(args[i].trim()) : t == float.class ? Float.valueOf(args[i].trim()) : args[i];
            }
            // The null receiver means only static methods can be called.
            return m.invoke(null, values);
        }
        throw new NoSuchMethodException(text);
    }

    /**
     * One line per view, with children indented two more spaces. "(hidden)" covers INVISIBLE and
     * GONE; size is 0x0 until laid out.
     */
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
