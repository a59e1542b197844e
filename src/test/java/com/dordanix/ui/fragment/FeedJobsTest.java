/*
 * Drives the moments tab of MainActivity end to end under Robolectric. Each test queues JSON
 * answers in ApiStandIn by method and path, signs in through App and opens the tab. It then taps
 * views found by text or id, checking what was sent with App.sent and what is shown with
 * App.texts. feed() is the shared entry point: the first pull gets the given feed, and every later
 * pull gets LAST_PAGE, so paging ends. reset() runs before and after each test so answers from one
 * test don't carry into the next.
 */
package com.dordanix.ui.fragment;

import static com.dordanix.testing.App.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.dordanix.ui.activity.find.VideoPlayActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Moments and homepage (tab 发现), from the launch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "w400dp-h2400dp")
public class FeedJobsTest {

    /**
     * The signed-in user is built from App.user with first argument ORDINARY and no club list. The
     * homepage tests that need a playmate in a club sign in with PLAY_WITH and IN_CLUB instead.
     */
    static final String USER = App.user("ORDINARY", null);
    /**
     * A single club membership, c9, which the order intent later carries as clubId.
     */
    static final String IN_CLUB = "{\"joinClubList\":[{\"clubId\":\"c9\",\"clubName\":\"Nine\",\"clubLogo\":\"\",\"clubCode\":\"9\","
            + "\"admin\":false,\"resourceMember\":false}]}";

    /**
     * Builds one moment's JSON. media is spliced in raw and must end with a comma, because
     * likeCount follows it directly; a text moment passes "\"picCount\":0,\"objEntityList\":[],".
     * commentCount is always 2 here.
     */
    static String moment(String id, String sender, String content, String type, String media, int likes, int flowers, boolean liked) {
        return "{\"id\":\"" + id + "\",\"senderId\":\"" + sender + "\",\"userAvatar\":\"\",\"userAvatarFrame\":\"\","
                + "\"userNobilityLevel\":\"0\",\"userVipLevel\":\"0\",\"clubName\":\"\",\"content\":\"" + content + "\","
                + "\"createTime\":\"1765000000000\",\"momentType\":\"" + type + "\"," + media
                + "\"likeCount\":" + likes + ",\"commentCount\":2,\"flowerCount\":" + flowers + ",\"liked\":" + liked + "}";
    }

    /**
     * Two moments. 101, by sender 7, has two pictures, 5 likes and 3 flowers and is not liked yet.
     * 102, by sender 42, is a video already liked. The tests treat 42 as the signed-in user: only
     * 102's row offers delete, and the user page asks for userId=42.
     */
    static final String FEED = "{\"code\":\"0\",\"data\":{\"lastStamp\":\"s1\",\"momentsList\":["
            + moment("101", "7", "Morning run", "PICTURE", "\"picCount\":2,\"objEntityList\":[{\"url\":\"http://127.0.0.1/a.jpg\"},{\"url\":\"http://127.0.0.1/b.jpg\"}],", 5, 3, false) + ","
            + moment("102", "42", "My clip", "VIDEO", "\"picCount\":0,\"objEntityList\":[],\"videoPath\":\"http://127.0.0.1/v.mp4\",\"thumbnailPath\":\"\",", 1, 0, true)
            + "]}}";

    /**
     * An empty momentsList with a new stamp. It is answered for every pull after the first, so the
     * list stops asking for pages.
     */
    static final String LAST_PAGE = "{\"code\":\"0\",\"data\":{\"lastStamp\":\"s2\",\"momentsList\":[]}}";

    @Before
    @After
    public void reset() throws java.io.IOException {
        // Runs both before and after each test, so a failing test still leaves nothing behind for
        // the next one.
        App.reset();
        // the homepage's switch and share answers go again: other tests ask these paths unanswered
        java.nio.file.Path data = org.robolectric.util.ReflectionHelpers.getStaticField(ApiStandIn.class, "data");
        // Both files go even when this test never answered them; deleteIfExists simply does
        // nothing for a missing file.
        for (String path : new String[] {"GET/user/appUser/getSwitchState.json", "GET/user/appUser/getShareConfig.json"}) {
            java.nio.file.Files.deleteIfExists(data.resolve(path));
        }
    }

    static MainFragment3<?> feed(String feed) {
        // Both answers are queued before signing in, so the tab's first feed pull and unread
        // request already find them.
        ApiStandIn.answer("GET", "user/jddMoments/pullJddMoments", feed);
        ApiStandIn.answer("GET", "user/jddMomentNotify/getUnreadLayer", "{\"code\":\"0\",\"data\":{\"unreadCount\":3,\"avatar\":\"\"}}");
        // The feed JSON carries no nickname. The row's name "Mo" is expected to come from this
        // known IM user for sender 7.
        V2TIMManager.getInstance().knownUser("7").setNickname("Mo");
        MainActivity main = App.signedIn(USER);
        // once the stand-in has answered the first page, the next one is empty (the stand-in
        // answers a path alike for every stamp): the tab runs until it asks for the first page
        long pulls = pulls();
        App.clickAgain();
        main.findViewById(R.id.radio3).performClick();
        // Blocks until the first pull has gone out, then switches the answer to LAST_PAGE. The
        // wait on "Morning run" that follows ensures the first page has been rendered.
        lastPageAfter(pulls);
        MainFragment3<?> tab = (MainFragment3<?>) App.shownTab(main);
        ApiStandIn.await(() -> App.texts(tab.requireView()).contains("Morning run"));
        return tab;
    }


