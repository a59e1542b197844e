package com.dordanix.ui.activity.mine.group_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dordanix.testing.App.ok;
import static com.dordanix.testing.App.toast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A club owner from 我的 → 俱乐部管理, on data given to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "h1600dp")
public class ClubManagementBJobsTest {

    /**
     * The user's CLUBS field: one club, c1, whose id appears in the request bodies and queries the
     * tests check.
     */
    private static final String CLUB = "{\"joinClubList\":[{\"clubId\":\"c1\",\"clubName\":\"星光俱乐部\",\"clubCode\":\"8001\"}]}";

    /**
     * Runs both before and after each test, so App.reset is also applied when a test ends.
     */
    @Before
    @After
    public void reset() {
        App.reset();
    }

    /**
     * The current test's main screen, set each time hub runs.
     */
    private MainActivity main;

    private static void shows(Activity screen, String... texts) {
        App.shows(() -> App.texts(screen), Arrays.asList(texts));
    }

    /** A signed-in club owner opens 我的 → 俱乐部管理 and waits for the club to load. */
    private Activity hub() {
        // Answered before sign-in, so the answer is in place when the hub asks for the club. It
        // gives 12 members and empty dissolve times.
        ApiStandIn.answer("GET", "club/v1/club-member/member-club", ok("{\"clubMemberNumber\":\"12\",\"club\":{"
                + "\"clubId\":\"c1\",\"clubName\":\"星光俱乐部\",\"clubLogo\":\"\",\"clubCode\":\"8001\",\"breakUpTime\":\"\","
                + "\"breakUpStartTime\":\"\"}}"));
        main = App.signedIn(App.user("CLUBS", CLUB));
        MyApplication.app.initSDK();
        App.tap(main, R.id.radio5);
        App.tap(App.shownTab(main).requireView(), "club_management");
        Activity hub = App.open(main);
        // Waiting for 12人 makes sure the club answer is shown before any entry is tapped.
        shows(hub, "12人");
        return hub;
    }

    /**
     * A member row whose own id is m plus the user id. The fine screen sends the user id (7),
     * while the fee picker sends the row id (m9).
     */
    private static String member(String id, String name) {
        return "{\"id\":\"m" + id + "\",\"user\":{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"avatar\":\"\"}}";
    }

