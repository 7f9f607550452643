/*
 * Robolectric tests of the share screens, run against a local API server and a local HTTP server
 * that serves a PNG thumbnail. The API server's replies map a method name to a JSON body, and its
 * request list records each call. setUp signs the SDK in, so most tests begin logged in. started()
 * takes the activity the previous screen launched for result, checks its request code and class,
 * and builds it from that intent, so each test follows the same path as a user: host, share
 * screen, then friend chooser or sign-in. Background work is awaited with waitFor, which keeps the
 * main looper running.
 */
package com.meltavex.mobile.rmsdk.component.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mobile.android.sso.SSO_WelcomeScreen;
import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView.FriendItemData;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.RmsdkServer;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RenrenShareTest {

    /**
     * Five friends chosen to exercise the index: a capitalised and a lower-case Latin initial, a
     * Chinese name, a name starting with a digit, and Zoe, who shares the Z group with the Chinese
     * name. The chooser tests expect them in the order alice, Bob, Zoe, 张三, 9lives.
     */
    private static final String FRIENDS = "{\"count\":5,\"friend_list\":["
            + "{\"user_id\":1,\"user_name\":\"Bob\"},{\"user_id\":2,\"user_name\":\"alice\"},"
            + "{\"user_id\":3,\"user_name\":\"张三\"},{\"user_id\":4,\"user_name\":\"9lives\"},"
            + "{\"user_id\":5,\"user_name\":\"Zoe\"}]}";

    private RmsdkServer server;
    private HttpServer thumbs;
    private String thumbUrl;
    private Activity host;
    /**
     * Every activity built by started() is kept here so that tearDown can pause, stop and destroy
     * it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        // The SDK and the sign-in cancel flag are static, so both are reset before each test.
        RmsdkServer.resetSdk();
        SSO_WelcomeScreen.cancel = false;
        server = new RmsdkServer();
        server.replies.put("user.getInfo", "{\"user_id\":42,\"user_name\":\"Ann\"}");
        server.replies.put("friends.getFriends", FRIENDS);
        // The path is relative to the directory the tests run from.
        final byte[] png = Files.readAllBytes(new File("src/main/res/drawable/logo.png").toPath());
        // Port 0 lets the system choose a free port; thumbUrl reads back the port actually bound.
        thumbs = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        thumbs.createContext("/thumb.png", exchange -> {
            // The content length is sent before the body, and close ends the exchange, so the
            // client receives a complete image.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        thumbs.start();
        thumbUrl = "http://127.0.0.1:" + thumbs.getAddress().getPort() + "/thumb.png";
        // Client info, OAuth setup, a user with access token tok1, then verify: the share screen
        // finds a signed-in user and sends tok1 with its requests.
        RMConnectCenter center = RMConnectCenter.getInstance(RuntimeEnvironment.getApplication());
        center.setClientInfo("key1", "secret1", "2001");
        center.initOAuthRequest(null, false, false);
        UserInfo login = new UserInfo();
        login.setAccessToken("tok1");
        center.setUserInfo(login);
        center.verify();
        // Built through its full lifecycle; the share screen is started for result from this
        // activity.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        SSO_WelcomeScreen.cancel = false;
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
        thumbs.stop(0);
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each round so
     * that results posted from background threads are handled. The final assertion fails the test
     * if the condition never held.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.call());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity activity, String name) {
        // Ids are looked up by resource name at run time, and the cast is unchecked, so a wrong
        // type fails only where the view is used.
        return (T) activity.findViewById(ResourcesUtils.getIdId(activity, name));
    }

    /**
     * Counts recorded requests whose method parameter equals the given name, holding the list's
     * lock so no request is added while it is iterated.
     */
    private int count(String method) {
        int n = 0;
        synchronized (server.requests) {
            for (RmsdkServer.Request request : server.requests) {
                n += method.equals(request.params.get("method")) ? 1 : 0;
            }
        }
        return n;
    }

    // the screen "from" started for result with this code, created from its intent
    private <T extends Activity> T started(Activity from, int code, Class<T> type) {
        // Takes the next launch for result recorded on the shadow, so launches are consumed in
        // order, and fails if the request code or target class differs.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(code, next.requestCode);
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        // setup runs create, start and resume with the real launch intent, and the controller is
        // kept for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, next.intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    // the sign-in screen the share screen started answers it as a user would
    private void signIn(ShareActivity share) {
        SSO_WelcomeScreen screen = started(share, 1, SSO_WelcomeScreen.class);
        // The sign-in screen's own result code and intent are fed back to the share screen as its
        // activity result; what it returns depends on SSO_WelcomeScreen.cancel, as the logged-out
        // test shows.
        shadowOf(share).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    /**
     * Shares a link titled Gems with the description Play now and the given thumbnail and comment,
     * then waits until the share screen has made exactly one friends request and holds the data,
     * so later steps see a loaded friend list.
     */
    private ShareActivity shareLink(String thumb, String comment) throws Exception {
        PublishLinkShareRequest request = new PublishLinkShareRequest("http://game/link", "Gems");
        request.setThumbUrl(thumb);
        request.setDesc("Play now");
        request.setComment(comment);
        ShareActivity.share(host, request);
        final ShareActivity share = started(host, 1, ShareActivity.class);
        waitFor(() -> count("friends.getFriends") == 1 && share.mFriendsData != null);
        return share;
    }

    private ChooseFriendActivity chooser(ShareActivity share) throws Exception {
        ((View) view(share, "renren_share_atbutton")).performClick();
        // The @ button starts the chooser with request code 10; the wait ends once its list shows
        // at least one row.
        final ChooseFriendActivity choose = started(share, 10, ChooseFriendActivity.class);
        waitFor(() -> choose.mFriendListView.getCount() > 0);
        return choose;
    }

    private static FriendItemData row(FriendListView list, int i) {
        return (FriendItemData) list.getAdapter().getItem(i);
    }

    @Test
    public void shareLinkShowsThePreviewCountsTheCommentAndPublishes() throws Exception {
        final ShareActivity share = shareLink(thumbUrl, "Hi");

        // Opening a link share sends the action log {"18001":1}.
        waitFor(() -> server.last("phoneclient.actionLog") != null);
        assertEquals("{\"18001\":1}", server.last("phoneclient.actionLog").params.get("log_info"));
        assertEquals("Ann", ((TextView) view(share, "renren_share_username")).getText().toString());
        assertEquals("Gems", ((TextView) view(share, "renren_share_preview_title")).getText().toString());
        assertEquals("Play now", ((TextView) view(share, "renren_share_previewcontent")).getText().toString());
        ImageView preview = view(share, "renren_share_previewimage");
        // The thumbnail arrives asynchronously from the local server, so the test waits until the
        // preview holds a bitmap 120 pixels wide.
        waitFor(() -> preview.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == 120);
        EditText comment = view(share, "renren_share_comment");
        assertEquals("Hi", comment.getText().toString());
        comment.setText("Great game");
        // Great game has 10 characters, so the counter reads 10 against the 240 limit.
        assertEquals("10/240", ((TextView) view(share, "renren_share_countview")).getText().toString());

        ((View) view(share, "renren_share_btndone")).performClick();
        // Publishing runs off the main thread, and the screen finishes only after the server
        // answers.
        waitFor(share::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        RmsdkServer.Request publish = server.last("share.publish");
        // Every field of the request reaches share.publish, with source_type 6 and the access
        // token from setUp.
        assertEquals("6", publish.params.get("source_type"));
        assertEquals("http://game/link", publish.params.get("url"));
        assertEquals("Gems", publish.params.get("title"));
        assertEquals(thumbUrl, publish.params.get("thumb_url"));
        assertEquals("Play now", publish.params.get("desc"));
        assertEquals("Great game", publish.params.get("comment"));
        assertEquals("tok1", publish.params.get("access_token"));
    }

    @Test
    public void cancelReturnsCanceledAndAsksFirstWhenACommentWasWritten() throws Exception {
        // With no thumbnail the preview image is hidden, and with no comment cancel finishes at
        // once with RESULT_CANCELED.
        ShareActivity share = shareLink(null, null);
        assertEquals(View.GONE, ((View) view(share, "renren_share_previewimage")).getVisibility());
        ((View) view(share, "renren_share_btncancel")).performClick();
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
        // The first screen is destroyed now rather than in tearDown, and removed from the list so
        // it is not destroyed twice.
        controllers.remove(0).pause().stop().destroy();

        share = shareLink(null, "Hi");
        ((View) view(share, "renren_share_btncancel")).performClick();
        // A written comment makes cancel ask for confirmation instead of finishing.
        assertFalse(share.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Discard this post?", shadowOf(dialog).getTitle().toString());
        // Confirming the dialog discards the post: the screen finishes as canceled, and no publish
        // request is ever sent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
        assertNull(server.last("share.publish"));
    }

    @Test
    public void overlongCommentIsRefusedAndServerErrorsAreShown() throws Exception {
        // No handler exists for the missing path on the local server, so the download fails and
        // the preview is hidden.
        final ShareActivity share = shareLink(thumbUrl.replace("thumb", "missing"), null);
        ImageView preview = view(share, "renren_share_previewimage");
        waitFor(() -> preview.getVisibility() == View.GONE);
        EditText comment = view(share, "renren_share_comment");
        // Builds 241 x characters from a zero-filled array, one over the 240 limit; the counter
        // still shows 241/240, but sending is refused with a toast and no request is made.
        comment.setText(new String(new char[241]).replace('\0', 'x'));
        assertEquals("241/240", ((TextView) view(share, "renren_share_countview")).getText().toString());
        ((View) view(share, "renren_share_btndone")).performClick();
        assertEquals("At most 240 characters", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("share.publish"));

        // A reply with an error_code makes the screen show error_msg as a toast and stay open,
        // with the result still RESULT_CANCELED.
        server.replies.put("share.publish", "{\"error_code\":10,\"error_msg\":\"Server busy\"}");
        comment.setText("ok");
        ((View) view(share, "renren_share_btndone")).performClick();
        waitFor(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(share.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
    }

    @Test
    public void sharePhotoUploadsItAsMultipart() throws Exception {
        // The photo is copied into the app's cache directory so the share screen reads it from a
        // real file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Files.copy(new File("src/main/res/drawable/logo.png").toPath(), photo.toPath());
        ShareActivity.share(host, photo, "My score");
        final ShareActivity share = started(host, 1, ShareActivity.class);
        // For a photo share the done button reads Upload, and the caption fills the comment box.
        assertEquals("Upload", ((TextView) view(share, "renren_share_btndone")).getText().toString());
        assertEquals("My score", ((EditText) view(share, "renren_share_comment")).getText().toString());

        ((View) view(share, "renren_share_btndone")).performClick();
        waitFor(share::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        RmsdkServer.Request upload = server.last("photos.uploadbin");
        // The upload is a multipart body whose data part names the file by its absolute path, with
        // the caption as a separate parameter; the action log is {"18002":1}.
        assertTrue(upload.contentType.startsWith("multipart/form-data"));
        assertEquals("My score", upload.params.get("caption"));
        assertTrue(upload.body.contains("name=\"data\"; filename=\"" + photo.getAbsolutePath() + "\""));
        assertEquals("{\"18002\":1}", server.last("phoneclient.actionLog").params.get("log_info"));
    }

    @Test
    public void chooseFriendsGroupsSearchesAndReturnsTheAtText() throws Exception {
        ShareActivity share = shareLink(null, "Hi ");
        ChooseFriendActivity choose = chooser(share);
        FriendListView list = choose.mFriendListView;

        // Groups sort A, B, Z, then # for names that start with a non-letter, with the Chinese
        // name filed under Z after Zoe; isFirst marks the first row of each group.
        String[] expected = {"A alice", "B Bob", "Z Zoe", "Z 张三", "# 9lives"};
        assertEquals(expected.length, list.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], row(list, i).index + " " + row(list, i).name);
        }
        // 张三 is not first because Zoe opens the Z group, while 9lives opens the # group.
        assertFalse(row(list, 3).isFirst);
        assertTrue(row(list, 4).isFirst);
        View speedIndex = view(choose, "renren_share_choose_speedindex");
        // The side index has 28 entries; pressing its bottom edge (action 0 is ACTION_DOWN, y one
        // pixel above the bottom) jumps to # and shows it in the indicator.
        assertEquals(28, ((ViewGroup) speedIndex).getChildCount());
        speedIndex.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 5, speedIndex.getHeight() - 1, 0));
        assertEquals("#", ((TextView) view(choose, "renren_share_choose_indicator")).getText().toString());

        // Typing zs narrows the list to the single row for 张三.
        choose.mEtAt.getText().append("zs");
        assertEquals(1, list.getCount());
        // Picking a row clears the search and restores the full list of five.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(expected.length, list.getCount());
        ((View) view(choose, "renren_share_choose_btndone")).performClick();
        Intent picked = shadowOf(choose).getResultIntent();
        // The chooser returns @name(user id) followed by a space, and the share screen appends it
        // to the existing comment Hi.
        assertEquals("@张三(3) ", picked.getStringExtra("atString"));
        shadowOf(share).receiveResult(new Intent(share, ChooseFriendActivity.class), Activity.RESULT_OK, picked);
        assertEquals("Hi @张三(3) ", ((EditText) view(share, "renren_share_comment")).getText().toString());

        // Reopening adds one row, the friend just picked, listed first under an @ group, while the
        // friends request count stays at 1 because the list is read from the cache.
        list = chooser(share).mFriendListView;
        assertEquals(expected.length + 1, list.getCount());
        assertEquals("@ 张三 true", row(list, 0).index + " " + row(list, 0).name + " " + row(list, 0).isFirst);
        assertEquals("the second list comes from the cache", 1, count("friends.getFriends"));
    }

    @Test
    public void editingTheSearchTextAndPickingKeepChosenNamesWhole() throws Exception {
        // A share with no comment opens the chooser.
        ChooseFriendActivity choose = chooser(shareLink(null, null));
        FriendListView list = choose.mFriendListView;
        choose.mEtAt.getText().append(" ");
        choose.mEtAt.getText().append("li");
        // Typing a space and then li gives " li"; deleting the first two characters leaves i,
        // which matches alice and 9lives.
        choose.mEtAt.getText().delete(0, 2);
        assertEquals("i", choose.mEtAt.getText().toString());
        assertEquals(2, list.getCount());
        // Picking alice puts @alice(2) in the text; typing li filters the list again, and picking
        // 9lives replaces the typed li with @9lives(4), so earlier picks stay whole.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        choose.mEtAt.getText().append("li");
        assertEquals("9lives", row(list, 1).name);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("@alice(2) @9lives(4) ", choose.mEtAt.getText().toString());
    }

    @Test
    public void pullingTheListDownLoadsItAgain() throws Exception {
        ChooseFriendActivity choose = chooser(shareLink(null, null));
        // The next friends reply swaps Zoe for Carl, so a reload shows Carl in row 2, after alice
        // and Bob.
        server.replies.put("friends.getFriends", FRIENDS.replace("\"Zoe\"", "\"Carl\""));
        View pull = view(choose, "renren_share_pullalbelayout");
        long t = SystemClock.uptimeMillis();
        // A drag built from MotionEvent actions: down at y 10, moves every 10 pixels up to y 400
        // with the looper idled 20 ms between them, then up at 400.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, 0, 50, 10, 0));
        for (int y = 20; y <= 400; y += 10) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y * 10, 2, 50, y, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 4010, 1, 50, 400, 0));
        // Child 1 is the list below the refresh header; each task may move it by less than 20
        // pixels, so it must slide back rather than jump, until its top is at most 80.
        View content = ((ViewGroup) pull).getChildAt(1);
        for (int i = 0, top = content.getTop(); i < 200 && top > 80; i++, top = content.getTop()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertTrue("the list slides back to the refresh header: " + top + " -> " + content.getTop(),
                    top - content.getTop() < 20);
        }
        // Runs the looper until the second friends request is recorded, for at most 200 rounds.
        for (int i = 0; i < 200 && count("friends.getFriends") < 2; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        final FriendListView list = choose.mFriendListView;
        // Exactly one extra request is made, and its new list is shown.
        waitFor(() -> "Carl".equals(row(list, 2).name));
        assertEquals(2, count("friends.getFriends"));
    }

    @Test
    public void aScreenOpenedLoggedOutSignsInFirstAndClosesWhenThatIsCanceled() throws Exception {
        // Logged out with cancel set, the share screen opens the sign-in screen first, and
        // cancelling that sign-in closes the share screen with RESULT_CANCELED.
        RMConnectCenter.getInstance(host).logout();
        SSO_WelcomeScreen.cancel = true;
        ShareActivity.share(host, new PublishLinkShareRequest("http://game/link", "Gems"));
        ShareActivity share = started(host, 1, ShareActivity.class);
        signIn(share);
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
        controllers.remove(0).pause().stop().destroy();

        SSO_WelcomeScreen.cancel = false;
        ShareActivity.share(host, new PublishLinkShareRequest("http://game/link", "Gems"));
        final ShareActivity second = started(host, 1, ShareActivity.class);
        // No friends request is made before the user signs in.
        assertEquals(0, count("friends.getFriends"));
        signIn(second);
        // After a successful sign-in the screen shows the user name Ann, loads the friends and
        // stays open.
        waitFor(() -> "Ann".equals(((TextView) view(second, "renren_share_username")).getText().toString())
                && second.mFriendsData != null);
        assertFalse(second.isFinishing());
    }

    @Test
    public void expiredTokenAtSendLogsInAgain() throws Exception {
        final ShareActivity share = shareLink(null, "Hi");
        // A recent-picks entry is cached first so the test can show that it gets cleared.
        CacheManager cache = CacheManager.getInstance(share);
        cache.saveCache("recentAt", "[]".getBytes("UTF-8"));
        // Error code 2002 at publish is treated as an expired token, and user.getInfo now answers
        // with another user, Ben.
        server.replies.put("share.publish", "{\"error_code\":2002,\"error_msg\":\"Token expired\"}");
        server.replies.put("user.getInfo", "{\"user_id\":43,\"user_name\":\"Ben\"}");
        ((View) view(share, "renren_share_btndone")).performClick();
        waitFor(() -> "Token expired".equals(ShadowToast.getTextOfLatestToast()));

        // Besides the toast, the friend list and recent-picks caches are dropped, the user is
        // logged out and the user name is cleared.
        assertNull(cache.getCache("friendList"));
        assertNull(cache.getCache("recentAt"));
        assertFalse(RMConnectCenter.getInstance(share).hasLogin());
        assertEquals("", ((TextView) view(share, "renren_share_username")).getText().toString());
        // Signing in again from the same screen shows the new user, Ben, and the screen stays open
        // for another try.
        signIn(share);
        waitFor(() -> "Ben".equals(((TextView) view(share, "renren_share_username")).getText().toString()));
        assertTrue(RMConnectCenter.getInstance(share).hasLogin());
        assertFalse(share.isFinishing());
    }
}
