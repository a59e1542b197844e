/*
 * Checks the club screens reached from the 我的 tab for two signed-in profiles: a PLAY_WITH playmate
 * in club 7, and an ORDINARY boss in the same club with bindPlaymate set. A test scripts answers
 * with ApiStandIn and reaches its screen through fromMine or fromMembership. It then waits for the
 * expected request with awaitSent and for texts with shows, and taps on, checking the next
 * intent's class and extras. Payments end on the H5 desk activity, which desk drives and reads
 * back as one string. The h1600dp qualifier gives a 1600dp tall screen for the lists and pages to
 * lay out on.
 */
package com.dordanix.ui.activity.mine;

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

import androidx.recyclerview.widget.RecyclerView;

import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.dordanix.ui.activity.Contact.UnbindingActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Club membership: from a signed-in launch to the 我的 tab and on, on answers given to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "h1600dp")
public class ClubMembershipJobsTest {

    /**
     * One joined club with id 7 and code C7, spliced into both profiles; most answers below reuse
     * these values, so the extras checked later match them.
     */
    static final String CLUB = "\"joinClubList\":[{\"clubId\":\"7\",\"clubName\":\"Star Club\",\"clubCode\":\"C7\",\"clubLogo\":\"\",\"admin\":false}]";
    static final String PLAYMATE = App.user("PLAY_WITH", "{" + CLUB + "}");
    /**
     * The same club plus bindPlaymate true.
     */
    static final String BOSS = App.user("ORDINARY", "{" + CLUB + ",\"bindPlaymate\":true}");

