/*
 * Checks PlatformAndroid.GetDataFromURL against a JDK HTTP server on loopback that echoes each
 * request path back as "gems:<path>". A reply with a stated length and a reply streamed without a
 * length both come back as the body bytes, while a 404 comes back as null.
 */
package com.solsatra.GLSocialLib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformAndroidTest {

    @Test
    public void getDataFromUrlReturnsTheBodyOrNull() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = ("gems:" + path).getBytes("UTF-8");
            // "/chunked" answers without a length, "/missing" with 404
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, path.equals("/chunked") ? 0 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertArrayEquals("gems:/level1.dat".getBytes("UTF-8"), PlatformAndroid.GetDataFromURL(base + "/level1.dat"));
            assertArrayEquals("gems:/chunked".getBytes("UTF-8"), PlatformAndroid.GetDataFromURL(base + "/chunked"));
            assertNull(PlatformAndroid.GetDataFromURL(base + "/missing"));
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
