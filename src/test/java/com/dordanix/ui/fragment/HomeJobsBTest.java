/*
 * Robolectric tests for the parts of the home tab and club membership that involve a playmate
 * leaving a club, a scanned QR code, the club switcher, former bosses and performance data. Each
 * test registers canned answers with ApiStandIn for the paths it expects, signs in through App,
 * and drives the screens by taps. It then checks the texts shown, the requests recorded and the
 * next activity started. The small static builders return answer bodies and are shared across
 * tests.
 */
package com.dordanix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dordanix.testing.App.dialogWith;
import static com.dordanix.testing.App.ok;
import static com.dordanix.testing.App.openNext;
import static com.dordanix.testing.App.shows;
import static com.dordanix.testing.App.toasted;
import static com.dordanix.testing.App.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.Contact.UnbindingActivity;
import com.dordanix.ui.activity.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Home and club membership, the parts HomeJobsTest and ClubMembershipJobsTest leave: a playmate leaving, a scanned code, the club switcher, former bosses, performance data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "h1600dp")
public class HomeJobsBTest {

    /**
     * The single joined club, club 7 coded C7, as a JSON fragment that the user builders embed, so
     * every signed-in user in these tests belongs to it.
     */
    static final String CLUB = "\"joinClubList\":[{\"clubId\":\"7\",\"clubName\":\"Star Club\",\"clubCode\":\"C7\",\"clubLogo\":\"\",\"admin\":false}]";
    /**
     * The playmate identity with that club, built by App.user; fromMine and membership sign in as
     * this user.
     */
    static final String PLAYMATE = App.user("PLAY_WITH", "{" + CLUB + "}");

    @Before
    @After
    public void reset() {
        App.reset();
        // This static flag sits in another package's Constants and outlives a single test in the
        // same JVM, so it is put back to false here as well.
        com.zallenex.svga.utils.Constants.HometabIsChange = false;
    }

    /** Signed in as this user, on the 我的 tab, the tap on the entry with this id name: the screen it starts. */
    static Activity fromMine(String user, String entry) {
        // The tab tap and the wait that follows depend on the main activity this sign-in returns.
        MainActivity main = App.signedIn(user);
        App.tap(main, R.id.radio5);
        // Waits until the shown tab is MainFragment4 and its view shows the name Lin, so the entry
        // tap below lands on a tab that has loaded.
        until(() -> App.shownTab(main) instanceof MainFragment4 && App.texts(App.shownTab(main).requireView()).contains("Lin"));
        // The entry is named by its id name, such as my_club01, boss_l or my_data.
        App.tap(App.shownTab(main).requireView(), entry);
        return openNext(main);
    }

    /**
     * A membership answer for club 7 with 25 members and 880 orders, and every unpaid or
     * unfinished flag false.
     */
    static String memberClub() {
        return ok("{\"club\":{\"clubId\":\"7\",\"clubName\":\"Star Club\",\"clubLogo\":\"\",\"clubCode\":\"C7\"},\"aliasName\":\"\","
                + "\"clubMemberNumber\":\"25\",\"orderCount\":\"880\",\"joinTime\":\"\",\"status\":\"NORMAL\","
                + "\"isUnpaidGroupFee\":false,\"isUnpaidFineFee\":false,\"isUnfinishedTask\":false}");
    }

    /** The playmate's membership page, shown once the member_club answer is in. */
    static Activity membership() {
        // Registered before sign-in so the request made on opening the page finds it.
        ApiStandIn.answer("GET", "club/v1/club-member/member-club", memberClub());
        Activity info = fromMine(PLAYMATE, "my_club01");
        // The 25人 and 880单 texts come from clubMemberNumber 25 and orderCount 880 in the
        // memberClub answer.
        shows(() -> App.texts(info), List.of("Star Club", "25人", "880单", "解绑俱乐部"));
        return info;
    }

