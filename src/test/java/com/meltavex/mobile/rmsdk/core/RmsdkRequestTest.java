/*
 * Exercises RMConnectCenter.request against the loopback RmsdkServer, with client info and the
 * token "tok1" set in setUp. Typed requests must post their own fields plus the common v, format,
 * call_id, api_key and access_token fields, and must map the JSON reply into typed response
 * objects. Session and required-param rules must reject a request with code 0 before anything is
 * posted. A listener call must answer off the main thread, and a file param must switch the post
 * to multipart. Error replies must become RRException, with code 2002 firing the expiry listener,
 * and the stored error table must supply error messages.
 */
package com.meltavex.mobile.rmsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.meltavex.mobile.rmsdk.app.GetFriendsInAppsRequest;
import com.meltavex.mobile.rmsdk.core.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.errorhandler.ErrorHandler;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.feed.GetFeedRequest;
import com.meltavex.mobile.rmsdk.feed.GetFeedResponse;
import com.meltavex.mobile.rmsdk.feed.GetFeedResponseItem;
import com.meltavex.mobile.rmsdk.friends.GetFriendsRequest;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;
import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoRequest;
import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoResponse;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareRequest;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareResponse;
import com.meltavex.mobile.rmsdk.status.GetLastStatusRequest;
import com.meltavex.mobile.rmsdk.status.GetLastStatusResponse;
import com.meltavex.mobile.rmsdk.v56.GetVideoRequest;
import com.meltavex.mobile.rmsdk.v56.GetVideoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RmsdkRequestTest {

    private RmsdkServer server;
    private RMConnectCenter center;

    @Before
    public void setUp() throws Exception {
        // Clears the SDK statics so that each test starts with a new center and no login or error
        // table carried over.
        RmsdkServer.resetSdk();
        server = new RmsdkServer();
        center = RMConnectCenter.getInstance(RuntimeEnvironment.getApplication());
        center.setClientInfo("key1", "secret1", "2001");
        center.initOAuthRequest(null, false, false);
        UserInfo user = new UserInfo();
        user.setAccessToken("tok1");
        // With a token set, requests that are not marked @NoSessionKey send access_token "tok1".
        center.setUserInfo(user);
    }

    @After
    public void tearDown() {
        center.setOnAccessTokenExpiredListener(null);
        server.stop();
    }

    @Test
    public void typedRequestPostsItsParamsAndReturnsTheTypedResponse() throws Exception {
        // The second friend has user_id as the string "8" and gender as JSON null; the mapper must
        // turn these into int 8 and Java null.
        server.replies.put("friends.getFriends", "{\"count\":2,\"friend_list\":[{\"user_id\":7,\"user_name\":\"Ann\","
                + "\"head_url\":\"http://h/7\",\"gender\":\"female\"},{\"user_id\":\"8\",\"user_name\":\"Bo\",\"gender\":null}]}");
        GetFriendsRequest request = new GetFriendsRequest();
        request.setPage(2);
        request.setPageSize(50);

        GetFriendsResponse response = center.request(request);

        GetFriendsResponse.FriendItem[] friends = response.getFriends();
        assertEquals(2, friends.length);
        assertEquals(7, friends[0].getUserId());
        assertEquals("Ann", friends[0].getUserName());
        assertEquals("http://h/7", friends[0].getHeadUrl());
        assertEquals("female", friends[0].getGender());
        assertEquals(8, friends[1].getUserId());
        // A field missing from the reply, such as the second friend's head_url, maps to null.
        assertNull(friends[1].getHeadUrl());
        assertNull(friends[1].getGender());
        RmsdkServer.Request posted = server.last("friends.getFriends");
        assertEquals("application/x-www-form-urlencoded", posted.contentType);
        Map<String, String> params = posted.params;
        assertEquals("2", params.get("page"));
        assertEquals("50", params.get("pageSize"));
        // An optional field that was never set is left out of the post entirely.
        assertFalse(params.containsKey("hasGender"));
        // The center adds v, format, call_id, api_key and access_token to every post; call_id
        // varies per call, so only its presence is checked.
        assertEquals("1.0", params.get("v"));
        assertEquals("json", params.get("format"));
        assertTrue(params.containsKey("call_id"));
        assertEquals("key1", params.get("api_key"));
        assertEquals("tok1", params.get("access_token"));
    }

    @Test
    public void sessionAndRequiredParamRulesHoldBeforeAnythingIsPosted() throws Exception {
        server.replies.put("v56.getVideo", "{\"vid\":\"v9\",\"subject\":\"Cave\",\"rfiles\":[{\"url\":\"http://v/1\"}]}");
        GetVideoResponse video = center.request(new GetVideoRequest("v9"));
        assertEquals("v9", video.getVid());
        assertEquals("Cave", video.getSubject());
        assertEquals("http://v/1", video.getRfiles()[0].getUrl());
        Map<String, String> params = server.last("v56.getVideo").params;
        // The video id given to the constructor goes out under the name flvid.
        assertEquals("v9", params.get("flvid"));
        assertFalse("@NoSessionKey sends no token", params.containsKey("access_token"));

        // A null required argument fails locally with code 0.
        expectFailure(new GetVideoRequest(null));
        center.logout();
        GetFriendsInAppsRequest needsLogin = new GetFriendsInAppsRequest();
        needsLogin.setAppIds("2001");
        // Once logged out, a request that needs a session fails with code 0 as well.
        expectFailure(needsLogin);
        // Only the first getVideo reached the server, so both failures were raised before anything
        // was posted.
        assertEquals(1, server.requests.size());

        // GetFriendsRequest still goes out after logout, just without a token.
        center.request(new GetFriendsRequest());
        assertFalse(server.last("friends.getFriends").params.containsKey("access_token"));
    }

    /**
     * Passes only when request throws RRException with code 0; fail() raises an AssertionError,
     * which the catch does not swallow.
     */
    private void expectFailure(RequestBase<?> request) {
        try {
            center.request(request);
            fail();
        } catch (RRException e) {
            assertEquals(0, e.getCode());
        }
    }

    @Test
    public void requestWithListenerAnswersOnAWorkerThread() throws Exception {
        server.replies.put("share.publish", "{\"result\":1}");
        PublishLinkShareRequest request = new PublishLinkShareRequest("http://game/link", "Gems");
        request.setThumbUrl("http://game/t.png");
        request.setComment("look");
        request.setDesc("a game");
        // The atomic references and the latch carry the result from the callback thread back to
        // the test; both callbacks count down, so an error ends the wait at once instead of after
        // the timeout.
        final AtomicReference<Object> answer = new AtomicReference<Object>();
        final AtomicReference<Thread> thread = new AtomicReference<Thread>();
        final CountDownLatch done = new CountDownLatch(1);

        center.request(request, new ResponseListener<PublishLinkShareResponse>() {
            public void onComplete(PublishLinkShareResponse response) {
                answer.set(response.getResult());
                thread.set(Thread.currentThread());
                done.countDown();
            }

            public void onRRException(RRException e) {
                answer.set(e);
                done.countDown();
            }
        });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The result must be 1; an RRException stored by onRRException would fail this comparison.
        assertEquals(1, answer.get());
        // The callback must run on a thread other than the main looper's.
        assertNotSame(Looper.getMainLooper().getThread(), thread.get());
        Map<String, String> params = server.last("share.publish").params;
        // source_type "6" is added by the request itself; the test never sets it.
        assertEquals("6", params.get("source_type"));
        assertEquals("http://game/link", params.get("url"));
        assertEquals("Gems", params.get("title"));
        assertEquals("http://game/t.png", params.get("thumb_url"));
        assertEquals("a game", params.get("desc"));
        assertEquals("look", params.get("comment"));
    }

    @Test
    public void fileParamGoesAsMultipart() throws Exception {
        server.replies.put("photos.uploadbin", "{\"photo_id\":5,\"album_id\":6,\"caption\":\"cap\","
                + "\"lbs_data\":{\"id\":9,\"pid\":\"p9\"}}");
        File photo = File.createTempFile("shot", ".jpg");
        // The file content is plain ASCII, so the server's parsed part can be compared to it as a
        // string.
        Files.write(photo.toPath(), "JPEGDATA".getBytes("UTF-8"));
        UploadBinPhotoRequest request = new UploadBinPhotoRequest(photo);
        request.setCaption("cap");

        UploadBinPhotoResponse response = center.request(request);

        assertEquals(5, response.getPhotoId());
        assertEquals("cap", response.getCaption());
        assertEquals(9, response.getLbsData().getId());
        assertEquals("p9", response.getLbsData().getPid());
        RmsdkServer.Request posted = server.last("photos.uploadbin");
        // Because a File param is present, the post switches from form encoding to multipart with
        // a boundary.
        assertTrue(posted.contentType.startsWith("multipart/form-data; boundary="));
        // The server's part regex gives the file part's content as the data param.
        assertEquals("JPEGDATA", posted.params.get("data"));
        assertEquals("cap", posted.params.get("caption"));
        assertEquals("tok1", posted.params.get("access_token"));
        // The file part's header carries the absolute path as its filename, followed by
        // Content-Type image/jpg.
        assertTrue(posted.body.contains("filename=\"" + photo.getAbsolutePath() + "\"\r\nContent-Type: image/jpg"));
        for (String unset : new String[] {"aid", "from", "place_data", "photo_index", "photo_total"}) {
            assertFalse(unset, posted.params.containsKey(unset));
        }
    }

    @Test
    public void errorRepliesBecomeRRExceptionAndAnInvalidTokenReportsExpiry() throws Exception {
        // A one-element array lets the anonymous listener increment the count.
        final int[] expired = new int[1];
        center.setOnAccessTokenExpiredListener(new RMConnectCenter.OnAccessTokenExpiredListener() {
            public void onExpired() {
                expired[0]++;
            }
        });
        // Each row holds the reply body, the expected code, the expected message (or null) and the
        // expiry count after that row. The count stays at 1 from the first row on, so only the
        // 2002 reply fires the listener, while the busy, unparseable and mistyped replies do not.
        String[][] cases = {
            {"{\"error_code\":2002,\"error_msg\":\"invalid token\"}", "2002", "invalid token", "1"},
            {"{\"error_code\":10,\"error_msg\":\"busy\"}", "10", "busy", "1"},
            {"not json", "0", null, "1"},
            {"{\"friend_list\":{\"user_id\":1}}", "0", null, "1"},
        };
        for (String[] c : cases) {
            server.replies.put("friends.getFriends", c[0]);
            try {
                center.request(new GetFriendsRequest());
                fail(c[0]);
            } catch (RRException e) {
                assertEquals(c[0], Integer.parseInt(c[1]), e.getCode());
                // The message is checked only for rows that carry one, and toString must equal it
                // as well.
                if (c[2] != null) {
                    assertEquals(c[2], e.getMessage());
                    assertEquals(c[2], e.toString());
                }
            }
            assertEquals(c[0], Integer.parseInt(c[3]), expired[0]);
        }
    }

    @Test
    public void errorTableIsFetchedWhenStaleAndNamesErrorCodes() throws Exception {
        server.replies.put("phoneclient.getErrorMsg", "{\"app_id\":2001,\"count\":2,\"error_list\":["
                + "{\"error_code\":10,\"error_msg\":\"Server busy\"},{\"error_code\":2002,\"error_msg\":\"Log in again\"}]}");

        // Fetches the table and writes it as error.xml under the renrenerror dir.
        center.updateErrorMsgList();

        assertTrue(new File(RuntimeEnvironment.getApplication().getDir("renrenerror", 0), "error.xml").exists());
        // A new ErrorHandler reads back the stored table: code 10 maps to its text, and code 11,
        // which is absent, gives null.
        ErrorHandler handler = new ErrorHandler(RuntimeEnvironment.getApplication());
        assertEquals("Server busy", handler.getErrorStringByCode(10));
        assertNull(handler.getErrorStringByCode(11));
        // A second call with the table still fresh posts nothing, so the server's request count
        // stays at 1.
        center.updateErrorMsgList();
        assertEquals("a fresh table is not fetched again", 1, server.requests.size());

        server.replies.put("friends.getFriends", "{\"error_code\":10,\"error_msg\":\"busy\"}");
        try {
            center.request(new GetFriendsRequest());
            fail();
        } catch (RRException e) {
            // The reply said "busy", but the exception carries "Server busy": the stored table's
            // text for code 10 replaces the server's error_msg.
            assertEquals("Server busy", e.getMessage());
        }
    }

    @Test
    public void mapperFillsFieldsListsAndDollarNamedClasses() throws Exception {
        // The feed reply nests a likes list holding an int array, a place object and a null title,
        // and leaves out comment_list.
        server.replies.put("feed.get", "{\"has_more\":1,\"feed_list\":[{\"id\":12,\"user_name\":\"Ann\","
                + "\"likes\":[{\"total_count\":3,\"user_list\":[4,5]}],\"place\":{\"name\":\"Cave\"},\"title\":null}]}");
        // The status reply gives the time as do_time, read back through getTime, and has no user
        // id.
        server.replies.put("status.getLast", "{\"count\":1,\"status_list\":[{\"id\":3,\"content\":\"hi\",\"do_time\":99}]}");

        GetFeedResponse feed = center.request(new GetFeedRequest("10"));
        GetLastStatusResponse status = center.request(new GetLastStatusRequest("7"));

        assertEquals(1, feed.getHasMore());
        GetFeedResponseItem item = feed.getResponseItem().get(0);
        assertEquals(12, item.getId());
        assertEquals("Ann", item.getUserName());
        assertNull(item.getTitle());
        assertEquals(3, item.getLikes().get(0).getTotalCount());
        // user_list [4,5] maps to an int array, and index 1 is 5.
        assertEquals(5, item.getLikes().get(0).getUserList()[1]);
        assertEquals("Cave", item.getPlace().getName());
        // comment_list is absent from the reply, so it stays null.
        assertNull(item.getCommentList());
        assertEquals("hi", status.getStatusList().get(0).getContent());
        assertEquals(99, status.getStatusList().get(0).getTime());
        // The status has no user id, so getUserId gives the int default 0.
        assertEquals(0, status.getStatusList().get(0).getUserId());
    }
}