    @Before
    @After
    public void reset() {
        App.reset();
        // A static flag also cleared by hand around each test, so one test's tab change does not
        // carry into the next.
        com.zallenex.svga.utils.Constants.HometabIsChange = false;
    }

    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_mine_order_recycView);
        // A RecyclerView lays out rows only after its data arrives and only where there is room,
        // so this waits until the position has a view.
        until(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        return row;
    }

    /** Signed in as this user, on the 我的 tab, the tap on the entry with this id name: the screen it starts. */
    static Activity fromMine(String user, String entry) {
        MainActivity main = App.signedIn(user);
        // Counting first means only a getUserByToken sent after the tab tap satisfies the wait,
        // not the one made while signing in.
        int before = ApiStandIn.requests().size();
        App.tap(main, R.id.radio5);
        until(() -> ApiStandIn.requests().stream().skip(before).anyMatch(r -> r.path.equals("/user/appUser/getUserByToken")));
        settle();
        // The entry is found by its id name inside the view of the fragment now shown, then
        // tapped.
        App.tap(App.shownTab(main).requireView(), entry);
        return openNext(main);
    }

    /**
     * Builds a member-club answer for club 7 with the given status; unpaid group fee true, unpaid
     * fine false and unfinished task true are what the page shows as 未缴纳, 已缴纳 and 未完成.
     */
    static String memberClub(String status) {
        return ok("{\"club\":{\"clubId\":\"7\",\"clubName\":\"Star Club\",\"clubLogo\":\"\",\"clubCode\":\"C7\"},\"aliasName\":\"\","
                + "\"clubMemberNumber\":\"25\",\"orderCount\":\"880\",\"joinTime\":\"\",\"status\":\"" + status + "\","
                + "\"isUnpaidGroupFee\":true,\"isUnpaidFineFee\":false,\"isUnfinishedTask\":true}");
    }

    // A playmate's club membership: club, members, orders, fee/fine/task states; the alias is set; the
    // rows lead to fees, fines, tasks and data.
    @Test
    public void playmateSeesMembershipAndSetsAnAlias() {
        ApiStandIn.answer("GET", "club/v1/club-member/member-club", memberClub("NORMAL"));
        ApiStandIn.answer("PUT", "user/userDetail/changeUserAlias", ok("null"));
        Activity info = fromMine(PLAYMATE, "my_club01");
        awaitSent("/club/v1/club-member/member-club");
        List<String> texts = App.texts(info);
        shows(() -> App.texts(info), List.of("Star Club", "专属码：C7", "25人", "880单", "快来添加马甲名",
                "未缴纳", "已缴纳", "未完成", "解绑俱乐部"));

        App.tap(info, R.id.alias_name);
        EditText alias = dialogWith("修改马甲名").findViewById(R.id.edt_nickname);
        // An empty alias is refused with a toast; the dialog stays open, so the same dialog is
        // looked up again for the second try.
        alias.setText("");
        App.tap(dialogWith("修改马甲名").findViewById(R.id.btn_preserve));
        until(() -> toasted("请输入马甲名"));
        alias.setText("Ace");
        App.tap(dialogWith("修改马甲名").findViewById(R.id.btn_preserve));
        awaitSent("/user/userDetail/changeUserAlias");
        assertTrue(sent("/user/userDetail/changeUserAlias").body.contains("\"alias\":\"Ace\""));
        // The new alias shows on the page once the PUT comes back.
        assertTrue(App.texts(info).contains("Ace"));

        App.tap(info, R.id.my_group_fee);
        Intent fee = App.next(info);
        assertEquals(MyGroupFeeActivity.class.getName(), fee.getComponent().getClassName());
        // The clubId extra is the 7 from the member-club answer, not from the profile.
        assertEquals("7", fee.getStringExtra("clubId"));
        App.tap(info, R.id.my_fine_l);
        assertEquals(MyFineActivity.class.getName(), App.next(info).getComponent().getClassName());
        App.tap(info, R.id.my_tasks_l);
        assertEquals(MyTasksActivity.class.getName(), App.next(info).getComponent().getClassName());
        App.tap(info, R.id.my_data);
        assertEquals(MyDataActivity.class.getName(), App.next(info).getComponent().getClassName());
    }

    static String person(String id, String name, String club) {
        // One member row: the id is both row and user id, and the user code is P plus the id, e.g.
        // 77 gives P77.
        return "{\"id\":\"" + id + "\",\"logId\":\"\",\"user\":{\"id\":\"" + id + "\",\"code\":\"P" + id + "\",\"name\":\"" + name + "\","
                + "\"avatar\":\"\",\"avatarFrame\":\"\",\"gender\":\"1\",\"userNobilityLevel\":\"0\",\"userVipLevel\":\"0\"},"
                + "\"club\":{\"clubId\":\"7\",\"clubName\":\"" + club + "\"},\"status\":\"NORMAL\",\"joinTime\":\"1700000000\",\"outTime\":\"0\"}";
    }

    static String people() {
        // Two rows, 77 Mei in Star Club and 78 Yun in Moon Club; the total 2 is the count shown in
        // the list titles.
        return ok("{\"total\":\"2\",\"rows\":[" + person("77", "Mei", "Star Club") + "," + person("78", "Yun", "Moon Club") + "]}");
    }

    // A boss's bound clubs, each with its join time; a row opens that club's information.
    @Test
    public void bossListsTheClubsHeIsBoundTo() {
        ApiStandIn.answer("POST", "club/v1/club/boos-club-page", ok("{\"rows\":[{\"clubId\":\"7\",\"clubName\":\"Star Club\",\"clubCode\":\"C7\","
                + "\"clubLogo\":\"\",\"joinTime\":\"1700000000\"},{\"clubId\":\"8\",\"clubName\":\"Moon Club\",\"clubCode\":\"C8\","
                + "\"clubLogo\":\"\",\"joinTime\":\"1700000000\"}]}"));
        Activity clubs = fromMine(BOSS, "my_club");
        awaitSent("/club/v1/club/boos-club-page");
        String body = sent("/club/v1/club/boos-club-page").body;
        // The first page request asks for index 1 and status NORMAL.
        assertTrue(sentWith("/club/v1/club/boos-club-page", "\"index\":1") && body.contains("\"status\":\"NORMAL\""));
        shows(() -> App.texts(clubs), List.of("俱乐部", "Star Club", "Moon Club"));
        assertTrue(App.texts(clubs).stream().anyMatch(t -> t.startsWith("加入时间:  2023")));
        // Row 1 is Moon Club, so the C8 and Moon Club extras show the tapped row's own data is
        // passed on.
        App.tap(row(clubs, 1).findViewById(R.id.to_see));
        Intent info = App.next(clubs);
        assertEquals(ClubsInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("C8", info.getStringExtra("code"));
        assertEquals("Moon Club", info.getStringExtra("name"));
    }

    static String playmateInfo(String bindStatus) {
        // A playmate detail answer for user 77 with the bind status given; orderCount 31 and code
        // P77 appear on the detail page.
        return ok("{\"user\":{\"id\":\"77\",\"code\":\"P77\",\"specialCode\":false,\"name\":\"Mei\",\"avatar\":\"\",\"avatarFrame\":\"\","
                + "\"background\":\"\",\"signature\":\"\",\"userCharm\":\"12\",\"userNobilityLevel\":\"0\",\"userVipLevel\":\"0\"},"
                + "\"club\":{\"clubId\":\"7\",\"clubName\":\"Star Club\"},\"bindStatus\":\"" + bindStatus + "\",\"bindTime\":\"1700000000\","
                + "\"unBindTime\":\"0\",\"orderCount\":\"31\",\"status\":\"NORMAL\",\"joinTime\":\"0\",\"outTime\":\"0\",\"prepaidAmount\":\"\"}");
    }

    // A boss's direct playmates with their count; one playmate's page copies the code, opens the chat and
    // leads to unbinding; the search page sends the typed name.
    @Test
    public void bossManagesDirectPlaymates() {
        ApiStandIn.answer("POST", "club/v1/club-member/boos-member-page", people());
        // The detail path is built from the tapped row's user code, so tapping Mei's row requests
        // code-P77.
        ApiStandIn.answer("GET", "club/v1/club-member/code-P77", playmateInfo("NORMAL"));
        Activity list = fromMine(BOSS, "playtime_l");
        awaitSent("/club/v1/club-member/boos-member-page");
        shows(() -> App.texts(list), List.of("直属大神(2)", "Mei", "Star Club", "Yun", "Moon Club"));

        App.tap(row(list, 0).findViewById(R.id.to_see));
        Activity info = openNext(list);
        awaitSent("/club/v1/club-member/code-P77");
        shows(() -> App.texts(info), List.of("直属大神", "Mei", "Star Club", "P77", "31", "解绑大神 ", "发消息"));
        App.tap(info, R.id.code_l);
        assertEquals("P77", ((android.content.ClipboardManager) info.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        App.tap(info, R.id.send_msg);
        Intent chat = App.next(info);
        // The chat is opened with the user id 77, not the code P77.
        assertEquals("77", chat.getStringExtra("chatId"));
        App.tap(info, R.id.unbinding);
        Intent unbind = App.next(info);
        assertEquals(UnbindingActivity.class.getName(), unbind.getComponent().getClassName());
        assertEquals("7", unbind.getStringExtra("clubId"));

        App.tap(list, R.id.imgRight01);
        Activity search = openNext(list);
        ((EditText) search.findViewById(R.id.search_edt)).setText("Yun");
        // An Enter key down on the search field submits it; the search reuses the list request
        // with a keyword field.
        search.findViewById(R.id.search_edt).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        until(() -> sent("/club/v1/club-member/boos-member-page").body.contains("\"keyword\":\"Yun\""));
    }

    // A playmate's direct bosses; a boss's page shows the prepaid limit, which is set (a zero limit is refused).
    @Test
    public void playmateManagesDirectBosses() {
        ApiStandIn.answer("POST", "club/v1/club-member-boos/direct-boos-page", people());
        // Yun's detail is fetched by row id 78, but the answer still carries user id 77 with only
        // the name changed.
        ApiStandIn.answer("GET", "club/v1/club-member-boos/info/78", playmateInfo("NORMAL").replace("\"Mei\"", "\"Yun\""));
        ApiStandIn.answer("PUT", "user/jddRelationRecord/setPrepaidAmount", ok("null"));
        Activity bosses = fromMine(PLAYMATE, "boss_l");
        awaitSent("/club/v1/club-member-boos/direct-boos-page");
        shows(() -> App.texts(bosses), List.of("直属老板(2)", "Mei", "Yun"));
        App.tap(row(bosses, 1).findViewById(R.id.to_see));
        Activity boss = openNext(bosses);
        awaitSent("/club/v1/club-member-boos/info/78");
        shows(() -> App.texts(boss), List.of("Yun", "Star Club", "P77", "未设置"));

        App.tap(boss, R.id.set_pay);
        Activity advance = openNext(boss);
        EditText money = advance.findViewById(R.id.edit_money);
        // A zero amount gets this toast.
        money.setText("0");
        App.tap(advance, R.id.titleRight);
        until(() -> toasted("预付金额不能小于零"));
        money.setText("50");
        App.tap(advance, R.id.titleRight);
        awaitSent("/user/jddRelationRecord/setPrepaidAmount");
        String body = sent("/user/jddRelationRecord/setPrepaidAmount").body;
        // bossId is 77 although the tapped row was 78, so it comes from the detail answer and not
        // from the list row.
        assertTrue(body, body.contains("\"prepaidAmount\":\"50\"") && body.contains("\"bossId\":\"77\""));

        App.tap(bosses, R.id.imgRight);
        assertEquals(BossRecordActivity.class.getName(), App.next(bosses).getComponent().getClassName());
    }

    /** The playmate's club membership page, then the row with this id: the screen it starts. */
    static Activity fromMembership(String row) {
        ApiStandIn.answer("GET", "club/v1/club-member/member-club", memberClub("NORMAL"));
        Activity info = fromMine(PLAYMATE, "my_club01");
        awaitSent("/club/v1/club-member/member-club");
        shows(() -> App.texts(info), List.of("880单")); // the club id comes with this answer
        // App.find locates the row's view by its id name under the decor view, and its numeric id
        // is tapped.
        App.tap(info, App.find(info.getWindow().getDecorView(), row).getId());
        Activity screen = openNext(info);
        settle();
        return screen;
    }

    static String desk(Activity screen) {
        Activity desk = openNext(screen);
        // The desk page's WebView, under an id from the svga module's R class.
        android.webkit.WebView page = desk.findViewById(com.weltelor.utopia.svga.R.id.dwebview);
        // Robolectric's WebView loads nothing, so the page-finished callback is fired by hand with
        // the last URL the desk loaded; the JavaScript the desk evaluates then can be read back.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        App.idle();
        // Joins the scene and orderPrice extras and the last evaluated JavaScript with spaces,
        // e.g. "exit 30 " followed by the script.
        return desk.getIntent().getStringExtra("scene") + " " + desk.getIntent().getStringExtra("orderPrice") + " "
                + shadowOf(page).getLastEvaluatedJavascript();
    }

    static String fee(String amount, String reason) {
        // One unpaid log row with the amount and reason given; logId is L plus the amount, e.g.
        // L20.
        return "{\"id\":\"1\",\"logId\":\"L" + amount + "\",\"amount\":\"" + amount + "\",\"fineReason\":\"" + reason + "\","
                + "\"createTime\":\"1700000000\",\"paymentTime\":\"0\",\"paymentStatus\":\"TO_BE_PAID\"}";
    }

    // My unpaid group fees with the amount due (more than the first page holds), paid on the H5 desk.
    @Test
    public void playmatePaysGroupFees() {
        // The rows add up to 10.01 + 20.15 = 30.16 but toBePadAmount is 50.16, so the button shows
        // the answer's total field, not a sum of the loaded rows.
        ApiStandIn.answer("POST", "club/v1/club_member_group_fee_log/my-page", ok("{\"toBePadAmount\":\"50.16\",\"rows\":["
                + fee("10.01", "") + "," + fee("20.15", "") + "]}"));
        Activity fees = fromMembership("my_group_fee");
        awaitSent("/club/v1/club_member_group_fee_log/my-page");
        // The fee list is requested for unpaid entries only.
        assertTrue(sentWith("/club/v1/club_member_group_fee_log/my-page", "\"paymentStatus\":\"TO_BE_PAID\""));
        List<String> texts = App.texts(fees);
        shows(() -> App.texts(fees), List.of("未缴纳", "已缴纳", "¥10.01", "¥20.15", "立即支付¥50.16"));
        App.tap(fees.getWindow().getDecorView(), "立即支付¥50.16");
        String desk = desk(fees);
        assertTrue(desk, desk.startsWith("give-order 50.16 ") && desk.contains("支付团费")); // the amount due, as the button shows
    }

    // My unpaid fines with their reasons (the reason dialog pays one fine on the H5 desk).
    @Test
    public void playmatePaysAFine() {
        ApiStandIn.answer("POST", "club/v1/club-member-fine-log/my-page", ok("{\"toBeAmount\":\"35\",\"rows\":["
                + fee("20", "Late") + "," + fee("15", "No show") + "]}"));
        Activity fines = fromMembership("my_fine_l");
        awaitSent("/club/v1/club-member-fine-log/my-page");
        List<String> texts = App.texts(fines);
        shows(() -> App.texts(fines), List.of("Late", "缴纳金额:  20元", "No show", "缴纳金额:  15元"));
        // Row 1 is the 15 fine for No show, so the dialog and the desk carry 15 and that reason.
        App.tap(row(fines, 1).findViewById(R.id.btn_reason));
        shows(() -> App.texts(dialogWith("缴纳罚款")), List.of("缴纳罚款", "¥15", "原因:  No show", "去支付"));
        App.tap(dialogWith("缴纳罚款"), "去支付");
        String desk = desk(fines);
        assertTrue(desk, desk.startsWith("fine-fee 15 ") && desk.contains("罚款"));
    }

    // My club tasks with days left, fine and progress.
    @Test
    public void playmateSeesClubTasks() {
        ApiStandIn.answer("GET", "club/v1/club-member-appraise/task-list", ok("[{\"taskId\":\"1\",\"taskName\":\"Weekly orders\",\"taskIcon\":\"\","
                + "\"days\":\"3\",\"fineAmount\":\"10\",\"taskCondition\":\"20\",\"completedOrderCount\":\"5\"},{\"taskId\":\"2\",\"taskName\":\"Online hours\","
                + "\"taskIcon\":\"\",\"days\":\"6\",\"fineAmount\":\"5\",\"taskCondition\":\"10\",\"completedOrderCount\":\"10\"}]"));
        Activity tasks = fromMembership("my_tasks_l");
        awaitSent("/club/v1/club-member-appraise/task-list");
        List<String> texts = App.texts(tasks);
        shows(() -> App.texts(tasks), List.of("我的任务", "Weekly orders", "剩余3天", "罚款:  10元", "5/20",
                "Online hours", "10/10"));
        // 5 of 20 completed gives a progress of 25, the percentage.
        assertEquals(25, ((android.widget.ProgressBar) row(tasks, 0).findViewById(R.id.progress_view)).getProgress());
    }

    static String side(String prefix) {
        // Fills the five figures of one side with the prefix plus 1 to 5, e.g. g1 for the give
        // side's total and t1 for the take side's.
        return "{\"total\":\"" + prefix + "1\",\"count\":\"" + prefix + "2\",\"rebate\":\"" + prefix + "3\",\"commission\":\"" + prefix
                + "4\",\"userCount\":\"" + prefix + "5\"}";
    }

    // My performance figures for today; a day picked in the date dialog asks for that range.
    @Test
    public void playmateSeesPerformanceData() {
        String both = "{\"giveData\":" + side("g") + ",\"takeData\":" + side("t") + "}";
        ApiStandIn.answer("GET", "club/v2/club-data/my-club-data", ok("{\"amountData\":{\"rebate\":\"8.5\",\"consumption\":\"120\","
                + "\"commission\":\"3.2\"},\"feeData\":{\"groupFee\":\"30\",\"fineFee\":\"15\"},\"boosData\":{\"exitCount\":\"1\","
                + "\"joinCount\":\"4\",\"count\":\"9\"},\"giftData\":" + both + ",\"orderData\":" + both + ",\"namingData\":" + both + "}"));
        Activity data = fromMembership("my_data");
        awaitSent("/club/v2/club-data/my-club-data");
        // The default range is today for both start and end; the query must match exactly, with
        // memberUserId 42 from the signed-in user.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals("memberUserId=42&start=" + today + "&end=" + today, sent("/club/v2/club-data/my-club-data").query);
        List<String> texts = App.texts(data);
        // "亲爱的 Lin" greets the user by the profile's nickname.
        shows(() -> App.texts(data), List.of("亲爱的 Lin", "8.5", "120", "3.2", "30", "15", "9", "g1", "t1"));
    }

    // Boss: the exit fee is paid on the H5 desk (scene exit); the desk's answer 4006 offers the unpaid group fees.
    @Test
    public void bossPaysTheExitFeeOnTheDesk() {
        ApiStandIn.answer("POST", "club/v1/club/boos-club-page", ok("{\"rows\":[{\"clubId\":\"7\",\"clubName\":\"Star Club\",\"clubCode\":\"C7\","
                + "\"clubLogo\":\"\",\"joinTime\":\"1700000000\"}]}"));
        // Club info carries the id 7 that the exit-fee path needs.
        ApiStandIn.answer("GET", "club/v1/club/info/code-C7", "{\"code\":0,\"msg\":\"\",\"data\":{\"clubId\":\"7\",\"clubCode\":\"C7\","
                + "\"clubName\":\"Star Club\",\"clubLogo\":\"\",\"clubMemberNumber\":\"25\",\"orderCount\":\"880\",\"joinTime\":\"0\",\"memberStatus\":\"NORMAL\"}}");
        ApiStandIn.answer("GET", "club/v1/club-fee-config/exit-fee/7", ok("{\"amount\":30}"));
        Activity clubs = fromMine(BOSS, "my_club");
        awaitSent("/club/v1/club/boos-club-page");
        App.tap(row(clubs, 0).findViewById(R.id.to_see));
        Activity info = openNext(clubs);
        awaitSent("/club/v1/club/info/code-C7");
        shows(() -> App.texts(info), List.of("880单")); // the club id comes with this answer
        App.tap(info, R.id.clun_unbinding);
        Activity unbinding = openNext(info);
        awaitSent("/club/v1/club-fee-config/exit-fee/7");
        shows(() -> App.texts(unbinding), List.of("¥30", "支付¥30"));
        ((android.widget.CheckBox) unbinding.findViewById(R.id.radio)).setChecked(true);
        App.tap(unbinding, R.id.confirm_exit);
        String desk = desk(unbinding);
        assertTrue(desk, desk.startsWith("exit 30 ") && desk.contains("解绑俱乐部"));
        // Hands unbinding the desk's result with key 4006, which it answers with a dialog offering
        // the unpaid group fees.
        shadowOf(unbinding).receiveResult(new Intent(unbinding, com.zallenex.svga.ui.H5DeskActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("key", "4006"));
        dialogWith("你有未支付的团费，不能解绑");
        App.tap(dialogWith("去完成"), "去完成");
        // The group fee screen is opened for the same club, id 7.
        Intent fees = App.next(unbinding);
        assertEquals(MyGroupFeeActivity.class.getName(), fees.getComponent().getClassName());
        assertEquals("7", fees.getStringExtra("clubId"));
    }
}
