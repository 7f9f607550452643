/*
 * Serves fixed replies by path on a free loopback port and records each request's path with its
 * raw query. It also offers a wait that runs the Robolectric main looper while polling. Handlers
 * run on HttpServer threads while tests read from the JUnit thread, so the request list is
 * synchronized and the reply map is concurrent. Tests register replies with reply before
 * triggering the code under test, then use awaitRequest or waitUntil.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** A loopback server for the ad/tracking/welcome/catalogue tests: path -> reply (none: 404; "redirect:URL": 302). */
public final class AdTestServer {
    public final String base;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> replies = new ConcurrentHashMap<String, String>();
    private final HttpServer server;

    public AdTestServer() throws IOException {
        // Port 0 lets the system pick a free port; base is built afterwards from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            // Every request is recorded before its reply is chosen, so paths that get a 404 still
            // appear in requests.
            requests.add(path + (query == null ? "" : "?" + query));
            String body = replies.get(path);
            if (body != null && body.startsWith("redirect:"))
                exchange.getResponseHeaders().add("Location", body.substring(9));
            // Redirects and 404s carry no body; a length of -1 tells HttpServer that no body
            // follows.
            byte[] bytes = body == null || body.startsWith("redirect:") ? new byte[0] : body.getBytes("UTF-8");
            int status = body == null ? 404 : body.startsWith("redirect:") ? 302 : 200;
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void reply(String path, String body) {
        replies.put(path, body);
    }

    /** The requests made so far to this path. */
    public List<String> requestsTo(String path) {
        List<String> found = new ArrayList<String>();
        // Iterating a synchronized list needs its lock held by hand, since a handler thread may
        // add to it at the same time.
        synchronized (requests) {
            for (String request : requests) {
                // Matches the path exactly or followed by a query, so "/redir/" matches
                // "/redir/?data=..." but not "/redir/hdloading.php?...".
                if (request.startsWith(path + "?") || request.equals(path))
                    found.add(request);
            }
        }
        return found;
    }

    /** Waits (running the main looper) for the first request to the path. */
    public String awaitRequest(String path) {
        // Returns the earliest matching request, even if later ones have arrived.
        waitUntil(() -> !requestsTo(path).isEmpty());
        return requestsTo(path).get(0);
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds (15 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        // Polls every 10 ms, idling the main looper before each check so posted UI work can
        // satisfy the condition.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        fail("condition not reached");
    }
}
