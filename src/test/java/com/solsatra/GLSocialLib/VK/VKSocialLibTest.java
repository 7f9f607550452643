/*
 * Drives the VK login and photo-upload paths under Robolectric and watches the native callbacks
 * through EngineRecord. Login starts VKLoginActivity for result with request code 600. The helper
 * feeds a redirect URL to that activity's WebView client and hands the result back to
 * onActivityResult. The session saved in the "vk_session" preferences is then checked through
 * Init, IsLoggedIn, the getters and Logout. The authorize URL's base comes from the "vk.oauth.url"
 * system property, and upload runs against a local HTTP server.
 */
package com.solsatra.GLSocialLib.VK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import engine.EngineRecord;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VKSocialLibTest {

    private Activity game;
    private HttpServer server;

    @Before
    public void setUp() {
        System.loadLibrary("DungeonGems110");
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with the test activity in both places; after this the tests use only the lib's
        // static methods.
        new VKAndroidGLSocialLib(game, game);
        // Cleared after construction so each test counts only the callbacks it causes itself.
        EngineRecord.clear();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        // Cleared so a later test does not inherit the authorize base set here.
        System.clearProperty("vk.oauth.url");
    }

    private SharedPreferences session() {
        return game.getSharedPreferences("vk_session", Context.MODE_PRIVATE);
    }

    /** Login through VKLoginActivity; the WebView's client catches the redirect. Returns the activity's result. */
    private Intent login(String redirect, int[] resultCode) {
        VKAndroidGLSocialLib.Login();
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // The tests pass this same code to onActivityResult.
        assertEquals(600, started.requestCode);
        VKLoginActivity login = Robolectric.buildActivity(VKLoginActivity.class, started.intent).setup().get();
        WebView view = login.webView;
        // Port 9 needs no listener, since Robolectric's WebView only records the URL it is asked
        // to load. The check is that the URL is built from the property base, the app id given to
        // SetAppId, and fixed scope and redirect parameters.
        assertEquals("http://127.0.0.1:9/oauth/authorize?client_id=5151&scope=friends,wall,photos"
                + "&redirect_uri=https://oauth.vk.com/blank.html&display=touch&response_type=token",
                shadowOf(view).getLastLoadedUrl());
        // True means the client handled the blank.html redirect itself, after which the activity
        // must be finishing with its result set.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, redirect));
        assertTrue(login.isFinishing());
        resultCode[0] = shadowOf(login).getResultCode();
        return shadowOf(login).getResultIntent();
    }

    @Test
    public void loginKeepsTheSessionAndLogoutClearsIt() {
        System.setProperty("vk.oauth.url", "http://127.0.0.1:9");
        VKAndroidGLSocialLib.SetAppId("5151");
        String url = "https://oauth.vk.com/blank.html#access_token=tok&expires_in=86400&user_id=42";
        int[] code = new int[1];
        Intent data = login(url, code);
        assertEquals(Activity.RESULT_OK, code[0]);
        // Taken before onActivityResult to bound the stored absolute expiry: expires_in=86400
        // seconds must become a millisecond time between before + 86,400,000 and now + 86,400,000.
        long before = System.currentTimeMillis();
        VKAndroidGLSocialLib.onActivityResult(600, code[0], data);

        // The data-load callback receives the whole redirect URL, fragment included.
        assertEquals("VKAndroidGLSocialLib.nativeOnVKDataLoad[" + url + "]", EngineRecord.calls().get(0).toString());
        assertEquals("tok", session().getString("access_token", null));
        assertEquals("42", session().getString("user_id", null));
        long expires = session().getLong("expires_in", 0);
        assertTrue(expires >= before + 86400000L && expires <= System.currentTimeMillis() + 86400000L);

        VKAndroidGLSocialLib.Init();
        assertTrue(VKAndroidGLSocialLib.IsLoggedIn());
        assertEquals("tok", VKAndroidGLSocialLib.GetAccessToken());
        assertEquals("42", VKAndroidGLSocialLib.GetUserId());

        VKAndroidGLSocialLib.Logout();
        assertFalse(VKAndroidGLSocialLib.IsLoggedIn());
        assertTrue(session().getAll().isEmpty());
        assertNull(VKAndroidGLSocialLib.GetAccessToken());
        VKAndroidGLSocialLib.Init();
        assertFalse(VKAndroidGLSocialLib.IsLoggedIn());
        // Logout and both Init calls add no callback; the single data-load call is the only one
        // recorded.
        assertEquals(1, EngineRecord.calls().size());
    }

    @Test
    public void redirectWithoutTokenOrAnExpiredSessionIsNotALogin() {
        System.setProperty("vk.oauth.url", "http://127.0.0.1:9");
        VKAndroidGLSocialLib.SetAppId("5151");
        int[] code = new int[1];
        // A redirect whose fragment holds an error and no access_token ends the activity with
        // RESULT_CANCELED, and the callback has no arguments.
        Intent data = login("https://oauth.vk.com/blank.html#error=access_denied", code);
        assertEquals(Activity.RESULT_CANCELED, code[0]);
        VKAndroidGLSocialLib.onActivityResult(600, code[0], data);
        assertEquals("VKAndroidGLSocialLib.nativeOnVKDialogDidNotComplete[]", EngineRecord.calls().get(0).toString());
        assertFalse(VKAndroidGLSocialLib.IsLoggedIn());

        // Token and user id are present, but the expiry lies one second in the past, so Init must
        // still treat the session as logged out.
        session().edit().putString("access_token", "old").putLong("expires_in", System.currentTimeMillis() - 1000)
                .putString("user_id", "7").commit();
        VKAndroidGLSocialLib.Init();
        assertFalse(VKAndroidGLSocialLib.IsLoggedIn());
    }

    @Test
    public void uploadPostsTheDownloadedPhotoAsMultipart() throws Exception {
        // Bytes above 127 are included, so the body check below relies on ISO-8859-1 mapping each
        // byte to one char.
        final byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        final ByteArrayOutputStream posted = new ByteArrayOutputStream();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/photo.jpg", ex -> {
            ex.sendResponseHeaders(200, photo.length);
            ex.getResponseBody().write(photo);
            ex.close();
        });
        server.createContext("/upload", ex -> {
            InputStream in = ex.getRequestBody();
            in.transferTo(posted);
            // The two lines are separated by a newline; the callback below shows each line ended
            // by \r instead, giving {"server":1}\r{"photo":"x"}\r.
            byte[] answer = "{\"server\":1}\n{\"photo\":\"x\"}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, answer.length);
            OutputStream out = ex.getResponseBody();
            out.write(answer);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        assertTrue(VKAndroidGLSocialLib.UploadPhotoToServer(base + "/photo.jpg", base + "/upload"));
        assertEquals("VKAndroidGLSocialLib.nativeOnVKDataLoad[{\"server\":1}\r{\"photo\":\"x\"}\r]",
                EngineRecord.calls().get(0).toString());
        String body = new String(posted.toByteArray(), "ISO-8859-1");
        // The multipart part must name the field photo, give filename photo.jpg and type
        // image/jpg, then carry the raw bytes followed by CRLF and the start of the next boundary.
        assertTrue(body.contains("Content-Disposition: form-data; name=\"photo\"; filename=\"photo.jpg\"\r\n"
                + "Content-Type: image/jpg\r\n\r\n" + new String(photo, "ISO-8859-1") + "\r\n--"));

        // No context matches /missing.jpg, so the server answers 404; the upload returns false and
        // adds no callback.
        assertFalse(VKAndroidGLSocialLib.UploadPhotoToServer(base + "/missing.jpg", base + "/upload"));
        assertEquals(1, EngineRecord.calls().size());
    }
}