    /**
     * Returns the latest PopupWindow shown anywhere in the application; the sort, camera, share
     * and service menus all use it. Read it right after the tap that opens a menu, or an older
     * popup may be returned.
     */
    static android.widget.PopupWindow popup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static long pulls() {
        // Counts every feed pull sent so far, all pages included. Sent paths start with a slash,
        // while answer() takes them without one.
        return ApiStandIn.requests().stream().filter(r -> r.path.equals("/user/jddMoments/pullJddMoments")).count();
    }

    static void lastPageAfter(long pulls) {
        try {
            // The deadline comes from App.LIMIT. The main looper runs one task at a time so work
            // the tab posts moves on, and while the looper is idle the thread sleeps 5 ms to give
            // other threads time.
            long end = System.nanoTime() + App.LIMIT.toNanos();
            org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
            while (pulls() == pulls) {
                // Fails with this message once the deadline passes without a new pull.
                assertTrue("the feed asks for no page", System.nanoTime() < end);
                if (looper.isIdle()) {
                    Thread.sleep(5);
                } else {
                    looper.runOneTask();
                }
            }
            App.answered(); // the first page gets the feed
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Queued only after the first pull went out, so that first request still gets the caller's
        // feed and every later page gets the empty list.
        ApiStandIn.answer("GET", "user/jddMoments/pullJddMoments", LAST_PAGE);
    }

    /**
     * Looks only at rows currently attached to the RecyclerView, so a row scrolled off screen is
     * not found. The error then lists every visible text to show what was there.
     */
    static View row(MainFragment3<?> tab, String text) {
        RecyclerView list = tab.requireView().findViewById(R.id.rv_mine_order_recycView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (App.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + App.texts(list));
    }

    // The feed (by flowers, then by time through the sort popup), the unread banner, a video full screen.
    @Test
    public void theFeedSortsShowsTheUnreadBannerAndPlaysAVideo() {
        MainFragment3<?> tab = feed(FEED);
        List<String> texts = App.texts(tab.requireView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Lin", "花束排序", "您有3条未读消息",
                "Morning run", "Mo", "5", "3", "My clip", "删除")));
        // The first pull asks for flower order, matching the "花束排序" label the tab shows at start.
        assertTrue(App.sent("/user/jddMoments/pullJddMoments").query.contains("pullMomentRule=FLOWER_DESCENDING"));
        // Moment 101's inner picture list has one cell per objEntityList entry, which is 2 here.
        assertEquals(2, ((RecyclerView) row(tab, "Morning run").findViewById(R.id.item_img_lis)).getAdapter().getItemCount());
        // The "删除" found in the tab's texts belongs to moment 102, so this row must not contain
        // it.
        assertFalse(App.texts(row(tab, "Morning run")).contains("删除")); // not my moment

        // FEED is answered again so the resorted pull returns both moments and the row "My clip"
        // can be tapped afterwards.
        ApiStandIn.answer("GET", "user/jddMoments/pullJddMoments", FEED);
        App.tap(tab.requireView(), "select_btn");
        App.tap(popup().getContentView(), "时间排序");
        // App.sent gives the latest request to a path, so this waits for the query of the pull
        // made after picking "时间排序".
        ApiStandIn.await(() -> App.sent("/user/jddMoments/pullJddMoments").query.contains("pullMomentRule=TIME_DESCENDING"));
        assertTrue(App.texts(tab.requireView()).contains("时间排序"));
        ApiStandIn.await(() -> App.texts(tab.requireView()).contains("My clip")); // the page asked for is answered

        // Tapping moment 102's video view starts VideoPlayActivity. The extra's key is not fixed
        // here, so any extra equal to the video URL passes.
        App.tap(row(tab, "My clip").findViewById(R.id.item_video));
        VideoPlayActivity video = App.open(tab.requireActivity());
        assertTrue(video.getIntent().getExtras().keySet().stream()
                .anyMatch(key -> "http://127.0.0.1/v.mp4".equals(video.getIntent().getExtras().get(key))));
    }

