/*
 * Runs a JDK HttpServer on a free loopback port and sets the SDK's API URL property to it, so SDK
 * posts reach its single "/" handler. The handler reads the body and splits it into params, by the
 * PART regex for multipart or by & and = with URL decoding for forms. It appends a Request to
 * requests and replies 200 with the text stored in replies under the posted method. Tests fill
 * replies before calling the SDK, then read requests or last. stop frees the port and clears the
 * property, and resetSdk nulls SDK statics by reflection.
 */
package com.meltavex.mobile.rmsdk.core;

import com.meltavex.mobile.rmsdk.core.errorhandler.ServerErrorUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loopback Renren REST endpoint for tests: points rmsdk.api.url at itself, records every POST and answers the
 * reply set for its `method` ("{}" when none).
 */
public class RmsdkServer {

    /**
     * Holds one recorded POST: its raw content type, raw body and parsed params.
     */
    public static class Request {
        public final String contentType;
        public final String body;
        public final Map<String, String> params;

        Request(String contentType, String body, Map<String, String> params) {
            this.contentType = contentType;
            this.body = body;
            this.params = params;
        }
    }

    /**
     * Captures each part's name and its content up to the next CRLF followed by --, skipping the
     * optional filename and Content-Type headers. DOTALL lets content span lines, and the lazy
     * match keeps one match per part.
     */
    private static final Pattern PART = Pattern.compile(
            "name=\"([^\"]+)\"(?:; filename=\"[^\"]*\")?(?:\r\nContent-Type: [^\r]*)?\r\n\r\n(.*?)\r\n--", Pattern.DOTALL);

    /**
     * The handler adds from server threads while tests read from theirs, hence a synchronized
     * list.
     */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    public final Map<String, String> replies = new ConcurrentHashMap<String, String>();
    private final HttpServer server;

    public RmsdkServer() throws IOException {
        // Port 0 lets the OS pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new HashMap<String, String>();
            if (type.startsWith("multipart/")) {
                for (Matcher m = PART.matcher(body); m.find();) {
                    params.put(m.group(1), m.group(2));
                }
            } else {
                for (String pair : body.split("&")) {
                    String[] kv = pair.split("=", 2);
                    // Each pair splits at its first =, and only the value is URL-decoded.
                    params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            requests.add(new Request(type, body, params));
            // A method with no stored reply gets "{}".
            byte[] out = replies.getOrDefault(params.get("method"), "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // Set after start so the actual bound port can go into the URL.
        System.setProperty(RMConnectCenter.API_URL_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/restserver.do");
    }

    /** The last request that posted this method, or null. */
    public Request last(String method) {
        // Iterating a synchronized list needs the lock held by hand; without it, a concurrent add
        // from the handler could break the scan.
        synchronized (requests) {
            // Scans from the end, so the newest request for the method wins.
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (method.equals(requests.get(i).params.get("method"))) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(RMConnectCenter.API_URL_PROPERTY);
    }

    /** Forgets the SDK singletons (center, stored-login manager, error table), as a new process would. */
    public static void resetSdk() throws Exception {
        set(RMConnectCenter.class, "gInstance");
        set(AccessTokenManager.class, "gAccessTokenManager");
        set(AccessTokenManager.class, "mAuthType");
        set(AccessTokenManager.class, "mUid");
        set(ServerErrorUtils.class, "gServerErrorUtils");
    }

    /**
     * Nulls a static field by name; getDeclaredField sees only fields declared on that exact
     * class, so a renamed field throws and fails setUp.
     */
    private static void set(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