    // Playmate: leaving the club from its membership page: without the agreement ticked nothing is sent;
    // the exit carries the club and the reason; the page closes with the unbinding screen.
    @Test
    public void playmateLeavesTheClub() {
        // The exit answer must be in place before the second confirm tap, because that tap sends
        // the request.
        ApiStandIn.answer("POST", "club/v1/club-member/exit", "{\"code\":\"0\",\"msg\":\"已退出\",\"data\":null}");
        Activity info = membership();
        App.tap(info, R.id.clun_unbinding);
        Activity unbinding = openNext(info);
        assertTrue(unbinding instanceof UnbindingActivity);
        assertEquals("7", unbinding.getIntent().getStringExtra("clubId"));
        // The exit-fee block must be gone for a playmate.
        assertEquals(View.GONE, unbinding.findViewById(R.id.money_l).getVisibility()); // a playmate pays no exit fee
        App.tap(unbinding, R.id.confirm_exit);
        // The first confirm has no agreement ticked, so the test only waits for the toast.
        until(() -> toasted("请勾选已同意解绑"));
        // No exit request is recorded at this point, which shows the unticked agreement blocks the
        // send.
        assertNull(App.sent("/club/v1/club-member/exit"));

        ((EditText) unbinding.findViewById(R.id.edit_reason)).setText("Moving");
        ((CheckBox) unbinding.findViewById(R.id.radio)).setChecked(true);
        // Second confirm, now with the reason Moving and the agreement ticked.
        App.tap(unbinding, R.id.confirm_exit);
        until(() -> unbinding.isFinishing());
        // The recorded body must carry clubId 7 from the intent and the typed reason.
        String body = App.sent("/club/v1/club-member/exit").body;
        assertTrue(body, body.contains("\"clubId\":\"7\"") && body.contains("\"reason\":\"Moving\""));
        assertTrue(toasted("已退出"));
        // Hands the unbinding screen's result code back to the membership page as the result of
        // the activity it started for a result; the page is then expected to finish.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, shadowOf(unbinding).getResultCode(), null);
        assertTrue(info.isFinishing());
    }

    // The exit's blocking answers 4004–4007 each name what blocks it and open the screen that clears it.
    @Test
    public void exitBlockersOpenTheirScreens() {
        Activity info = membership();
        // Each row holds the answer code, the dialog text it should raise and the simple class
        // name of the screen its 去完成 button opens. 4004 and 4007 share a text but lead to
        // different screens.
        String[][] blockers = {{"4004", "你有未完成的订单，不能解绑", "MyOrder2Activity"}, {"4005", "你有未支付的罚款，不能解绑", "MyFineActivity"},
                {"4006", "你有未支付的团费，不能解绑", "MyGroupFeeActivity"}, {"4007", "你有未完成的订单，不能解绑", "MyOrderActivity"}};
        for (String[] blocker : blockers) {
            // Re-registered on each pass so this iteration's confirm gets this blocker's code.
            ApiStandIn.answer("POST", "club/v1/club-member/exit", "{\"code\":\"" + blocker[0] + "\",\"msg\":\"\",\"data\":null}");
            App.tap(info, R.id.clun_unbinding);
            Activity unbinding = openNext(info);
            ((CheckBox) unbinding.findViewById(R.id.radio)).setChecked(true);
            // Dismisses dialogs left over from earlier passes, so dialogWith finds the one this
            // confirm raises.
            ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
            App.tap(unbinding, R.id.confirm_exit);
            App.tap(dialogWith(blocker[1]), "去完成");
            Intent next = App.next(unbinding);
            // Compares by the end of the class name, so a screen in any package passes.
            assertTrue(next.getComponent().getClassName().endsWith("." + blocker[2]));
            // Only some of the blocker screens receive a clubId; when one does, it must be club 7.
            if (next.hasExtra("clubId")) {
                assertEquals("7", next.getStringExtra("clubId"));
            }
            // Finishes this unbinding screen so the next pass opens a fresh one from the
            // membership page.
            unbinding.finish();
        }
    }