    // Like a friend's moment, send it a flower, delete my own.
    @Test
    public void likeSendAFlowerAndDeleteMyMoment() {
        ApiStandIn.answer("POST", "user/jddMomentsLike/giveLike", "{\"code\":\"0\",\"msg\":\"\"}");
        ApiStandIn.answer("POST", "user/jddMomentsLike/sendFlower", "{\"code\":\"0\",\"msg\":\"\"}");
        ApiStandIn.answer("POST", "user/jddMoments/del", "{\"code\":\"0\",\"msg\":\"\"}");
        MainFragment3<?> tab = feed(FEED);

        App.tap(row(tab, "Morning run").findViewById(R.id.item_dz_layout));
        // Liking 101 raises its count from 5 to 6. The request must carry the id as the string
        // "101" and state 1.
        ApiStandIn.await(() -> App.texts(row(tab, "Morning run")).contains("6"));
        String like = App.sent("/user/jddMomentsLike/giveLike").body;
        assertTrue(like, like.contains("\"momentId\":\"101\"") && like.contains("\"state\":\"1\""));

        App.tap(row(tab, "Morning run").findViewById(R.id.item_flower_layout));
        // The flower count of 101 goes from 3 to 4. Each check advances the main looper's clock by
        // 200 ms so delayed work can run.
        ApiStandIn.await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return App.texts(row(tab, "Morning run")).contains("4");
        });
        String flower = App.sent("/user/jddMomentsLike/sendFlower").body;
        // In this request momentId is the JSON number 101, while the like request sent the string
        // "101". One tap sends a batch of 1.
        assertTrue(flower, flower.contains("\"momentId\":101") && flower.contains("\"batchCount\":1"));

        // Tapping the delete control of 102, the signed-in user's moment, must remove that row
        // while 101 stays. Each check advances the looper by 500 ms.
        App.tap(row(tab, "My clip").findViewById(R.id.delete_ic));
        ApiStandIn.await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return !App.texts(tab.requireView()).contains("My clip");
        });
        assertTrue(App.sent("/user/jddMoments/del").body.contains("\"momentId\":102"));
        assertTrue(App.texts(tab.requireView()).contains("Morning run"));
    }

    // Rules: a flower refused for no pay password (3001), low balance (3002) or no real name
    // (1009) shows the code's own prompt, and its button leads on.
    @Test
    public void flowerRefusalsLeadToPasswordWalletAndRealName() {
        MainFragment3<?> tab = feed(FEED);
        // Each case holds the refusal code, the prompt text expected in the dialog, and the
        // class-name ending of the screen the dialog's right button opens.
        String[][] cases = {{"3001", "你未设置支付密码", "SetPayPWDActivity"}, {"3002", "您的余额不足", "MyWalletActivity"},
                {"1009", "您未实名认证", "RealNameActivity"}};
        for (String[] c : cases) {
            // The refused answer's msg, "refused <code>", is expected back as a toast. The same
            // row is tapped again in each round.
            ApiStandIn.answer("POST", "user/jddMomentsLike/sendFlower", "{\"code\":\"" + c[0] + "\",\"msg\":\"refused " + c[0] + "\"}");
            App.tap(row(tab, "Morning run").findViewById(R.id.item_flower_layout));
            ApiStandIn.await(() -> App.latestDialog() != null
                    && App.texts(App.latestDialog().getWindow().getDecorView()).contains(c[1]));
            assertEquals("refused " + c[0], toast());
            App.tap(App.latestDialog().getWindow().getDecorView(), "right_btn");
            assertTrue(App.next(tab.requireActivity()).getComponent().getClassName().endsWith(c[2]));
            // After each refusal the row must still contain "3", so a refused flower does not
            // raise the count.
            assertTrue(App.texts(row(tab, "Morning run")).contains("3"));
        }
    }

    /**
     * Moment 101's detail with two comments. c1 has receiverId "0" and an empty receiver name, so
     * it shows as a plain comment. c2 replies to sender 8 and is expected to render as "回复" plus
     * the receiver's name followed by its content.
     */
    static final String DETAIL = "{\"code\":\"0\",\"data\":{\"pullMomentElementVo\":{\"id\":\"101\",\"senderId\":\"7\","
            + "\"userNickname\":\"Mo\",\"userAvatar\":\"\",\"userAvatarFrame\":\"\",\"userVipLevel\":\"0\",\"userNobilityLevel\":\"0\","
            + "\"clubName\":\"Nine\",\"content\":\"Morning run\",\"createTime\":\"1765000000000\",\"momentType\":\"TEXT\","
            + "\"picCount\":0,\"objEntityList\":[],\"likeCount\":5,\"commentCount\":2,\"flowerCount\":3,\"liked\":false},"
            + "\"commentList\":[{\"id\":\"c1\",\"senderId\":\"8\",\"senderName\":\"Qi\",\"senderAvatar\":\"\",\"senderAvatarFrame\":\"\","
            + "\"senderVipLevel\":\"0\",\"senderNobleLevel\":\"0\",\"content\":\"Nice pace\",\"receiverId\":\"0\",\"receiverName\":\"\","
            + "\"createTime\":\"1765000000000\"},{\"id\":\"c2\",\"senderId\":\"7\",\"senderName\":\"Mo\",\"senderAvatar\":\"\","
            + "\"senderAvatarFrame\":\"\",\"senderVipLevel\":\"0\",\"senderNobleLevel\":\"0\",\"content\":\"Thanks\","
            + "\"receiverId\":\"8\",\"receiverName\":\"Qi\",\"createTime\":\"1765000000000\"}]}}";

    /**
     * Depth-first search that returns the first EditText under view, or null when there is none.
     * It reaches the input view's text field without relying on its id.
     */
    static android.widget.EditText field(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // A moment's detail with its comments; an empty comment sends nothing, a comment and a reply do.
    @Test
    public void aMomentsDetailTakesACommentAndAReply() {
        ApiStandIn.answer("GET", "user/jddMomentsComment/getMomentElementDetailByMomentId", DETAIL);
        ApiStandIn.answer("POST", "user/jddMomentsComment/sendComment", "{\"code\":\"0\",\"msg\":\"\"}");
        MainFragment3<?> tab = feed(FEED);
        App.tap(row(tab, "Morning run").findViewById(R.id.item_view));
        Activity detail = App.open(tab.requireActivity());
        ApiStandIn.await(() -> App.texts(detail).contains("Nice pace"));
        assertTrue(App.sent("/user/jddMomentsComment/getMomentElementDetailByMomentId").query.contains("momentId=101"));
        assertTrue(App.texts(detail).toString(), App.texts(detail).containsAll(Arrays.asList(
                "Mo", "Nine", "Morning run", "5", "3", "2", "Qi", "Nice pace", "回复QiThanks")));

        View input = detail.findViewById(R.id.mInputView);
        // Sending with an empty field must add no request at all, which is checked by comparing
        // total request counts.
        int before = ApiStandIn.requests().size();
        App.tap(input, "发送");
        assertEquals(before, ApiStandIn.requests().size());

        field(input).setText("Great");
        App.tap(input, "发送");
        ApiStandIn.await(() -> App.sent("/user/jddMomentsComment/sendComment") != null);
        String comment = App.sent("/user/jddMomentsComment/sendComment").body;
        // A plain comment carries the moment id as a string and has no receiverId key.
        assertTrue(comment, comment.contains("\"momentId\":\"101\"") && comment.contains("\"content\":\"Great\"")
                && !comment.contains("receiverId"));

        // Replying to the first comment row prefills the field with "回复 " and the sender's name.
        // The text appended after it becomes the request's content, without that prefix, and
        // receiverId becomes "8".
        App.tap(((ViewGroup) detail.findViewById(R.id.recyclerView)).getChildAt(0), "reply_btn");
        assertEquals("回复 Qi", field(input).getText().toString());
        field(input).append("Thank you");
        App.tap(input, "发送");
        ApiStandIn.await(() -> App.sent("/user/jddMomentsComment/sendComment").body.contains("Thank you"));
        String reply = App.sent("/user/jddMomentsComment/sendComment").body;
        assertTrue(reply, reply.contains("\"receiverId\":\"8\"") && reply.contains("\"content\":\"Thank you\""));
    }

    /**
     * Token answer needed before the OSS upload in both the publish and cover tests.
     */
    static final String OSS = "{\"code\":\"0\",\"data\":{\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}}";

    // two small files picked in the system picker, handed back to the activity that asked
    static void pickTwoPhotos(Activity activity) throws java.io.IOException {
        // Two small text files, a.jpg and b.jpg, are created in a fresh temporary directory.
        java.io.File dir = java.nio.file.Files.createTempDirectory("picked").toFile();
        android.content.ClipData clip = null;
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            java.io.File file = new java.io.File(dir, name);
            java.nio.file.Files.write(file.toPath(), ("photo " + name).getBytes());
            android.content.ClipData.Item item = new android.content.ClipData.Item(android.net.Uri.fromFile(file));
            // ClipData takes its first item in the constructor and later items through addItem, so
            // the result holds 2 items.
            if (clip == null) {
                clip = new android.content.ClipData("photos", new String[] {"image/jpeg"}, item);
            } else {
                clip.addItem(item);
            }
        }
        // The activity must have started a GET_CONTENT request for a result. That request is
        // answered with RESULT_OK and the clip, as the system picker would answer it.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked =
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        android.content.Intent data = new android.content.Intent();
        data.setClipData(clip);
        org.robolectric.Shadows.shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
        App.idle();
    }

    // From the feed's camera, two photos from the album and a text are published: uploaded
    // to OSS, saved as a moment, and the feed reloads.
    @Test
    public void publishTwoPhotosWithATextFromTheFeedsCamera() throws Exception {
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken", OSS);
        ApiStandIn.answer("POST", "user/jddMoments/save", "{\"code\":\"0\",\"msg\":\"\"}");
        // READ_MEDIA_IMAGES is granted up front, so the album option goes straight to the picker.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        MainFragment3<?> tab = feed(FEED);
        MainActivity main = (MainActivity) tab.requireActivity();

        App.tap(tab.requireView(), "camera_btn");
        App.tap(popup().getContentView(), "从相册选择");
        pickTwoPhotos(main);
        // The picked media travel in the "media" extra to PushActivity, which App.follow starts
        // from that very intent.
        android.content.Intent toPush = App.next(main);
        com.dordanix.ui.activity.find.PushActivity<?> push = App.follow(toPush);
        assertEquals(2, ((java.util.List<?>) toPush.getSerializableExtra("media")).size());

        ((android.widget.EditText) push.findViewById(R.id.push_content)).setText("Sunday hike");
        // The pull count before publishing, so the reload afterwards shows up as a higher count.
        int pulls = (int) ApiStandIn.requests().stream().filter(r -> r.path.equals("/user/jddMoments/pullJddMoments")).count();
        App.tap(push, R.id.push_btn);
        ApiStandIn.await(push::isFinishing);
        String saved = App.sent("/user/jddMoments/save").body;
        // A PICTURE moment with two media entries, sorted 0 and 1, whose names end in .jpg.
        assertTrue(saved, saved.contains("\"content\":\"Sunday hike\"") && saved.contains("\"momentType\":\"PICTURE\"")
                && saved.contains("\"sort\":0") && saved.contains("\"sort\":1") && saved.contains(".jpg"));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(push).getResultCode());

        // PushActivity's RESULT_OK is passed to MainActivity by hand, and the feed must then be
        // pulled again.
        org.robolectric.Shadows.shadowOf(main).receiveResult(toPush, Activity.RESULT_OK, null);
        ApiStandIn.await(() -> ApiStandIn.requests().stream().filter(r -> r.path.equals("/user/jddMoments/pullJddMoments")).count() > pulls);
    }

    // My moments page from the feed's header; a tap on the cover asks for storage (the answer is
    // awaited), then picks a photo (cropped), which goes to OSS and becomes the cover, and the user is read again.
    @Test
    public void myMomentsPageShowsMyMomentsAndTakesANewCover() throws Exception {
        // The user page's own moments, 102 and 103; 103 has 4 likes and 2 flowers, which the page
        // shows.
        ApiStandIn.answer("GET", "user/jddMoments/getMomentsByUserId", "{\"code\":\"0\",\"data\":{\"lastStamp\":\"s1\",\"momentsList\":["
                + moment("102", "42", "My clip", "TEXT", "\"picCount\":0,\"objEntityList\":[],", 1, 0, true) + ","
                + moment("103", "42", "Lunch", "TEXT", "\"picCount\":0,\"objEntityList\":[],", 4, 2, false) + "]}}");
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken", OSS);
        ApiStandIn.answer("PUT", "user/userDetail/changeUserBackground", "{\"code\":\"0\",\"msg\":\"修改成功\"}");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sd");
        MainFragment3<?> tab = feed(FEED);
        App.tap(tab.requireView(), "user_img");
        Activity page = App.open(tab.requireActivity());
        ApiStandIn.await(() -> App.texts(page).contains("Lunch"));
        assertTrue(App.sent("/user/jddMoments/getMomentsByUserId").query.contains("userId=42"));
        assertTrue(App.texts(page).toString(), App.texts(page).containsAll(Arrays.asList("发现", "Lin", "发布", "My clip", "Lunch", "4", "2")));

        // User reads are counted before the cover change, so the reread after it shows up as a
        // larger count.
        int userReads = (int) ApiStandIn.requests().stream().filter(r -> r.path.equals("/user/appUser/getUserByToken")).count();
        App.tap(page, R.id.user_bg);
        App.tap(App.latestDialog().getWindow().getDecorView(), "确定"); // 读写权限说明: the system is asked
        // No failure toast may appear before the system answers; App.allow then grants the
        // permission on the page.
        assertFalse(App.toasted("获取读写权限失败"));
        App.allow(page); // the person allows it
        App.idle();
        assertTrue(App.toasted("获取读写权限成功"));
        App.tap(popup().getContentView(), "从相册选择");
        // A real 64x48 JPEG is written because this photo goes through cropping, unlike the text
        // files of pickTwoPhotos.
        java.io.File photo = java.io.File.createTempFile("cover", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult();
        // This picker result carries a single Uri as data, not ClipData.
        org.robolectric.Shadows.shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        ApiStandIn.await(() -> App.toasted("修改成功"));
        String cover = App.sent("/user/userDetail/changeUserBackground").body;
        // userId is the string "42" and a userBackground value is present; its exact value is not
        // checked.
        assertTrue(cover, cover.contains("\"userId\":\"42\"") && cover.contains("\"userBackground\":\""));
        ApiStandIn.await(() -> ApiStandIn.requests().stream().filter(r -> r.path.equals("/user/appUser/getUserByToken")).count() > userReads);

        // From here: 发布 picks photos for a new moment, which the post screen gets
        App.tap(page.getWindow().getDecorView(), "add_dynamic");
        App.tap(popup().getContentView(), "从相册选择");
        pickTwoPhotos(page);
        // "发布" on the user page leads to PushActivity as well, with both picked photos.
        android.content.Intent toPush = App.next(page);
        assertTrue(toPush.getComponent().getClassName().endsWith("PushActivity"));
        assertEquals(2, ((java.util.List<?>) toPush.getSerializableExtra("media")).size());
    }

    // The unread banner opens my moment notifications; one opens its moment's detail.
    @Test
    public void myNotificationsOpenTheirMoment() {
        // Two notifications: a COMMENT on 101 and a LIKE on 102, shown as "评论了你的动态" and "赞了你的动态".
        ApiStandIn.answer("GET", "user/jddMomentNotify/getSelfMomentNotifyList", "{\"code\":\"0\",\"data\":["
                + "{\"momentId\":\"101\",\"momentImg\":\"\",\"userAvatar\":\"\",\"userNickName\":\"Qi\",\"behaviorType\":\"COMMENT\","
                + "\"context\":\"Nice pace\",\"createTime\":\"1765000000000\"},"
                + "{\"momentId\":\"102\",\"momentImg\":\"\",\"userAvatar\":\"\",\"userNickName\":\"Mo\",\"behaviorType\":\"LIKE\","
                + "\"context\":\"\",\"createTime\":\"1765000000000\"}]}");
        ApiStandIn.answer("GET", "user/jddMomentsComment/getMomentElementDetailByMomentId", DETAIL);
        MainFragment3<?> tab = feed(FEED);
        App.tap(tab.requireView(), "您有3条未读消息");
        Activity list = App.open(tab.requireActivity());
        ApiStandIn.await(() -> App.texts(list).contains("Nice pace"));
        assertTrue(App.texts(list).toString(), App.texts(list).containsAll(Arrays.asList(
                "消息", "Qi", "评论了你的动态", "Nice pace", "Mo", "赞了你的动态")));

        // Tapping the commenter's name opens moment 101's detail, passing its id in the "id"
        // extra.
        App.tap(list.getWindow().getDecorView(), "Qi");
        Activity detail = App.open(list);
        ApiStandIn.await(() -> App.texts(detail).contains("Morning run"));
        assertEquals("101", detail.getIntent().getStringExtra("id"));
    }

    /**
     * Homepage JSON for one user. userCode is "1000" plus the id, so id 7 shows "专属码:  10007".
     * Service t1 has card card1 at price 30, shown as "30元起". t2 has no callingCardBase and shows
     * "0.00元起". The gift counts 4 and 20 give "已点亮4/20".
     */
    static String homepage(String id, String identity, String acceptOrder) {
        return "{\"code\":\"0\",\"data\":{\"placeOrderCount\":\"3\",\"acquireOrderCount\":\"12\",\"userBaseInfo\":{\"id\":\"" + id + "\","
                + "\"userId\":\"" + id + "\",\"userCode\":\"1000" + id + "\",\"userSpecialCode\":\"\",\"userNickname\":\"Mo\",\"userIdentity\":\""
                + identity + "\",\"userAvatar\":\"\",\"userAvatarFrame\":\"\",\"userGender\":\"1\",\"userCharm\":\"88\",\"userWealth\":\"5\","
                + "\"userIsAcceptOrder\":\"" + acceptOrder + "\",\"userSignature\":\"Ranked duo\",\"userVipLevel\":\"0\",\"userNobilityLevel\":\"0\","
                + "\"userVoiceWall\":\"\",\"userBackground\":\"\",\"userIsCertification\":\"1\",\"userTagPreviewVoList\":[\"Tank\"],"
                + "\"joinClubList\":[{\"clubId\":\"c9\",\"clubName\":\"Nine\"}]},"
                + "\"jddUnitPriceList\":[{\"orderTypeId\":\"t1\",\"orderTypeName\":\"王者荣耀\",\"orderTypeIcon\":\"\","
                + "\"callingCardBase\":{\"cardId\":\"card1\",\"price\":\"30\"}},{\"orderTypeId\":\"t2\",\"orderTypeName\":\"和平精英\","
                + "\"orderTypeIcon\":\"\"}],\"momentPreviewList\":[{\"momentId\":\"101\",\"picUrl\":\"\"}],"
                + "\"giftHaveCountVo\":{\"haveCount\":\"4\",\"totalCount\":\"20\"}}}";
    }

    // A playmate's homepage from the feed: profile, identity, code, gift wall count and
    // services; add as friend (IM), then message; share (the share service reports its failure);
    // a service opens placing an order or giving one.
    @Test
    public void aPlaymatesHomepageAddsAFriendMessagesSharesAndOrders() {
        ApiStandIn.answer("GET", "user/jddMomentsComment/getUserHomePageInfo", homepage("7", "PLAY_WITH", "ON"));
        ApiStandIn.answer("GET", "user/appUser/getSwitchState", "{\"code\":\"0\",\"data\":{\"app_switch_config\":true}}");
        ApiStandIn.answer("GET", "user/appUser/getShareConfig", "{\"code\":\"0\",\"data\":{\"title\":\"Mo\",\"content\":\"c\",\"icon\":\"\",\"url\":\"http://127.0.0.1/s\"}}");
        ApiStandIn.answer("GET", "user/jddMoments/pullJddMoments", FEED);
        // Signs in directly instead of through feed(), so the pulls are never switched to
        // LAST_PAGE and FEED answers every one of them.
        MainActivity main = App.signedIn(App.user("PLAY_WITH", IN_CLUB));
        App.tap(main, R.id.radio3);
        MainFragment3<?> tab = (MainFragment3<?>) App.shownTab(main);
        ApiStandIn.await(() -> App.texts(tab.requireView()).contains("Morning run"));
        // Tapping 101's avatar opens sender 7's homepage. The intent is kept so the page can be
        // opened again after the friend is added.
        App.tap(row(tab, "Morning run").findViewById(R.id.item_user_img));
        android.content.Intent toPage = App.next(main);
        Activity page = App.follow(toPage);
        ApiStandIn.await(() -> App.texts(page).contains("Ranked duo"));
        assertTrue(App.sent("/user/jddMomentsComment/getUserHomePageInfo").query.contains("userId=7"));
        assertTrue(App.texts(page).toString(), App.texts(page).containsAll(Arrays.asList("Mo", "昵称:  Mo", "大神", "专属码:  10007",
                "接单数", "12", "88", "可接单", "Tank", "好友动态", "已点亮4/20", "王者荣耀", "30元起", "和平精英", "0.00元起", "添加好友")));

        App.tap(page, R.id.send_message);
        // The friend request goes through the IM SDK and reports "friend added". Reopening the
        // page from the same intent must then offer "发消息".
        ApiStandIn.await(() -> App.toasted("friend added"));
        Activity again = App.follow(toPage);
        ApiStandIn.await(() -> App.texts(again).contains("发消息"));
        App.tap(again, R.id.send_message);
        android.content.Intent chat = App.next(again);
        // The chat intent carries the other user's id, 7.
        assertEquals("7", chat.getStringExtra("chatId"));

        App.tap(again, R.id.share_btn);
        ApiStandIn.await(() -> popup() != null && popup().isShowing());
        App.tap(popup().getContentView(), "微信");
        // Only a toast starting with "失败" is awaited, since sharing is expected to fail in tests.
        ApiStandIn.await(() -> String.valueOf(toast()).startsWith("失败"));

        App.tap(again.findViewById(R.id.service_list), "王者荣耀");
        App.tap(popup().getContentView(), "下单");
        android.content.Intent order = App.next(again);
        assertTrue(order.getComponent().getClassName().endsWith("MyPlaceOrderActivity"));
        // "下单" carries card1 from service t1 and clubId c9.
        assertEquals("card1", order.getStringExtra("cardId"));
        assertEquals("c9", order.getStringExtra("clubId"));
        App.tap(again.findViewById(R.id.service_list), "王者荣耀");
        App.tap(popup().getContentView(), "送单");
        // "送单" on the same service opens GiveOrderActivity instead.
        assertTrue(App.next(again).getComponent().getClassName().endsWith("GiveOrderActivity"));
    }

    // My own homepage switches taking orders off and on; a service opens my business card.
    @Test
    public void myOwnHomepageSwitchesTakingOrders() {
        // Homepage for user 42, the signed-in user, so the page shows the own-page entries "我的动态"
        // and "个人资料".
        ApiStandIn.answer("GET", "user/jddMomentsComment/getUserHomePageInfo", homepage("42", "PLAY_WITH", "ON"));
        ApiStandIn.answer("PUT", "user/userDetail/accept-order-status", "{\"code\":\"0\",\"msg\":\"\"}");
        ApiStandIn.answer("GET", "user/jddMoments/pullJddMoments", FEED);
        MainActivity main = App.signedIn(App.user("PLAY_WITH", IN_CLUB));
        App.tap(main, R.id.radio3);
        MainFragment3<?> tab = (MainFragment3<?>) App.shownTab(main);
        ApiStandIn.await(() -> App.texts(tab.requireView()).contains("My clip"));
        App.tap(row(tab, "My clip").findViewById(R.id.item_user_img));
        Activity page = App.open(main);
        ApiStandIn.await(() -> App.texts(page).contains("可接单"));
        assertTrue(App.texts(page).containsAll(Arrays.asList("我的动态", "个人资料")));

        // The first tap sends OFF. While orders are off, tapping a service only shows the toast
        // "当前大神不可接单".
        App.tap(page, R.id.order_receiving_status);
        ApiStandIn.await(() -> App.texts(page).contains("不可接单"));
        assertTrue(App.sent("/user/userDetail/accept-order-status").body.contains("\"status\":\"OFF\""));
        App.tap(page.findViewById(R.id.service_list), "王者荣耀");
        assertEquals("当前大神不可接单", toast());
        App.tap(page, R.id.order_receiving_status);
        ApiStandIn.await(() -> App.texts(page).contains("可接单"));
        assertTrue(App.sent("/user/userDetail/accept-order-status").body.contains("\"status\":\"ON\""));
        App.tap(page.findViewById(R.id.service_list), "王者荣耀");
        // With orders back ON, the user's own service opens BusinessCardActivity for order type
        // t1.
        android.content.Intent card = App.next(page);
        assertTrue(card.getComponent().getClassName().endsWith("BusinessCardActivity"));
        assertEquals("t1", card.getStringExtra("orderTypeId"));
    }

    /**
     * Gives the resource id the ImageView's drawable was created from, through Robolectric's
     * shadow, so the on and off images can be told apart.
     */
    static int imageOf(Activity activity, int id) {
        return org.robolectric.Shadows.shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // A friend's moment visibility from their homepage: hide mine from them, then chat only.
    @Test
    public void aFriendsMomentVisibilityHidesMineThenChatOnly() {
        ApiStandIn.answer("GET", "user/jddMomentsComment/getUserHomePageInfo", homepage("7", "PLAY_WITH", "ON"));
        // Initial state: doNotLetHimSee "0" and doNotSeeHim "1", expected as be_seen_sc off and
        // look_at_sc on.
        ApiStandIn.answer("GET", "user/jddBlocked/getUserBlockedStatus", "{\"code\":\"0\",\"data\":{\"doNotLetHimSee\":\"0\",\"doNotSeeHim\":\"1\"}}");
        ApiStandIn.answer("PUT", "user/jddBlocked/doNotLetHimSee", "{\"code\":\"0\",\"msg\":\"设置成功\"}");
        ApiStandIn.answer("PUT", "user/jddBlocked/doNotSeeHim", "{\"code\":\"0\",\"msg\":\"设置成功\"}");
        MainFragment3<?> tab = feed(FEED);
        // Sets the IM friend relation with 7 before the homepage opens; the page is then expected
        // to offer "动态权限设置".
        V2TIMManager.getFriendshipManager().setFriendRelation("7", 3);
        App.tap(row(tab, "Morning run").findViewById(R.id.item_user_img));
        Activity page = App.open(tab.requireActivity());
        ApiStandIn.await(() -> App.texts(page).contains("动态权限设置"));
        App.tap(page, R.id.set_permission);
        Activity permission = App.open(page);
        ApiStandIn.await(() -> App.sent("/user/jddBlocked/getUserBlockedStatus") != null);
        App.callsDone(); // its answer has come back
        assertTrue(App.sent("/user/jddBlocked/getUserBlockedStatus").query.contains("userId=7"));
        assertTrue(App.texts(permission).contains("动态权限"));
        assertEquals(R.mipmap.choose_off, imageOf(permission, R.id.be_seen_sc));
        assertEquals(R.mipmap.choose_on, imageOf(permission, R.id.look_at_sc));

        App.tap(permission, R.id.be_seen_sc);
        ApiStandIn.await(() -> App.toasted("设置成功"));
        String hide = App.sent("/user/jddBlocked/doNotLetHimSee").body;
        // Hiding the user's moments from 7 sends userId as the string "7" and state as the number
        // 1.
        assertTrue(hide, hide.contains("\"userId\":\"7\"") && hide.contains("\"state\":1"));

        // The status answer is switched to both set before chat only is picked.
        ApiStandIn.answer("GET", "user/jddBlocked/getUserBlockedStatus", "{\"code\":\"0\",\"data\":{\"doNotLetHimSee\":\"1\",\"doNotSeeHim\":\"1\"}}");
        App.tap(permission, R.id.chat_only);
        ApiStandIn.await(() -> permission.findViewById(R.id.chat_only_sc).getVisibility() == View.VISIBLE
                && App.sent("/user/jddBlocked/doNotSeeHim") != null); // the tick shows before the request goes
        assertTrue(App.sent("/user/jddBlocked/doNotSeeHim").body.contains("\"state\":1"));
        // With chat only chosen, layout_dy is GONE.
        assertEquals(View.GONE, permission.findViewById(R.id.layout_dy).getVisibility());
    }

    // A playmate's gift wall from their homepage (lit and unlit gifts), one gift's details and ranking.
    @Test
    public void aGiftWallShowsLitGiftsAndOneGiftsRanking() {
        ApiStandIn.answer("GET", "user/jddMomentsComment/getUserHomePageInfo", homepage("7", "PLAY_WITH", "ON"));
        // Gift wall with 1 of 2 lit. g1 has a firstGiveTime and g2 has 0, so g2 is shown as "未点亮".
        // The lit gift shows a text starting "20" and ending "点亮".
        ApiStandIn.answer("GET", "order/v1/club-gift-wall/personal/7", "{\"code\":\"0\",\"data\":{\"haveCount\":\"1\",\"totalCount\":\"2\","
                + "\"moreThanPercent\":\"60%\",\"rows\":[{\"id\":\"g1\",\"firstGiveTime\":1765000000,\"giftInfo\":{\"giftName\":\"Rose\",\"giftResources\":\"\"}},"
                + "{\"id\":\"g2\",\"firstGiveTime\":0,\"giftInfo\":{\"giftName\":\"Rocket\",\"giftResources\":\"\"}}]}}");
        ApiStandIn.answer("GET", "order/v1/club-gift-wall/detail/g1", "{\"code\":\"0\",\"data\":{\"giftInfo\":{\"giftName\":\"Rose\",\"giftResources\":\"\"},"
                + "\"firstGiveTime\":1765000000,\"firstGiveUserName\":\"Lin\",\"giftCount\":\"9\",\"rankRows\":["
                + "{\"rank\":\"1\",\"name\":\"Lin\",\"avatar\":\"\",\"count\":\"6\"},{\"rank\":\"2\",\"name\":\"Qi\",\"avatar\":\"\",\"count\":\"3\"}]}}");
        MainFragment3<?> tab = feed(FEED);
        App.tap(row(tab, "Morning run").findViewById(R.id.item_user_img));
        Activity page = App.open(tab.requireActivity());
        ApiStandIn.await(() -> App.texts(page).contains("已点亮4/20"));
        App.tap(page, R.id.set_giftwall);
        Activity wall = App.open(page);
        ApiStandIn.await(() -> App.texts(wall).contains("Rose"));
        assertTrue(App.texts(wall).toString(), App.texts(wall).containsAll(Arrays.asList("1", "/2", "60%", "Rose", "Rocket", "未点亮")));
        assertTrue(App.texts(wall).stream().anyMatch(t -> t.endsWith("点亮") && t.startsWith("20")));

        App.tap(wall.getWindow().getDecorView(), "Rocket");
        // Tapping an unlit gift only shows a toast; tapping a lit one opens its detail.
        assertEquals("未点亮", toast());
        App.tap(wall.getWindow().getDecorView(), "Rose");
        Activity gift = App.open(wall);
        // The detail shows the total "助力总数 X9" from giftCount 9, the first giver, and the two
        // ranking rows.
        ApiStandIn.await(() -> App.texts(gift).contains("助力总数 X9"));
        assertTrue(App.texts(gift).toString(), App.texts(gift).containsAll(Arrays.asList("Rose", "Lin", "6", "2", "Qi", "3")));
        assertTrue(App.texts(gift).stream().anyMatch(t -> t.endsWith("由Lin点亮")));
    }
}