    // Fine a picked member (an empty pick is refused, a pick is undone by its avatar), then the unpaid fines list and notify.
    @Test
    public void fineAMemberAndNotifyTheUnpaidFines() {
        Activity hub = hub();
        App.tap(hub, R.id.fine);
        Activity settings = App.open(hub);
        assertTrue(App.texts(settings).containsAll(Arrays.asList("罚款设置", "罚款记录")));
        // With nobody picked, submit is refused with a toast and no fine is sent.
        App.tap(settings, R.id.to_submit);
        assertEquals("请选择罚款成员", toast());
        assertNull(App.sent("/club/v1/club-member-fine-log"));

        // Two members for the pick screen, 阿强 (user 7) and 阿华 (user 8); the page request carries
        // the club id.
        ApiStandIn.answer("POST", "club/v1/club-member/page", ok("{\"rows\":[" + member("7", "阿强") + ","
                + member("8", "阿华") + "]}"));
        App.tap(settings, R.id.to_choose);
        // The pick screen is opened from the recorded intent, so its result has to be fed back by
        // hand below.
        Intent pick = App.next(settings);
        Activity select = App.follow(pick);
        shows(select, "阿华");
        assertTrue(App.sent("/club/v1/club-member/page").body.contains("\"clubId\":\"c1\""));
        RecyclerView members = select.findViewById(R.id.member_list);
        // Picks 阿华 and then 阿强, so the confirm button counts 2.
        App.tap(members.getChildAt(1).findViewById(R.id.item_view));
        App.tap(members.getChildAt(0).findViewById(R.id.item_view));
        assertEquals("确定(2)", ((TextView) select.findViewById(R.id.confirm)).getText().toString());
        RecyclerView picked = select.findViewById(R.id.my_list);
        App.tap(picked.getChildAt(0).findViewById(R.id.imge_view)); // a picked avatar's tap puts 阿华 back atop the list
        // Unpicking 阿华 leaves only 阿强, user 7, picked, so the count drops to 1.
        assertEquals("确定(1)", ((TextView) select.findViewById(R.id.confirm)).getText().toString());
        assertEquals(Arrays.asList("阿华"), App.texts(members.getChildAt(0)));
        App.tap(select, R.id.confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The result carries no data, yet the settings screen then shows 已选择, so the pick reaches
        // it without the result intent.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, null);
        assertTrue(App.texts(settings).contains("已选择"));

        ApiStandIn.answer("POST", "club/v1/club-member-fine-log", "{\"code\":\"0\",\"msg\":\"罚款成功\"}");
        ((EditText) settings.findViewById(R.id.money)).setText("50");
        ((EditText) settings.findViewById(R.id.reason)).setText("迟到");
        App.tap(settings, R.id.to_submit);
        // The settings screen closes once the fine-log answer has code 0.
        App.until(settings::isFinishing);
        String fine = App.sent("/club/v1/club-member-fine-log").body;
        // Only 阿强's user id 7 is fined, together with the typed amount, the reason and the club
        // id.
        assertTrue(fine, fine.contains("\"memberUserIds\":[\"7\"]") && fine.contains("\"amount\":\"50\"")
                && fine.contains("\"fineReason\":\"迟到\"") && fine.contains("\"clubId\":\"c1\""));
        assertTrue(settings.isFinishing());

        // Both fine rows are unpaid. Notify-all sends their logId values L1 and L2, not the row
        // ids f1 and f2.
        ApiStandIn.answer("POST", "club/v1/club-member-fine-log/page", ok("{\"rows\":["
                + "{\"id\":\"f1\",\"logId\":\"L1\",\"user\":{\"id\":\"7\",\"name\":\"阿强\"},\"amount\":\"50\",\"paymentStatus\":\"TO_BE_PAID\",\"paymentStatusRemark\":\"待缴纳\"},"
                + "{\"id\":\"f2\",\"logId\":\"L2\",\"user\":{\"id\":\"8\",\"name\":\"阿华\"},\"amount\":\"30\",\"paymentStatus\":\"TO_BE_PAID\",\"paymentStatusRemark\":\"待缴纳\"}]}"));
        ApiStandIn.answer("POST", "club/v1/club-member-fine-log/notify-member", "{\"code\":\"0\",\"msg\":\"已通知\"}");
        App.tap(settings, R.id.titleRight);
        Activity records = App.open(settings);
        shows(records, "¥30");
        assertTrue(App.texts(records).containsAll(Arrays.asList("成员罚款", "未缴纳", "已缴纳", "阿强", "¥50", "阿华", "待缴纳")));
        App.until(() -> App.sentWith("/club/v1/club-member-fine-log/page", "\"paymentStatus\":\"TO_BE_PAID\"")); // both tabs show the answer
        assertTrue(App.sentWith("/club/v1/club-member-fine-log/page", "\"paymentStatus\":\"TO_BE_PAID\""));
        App.tap(records.getWindow().getDecorView(), "一键通知");
        App.until(() -> App.toasted("已通知"));
        assertTrue(App.sent("/club/v1/club-member-fine-log/notify-member").body.contains("\"logIds\":[\"L1\",\"L2\""));
    }

    /**
     * A fee or fine row whose logId is L plus the id, so id 2 gives L2; the notify and cancel
     * requests name rows by that logId.
     */
    private static String log(String id, String userId, String name, String amount, String status) {
        return "{\"id\":\"" + id + "\",\"logId\":\"L" + id + "\",\"user\":{\"id\":\"" + userId + "\",\"name\":\"" + name
                + "\",\"avatar\":\"\"},\"amount\":\"" + amount + "\",\"paymentStatus\":\"" + status
                + "\",\"paymentStatusRemark\":\"待缴纳\",\"createTime\":\"1765000000000\"}";
    }

    // The unpaid group fees and fines are listed; notify them all, and cancel one fee after confirming.
    @Test
    public void chaseUnpaidFeesAndFines() {
        // Two unpaid group fees (L1, L2) and one unpaid fine (L3), one list for each reminder tab.
        ApiStandIn.answer("POST", "club/v1/club_member_group_fee_log/page", ok("{\"rows\":[" + log("1", "7", "阿强", "20", "TO_BE_PAID")
                + "," + log("2", "8", "阿华", "25", "TO_BE_PAID") + "]}"));
        ApiStandIn.answer("POST", "club/v1/club-member-fine-log/page", ok("{\"rows\":[" + log("3", "9", "阿明", "60", "TO_BE_PAID") + "]}"));
        ApiStandIn.answer("POST", "club/v1/club_member_group_fee_log/notify-member", "{\"code\":\"0\",\"msg\":\"已通知\"}");
        ApiStandIn.answer("POST", "club/v1/club_member_group_fee_log/cancel", "{\"code\":\"0\",\"msg\":\"已取消\"}");
        Activity hub = hub();
        App.tap(hub, R.id.press);
        Activity reminder = App.open(hub);
        shows(reminder, "¥25", "¥60");
        assertTrue(App.texts(reminder).containsAll(Arrays.asList("催款缴纳", "团费", "罚款", "阿强", "¥20", "阿华", "待缴纳", "阿明")));
        String page = App.sent("/club/v1/club_member_group_fee_log/page").body;
        assertTrue(page, page.contains("\"clubId\":\"c1\"") && page.contains("\"paymentStatus\":\"TO_BE_PAID\""));

        // The first fragment is the group fee tab, so its notify-all sends L1 and L2 only.
        View fees = ((androidx.fragment.app.FragmentActivity) reminder).getSupportFragmentManager().getFragments().get(0).requireView();
        App.tap(fees, "一键通知");
        App.until(() -> App.toasted("已通知"));
        assertTrue(App.sent("/club/v1/club_member_group_fee_log/notify-member").body.contains("\"logIds\":[\"L1\",\"L2\""));

        // The second fee row is 阿华's, logId L2. Cancel asks in a dialog first, then sends ids [L2]
        // with the club id, and no fine cancel is sent.
        App.tap(((RecyclerView) fees.findViewById(R.id.rv_mine_order_recycView)).getChildAt(1).findViewById(R.id.to_no_pay));
        App.tap(App.latestDialog().getWindow().getDecorView(), "确认");
        App.until(() -> App.toasted("已取消"));
        String cancel = App.sent("/club/v1/club_member_group_fee_log/cancel").body;
        assertTrue(cancel, cancel.contains("\"ids\":[\"L2\"]") && cancel.contains("\"clubId\":\"c1\""));
        assertNull(App.sent("/club/v1/club-member-fine-log/cancel"));
    }

    /**
     * A statistics row with completedCount 2. Its status decides whether the member still needs a
     * reminder.
     */
    private static String task(String id, String name, String status) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"completedCount\":\"2\",\"status\":\"" + status + "\"}";
    }