    /**
     * The camera, a device: a back camera whose preview, once the scanner's view is laid out and the system has handed
     * it its surface, hands back frames that show this code as a QR code where the scanner looks.
     */
    static void cameraShows(Activity scanner, String code) throws Exception {
        // Looks for the BarcodeView depth-first from the scanner's decor view.
        com.journeyapps.barcodescanner.BarcodeView scan = findView(scanner.getWindow().getDecorView(), com.journeyapps.barcodescanner.BarcodeView.class);
        android.view.TextureView surface = findView(scan, android.view.TextureView.class); // the scanner's default preview
        // Waits until the preview has a width and the scanner knows its preview size, since the
        // frame below is sized from both.
        until(() -> surface.getWidth() > 0 && scan.getPreviewSize() != null);
        android.graphics.SurfaceTexture texture = new android.graphics.SurfaceTexture(0);
        surface.setSurfaceTexture(texture);
        // Calls the texture listener directly with the view's size so the scanner goes on to start
        // its preview.
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, surface.getWidth(), surface.getHeight());
        until(scan::isPreviewActive);
        // getCameraManager is reached through ReflectionHelpers to get the Camera whose shadow
        // takes the frames.
        android.hardware.Camera camera = ((com.journeyapps.barcodescanner.camera.CameraManager) org.robolectric.util.ReflectionHelpers
                .callInstanceMethod(scan.getCameraInstance(), "getCameraManager")).getCamera();
        android.graphics.Rect framing = scan.getPreviewFramingRect(); // where the scanner looks
        // side is the shorter edge of the framing rect, so the square QR image fits inside it.
        int width = scan.getPreviewSize().width, side = Math.min(framing.width(), framing.height());
        // The NV21 size is width × height × 3 / 2. For example, 640×480 gives 460800 bytes, of
        // which the first 307200 are luminance.
        byte[] frame = new byte[width * scan.getPreviewSize().height * 3 / 2]; // NV21: white luminance, neutral colour
        java.util.Arrays.fill(frame, (byte) 255);
        // From two-thirds of the length to the end lies the interleaved chroma plane, which is set
        // to 128.
        java.util.Arrays.fill(frame, frame.length * 2 / 3, frame.length, (byte) 128);
        // ZXing's QRCodeWriter renders the code into a side × side bit matrix.
        com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode(code, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    // Each set module darkens one luminance byte at row framing.top + y and column
                    // framing.left + x, counted in rows of the preview width.
                    frame[(framing.top + y) * width + framing.left + x] = 0;
                }
            }
        }
        // Feeds the same frame again on every poll until the scanner finishes, so one missed
        // decode does not fail the test.
        until(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return scanner.isFinishing();
        });
    }

    /**
     * Depth-first search returning the first view of the type in child order, the root itself
     * first. It returns null when none matches or when a non-group view does not match.
     */
    static <V extends View> V findView(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof check sits in the loop condition, so a plain View ends the loop before
        // its child count is read.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            V found = findView(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Scanned: a bound boss scans a playmate's QR code from the home tab's "+" menu; the scanner hands the code to
    // the playmate's page, which looks it up.
    @Test
    public void bossScansAPlaymatesCode() throws Exception {
        // The code-P77 path embeds the scanned code, so this answer is only found if the scanner
        // passes P77 on.
        ApiStandIn.answer("GET", "club/v1/club-member/code-P77", ok("{\"user\":{\"id\":\"77\",\"code\":\"P77\",\"specialCode\":false,"
                + "\"name\":\"Mei\",\"avatar\":\"\",\"avatarFrame\":\"\",\"background\":\"\",\"signature\":\"\",\"userCharm\":\"12\","
                + "\"userNobilityLevel\":\"0\",\"userVipLevel\":\"0\"},\"club\":{\"clubId\":\"7\",\"clubName\":\"Star Club\"},\"bindStatus\":\"\","
                + "\"bindTime\":\"0\",\"unBindTime\":\"0\",\"orderCount\":\"31\",\"status\":\"NORMAL\",\"joinTime\":\"0\",\"outTime\":\"0\"}"));
        ApiStandIn.answer("GET", "order/v1/order-type/list", ok("[{\"orderTypeId\":\"1\",\"orderTypeName\":\"Honor\"}]"));
        // Grants the camera permission and registers a back-facing camera with id 0, both of which
        // the scanner screen needs before it opens its camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        // An ORDINARY user with bindPlaymate true; the home tab's add_ic then offers the sweep
        // entry in a popup.
        MainActivity main = App.signedIn(App.user("ORDINARY", "{\"bindPlaymate\":true," + CLUB + "}"));
        App.tap(App.shownTab(main).requireView(), "add_ic");
        App.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_dialog_sweep));
        Activity scanner = openNext(main);
        cameraShows(scanner, "P77");
        // The playmate's page is the activity the scanner starts once it has decoded.
        Activity info = openNext(scanner);
        until(() -> App.sent("/club/v1/club-member/code-P77") != null);
        shows(() -> App.texts(info), List.of("大神详情", "Mei", "Star Club", "P77", "绑定大神"));
    }

    /**
     * The id is the name's length, so Mei and Yun both get id 3. userCode is P plus the name, for
     * example PMei.
     */
    static String playmates(String... names) {
        StringBuilder rows = new StringBuilder();
        for (String name : names) {
            // A comma goes before each row except the first, chosen by whether anything has been
            // appended yet.
            rows.append(rows.length() > 0 ? "," : "").append("{\"id\":\"").append(name.length()).append("\",\"userCode\":\"P").append(name)
                    .append("\",\"userSpecialCode\":\"\",\"userNickname\":\"").append(name).append("\",\"userAvatar\":\"\",\"userSignature\":\"Hi\","
                    + "\"userIdentity\":\"PLAY_WITH\",\"userIsAcceptOrder\":\"ON\",\"userGender\":2,\"userVipLevel\":0,\"userVoiceWall\":\"\","
                    + "\"voiceDuration\":\"0\",\"userCharmPreviewVo\":{\"icon\":\"\"},\"tierId\":\"3\",\"tierName\":\"Gold\",\"unitPrice\":25}");
        }
        return ok("{\"playmateBaseVoPage\":{\"records\":[" + rows + "]}}");
    }

    // Switching the club in the club switcher makes the game pages load and show that club's playmates.
    @Test
    public void memberSwitchesTheClub() {
        // The replace turns a quoted code "0" into the number 0 in this answer's body.
        ApiStandIn.answer("GET", "order/v1/order-type/list", ok("[{\"orderTypeId\":\"1\",\"orderTypeName\":\"Honor\"},"
                + "{\"orderTypeId\":\"2\",\"orderTypeName\":\"Peace\"}]").replace("\"code\":\"0\"", "\"code\":0"));
        ApiStandIn.answer("POST", "user/userDetail/pageHomePageInfo", playmates("Mei", "Yun"));
        ApiStandIn.answer("GET", "club/v1/club/joined-club", ok("[{\"clubId\":\"7\",\"clubName\":\"Star Club\",\"clubCode\":\"C7\","
                + "\"clubLogo\":\"\",\"top\":true},{\"clubId\":\"8\",\"clubName\":\"Moon Club\",\"clubCode\":\"C8\",\"clubLogo\":\"\",\"top\":false}]"));
        MainActivity main = App.signedIn(App.user("CLUBS", "{" + CLUB + "}"));
        View home = App.shownTab(main).requireView();
        shows(() -> App.texts(home), List.of("Star Club", "Honor", "Peace", "Mei", "Yun"));

        // Registered before the switch, so the reload it triggers returns Xue and Ling instead of
        // Mei and Yun.
        ApiStandIn.answer("POST", "user/userDetail/pageHomePageInfo", playmates("Xue", "Ling"));
        App.tap(home, "club_l");
        // The switcher is the application's latest popup window, read after the club_l tap.
        View switcher = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shows(() -> App.texts(switcher), List.of("Star Club", "Moon Club"));
        App.tap(switcher, "Moon Club");
        shows(() -> App.texts(home), List.of("Moon Club", "Xue", "Ling"));
        // The reload must ask for club 8 together with the first game type, orderTypeId 1.
        assertTrue(ApiStandIn.requests().stream().anyMatch(r -> r.path.equals("/user/userDetail/pageHomePageInfo")
                && r.body.contains("\"clubId\":\"8\",\"orderTypeId\":\"1\"")));
        assertTrue(!App.texts(home).contains("Mei"));
    }

    /**
     * The id is 70 plus the name's length: Hao, Jun and Wei give 73, Qiang gives 75. total is the
     * number of names given.
     */
    static String bosses(String status, String... names) {
        StringBuilder rows = new StringBuilder();
        for (String name : names) {
            // Tests rely on these ids, such as the info/75 path and the id extra 73.
            String id = String.valueOf(70 + name.length());
            rows.append(rows.length() > 0 ? "," : "").append("{\"id\":\"").append(id).append("\",\"logId\":\"\",\"user\":{\"id\":\"").append(id)
                    .append("\",\"code\":\"B").append(id).append("\",\"name\":\"").append(name).append("\",\"avatar\":\"\",\"avatarFrame\":\"\","
                    + "\"gender\":\"1\",\"userNobilityLevel\":\"0\",\"userVipLevel\":\"0\"},\"club\":{\"clubId\":\"7\",\"clubName\":\"Star Club\"},"
                    + "\"status\":\"").append(status).append("\",\"joinTime\":\"1700000000\",\"outTime\":\"1710000000\"}");
        }
        return ok("{\"total\":\"" + names.length + "\",\"rows\":[" + rows + "]}");
    }

    static void search(Activity screen, String text) {
        EditText field = screen.findViewById(R.id.search_edt);
        field.setText(text);
        // Only an ENTER key-down event is dispatched to submit the search; App.idle then lets the
        // resulting work run.
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        App.idle();
    }

    static View row(Activity activity, int position) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_mine_order_recycView);
        // Waits until the layout manager has laid out that position, because findViewByPosition
        // returns null for rows not laid out.
        until(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    // A playmate's former bosses (the record asks for the exited ones) and one's page with the exit time;
    // the search sends the typed name and opens a found boss (an empty search sends nothing).
    @Test
    public void playmateSeesBossRecordAndSearchesBosses() {
        // The first answer has two NORMAL bosses, which gives the 直属老板(2) header from total 2.
        ApiStandIn.answer("POST", "club/v1/club-member-boos/direct-boos-page", bosses("NORMAL", "Hao", "Jun"));
        Activity bosses = fromMine(PLAYMATE, "boss_l");
        shows(() -> App.texts(bosses), List.of("直属老板(2)", "Hao", "Jun"));
        App.lastPage("club/v1/club-member-boos/direct-boos-page"); // the list pages on while rows come

        // Registered before opening the record, so that screen's request gets the EXIT rows.
        ApiStandIn.answer("POST", "club/v1/club-member-boos/direct-boos-page", bosses("EXIT", "Wei", "Qiang"));
        ApiStandIn.answer("GET", "club/v1/club-member-boos/info/75", ok("{\"user\":{\"id\":\"75\",\"code\":\"B75\",\"specialCode\":false,"
                + "\"name\":\"Qiang\",\"avatar\":\"\",\"avatarFrame\":\"\",\"background\":\"\",\"userNobilityLevel\":\"0\",\"userVipLevel\":\"0\"},"
                + "\"club\":{\"clubId\":\"7\",\"clubName\":\"Star Club\"},\"status\":\"EXIT\",\"joinTime\":\"1700000000\",\"outTime\":\"1710000000\","
                + "\"prepaidAmount\":\"\"}"));
        App.tap(bosses, R.id.imgRight);
        Activity record = openNext(bosses);
        shows(() -> App.texts(record), List.of("老板记录", "Wei", "Qiang"));
        // The record's request asks for status EXIT.
        assertTrue(App.sent("/club/v1/club-member-boos/direct-boos-page").body.contains("\"status\":\"EXIT\""));
        // Row 1 is Qiang, id 75, which is why the info/75 answer above serves the boss page.
        App.tap(row(record, 1).findViewById(R.id.to_see));
        Activity boss = openNext(record);
        // The expected exit time is produced by DateUtil.timeStamp3Date from the same outTime
        // value the answer carries.
        shows(() -> App.texts(boss), List.of("Qiang", "Star Club", "B75", com.dordanix.util.DateUtil.timeStamp3Date("1710000000")));
        assertEquals(View.GONE, boss.findViewById(R.id.send_msg).getVisibility()); // no messages to a boss who left

        ApiStandIn.answer("POST", "club/v1/club-member-boos/direct-boos-page", bosses("NORMAL", "Jun"));
        App.tap(bosses, R.id.imgRight01);
        Activity find = openNext(bosses);
        // Counts only requests with a keyword, so page requests from the lists behind the search
        // screen do not change the count.
        java.util.function.LongSupplier asked = () -> ApiStandIn.requests().stream() // searches: the lists behind page on without a keyword
                .filter(r -> r.path.endsWith("/direct-boos-page") && r.body.contains("\"keyword\"")).count();
        long before = asked.getAsLong();
        search(find, "");
        // An empty search raises the 请输入搜索内容 dialog, and the count check below shows no keyword
        // request went out.
        dialogWith("请输入搜索内容");
        assertEquals(before, asked.getAsLong());
        search(find, "Jun");
        shows(() -> App.texts(find), List.of("Jun", "Star Club"));
        assertTrue(ApiStandIn.requests().stream().anyMatch(r -> r.path.endsWith("/direct-boos-page")
                && r.body.contains("\"keyword\":\"Jun\"") && r.body.contains("\"status\":\"NORMAL\"")));
        App.tap(row(find, 0).findViewById(R.id.to_see));
        // Jun's id is 70 + 3 = 73, so the boss page must be started with id 73.
        Intent found = App.next(find);
        assertEquals(com.dordanix.ui.activity.mine.BossInfoActivity.class.getName(), found.getComponent().getClassName());
        assertEquals("73", found.getStringExtra("id"));
    }

    /**
     * Every give and take side carries the same figures; only rebate varies, so each answer can be
     * told apart on screen.
     */
    static String data(String rebate) {
        String side = "{\"total\":\"1\",\"count\":\"2\",\"rebate\":\"3\",\"commission\":\"4\",\"userCount\":\"5\"}";
        String both = "{\"giveData\":" + side + ",\"takeData\":" + side + "}";
        return ok("{\"amountData\":{\"rebate\":\"" + rebate + "\",\"consumption\":\"120\",\"commission\":\"3.2\"},\"feeData\":{\"groupFee\":\"30\","
                + "\"fineFee\":\"15\"},\"boosData\":{\"exitCount\":\"1\",\"joinCount\":\"4\",\"count\":\"9\"},\"giftData\":" + both
                + ",\"orderData\":" + both + ",\"namingData\":" + both + "}");
    }


    // My performance data from the 我的 tab: today's figures, then a range from a picked first day to a picked
    // last day, each asked for and shown; a last day in the future is not asked for.
    @Test
    public void playmateSeesPerformanceDataByDayAndMonth() {
        ApiStandIn.answer("GET", "club/v2/club-data/my-club-data", data("8.5"));
        Activity data = fromMine(PLAYMATE, "my_data");
        // 8.5, 120 and 3.2 come from amountData, 30 and 15 from feeData, and 9 from
        // boosData.count.
        shows(() -> App.texts(data), List.of("亲爱的 Lin", "8.5", "120", "3.2", "30", "15", "9"));
        java.time.LocalDate today = java.time.LocalDate.now();

        ApiStandIn.answer("GET", "club/v2/club-data/my-club-data", data("61.5"));
        App.tap(data, R.id.day_time);
        // This is the first day of the previous month; in January, LocalDate rolls back to the
        // previous year's December.
        java.time.LocalDate first = today.withDayOfMonth(1).minusMonths(1);
        App.pick(dialogWith("选择查询日期"), first.getYear(), first.getMonthValue(), 1);
        // The month is zero-padded, so month 3 shows as 03月01号.
        shows(() -> App.texts(data), List.of("61.5", String.format("%02d月01号", first.getMonthValue())));
        // The query's start and end are LocalDate's dash-separated year-month-day text, and the
        // end is still today.
        assertEquals("memberUserId=42&start=" + first + "&end=" + today, App.sent("/club/v2/club-data/my-club-data").query);

        java.util.function.LongSupplier asked = () -> ApiStandIn.requests().stream().filter(r -> r.path.endsWith("/my-club-data")).count();
        long before = asked.getAsLong();
        App.tap(data, R.id.month_time);
        // January 1 of next year is in the future; the count check after App.idle shows no data
        // request was made.
        App.pick(dialogWith("选择查询日期"), today.getYear() + 1, 1, 1);
        App.idle();
        assertEquals(before, asked.getAsLong());

        ApiStandIn.answer("GET", "club/v2/club-data/my-club-data", data("40"));
        // first plus 27 days is day 28 of the same month, which exists in every month, so the
        // range never crosses a month.
        java.time.LocalDate last = first.plusDays(27);
        App.tap(data, R.id.month_time);
        App.pick(dialogWith("选择查询日期"), last.getYear(), last.getMonthValue(), last.getDayOfMonth());
        shows(() -> App.texts(data), List.of("40", String.format("%02d月%02d号", last.getMonthValue(), last.getDayOfMonth())));
        // After the valid last day, the query's end moves from today to that day, while the start
        // stays at first.
        assertEquals("memberUserId=42&start=" + first + "&end=" + last, App.sent("/club/v2/club-data/my-club-data").query);
    }
}
