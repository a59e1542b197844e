/*
 * Robolectric tests that drive the home tab of the signed-in main activity through its club flows:
 * finding or joining a club, binding a playmate, creating a club, pinning clubs, business cards
 * and ordering. ApiStandIn.answer registers canned HTTP answers by method and path before sign-in.
 * Each test then signs in a user whose identity and extra JSON decide which page the home tab
 * shows. The tests check the requests sent, the texts shown, the toasts and dialogs, and the next
 * screen started. Static helpers build the answer bodies and find the nested fragments, list rows
 * and order screens so that tests share one path, and reset clears shared state around every test.
 */
package com.dordanix.ui.fragment;

import static com.dordanix.testing.App.awaitSent;
import static com.dordanix.testing.App.dialogWith;
import static com.dordanix.testing.App.ok;
import static com.dordanix.testing.App.openNext;
import static com.dordanix.testing.App.sent;
import static com.dordanix.testing.App.sentWith;
import static com.dordanix.testing.App.settle;
import static com.dordanix.testing.App.shows;
import static com.dordanix.testing.App.toast;
import static com.dordanix.testing.App.toasted;
import static com.dordanix.testing.App.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.Contact.ExclusiveCodeResultActivity;
import com.dordanix.ui.activity.MainActivity;
import com.dordanix.ui.activity.mine.MyClubsActivity;
import com.dordanix.ui.activity.mine.PlaytimeInfoActivity;
import com.dordanix.ui.fragment.home.HomeFragment01;
import com.dordanix.ui.fragment.home.HomeFragment02;
import com.dordanix.ui.fragment.home.HomeFragment03;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/** Home: from a signed-in launch to the 社群 tab and on, on answers given to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "h1600dp")
public class HomeJobsTest {

    /**
     * Ordinary identity with exactly one joined club (id 7, Star Club, code C7, not admin);
     * signing in with it gives the my-clubs page rather than find-a-club.
     */
    static final String CLUB_USER = App.user("CLUBS", "{\"joinClubList\":[{\"clubId\":\"7\",\"clubName\":\"Star Club\","
            + "\"clubCode\":\"C7\",\"admin\":false}]}");

    @Before
    @After
    public void reset() {
        App.reset();
        // This static flag is set by saving pins in memberPinsFavouriteClubs; without clearing it,
        // a later test could start with the home tab marked as changed.
        com.zallenex.svga.utils.Constants.HometabIsChange = false;
    }

    /**
     * Returns the first child fragment of the given type, in the order the parent's child fragment
     * manager lists them; nested pages appear only after transactions run, hence the wait first.
     */
    static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        until(() -> parent.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        // The scan repeats after the wait because the wait's condition yields only a boolean, not
        // the fragment it found.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Reached when no child matches; the message lists the fragments present to show which
        // page came up instead.
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent.getChildFragmentManager().getFragments());
    }

    /**
     * Two game types, id 1 Honor and id 2 Peace; the my-clubs page lists their names and queries
     * with the first id, 1, which later tests assert in request bodies.
     */
    static void gameTypes() {
        ApiStandIn.answer("GET", "order/v1/order-type/list", "{\"code\":0,\"msg\":\"\",\"data\":["
                + "{\"orderTypeId\":\"1\",\"orderTypeName\":\"Honor\"},{\"orderTypeId\":\"2\",\"orderTypeName\":\"Peace\"}]}");
    }

    // An unbound boss gets "find a club" with its three tabs; a club owner with a club gets "my clubs".
    @Test
    public void homeTabChoosesFindAClubOrMyClubsFromTheUser() {
        // First half: ordinary identity with no extra JSON, so no club, and the tab should offer
        // find-a-club.
        MainActivity main = App.signedIn(App.user("ORDINARY", null));
        settle();
        MainFragment1<?> home = (MainFragment1<?>) App.shownTab(main);
        HomeClubFragment<?> find = child(home, HomeClubFragment.class);
        List<String> texts = App.texts(find.requireView());
        shows(() -> App.texts(find.requireView()), List.of("我是老板", "我是大神", "创建俱乐部", "绑定大神"));
        // The "+" icon stays hidden for a user in no club; the second half expects it visible for
        // the club user.
        assertEquals(View.GONE, home.requireView().findViewById(R.id.add_ic).getVisibility());
        // The wallet detail request is sent for this sign-in; sent returns null when a path was
        // never requested.
        assertNotNull(sent("/trade/wallet/getWalletDetail"));
        // Clears answers and recorded requests between the halves, so gameTypes must be registered
        // again and the later awaitSent only sees the second sign-in's traffic.
        App.reset();

        gameTypes();
        main = App.signedIn(CLUB_USER);
        // Waiting for the type list before reading texts lets the my-clubs page show Honor and
        // Peace from that answer.
        awaitSent("/order/v1/order-type/list");
        home = (MainFragment1<?>) App.shownTab(main);
        HomeMyClubFragment<?> mine = child(home, HomeMyClubFragment.class);
        texts = App.texts(mine.requireView());
        shows(() -> App.texts(mine.requireView()), List.of("Star Club", "Honor", "Peace"));
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.add_ic).getVisibility());
    }

    // A playmate in no club (joinClubList empty) gets "find a club" as well, not my clubs (which show the first).
    @Test
    public void aPlaymateInNoClubGetsFindAClub() {
        // A playmate identity with no joinClubList, so the empty club list sends it to find-a-club
        // like an unbound boss.
        MainActivity main = App.signedIn(App.user("PLAY_WITH", null));
        HomeClubFragment<?> find = child(App.shownTab(main), HomeClubFragment.class);
        shows(() -> App.texts(find.requireView()), List.of("我是老板", "我是大神", "创建俱乐部"));
    }

    /**
     * Club-member lookup body for user 77 (code P77) in club 7, with charm 12 and order count 31;
     * the tests pass an empty bindStatus, with which the info screen shows the bind button checked
     * below.
     */
    static String playmate(String bindStatus) {
        return ok("{\"user\":{\"id\":\"77\",\"code\":\"P77\",\"specialCode\":false,\"name\":\"Mei\",\"avatar\":\"\",\"avatarFrame\":\"\","
                + "\"background\":\"\",\"signature\":\"Top laner\",\"userCharm\":\"12\",\"userNobilityLevel\":\"0\",\"userVipLevel\":\"0\"},"
                + "\"club\":{\"clubId\":\"7\",\"clubName\":\"Star Club\"},\"bindStatus\":\"" + bindStatus + "\",\"bindTime\":\"0\","
                + "\"unBindTime\":\"0\",\"orderCount\":\"31\",\"status\":\"NORMAL\",\"joinTime\":\"0\",\"outTime\":\"0\"}");
    }

    // A boss types a playmate's code, sees the playmate and binds; an empty code shows the code's message.
    @Test
    public void bossBindsAPlaymateByExclusiveCode() {
        // The lookup path ends in the typed code, so this answer matches only code P77; the join
        // answer carries a null data payload.
        ApiStandIn.answer("GET", "club/v1/club-member/code-P77", playmate(""));
        ApiStandIn.answer("POST", "club/v1/club-member-boos/join", ok("null"));
        MainActivity main = App.signedIn(App.user("ORDINARY", null));
        settle();
        HomeFragment01<?> bind = child(child(App.shownTab(main), HomeClubFragment.class), HomeFragment01.class);
        App.tap(bind.requireView(), "btn_bind");
        // With the code field empty, the bind tap shows a dialog holding the prompt and starts no
        // screen, which the next line checks.
        dialogWith("请输入大神专属码");
        assertNull(shadowOf(main).peekNextStartedActivity()); // nothing is looked up

        ((EditText) bind.requireView().findViewById(R.id.edit_code)).setText("P77");
        App.tap(bind.requireView(), "btn_bind");
        // The info screen, not the home page, sends the lookup, so the request is awaited after
        // the screen opens.
        PlaytimeInfoActivity<?> info = openNext(main);
        awaitSent("/club/v1/club-member/code-P77");
        // Each expected text traces to playmate(""): name Mei, club Star Club, code P77, charm 12,
        // 31 orders and the signature.
        shows(() -> App.texts(info), List.of("大神详情", "Mei", "Star Club", "P77", "12", "31", "Top laner", "绑定大神"));

        // The view with id unbinding is the button that binds here; binding sends the join
        // request, shows a toast, opens the result screen and finishes the info screen.
        App.tap(info, R.id.unbinding);
        // The join body must carry the code typed earlier, P77.
        awaitSent("/club/v1/club-member-boos/join");
        assertTrue(sent("/club/v1/club-member-boos/join").body.contains("\"code\":\"P77\""));
        until(() -> toasted("已绑定，等待审核"));
        Activity result = openNext(info);
        assertTrue(result instanceof ExclusiveCodeResultActivity);
        assertTrue(info.isFinishing());
    }

    // Scanned, from the home tab's "+": a bound boss scans a playmate's code; the scanner hands back the code.
    @Test
    public void boundBossScansAPlaymatesCodeFromThePlusMenu() {
        // The camera permission is granted up front so the code screen can start the scanner.
        ApiStandIn.answer("GET", "club/v1/club-member/code-P77", playmate(""));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        gameTypes();
        // bindPlaymate true with one club makes the home tab show its "+" icon and my-clubs page.
        MainActivity main = App.signedIn(App.user("ORDINARY", "{\"bindPlaymate\":true,\"joinClubList\":[{\"clubId\":\"7\","
                + "\"clubName\":\"Star Club\",\"clubCode\":\"C7\",\"admin\":false}]}"));
        settle();
        View home = App.shownTab(main).requireView();
        App.tap(home, "add_ic");
        // The "+" menu is a popup window, so its content is taken from the latest popup the
        // application shadow recorded.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        App.tap(menu.findViewById(R.id.ll_dialog_add));
        Activity code = openNext(main);
        shows(() -> App.texts(code), List.of("绑定直属大神", "填写专属码即可绑定直属大神"));
        App.tap(code, R.id.zxing_btn);
        // The scan button starts the scanner for a result; the check confirms the target class
        // without running the scanner.
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(code).getNextStartedActivityForResult();
        assertEquals(com.dordanix.ui.activity.Contact.CustomScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Hands back the scan as the SCAN_RESULT extra, then idles so the code screen handles it
        // and starts the info screen for P77.
        shadowOf(code).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "P77"));
        App.idle();
        PlaytimeInfoActivity<?> info = openNext(code);
        awaitSent("/club/v1/club-member/code-P77");
        shows(() -> App.texts(info), List.of("Mei", "绑定大神"));
    }

    /**
     * Find-a-club's pages live one level deeper than the shown tab, under HomeClubFragment.
     */
    static <F extends Fragment> F findPage(MainActivity main, Class<F> page) {
        return child(child(App.shownTab(main), HomeClubFragment.class), page);
    }

    /**
     * The recommend screen, the club list and the joined-club playmate page all use this list id,
     * so one helper serves them.
     */
    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_mine_order_recycView);
    }

    static View row(RecyclerView list, int position) {
        until(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        return row;
    }

    // The recommended playmates list with their voice intros; a row opens the playmate to bind.
    @Test
    public void bossPicksARecommendedPlaymate() {
        // Two recommended rows: Mei with a voice URL and 340 orders, Yun with an empty voice URL
        // and 8 orders.
        ApiStandIn.answer("POST", "club/v1/club-member/recommend/home", ok("{\"rows\":["
                + "{\"user\":{\"code\":\"P77\",\"name\":\"Mei\",\"avatar\":\"\",\"signature\":\"Top laner\",\"gender\":\"1\",\"charmLevelIcon\":\"\",\"tags\":[\"Jungle\"]},"
                + "\"club\":{\"memberCount\":12,\"orderCount\":340},\"userVoiceWall\":\"http://127.0.0.1:1/voice.mp3\"},"
                + "{\"user\":{\"code\":\"P78\",\"name\":\"Yun\",\"avatar\":\"\",\"signature\":\"Support\",\"gender\":\"2\",\"charmLevelIcon\":\"\",\"tags\":[]},"
                + "\"club\":{\"memberCount\":5,\"orderCount\":8},\"userVoiceWall\":\"\"}]}"));
        ApiStandIn.answer("GET", "club/v1/club-member/code-P78", playmate(""));
        // Registers media info for the voice URL so the shadow player can prepare it; the 65000 ms
        // duration shows as 01:05 (65 s is 1 minute and 5 seconds).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/voice.mp3"), new ShadowMediaPlayer.MediaInfo(65000, 0));
        MainActivity main = App.signedIn(App.user("ORDINARY", null));
        settle();
        App.tap(findPage(main, HomeFragment01.class).requireView(), "btn_recommend");
        Activity recommend = openNext(main);
        awaitSent("/club/v1/club-member/recommend/home");
        // The first page request asks for index 1.
        assertTrue(sentWith("/club/v1/club-member/recommend/home", "\"index\":1"));
        List<String> texts = App.texts(recommend);
        shows(() -> App.texts(recommend), List.of("选择大神", "Mei", "Top laner", "Jungle", "340", "01:05", "Yun", "Support"));

        // Tapping the voice control plays Mei's intro; the next line waits for her row's time
        // label to read 00:00.
        App.tap(row(list(recommend), 0).findViewById(R.id.audio_tips)); // the voice intro plays
        until(() -> "00:00".contentEquals(((TextView) row(list(recommend), 0).findViewById(R.id.audio_time)).getText()));
        App.tap(row(list(recommend), 1).findViewById(R.id.item_view));
        // App.next is used to read the started intent, so the test checks the target and the code
        // extra P78 of the second row.
        Intent info = App.next(recommend);
        assertEquals(PlaytimeInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("P78", info.getStringExtra("code"));
    }

    /**
     * Club info body for club 7 (code C7) with 25 members and 880 orders, shown as 25人 and 880单;
     * memberStatus is inserted as given.
     */
    static String club(String memberStatus) {
        return "{\"code\":0,\"msg\":\"\",\"data\":{\"clubId\":\"7\",\"clubCode\":\"C7\",\"clubName\":\"Star Club\",\"clubLogo\":\"\","
                + "\"clubMemberNumber\":\"25\",\"orderCount\":\"880\",\"joinTime\":\"0\",\"memberStatus\":\"" + memberStatus + "\"}}";
    }

    // An applicant types a club's code, sees the club and joins it, then waits for review; an empty code
    // sends nothing; an already-bound answer offers unbinding through my clubs.
    @Test
    public void applicantJoinsAClubByCode() {
        // A pre-check answer with joinedApplyClub false lets the submit continue to the club info
        // screen.
        ApiStandIn.answer("POST", "club/v1/club-bind/pre-check", ok("{\"joinedApplyClub\":false}"));
        ApiStandIn.answer("GET", "club/v1/club/info/code-C7", club(""));
        ApiStandIn.answer("POST", "club/v1/club-member/join", ok("null"));
        MainActivity main = App.signedIn(App.user("ORDINARY", null));
        settle();
        HomeFragment02<?> join = findPage(main, HomeFragment02.class);
        // With an empty code the submit only toasts; no pre-check request is sent.
        App.tap(join.requireView(), "btn_submit");
        until(() -> toasted("请输入专属码"));
        assertNull(sent("/club/v1/club-bind/pre-check"));

        ((EditText) join.requireView().findViewById(R.id.exclusive_code)).setText("C7");
        App.tap(join.requireView(), "btn_submit");
        awaitSent("/club/v1/club-bind/pre-check");
        // The pre-check body carries the typed code as applyClubCode.
        assertTrue(sent("/club/v1/club-bind/pre-check").body.contains("\"applyClubCode\":\"C7\""));
        Activity info = openNext(main);
        awaitSent("/club/v1/club/info/code-C7");
        List<String> texts = App.texts(info);
        shows(() -> App.texts(info), List.of("Star Club", "专属码：C7", "25人", "880单", "绑定俱乐部"));
        // The view with id clun_unbinding is the join button; the join body carries clubCode C7,
        // then the review screen opens.
        App.tap(info, R.id.clun_unbinding);
        awaitSent("/club/v1/club-member/join");
        assertTrue(sent("/club/v1/club-member/join").body.contains("\"clubCode\":\"C7\""));
        Activity auditing = openNext(info);
        assertTrue(App.texts(auditing).contains("您的绑定还在审核中，请稍后查看！"));

        // Answering joinedApplyClub true with identity PLAYER makes the same submit, with C7 still
        // in the field, show the current-identity dialog whose unbind option opens
        // MyClubsActivity.
        ApiStandIn.answer("POST", "club/v1/club-bind/pre-check", ok("{\"joinedApplyClub\":true,\"joinedApplyClubIdentity\":\"PLAYER\"}"));
        App.tap(join.requireView(), "btn_submit");
        App.tap(dialogWith("当前身份：大神"), "去解绑");
        assertEquals(MyClubsActivity.class.getName(), App.next(main).getComponent().getClassName());
    }

    // Creating a club shows the fee and pays through Alipay, which answers not paid, so the bill is polled;
    // an invitation code creates it instead, and the club is initialised with a logo stored through OSS.
    @Test
    public void ownerCreatesAClubAndInitialisesIt() throws Exception {
        // Fee 199 with tobeInit false; the fee screen shows it as 199元 and on the pay button.
        ApiStandIn.answer("GET", "club/v1/club/create-amount", ok("{\"amount\":\"199\",\"tobeInit\":false}"));
        // The create answer's orderNo LL1 is what the bill status poll queries, and its id 9
        // reaches the edit screen as clubid.
        ApiStandIn.answer("POST", "club/v1/club/lian-pay-create", ok("{\"id\":\"9\",\"orderNo\":\"LL1\",\"payload\":\"pay-LL1\"}"));
        // Rewrites the ok() message to a non-empty one and reports PROCESSING, so the bill never
        // counts as paid.
        ApiStandIn.answer("GET", "trade/ll-order/getLlBillStatus", ok("{\"transactionStatus\":\"PROCESSING\"}").replace("\"msg\":\"\"", "\"msg\":\"未支付\""));
        // Token answer for the upload step that stores the club logo before the init request.
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken", ok("{\"accessKeyId\":\"\",\"accessKeySecret\":\"\",\"securityToken\":\"\"}"));
        ApiStandIn.answer("POST", "club/v1/club/init", ok("null"));
        MainActivity main = App.signedIn(App.user("ORDINARY", "{\"lianPayStatus\":\"NORMAL\"}"));
        settle();
        App.tap(findPage(main, HomeFragment03.class).requireView(), "to_creat");
        Activity fee = openNext(main);
        awaitSent("/club/v1/club/create-amount");
        shows(() -> App.texts(fee), List.of("创建俱乐部", "199元", "支付¥199"));

        // Choosing this pay option makes the create body carry payType ALIPAY_NATIVE.
        App.tap(fee, R.id.pay_ali);
        App.tap(fee, R.id.btn_pay);
        awaitSent("/club/v1/club/lian-pay-create");
        assertTrue(sent("/club/v1/club/lian-pay-create").body.contains("\"payType\":\"ALIPAY_NATIVE\""));
        until(() -> toasted("支付已取消")); // the Alipay stand-in: not paid
        // Pausing then resuming the fee screen plays a return from the payment app; the resume is
        // what triggers the bill status poll.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(fee);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(fee); // back from Alipay
        awaitSent("/trade/ll-order/getLlBillStatus");
        // The poll sends the order number from the create answer as its query.
        assertEquals("payOrderNo=LL1", sent("/trade/ll-order/getLlBillStatus").query);

        // The code field opens the invitation screen rather than accepting text.
        App.tap(fee, R.id.edit_code);
        Activity invitation = openNext(fee);
        App.tap(invitation, R.id.btn_submit);
        until(() -> toasted("请输入邀请码"));
        ((EditText) invitation.findViewById(R.id.exclusive_code)).setText("INV8");
        App.tap(invitation, R.id.btn_submit);
        // The invitation code goes through the same create endpoint, so the wait looks for INV8 in
        // that body.
        until(() -> sent("/club/v1/club/lian-pay-create").body.contains("INV8"));
        settle();
        Activity edit = openNext(invitation);
        assertEquals("9", edit.getIntent().getStringExtra("clubid"));
        // Submitting without a logo only toasts, so the init request is not sent yet.
        App.tap(edit, R.id.btn_update);
        until(() -> toasted("请选择俱乐部LOGO"));

        // A real 8×8 PNG on disk gives the album result a readable image file.
        java.io.File logo = java.io.File.createTempFile("logo", ".png");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(logo));
        // The logo control opens a popup; its album option starts a picker for a result, answered
        // with the file's URI.
        App.tap(edit, R.id.update_img);
        App.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "btnChooseFromAlbum");
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(logo)));
        ((EditText) edit.findViewById(R.id.group_name)).setText("Moon Club");
        App.tap(edit, R.id.btn_update);
        awaitSent("/club/v1/club/init");
        String init = sent("/club/v1/club/init").body;
        // The init body must carry the new name and a clubLogo key, set once the upload step
        // completes.
        assertTrue(init, init.contains("\"clubName\":\"Moon Club\"") && init.contains("\"clubLogo\":\""));
        // Success is shown in a dialog, so the shown dialogs are searched for its text.
        until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> App.texts(d.getWindow().getDecorView()).contains("创建成功")));
    }

    /**
     * Club playmate record: code is "P" plus id, price is inserted unquoted as a JSON number; for
     * example record("77", "Mei", "25") gives code P77 at 25.
     */
    static String record(String id, String name, String price) {
        return "{\"id\":\"" + id + "\",\"userCode\":\"P" + id + "\",\"userSpecialCode\":\"\",\"userNickname\":\"" + name + "\","
                + "\"userAvatar\":\"\",\"userSignature\":\"Hi\",\"userIdentity\":\"PLAY_WITH\",\"userIsAcceptOrder\":\"ON\","
                + "\"userGender\":2,\"userVipLevel\":0,\"userVoiceWall\":\"\",\"voiceDuration\":\"0\",\"userCharmPreviewVo\":{\"icon\":\"\"},"
                + "\"tierId\":\"3\",\"tierName\":\"Gold\",\"unitPrice\":" + price + "}";
    }

    /**
     * The shared setup for club members: game types, a page with Mei at 25 and Yun at 30, and
     * joined clubs 7 (top true) and 8 (top false).
     */
    static void clubPlaymates() {
        gameTypes();
        ApiStandIn.answer("POST", "user/userDetail/pageHomePageInfo", ok("{\"playmateBaseVoPage\":{\"records\":["
                + record("77", "Mei", "25") + "," + record("78", "Yun", "30") + "]}}"));
        ApiStandIn.answer("GET", "club/v1/club/joined-club", ok("[{\"clubId\":\"7\",\"clubName\":\"Star Club\",\"clubCode\":\"C7\","
                + "\"clubLogo\":\"\",\"top\":true},{\"clubId\":\"8\",\"clubName\":\"Moon Club\",\"clubCode\":\"C8\",\"clubLogo\":\"\",\"top\":false}]"));
    }

    // My club's playmates by game, filtered through the sheet, in another club through the switcher,
    // and searched on their own page.
    @Test
    public void memberBrowsesAndFiltersTheClubsPlaymates() {
        clubPlaymates();
        // Filter sheet config with two groups, gender and price, each with an unlimited option at
        // id 0.
        ApiStandIn.answer("GET", "user/userDetail/getCallingCardFilterConfig", ok("[{\"name\":\"userGender\",\"filter\":["
                + "{\"id\":\"0\",\"name\":\"不限\"},{\"id\":\"2\",\"name\":\"女\"}]},{\"name\":\"priceFilter\",\"filter\":["
                + "{\"id\":\"0\",\"name\":\"不限\"},{\"id\":\"P1\",\"name\":\"20-50\"}]}]"));
        MainActivity main = App.signedIn(CLUB_USER);
        awaitSent("/user/userDetail/pageHomePageInfo");
        HomeMyClubFragment<?> mine = child(App.shownTab(main), HomeMyClubFragment.class);
        List<String> texts = App.texts(mine.requireView());
        shows(() -> App.texts(mine.requireView()), List.of("Mei", "Yun", "专属码：P77", "Gold", "可接单", "25", "30"));
        // The first page request uses club 7, order type 1 (the first game type) and page 1.
        assertTrue(sentWith("/user/userDetail/pageHomePageInfo", "\"clubId\":\"7\",\"orderTypeId\":\"1\",\"page\":{\"current\":1"));

        App.tap(mine.requireView(), "ll_screen");
        awaitSent("/user/userDetail/getCallingCardFilterConfig");
        // Opening the sheet sends the current game type and club as the query.
        assertEquals("orderTypeId=1&clubId=7", sent("/user/userDetail/getCallingCardFilterConfig").query);
        View sheet = dialogWith("女");
        // Options are tapped by their names; the request then carries their ids, P1 for the price
        // and 2 for the gender.
        App.tap(sheet, "女");
        App.tap(sheet, "20-50");
        App.tap(sheet, "tv_confirm");
        until(() -> sentWith("/user/userDetail/pageHomePageInfo", "\"priceFilter\":\"P1\""));
        assertTrue(sentWith("/user/userDetail/pageHomePageInfo", "\"userGender\":\"2\""));
        // The chosen option names are then shown on the page as the active filters.
        shows(() -> App.texts(mine.requireView()), List.of("女", "20-50"));

        // The club switcher popup loads the joined clubs; picking Moon Club puts its name on the
        // page.
        App.tap(mine.requireView(), "club_l");
        awaitSent("/club/v1/club/joined-club");
        assertTrue(mine.getMClubListPopwindow().isShowing());
        View switcher = mine.getMClubListPopwindow().getContentView();
        shows(() -> App.texts(switcher), List.of("Star Club", "Moon Club"));
        App.tap(switcher, "Moon Club");
        settle();
        assertTrue(App.texts(mine.requireView()).contains("Moon Club"));

        App.tap(mine.requireView(), "ll_search");
        Activity search = openNext(main);
        // An empty search only toasts; typed text is sent as keyword in the same page request.
        App.tap(search, R.id.search_btn);
        until(() -> toasted("请输入搜索内容"));
        ((EditText) search.findViewById(R.id.search_edit)).setText("Mei");
        App.tap(search, R.id.search_btn);
        until(() -> sentWith("/user/userDetail/pageHomePageInfo", "\"keyword\":\"Mei\""));
        settle();
        // The results show the game name Honor and the matching playmate.
        shows(() -> App.texts(search), List.of("Honor", "Mei"));
    }

    // All my clubs with the server's pin, one pinned and one unpinned in edit mode and the pins saved;
    // the last pin cannot be removed.
    @Test
    public void memberPinsFavouriteClubs() {
        clubPlaymates();
        // Answer for saving the pinned club ids.
        ApiStandIn.answer("POST", "club/v1/club/joined-club-top", ok("null"));
        MainActivity main = App.signedIn(CLUB_USER);
        awaitSent("/order/v1/order-type/list");
        App.tap(child(App.shownTab(main), HomeMyClubFragment.class).requireView(), "more_btn");
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The more button starts the club list for a result with request code 1009; App.follow
        // opens that intent as the screen under test.
        assertEquals(1009, started.requestCode);
        Activity clubs = App.follow(started.intent);
        awaitSent("/club/v1/club/joined-club");
        // Two clubs in all; the pin count starts at 1 because the server marks Star Club with top
        // true.
        shows(() -> App.texts(clubs), List.of("全部俱乐部", "(2)", "Star Club", "Moon Club", "编辑", "(1/10)"));
        // A pinned club appears twice, once in the full list and once among the pins.
        assertEquals(2, App.texts(clubs).stream().filter("Star Club"::equals).count()); // the server's pin: listed and pinned

        // The title button toggles between edit and done.
        App.tap(clubs, R.id.titleRight);
        // Row 1 is Moon Club: pinning it raises the count to 2.
        App.tap(row(list(clubs), 1).findViewById(R.id.btn));
        settle();
        shows(() -> App.texts(clubs), List.of("完成", "(2/10)"));
        assertEquals(2, App.texts(clubs).stream().filter("Moon Club"::equals).count()); // listed and pinned
        // Row 0 is Star Club: unpinning it drops the count back to 1.
        App.tap(row(list(clubs), 0).findViewById(R.id.btn));
        shows(() -> App.texts(clubs), List.of("(1/10)"));
        // Moon Club is now the last pin, so removing it is refused with a toast and the count
        // stays at 1.
        App.tap(row(list(clubs), 1).findViewById(R.id.btn));
        until(() -> toasted("常用俱乐部不能少于1个"));
        App.tap(clubs, R.id.titleRight);
        awaitSent("/club/v1/club/joined-club-top");
        // Pressing done saves only Moon Club's id 8, the one pin left.
        assertTrue(sent("/club/v1/club/joined-club-top").body.contains("\"clubIds\":[\"8\"]"));
        until(() -> "编辑".contentEquals(((TextView) clubs.findViewById(R.id.titleRight)).getText())); // saved
        // Saving sets the static flag that reset clears between tests.
        assertTrue(com.zallenex.svga.utils.Constants.HometabIsChange); // the home tab rebuilds its pages on return
    }

    /**
     * Business card body for the given user: type 1 Honor, card id C1, tier Gold, price 25 and two
     * custom items, Lane Top and Server QQ; C1 is later sent as orderTypeSubId.
     */
    static String card(String userId) {
        return ok("{\"clubId\":\"7\",\"allowSelfOrder\":false,\"callingCardShowVo\":{\"bgUrl\":\"\",\"iconUrl\":\"\",\"cardId\":\"C1\","
                + "\"orderTypeId\":\"1\",\"orderTypeName\":\"Honor\",\"tireId\":\"3\",\"tireName\":\"Gold\",\"picUrl\":\"\",\"customConfig\":["
                + "{\"orderTypeName\":\"Lane\",\"orderTypeItemId\":\"1\",\"val\":\"Top\"},{\"orderTypeName\":\"Server\",\"orderTypeItemId\":\"2\",\"val\":\"QQ\"}]},"
                + "\"playmateBaseVo\":{\"id\":\"" + userId + "\",\"userCode\":\"P77\",\"userAvatar\":\"\",\"userSpecialCode\":\"\",\"userVipLevel\":0,"
                + "\"userNickname\":\"Mei\",\"userSignature\":\"Top laner\",\"userIdentity\":\"PLAY_WITH\",\"userGender\":\"2\","
                + "\"userIsAcceptOrder\":\"ON\",\"voiceDuration\":\"\",\"unitPrice\":\"25\",\"userVoiceWall\":\"\"}}");
    }

    static Activity openCard(MainActivity main) {
        // Taps the first playmate row on the joined-club page nested in my-clubs; the card screen
        // then requests its config.
        App.tap(row((RecyclerView) child(child(App.shownTab(main), HomeMyClubFragment.class),
                com.dordanix.ui.fragment.home.JoinedClubPlaytimeFragment.class).requireView().findViewById(R.id.rv_mine_order_recycView), 0)
                .findViewById(R.id.item_view));
        Activity card = openNext(main);
        awaitSent("/order/typeItemRelation/v2/getConfigItemByOrderType");
        return card;
    }

    // A playmate's business card from the club list, computed from the answer; sharing it reports the
    // share stand-in's failure; on her own card the owner changes the background, stored through OSS.
    @Test
    public void memberViewsSharesAndRestylesABusinessCard() throws Exception {
        clubPlaymates();
        // Replaces the page answer so row 0 is user 42, the id the card request must send; the
        // card's texts still come from card(), hence Mei.
        ApiStandIn.answer("POST", "user/userDetail/pageHomePageInfo", ok("{\"playmateBaseVoPage\":{\"records\":["
                + record("42", "Lin", "25") + "," + record("78", "Yun", "30") + "]}}"));
        ApiStandIn.answer("GET", "order/typeItemRelation/v2/getConfigItemByOrderType", card("42"));
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken", ok("{\"accessKeyId\":\"\",\"accessKeySecret\":\"\",\"securityToken\":\"\"}"));
        // The background answer carries its code as the string "0" and a message the screen later
        // toasts.
        ApiStandIn.answer("PUT", "user/userDetail/changeUserBackground", "{\"code\":\"0\",\"msg\":\"修改成功\",\"data\":null}");
        // The image permission lets the album picker start from the card.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = App.signedIn(CLUB_USER);
        awaitSent("/user/userDetail/pageHomePageInfo");
        Activity card = openCard(main);
        assertEquals("userId=42&orderTypeId=1", sent("/order/typeItemRelation/v2/getConfigItemByOrderType").query);
        shows(() -> App.texts(card), List.of("Mei", "可接单", "专属码: P77", "Top laner", "Honor", "25", "Gold",
                "Lane：", "Top", "Server：", "QQ"));

        App.tap(card, R.id.share_btn);
        App.tap(((com.dordanix.ui.activity.im.BusinessCardActivity<?>) card).getMSharePopwindow().getContentView(), "share_wechat");
        // The share popup is read from the card activity; the toast text must start with the
        // failure word.
        until(() -> String.valueOf(toast()).startsWith("失败"));

        // Tapping the top background opens the album popup, the same path as the club logo above.
        App.tap(card, R.id.top_bg);
        App.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "btnChooseFromAlbum");
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(card).getNextStartedActivityForResult();
        java.io.File picture = java.io.File.createTempFile("background", ".png");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(picture));
        shadowOf(card).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        awaitSent("/user/userDetail/changeUserBackground");
        String body = sent("/user/userDetail/changeUserBackground").body;
        // The request names user 42 from the card and carries a userBackground key once the
        // picture is stored.
        assertTrue(body, body.contains("\"userId\":\"42\"") && body.contains("\"userBackground\":\""));
        until(() -> toasted("修改成功"));
    }

    /** The card's order popup, then the choice ("place_order" or "delivery_documents"): the screen it starts. */
    static Activity orderFromCard(String choice) {
        clubPlaymates();
        ApiStandIn.answer("GET", "order/typeItemRelation/v2/getConfigItemByOrderType", card("77"));
        // A bound boss in club 7, so the card offers ordering.
        MainActivity main = App.signedIn(App.user("ORDINARY", "{\"joinClubList\":[{\"clubId\":\"7\",\"clubName\":\"Star Club\","
                + "\"clubCode\":\"C7\",\"admin\":false}],\"bindPlaymate\":true}"));
        awaitSent("/user/userDetail/pageHomePageInfo");
        Activity card = openCard(main);
        App.tap(card, R.id.place_order);
        // The popup's option id selects between ordering and sending orders; the next screen
        // started from the card is returned.
        App.tap(((com.dordanix.ui.activity.im.BusinessCardActivity<?>) card).getServiceOrderPopwindow().getContentView(), choice);
        return openNext(card);
    }

    /** The H5 pay desk as its page sees it: the page loads, the desk asks it to take the order. */
    static String deskOrder(Activity desk) {
        // The desk shows the H5 page in this WebView, whose id comes from another module's
        // resources.
        android.webkit.WebView page = desk.findViewById(com.weltelor.utopia.svga.R.id.dwebview);
        // Fires onPageFinished with the last loaded URL as a real load would; the desk then
        // evaluates JavaScript that the tests check for the scene name.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        App.idle();
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    // Ordering one playmate: two rounds at the card's price, game data picked, paid on the H5 desk,
    // then my orders; without game data nothing is sent.
    @Test
    public void bossOrdersOnePlaymate() {
        Activity order = orderFromCard("place_order");
        // The card's price gives ¥25 per order and a single round, so the pay button shows 25.
        shows(() -> App.texts(order), List.of("填写订单", "Honor", "Mei", "¥25/单", "去支付￥25"));
        // One tap on add makes two rounds: 2 × 25 = 50 on the pay button.
        App.tap(order, R.id.iv_add);
        assertEquals("去支付￥50", ((TextView) order.findViewById(R.id.tv_confirm)).getText().toString());
        // Paying before game data is chosen only toasts and opens no desk.
        App.tap(order, R.id.tv_confirm);
        until(() -> toasted("请选择游戏资料"));

        App.tap(order, R.id.ll_game_date);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(order).getNextStartedActivityForResult();
        // The game data picker uses request code 400; its result passes the chosen data as a JSON
        // string extra.
        assertEquals(400, picker.requestCode);
        shadowOf(order).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", "{\"id\":\"G5\",\"gameId\":\"1\",\"gameName\":\"Honor QQ 12\"}"));
        App.tap(order, R.id.tv_confirm);
        Activity desk = openNext(order);
        assertEquals("submit-order", desk.getIntent().getStringExtra("scene"));
        assertEquals("50", desk.getIntent().getStringExtra("orderPrice"));
        String data = desk.getIntent().getStringExtra("orderData");
        // The order data joins the pick (G5), the count (2), the card's user 77, club 7 and card
        // id C1.
        assertTrue(data, data.contains("\"gameDataId\":\"G5\"") && data.contains("\"count\":\"2\"") && data.contains("\"userId\":\"77\"")
                && data.contains("\"clubId\":\"7\"") && data.contains("\"orderTypeSubId\":\"C1\""));
        assertTrue(deskOrder(desk).contains("submit-order"));

        // Returns RESULT_OK as if the desk activity had finished, which shows the success toast
        // and opens my orders.
        shadowOf(order).receiveResult(new Intent(order, com.zallenex.svga.ui.H5DeskActivity.class), Activity.RESULT_OK, new Intent());
        until(() -> toasted("下单成功"));
        assertEquals(com.dordanix.ui.activity.mine.MyOrderActivity.class.getName(), App.next(order).getComponent().getClassName());
    }

    // Sending orders to a playmate: count and remark go to the H5 desk's give-order scene; zero orders are refused.
    @Test
    public void bossSendsOrdersToAPlaymate() {
        Activity give = orderFromCard("delivery_documents");
        shows(() -> App.texts(give), List.of("填写订单", "Honor", "Mei", "¥25/单"));
        EditText count = give.findViewById(R.id.edit_value);
        // A count of 0 is refused with a toast before any desk opens.
        count.setText("0");
        App.tap(give, R.id.btv_pay);
        until(() -> toasted("不能赠送0单"));
        count.setText("3");
        ((EditText) give.findViewById(R.id.btv_remark)).setText("Good luck");
        App.tap(give, R.id.btv_pay);
        Activity desk = openNext(give);
        assertEquals("give-order", desk.getIntent().getStringExtra("scene"));
        // Three orders at the card's 25 give 3 × 25 = 75 as the desk price.
        assertEquals("75", desk.getIntent().getStringExtra("orderPrice"));
        String data = desk.getIntent().getStringExtra("orderData");
        assertTrue(data, data.contains("\"count\":\"3\"") && data.contains("\"remark\":\"Good luck\""));
        // The give-order scene name reaches the page through the desk's JavaScript.
        assertTrue(deskOrder(desk).contains("give-order"));
    }
}