    // This month's counts and files (a file opens in the web page viewer), a type's members, and a
    // reminder to the unfinished ones (none unfinished: the code's message, nothing sent).
    @Test
    public void monthlyStatementsAndReminders() {
        // Counts 3 to 6 for the four unfinished kinds, and two files. 15360 bytes shows as 15KB
        // and 800 bytes as 0KB, so sizes are whole kilobytes rounded down.
        ApiStandIn.answer("GET", "club/v1/club-financial-statement/data-statistics", ok("{\"orderNotCompletedCount\":\"3\","
                + "\"namingNotCompletedCount\":\"4\",\"takeOrderNotCompletedCount\":\"5\",\"groupFeeNotCompletedCount\":\"6\","
                + "\"excelLogList\":[{\"excelName\":\"十一月报表\",\"excelSize\":15360,\"excelUrl\":\"http://files/m11.xlsx\"},"
                + "{\"excelName\":\"十月报表\",\"excelSize\":800,\"excelUrl\":\"http://files/m10.xlsx\"}]}"));
        Activity hub = hub();
        App.tap(hub, R.id.finance);
        Activity statements = App.open(hub);
        shows(statements, "十月报表");
        assertTrue(App.texts(statements).containsAll(Arrays.asList("财务报表", "3", "4", "5", "6", "十一月报表", "xlsx 15KB", "xlsx 0KB")));
        // The statistics query carries the first day of the current month, built here in the same
        // yyyy-MM form.
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        assertEquals("clubId=c1&date=" + month + "-01", App.sent("/club/v1/club-financial-statement/data-statistics").query);
        App.tap(statements.getWindow().getDecorView(), "十一月报表");
        Intent file = App.next(statements);
        // A file opens in the web viewer, with the file's own URL appended as its src parameter.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=http://files/m11.xlsx", file.getStringExtra("url"));
        assertTrue(App.texts(App.follow(file)).contains("十一月报表"));

        // Every order row is COMPLETED, so the reminder only shows the all-done dialog and sends
        // no notify.
        ApiStandIn.answer("GET", "club/v1/club-financial-statement/data-statistics-detail", ok("{\"rows\":["
                + task("d1", "阿强", "COMPLETED") + "," + task("d2", "阿华", "COMPLETED") + "]}"));
        App.tap(statements, R.id.incomplete_l);
        Activity orders = App.open(statements);
        shows(orders, "阿华");
        assertTrue(App.sent("/club/v1/club-financial-statement/data-statistics-detail").query.contains("type=ORDER"));
        App.tap(orders, R.id.btn_send);
        assertTrue(App.texts(App.latestDialog().getWindow().getDecorView()).contains("成员都已完成任务"));
        assertNull(App.sent("/club/v1/club-member-fine-log/notify-member"));

        // 阿明 and 阿伟 are NOT_COMPLETED, so the reminder names only their row ids, d3 and d5. This
        // list posts to the fine-log notify path.
        ApiStandIn.answer("GET", "club/v1/club-financial-statement/data-statistics-detail", ok("{\"rows\":["
                + task("d3", "阿明", "NOT_COMPLETED") + "," + task("d4", "阿丽", "COMPLETED") + "," + task("d5", "阿伟", "NOT_COMPLETED") + "]}"));
        ApiStandIn.answer("POST", "club/v1/club-member-fine-log/notify-member", "{\"code\":\"0\",\"msg\":\"已提醒\"}");
        App.tap(statements, R.id.incomplete_group_fee_l);
        Activity fees = App.open(statements);
        shows(fees, "阿伟");
        assertTrue(App.texts(fees).containsAll(Arrays.asList("团费数", "阿明", "未完成", "阿丽", "已完成")));
        assertTrue(ApiStandIn.requests().stream().anyMatch(r -> r.path.equals("/club/v1/club-financial-statement/data-statistics-detail")
                && r.query.contains("type=GROUP_FEE"))); // the order list before may still ask for pages
        App.tap(fees, R.id.btn_send);
        App.until(() -> App.toasted("已提醒"));
        String notify = App.sent("/club/v1/club-member-fine-log/notify-member").body;
        assertTrue(notify, notify.contains("\"logIds\":[\"d3\",\"d5\""));
    }

    /**
     * The latest popup window recorded by the application's shadow.
     */
    private static android.widget.PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * A custom group fee row; its id (p1, p2) is what the save sends as memberId, and the gender
     * sits on the user.
     */
    private static String custom(String id, String userId, String name, String gender, String fee) {
        return "{\"id\":\"" + id + "\",\"groupFee\":\"" + fee + "\",\"user\":{\"id\":\"" + userId + "\",\"name\":\"" + name
                + "\",\"avatar\":\"\",\"gender\":\"" + gender + "\"}}";
    }

    // The group fee by gender with a push time, members' own fees and one added from the picker; then the
    // naming fee and site cost.
    @Test
    public void setClubFees() {
        // Naming fee 9.9 and site cost 2 come from the v1 config. The group fees come from v2: 30
        // for men, 10 for women, and two members' own fees.
        ApiStandIn.answer("GET", "club/v1/club-fee-config/c1", ok("{\"namingFee\":{\"amount\":\"9.9\",\"siteAmount\":\"2\"}}"));
        ApiStandIn.answer("GET", "club/v2/club-fee-config", ok("{\"groupFee\":{\"amount\":\"30\",\"femaleAmount\":\"10\",\"customList\":["
                + custom("p1", "7", "阿强", "1", "15") + "," + custom("p2", "8", "阿华", "2", "12") + "]}}"));
        // The picker's candidates are 阿明 (m9) and 阿强 (m7). Each gets gender 1 inserted into its
        // user object.
        ApiStandIn.answer("POST", "club/v1/club-member/page", ok("{\"rows\":[" + member("9", "阿明").replace("}}", ",\"gender\":\"1\"}}")
                + "," + member("7", "阿强").replace("}}", ",\"gender\":\"1\"}}") + "]}"));
        ApiStandIn.answer("POST", "club/v2/club-fee-config/group-fee", "{\"code\":\"0\",\"msg\":\"保存成功\"}");
        Activity hub = hub();
        App.tap(hub, R.id.fee);
        Activity fees = App.open(hub);
        shows(fees, "已设置");
        App.tap(fees, R.id.group_fee_l);
        Activity group = App.open(fees);
        shows(group, "阿华");
        assertTrue(App.texts(group).containsAll(Arrays.asList("30", "10", "阿强", "15", "12")));
        assertEquals("clubId=c1", App.sent("/club/v2/club-fee-config").query);

        App.tap(group, R.id.push_l);
        // 月初 is shown as text and saved as FIRST_DAY_OF_MONTH.
        App.tap(popup().getContentView(), "月初");
        assertEquals("月初", ((TextView) group.findViewById(R.id.push_time)).getText().toString());

        App.tap(group, R.id.add_playtime);
        android.widget.PopupWindow picker = popup();
        App.until(() -> App.texts(picker.getContentView()).contains("阿明"));
        RecyclerView candidates = picker.getContentView().findViewById(R.id.recyclerView);
        // One tap makes the count 2, so one candidate was already selected. Confirming saves the
        // group fee at once with both m9 and m7 and the current 30.
        App.tap(candidates.getChildAt(0).findViewById(R.id.select));
        assertTrue(App.texts(picker.getContentView()).contains("确认（2）"));
        App.tap(picker.getContentView(), "btn_commit");
        App.until(() -> !picker.isShowing());
        String added = App.sent("/club/v2/club-fee-config/group-fee").body;
        assertTrue(added, added.contains("\"memberId\":\"m9\"") && added.contains("\"memberId\":\"m7\"")
                && added.contains("\"pushTime\":\"FIRST_DAY_OF_MONTH\"") && added.contains("\"maleAmount\":\"30\""));

        // The save reloads the fees, so the edits wait for the refresh to end and land on the
        // reloaded rows.
        App.until(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) group.findViewById(R.id.refreshLayout)).isRefreshing());
        App.settle(); // the fees reloaded after the pick
        ((EditText) group.findViewById(R.id.group_fee)).setText("50");
        // The second own-fee row is 阿华's (p2); its 12 becomes 20 while 阿强's 15 is kept.
        RecyclerView own = group.findViewById(R.id.list);
        ((EditText) own.getChildAt(1).findViewById(R.id.group_fee)).setText("20");
        App.idle();
        App.tap(group, R.id.btn_commit);
        App.until(group::isFinishing);
        String saved = App.sent("/club/v2/club-fee-config/group-fee").body;
        // The body holds the edited men's fee 50, the kept women's 10, the kept push time, and
        // each own fee under its row id.
        assertTrue(saved, saved.contains("\"maleAmount\":\"50\"") && saved.contains("\"femaleAmount\":\"10\"")
                && saved.contains("\"pushTime\":\"FIRST_DAY_OF_MONTH\"") && saved.contains("\"memberId\":\"p2\"")
                && saved.contains("\"amount\":\"20\"") && saved.contains("\"amount\":\"15\""));

        ApiStandIn.answer("POST", "club/v2/club-fee-config/naming-fee", "{\"code\":\"0\",\"msg\":\"保存成功\"}");
        App.tap(fees, R.id.naming_l);
        Activity naming = App.open(fees);
        // The naming screen starts from the v1 config's 9.9. Its save goes to the v2 path with the
        // new 12 and 3.
        assertEquals("9.9", ((TextView) naming.findViewById(R.id.naming_fee)).getText().toString());
        ((EditText) naming.findViewById(R.id.naming_fee)).setText("12");
        ((EditText) naming.findViewById(R.id.site_cost)).setText("3");
        App.tap(naming, R.id.titleRight);
        App.until(naming::isFinishing);
        String fee = App.sent("/club/v2/club-fee-config/naming-fee").body;
        assertTrue(fee, fee.contains("\"clubId\":\"c1\"") && fee.contains("\"amount\":\"12\"") && fee.contains("\"siteAmount\":\"3\""));
    }

    // The fixed cuts load with their units, cycle and maximum; a cut past the maximum is refused with the
    // server's message and the screen stays; a unit switched to % and a cut within the maximum are saved.
    @Test
    public void setFixedCommissionRates() {
        // The player's gift cut is in percent and the club's in yuan. The cycle is monthly, shown
        // as the second radio, and the maximum is 100.
        ApiStandIn.answer("GET", "club/v2/club-cut-config/fix-cut", ok("{\"settleCycle\":\"MONTH\",\"maxCutFee\":\"100\","
                + "\"clubOrderPrice\":\"30\",\"playerGiftFee\":\"5\",\"clubGiftFee\":\"10\",\"playerNamingFee\":\"1\","
                + "\"clubNamingFee\":\"2\",\"playerOrderFee\":\"3\",\"clubOrderFee\":\"6\",\"playerSendOrderFee\":\"4\","
                + "\"clubSendOrderFee\":\"7\",\"playerGiftFeeByPercentage\":true}"));
        // The first save gets code 500 and a message; the screen toasts the message and stays
        // open.
        ApiStandIn.answer("POST", "club/v2/club-cut-config/fix-cut", "{\"code\":\"500\",\"msg\":\"抽成不能超过最大金额\"}");
        Activity hub = hub();
        App.tap(hub, R.id.extraction);
        Activity cuts = App.open(hub);
        shows(cuts, "抽成最大金额100元");
        assertEquals("clubId=c1", App.sent("/club/v2/club-cut-config/fix-cut").query);
        assertEquals("%", ((TextView) cuts.findViewById(R.id.unit01)).getText().toString());
        assertEquals("元", ((TextView) cuts.findViewById(R.id.unit02)).getText().toString());
        assertTrue(((android.widget.RadioButton) cuts.findViewById(R.id.radio_button2)).isChecked());
        assertTrue(App.texts(cuts).containsAll(Arrays.asList("5", "10", "30", "7")));

        ((EditText) cuts.findViewById(R.id.gift_fee01)).setText("150");
        App.tap(cuts, R.id.save_btn);
        App.until(() -> App.toasted("抽成不能超过最大金额"));
        assertTrue(!cuts.isFinishing());
        String refused = App.sent("/club/v2/club-cut-config/fix-cut").body;
        // The refused body still carries the cycle and both unit flags, so fields left alone are
        // sent along with the changed one.
        assertTrue(refused, refused.contains("\"clubGiftFee\":\"150\"") && refused.contains("\"settleCycle\":\"MONTH\"")
                && refused.contains("\"playerGiftFeeByPercentage\":true") && refused.contains("\"clubGiftFeeByPercentage\":false"));

        ApiStandIn.answer("POST", "club/v2/club-cut-config/fix-cut", "{\"code\":\"0\",\"msg\":\"保存成功\"}");
        ((EditText) cuts.findViewById(R.id.gift_fee01)).setText("50");
        // The second unit switch turns the club gift cut to percent, sent as
        // clubGiftFeeByPercentage true.
        App.tap(cuts, R.id.single_layout02);
        App.tap(cuts, R.id.save_btn);
        App.until(cuts::isFinishing);
        String saved = App.sent("/club/v2/club-cut-config/fix-cut").body;
        assertTrue(saved, saved.contains("\"clubGiftFee\":\"50\"") && saved.contains("\"clubGiftFeeByPercentage\":true")
                && saved.contains("\"clubId\":\"c1\"") && saved.contains("\"clubSendOrderFee\":\"7\""));
    }

    /**
     * Takes the latest dialog without waiting, so it is only used right after the tap that shows
     * one.
     */
    private static View dialog() {
        return App.latestDialog().getWindow().getDecorView();
    }

    /**
     * The view of the fragment at this index, in the order the fragment manager holds the pager's
     * fragments.
     */
    private static View page(Activity pager, int index) {
        return ((androidx.fragment.app.FragmentActivity) pager).getSupportFragmentManager().getFragments().get(index).requireView();
    }

    // Per game and tier, the order price and cuts (set in the dialog); the tiers: add (a nameless one is
    // refused with the code's message), remove.
    @Test
    public void setOrderCommissionPerTier() {
        ApiStandIn.answer("GET", "club/v2/club-cut-config/fix-cut", ok("{\"maxCutFee\":\"100\"}"));
        // Two games, g1 and g2. The tier list is asked for one of them, so its query starts with
        // orderTypeId=g.
        ApiStandIn.answer("GET", "order/v1/order-type/list", "{\"code\":0,\"msg\":\"\",\"data\":[{\"orderTypeId\":\"g1\","
                + "\"orderTypeName\":\"王者荣耀\"},{\"orderTypeId\":\"g2\",\"orderTypeName\":\"和平精英\"}]}");
        // Tier s1 is set up with price 20 and a percent club order cut. s2 is not set up and shows
        // 未设置.
        ApiStandIn.answer("GET", "club/v2/club-cut-config/order-cut", ok("[{\"orderTypeSubId\":\"s1\",\"orderTypeName\":\"星耀\","
                + "\"sortOrder\":\"1\",\"setup\":true,\"orderPrice\":\"20\",\"playerOrderFee\":\"2\",\"clubOrderFee\":\"3\","
                + "\"playerSendOrderFee\":\"4\",\"clubSendOrderFee\":\"5\",\"clubOrderFeeByPercentage\":true},"
                + "{\"orderTypeSubId\":\"s2\",\"orderTypeName\":\"王者\",\"sortOrder\":\"2\",\"setup\":false}]"));
        ApiStandIn.answer("POST", "club/v2/club-cut-config/order-cut", "{\"code\":\"0\",\"msg\":\"设置成功\"}");
        Activity hub = hub();
        App.tap(hub, R.id.extraction);
        Activity cuts = App.open(hub);
        App.tap(cuts, R.id.order_extraction);
        Activity games = App.open(cuts);
        shows(games, "王者");
        assertTrue(App.texts(games).containsAll(Arrays.asList("设置订单抽成", "王者荣耀", "和平精英", "星耀", "20", "%", "未设置")));
        assertTrue(App.sent("/club/v2/club-cut-config/order-cut").query.startsWith("clubId=c1&orderTypeId=g"));

        RecyclerView tiers = page(games, 0).findViewById(R.id.rv_mine_order_recycView);
        // The first tier's button opens the cut dialog, filled from s1.
        App.tap(tiers.getChildAt(0).findViewById(R.id.btn));
        View cut = dialog();
        assertTrue(App.texts(cut).containsAll(Arrays.asList("星耀", "20", "5")));
        ((EditText) cut.findViewById(R.id.order_fee)).setText("25");
        // The fifth unit switch turns the player order cut to percent.
        App.tap(cut.findViewById(R.id.single_layout05));
        App.tap(cut.findViewById(R.id.save_btn));
        App.until(() -> App.toasted("设置成功"));
        // The tier list's GET uses the same path, so the body is taken from the last POST request.
        String set = ApiStandIn.requests().stream().filter(r -> r.method.equals("POST")).reduce((a, b) -> b).get().body;
        assertTrue(set, set.contains("\"orderTypeSubId\":\"s1\"") && set.contains("\"orderPrice\":\"25\"")
                && set.contains("\"orderTypeId\":\"g1\"") && set.contains("\"playerOrderFeeByPercentage\":true")
                && set.contains("\"clubOrderFeeByPercentage\":true") && set.contains("\"clubSendOrderFee\":\"5\""));

        App.tap(games, R.id.titleRight);
        Activity ranks = App.open(games);
        shows(ranks, "王者");
        View first = page(ranks, 0);
        App.tap(first, "add_extrac");
        // Confirming with no tier name is refused with a toast, and nothing is saved.
        App.tap(dialog(), "确认");
        assertEquals("请输入游戏段位", toast());
        assertNull(App.sent("/club/v2/club-cut-config/order-sub-type/save"));
        ApiStandIn.answer("POST", "club/v2/club-cut-config/order-sub-type/save", "{\"code\":\"0\",\"msg\":\"添加成功\"}");
        ((EditText) dialog().findViewById(R.id.edt_extra)).setText("钻石");
        ((EditText) dialog().findViewById(R.id.edt_rank)).setText("3");
        App.tap(dialog(), "确认");
        App.until(() -> App.toasted("添加成功"));
        String added = App.sent("/club/v2/club-cut-config/order-sub-type/save").body;
        // The new tier is saved under game g1 as its parent, with the typed name and sort order.
        assertTrue(added, added.contains("\"orderTypeParentNode\":\"g1\"") && added.contains("\"orderTypeName\":\"钻石\"")
                && added.contains("\"sortOrder\":\"3\"") && added.contains("\"clubId\":\"c1\""));

        ApiStandIn.answer("DELETE", "club/v2/club-cut-config/order-sub-type/remove/s2", "{\"code\":\"0\",\"msg\":\"已移除\"}");
        // Waits for both tiers to be listed before tapping the second one's remove button.
        App.until(() -> ((RecyclerView) first.findViewById(R.id.rv_mine_order_recycView)).getChildCount() >= 2);
        App.tap(((RecyclerView) first.findViewById(R.id.rv_mine_order_recycView)).getChildAt(1).findViewById(R.id.btn));
        assertTrue(App.texts(dialog()).contains("确认移除王者的段位？"));
        App.tap(dialog(), "确认");
        App.until(() -> App.toasted("已移除"));
        // Removing 王者 asks first, then sends DELETE to the path ending in its id s2.
        assertEquals("DELETE", App.sent("/club/v2/club-cut-config/order-sub-type/remove/s2").method);
    }

    // Settlements by state and a search; a settlement's members, the picked one paid by Alipay (the pay
    // stand-in answers not paid); settling with nothing picked shows the code's message and sends nothing.
    @Test
    public void reviewAndPayCommissionSettlements() {
        ApiStandIn.answer("GET", "club/v2/club-cut-config/fix-cut", ok("{\"maxCutFee\":\"100\"}"));
        // A pending weekly settlement and a settled monthly one. Each tab asks the page path with
        // its own settleStatus.
        ApiStandIn.answer("POST", "club/v1/club-cut-settle/page", ok("{\"rows\":[{\"id\":\"cs1\",\"settleCycle\":\"WEEK\","
                + "\"settledAmount\":\"120.5\",\"settleStartTime\":\"2026-12-01\",\"settleEndTime\":\"2026-12-07\",\"settleTime\":\"\"},"
                + "{\"id\":\"cs2\",\"settleCycle\":\"MONTH\",\"settledAmount\":\"300\",\"settleStartTime\":\"2026-11-01\","
                + "\"settleEndTime\":\"2026-11-30\",\"settleTime\":\"2026-12-01\"}]}"));
        Activity hub = hub();
        App.tap(hub, R.id.extraction);
        Activity cuts = App.open(hub);
        App.tap(cuts, R.id.settlement_cycle);
        Activity records = App.open(cuts);
        shows(records, "300元");
        assertTrue(App.texts(records).containsAll(Arrays.asList("抽成结算记录", "待结算", "结算中", "已结算", "周结算", "月结算", "120.5元", "2026-11-30")));
        App.until(() -> App.sentWith("/club/v1/club-cut-settle/page", "\"settleStatus\":\"IN_SETTLE\"")); // the other tabs ask too
        assertTrue(ApiStandIn.requests().stream().anyMatch(r -> r.path.equals("/club/v1/club-cut-settle/page")
                && r.body.contains("\"settleStatus\":\"IN_SETTLE\"") && r.body.contains("\"clubId\":\"c1\"")));

        App.tap(records, R.id.imgRight);
        Intent toSearch = App.next(records);
        assertEquals(0, toSearch.getIntExtra("type", -1)); // the shown tab's state, 待结算
        Activity search = App.follow(toSearch);
        ((EditText) search.findViewById(R.id.search_edt)).setText("阿强");
        App.tap(search, R.id.btn_search);
        shows(search, "300元");
        assertTrue(App.sentWith("/club/v1/club-cut-settle/page", "\"keyword\":\"阿强\"")); // the list behind may still ask for pages

        ApiStandIn.answer("POST", "club/v1/club-cut-settle/detail-page", ok("{\"toBeSettledAmount\":20,\"rows\":["
                + "{\"userId\":\"7\",\"name\":\"阿强\",\"avatar\":\"\",\"settleAmount\":\"30\",\"toBeSettledAmount\":12.5,\"settledAmount\":\"17.5\"},"
                + "{\"userId\":\"8\",\"name\":\"阿华\",\"avatar\":\"\",\"settleAmount\":\"10\",\"toBeSettledAmount\":7.5,\"settledAmount\":\"2.5\"}]}"));
        // The second row on tab 1 is cs2. Its detail screen gets type 1 and asks for cs2's
        // members.
        App.tap(((RecyclerView) page(records, 1).findViewById(R.id.rv_mine_order_recycView)).getChildAt(1).findViewById(R.id.ll_details));
        Intent toDetail = App.next(records);
        assertEquals(1, toDetail.getIntExtra("type", -1));
        Activity detail = App.follow(toDetail);
        shows(detail, "阿华");
        // Each member shows total, still-to-settle and settled amounts, for example 阿强's 30, 12.5
        // and 17.5.
        assertTrue(App.texts(detail).containsAll(Arrays.asList("结算详情", "阿强", "30元", "12.5元", "17.5元", "7.5元")));
        assertTrue(App.sent("/club/v1/club-cut-settle/detail-page").body.contains("\"cutSettleId\":\"cs2\""));
        App.tap(detail, R.id.btn_commit);
        assertEquals("请选择结算记录", toast());
        // Picking 阿强 puts his still-to-settle 12.5 on the button.
        App.tap(((RecyclerView) detail.findViewById(R.id.rv_mine_order_recycView)).getChildAt(0).findViewById(R.id.ll_details_select));
        assertEquals("去结算（￥12.5）", ((TextView) detail.findViewById(R.id.btn_commit)).getText().toString());

        ApiStandIn.answer("POST", "club/v1/club-cut-settle/lian-pay", ok("{\"orderNo\":\"o1\",\"payload\":\"order=o1\"}"));
        App.tap(detail, R.id.btn_commit);
        // Alipay sends ALIPAY_NATIVE with only the picked user id. The cancelled payment leaves
        // the detail screen open.
        App.tap(dialog(), "pay_ali");
        App.tap(dialog(), "btn_preserve");
        App.until(() -> App.toasted("支付已取消"));
        String pay = App.sent("/club/v1/club-cut-settle/lian-pay").body;
        assertTrue(pay, pay.contains("\"cutSettleId\":\"cs2\"") && pay.contains("\"userIds\":[\"7\"]")
                && pay.contains("\"payType\":\"ALIPAY_NATIVE\""));
        assertTrue(!detail.isFinishing());
    }

    /**
     * An exempt member row; its id (e1, e2) is what add and remove send, not the user id.
     */
    private static String exempt(String id, String userId, String name, String gender) {
        return "{\"id\":\"" + id + "\",\"user\":{\"id\":\"" + userId + "\",\"name\":\"" + name + "\",\"avatar\":\"\","
                + "\"avatarFrame\":\"\",\"gender\":\"" + gender + "\",\"userVipLevel\":\"0\"}}";
    }

    // The assessment types; the gift target loads and is saved; the naming target's exempt members are
    // added from the picker and removed.
    @Test
    public void setMemberAssessment() {
        ApiStandIn.answer("GET", "club/v1/club-member-appraise/task-type-list", ok("[{\"taskType\":\"ORDER\",\"taskName\":\"点单考核\"},"
                + "{\"taskType\":\"GIFT\",\"taskName\":\"礼物考核\"},{\"taskType\":\"NAMING\",\"taskName\":\"冠名考核\"}]"));
        // The gift target allows at most 3 equivalents at 8 each.
        ApiStandIn.answer("GET", "club/v1/club-member-appraise/c1/GIFT", ok("{\"taskType\":\"GIFT\",\"maxEquivalentCount\":\"3\","
                + "\"singleEquivalentAmount\":\"8\"}"));
        ApiStandIn.answer("POST", "club/v1/club-member-appraise", "{\"code\":\"0\",\"msg\":\"保存成功\"}");
        Activity hub = hub();
        App.tap(hub, R.id.assessment);
        Activity types = App.open(hub);
        shows(types, "冠名考核");
        assertTrue(App.texts(types).containsAll(Arrays.asList("俱乐部考核设置", "点单考核", "礼物考核")));
        // Each type opens its own settings screen, loaded by club and type in the path.
        App.tap(types.getWindow().getDecorView(), "礼物考核");
        Activity gift = App.open(types);
        shows(gift, "8");
        assertEquals("3", ((TextView) gift.findViewById(R.id.gift_settings_num)).getText().toString());
        assertTrue(App.texts(gift).contains("礼物设置"));
        ((EditText) gift.findViewById(R.id.gift_settings_price)).setText("9");
        App.tap(gift, R.id.titleRight);
        App.until(gift::isFinishing);
        // The save sends the untouched count 3 with the new price 9.
        String saved = App.sent("/club/v1/club-member-appraise").body;
        assertTrue(saved, saved.contains("\"taskType\":\"GIFT\"") && saved.contains("\"maxEquivalentCount\":\"3\"")
                && saved.contains("\"singleEquivalentAmount\":\"9\"") && saved.contains("\"clubId\":\"c1\""));

        ApiStandIn.answer("GET", "club/v1/club-member-appraise/c1/NAMING", ok("{\"taskType\":\"NAMING\",\"taskCondition\":\"5\","
                + "\"fineAmount\":\"20\",\"maxEquivalentCount\":\"2\",\"singleEquivalentAmount\":\"10\"}"));
        // This one answer serves both the exempt list (ignore true) and the picker's candidates
        // (ignore false).
        ApiStandIn.answer("POST", "club/v1/club-member-task/naming-task/ignore/page", ok("{\"rows\":[" + exempt("e1", "7", "阿强", "1")
                + "," + exempt("e2", "8", "阿华", "2") + "]}"));
        ApiStandIn.answer("POST", "club/v1/club-member-task/naming-task/ignore", "{\"code\":\"0\",\"msg\":\"操作成功\"}");
        App.tap(types.getWindow().getDecorView(), "冠名考核");
        Activity naming = App.open(types);
        shows(naming, "阿华");
        assertEquals("20", ((TextView) naming.findViewById(R.id.title_settings_fine)).getText().toString());
        assertTrue(App.sentWith("/club/v1/club-member-task/naming-task/ignore/page", "\"ignore\":true"));

        App.tap(naming, R.id.add_playtime);
        android.widget.PopupWindow picker = popup();
        App.until(() -> App.texts(picker.getContentView()).contains("阿华"));
        assertTrue(App.sentWith("/club/v1/club-member-task/naming-task/ignore/page", "\"ignore\":false"));
        // The second candidate is 阿华, row e2, so adding sends memberIds [e2] with ignore true.
        App.tap(((RecyclerView) picker.getContentView().findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.select));
        App.tap(picker.getContentView(), "btn_commit");
        App.until(() -> !picker.isShowing());
        String added = App.sent("/club/v1/club-member-task/naming-task/ignore").body;
        assertTrue(added, added.contains("\"ignore\":true") && added.contains("\"memberIds\":[\"e2\"]"));

        App.until(() -> ((RecyclerView) naming.findViewById(R.id.recyclerView)).getChildCount() >= 2);
        // Removing the first exempt row, e1, asks first and then sends ignore false.
        App.tap(((RecyclerView) naming.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.delete_img));
        App.tap(dialog(), "确认");
        App.until(() -> App.toasted("操作成功"));
        String removed = App.sent("/club/v1/club-member-task/naming-task/ignore").body;
        assertTrue(removed, removed.contains("\"ignore\":false") && removed.contains("\"memberIds\":[\"e1\"]"));
    }

    // The unpaid and paid management fees; one fee paid by Alipay and all of them by WeChat (the pay
    // stand-ins answer not paid, the list stays).
    @Test
    public void payThePlatformManagementFee() {
        // One unpaid fee f1 of 100 and one paid fee f2 of 50. Each tab asks with its own
        // payStatus.
        ApiStandIn.answer("POST", "club/v1/club-financial-managefee/page", ok("{\"toBePadAmount\":\"150\",\"rows\":["
                + "{\"id\":\"f1\",\"amount\":\"100\",\"manageDate\":\"2026-11\",\"payStatus\":\"TO_BE_PAID\"},"
                + "{\"id\":\"f2\",\"amount\":\"50\",\"manageDate\":\"2026-10\",\"payStatus\":\"PAID\",\"paidTime\":\"2026-11-02\"}]}"));
        ApiStandIn.answer("POST", "club/v1/club-financial-managefee/lian-pay", ok("{\"orderNo\":\"m1\",\"payload\":\"order=m1\"}"));
        Activity hub = hub();
        App.tap(hub, R.id.financial_m);
        Activity fees = App.open(hub);
        shows(fees, "缴纳日期:  2026-11-02");
        assertTrue(App.texts(fees).containsAll(Arrays.asList("财务管理", "未缴纳", "已缴纳", "缴纳金额:  100元", "管理日期:  2026-11", "缴纳金额:  50元")));
        App.until(() -> App.sentWith("/club/v1/club-financial-managefee/page", "\"payStatus\":\"PAID\"")); // the second tab asks too
        assertTrue(ApiStandIn.requests().stream().anyMatch(r -> r.path.equals("/club/v1/club-financial-managefee/page")
                && r.body.contains("\"payStatus\":\"PAID\"") && r.body.contains("\"clubId\":\"c1\"")));

        View unpaid = page(fees, 0);
        RecyclerView unpaidRows = unpaid.findViewById(R.id.rv_mine_order_recycView);
        // Waits until the first row has its pay button before tapping it.
        App.until(() -> unpaidRows.getChildCount() > 0 && unpaidRows.getChildAt(0).findViewById(R.id.tv_pay_button) != null);
        App.tap(unpaidRows.getChildAt(0).findViewById(R.id.tv_pay_button));
        App.tap(dialog(), "pay_ali");
        App.tap(dialog(), "btn_preserve");
        App.until(() -> App.toasted("支付已取消"));
        String one = App.sent("/club/v1/club-financial-managefee/lian-pay").body;
        // Paying one fee sends its id f1 with Alipay and the club id.
        assertTrue(one, one.contains("\"id\":\"f1\"") && one.contains("\"payType\":\"ALIPAY_NATIVE\"") && one.contains("\"clubId\":\"c1\""));

        // Paying all sends an empty id with WeChat. With no WeChat app installed, the code shows a
        // toast instead of paying.
        App.tap(unpaid, "to_pay");
        App.tap(dialog(), "pay_we");
        App.tap(dialog(), "btn_preserve");
        App.until(() -> App.toasted("您还未安装微信客户端"));
        String all = App.sent("/club/v1/club-financial-managefee/lian-pay").body;
        assertTrue(all, all.contains("\"id\":\"\"") && all.contains("\"payType\":\"WECHAT_APPLET\""));
    }
}
