package com.dordanix.ui.activity.mine.group_manage;

import static com.dordanix.testing.App.ok;
import static com.dordanix.testing.App.until;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementAJobsTest.dialog;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementAJobsTest.from;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementAJobsTest.hub;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementAJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.mine.ClubManagementActivity;
import com.dordanix.ui.activity.mine.AddFreezePlayActivity;
import com.dordanix.ui.activity.mine.ClubResourceActivity;
import com.dordanix.ui.activity.mine.FreezePlayActivity;
import com.dordanix.util.DateUtil;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Club management: from a signed-in club owner's launch to 我的 → 俱乐部管理 and on, on answers given to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "h1600dp")
public class ClubManagementCJobsTest {

    /**
     * Running both before and after each test leaves no answers, requests or mark value for the
     * next test, in this class or any other.
     */
    @Before
    @After
    public void reset() {
        ownerAnswers();
    }

    /** A fresh stand-in with the answers a club owner's launch and hub read. */
    static void ownerAnswers() {
        // The reset comes first and the answers follow, so each test starts from these six
        // answers; a test answering the same method and path later replaces one, as
        // ownerSetsJoinReview does with examine/setup.
        App.reset();
        // The counter is shared with ClubManagementAJobsTest, so it is zeroed here too, or a value
        // left by an earlier test would carry over.
        ClubManagementAJobsTest.mark = 0;
        ApiStandIn.answer("GET", "trade/wallet/getWalletDetail", ok("{\"isPayPassword\":true}"));
        ApiStandIn.answer("GET", "user/jddEmojiSet/getSelfEmojiSet", ok("[]"));
        ApiStandIn.answer("GET", "order/v1/gift/video-urls", ok("[]"));
        ApiStandIn.answer("GET", "order/v1/order-type/list", ok("[]"));
        ApiStandIn.answer("GET", "club/v1/club/joined-club", ok("[]"));
        ApiStandIn.answer("GET", "club/v1/club-member/member-club", ClubManagementAJobsTest.hub("0"));
    }

    /**
     * Builds a message envelope with null data; said("0", "ok") gives
     * {"code":"0","msg":"ok","data":null}. The tests then expect msg as a toast, for example 设置成功
     * after a successful POST.
     */
    static String said(String code, String msg) {
        return "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\",\"data\":null}";
    }

    /** The last request of this method to this path in this test, or null. */
    static ApiServer.Request sent(String method, String path) {
        // Every recorded request is scanned and each match overwrites the last, so the latest
        // wins. Recorded paths carry a leading slash that registered answers lack, so callers pass
        // "/club/...".
        ApiServer.Request found = null;
        for (ApiServer.Request request : ApiStandIn.requests()) {
            if (request.method.equals(method) && request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }

    static ApiServer.Request awaitSent(String method, String path) {
        // Polls until some matching request exists, then reads again, so the returned request is
        // the latest one at that moment.
        until(() -> sent(method, path) != null);
        return sent(method, path);
    }

    /** Waits for a toast with this text (a plain one or one in a custom view). */
    static void toasts(String text) {
        // Only the latest toast counts. When it has plain text that text must equal the given one.
        // Otherwise all texts of its custom view are joined without separators and compared.
        until(() -> ShadowToast.getLatestToast() != null && text.equals(ShadowToast.getTextOfLatestToast() != null
                ? ShadowToast.getTextOfLatestToast() : String.join("", App.texts(ShadowToast.getLatestToast().getView()))));
    }

    /** The mipmap an image view shows. */
    static int icon(Activity screen, int id) {
        // getCreatedFromResId gives the resource the drawable was built from. With no drawable yet
        // the result is 0, which matches no mipmap, so callers polling with until keep waiting.
        android.graphics.drawable.Drawable shown = ((ImageView) screen.findViewById(id)).getDrawable();
        return shown == null ? 0 : shadowOf(shown).getCreatedFromResId(); // none before the answer arrives
    }

    /** The list row (of the list with this id) that shows this text. */
    static View row(Activity screen, int list, String text) {
        // Polls until the row appears, then looks it up again to return it.
        until(() -> rowOrNull(screen, list, text) != null);
        return rowOrNull(screen, list, text);
    }

    /** The row of the list under this view (a page of a screen) that shows this text. */
    static View row(Activity screen, View page, String text) {
        // Always searches the list rv_mine_order_recycView inside the given page view.
        until(() -> rowOrNull(page, R.id.rv_mine_order_recycView, text) != null);
        return rowOrNull(page, R.id.rv_mine_order_recycView, text);
    }

    private static View rowOrNull(Activity screen, int list, String text) {
        // Searching from the decor view covers the whole window, dialogs aside.
        return rowOrNull(screen.getWindow().getDecorView(), list, text);
    }

    private static View rowOrNull(View root, int list, String text) {
        // Only attached child views are checked, so a row scrolled out of the RecyclerView is not
        // found. A row matches when one of its texts equals the text exactly, not as a substring.
        RecyclerView rows = root.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (App.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** A member row as club/v1/club-member/page and its kin answer it. */
    static String member(String id, String name, String extra) {
        // member("51", "Ann", "") gives membership id "m51", user id "51", code "C51", club 7 and
        // a fixed joinTime. extra lands after the user object in the outer row, so it must start
        // with a comma, as in ",\"resourceMember\":true".
        return "{\"id\":\"m" + id + "\",\"status\":\"NORMAL\",\"joinTime\":\"1765000000\",\"club\":{\"clubId\":\"7\"},"
                + "\"user\":{\"id\":\"" + id + "\",\"code\":\"C" + id + "\",\"name\":\"" + name + "\",\"avatar\":\"\","
                + "\"avatarFrame\":\"\",\"gender\":\"1\",\"userVipLevel\":\"0\"}" + extra + "}";
    }

    static String members(String... rows) {
        // total is the row count as a string, e.g. "2" for two rows, wrapped in ok with the rows
        // joined by commas.
        return ok("{\"total\":\"" + rows.length + "\",\"rows\":[" + String.join(",", rows) + "]}");
    }

    /** The hub once the club has loaded. */
    static ClubManagementActivity loadedHub() {
        // Waiting for 25人 means the club answer has reached the hub before any screen is opened
        // from it.
        ClubManagementActivity hub = hub();
        shows(hub, "25人");
        return hub;
    }

    // 订单设置 on the hub opens the club's order settings; the switch shows the stored state and a tap sends its opposite.
    @Test
    public void ownerSetsSelfOrdering() {
        // The stored state is on, so the switch should show choose_on and a tap should send false.
        ApiStandIn.answer("GET", "club/v1/club/order-config/setup", ok("{\"canSelfOrder\":true}"));
        ApiStandIn.answer("POST", "club/v1/club/order-config/setup", said("0", "设置成功"));
        OrderSettingActivity<?> set = from(loadedHub(), "订单设置");
        // Club id 7 comes from the hub's club answer and is sent as the query.
        assertEquals("clubId=7", awaitSent("GET", "/club/v1/club/order-config/setup").query);
        until(() -> icon(set, R.id.select_ic) == R.mipmap.choose_on);
        App.tap(set, R.id.order_set);
        toasts("设置成功");
        String body = sent("POST", "/club/v1/club/order-config/setup").body;
        assertTrue(body, body.contains("\"canSelfOrder\":false") && body.contains("\"clubId\":\"7\""));
        // After the success toast the icon has flipped to off without a new answer being set.
        assertEquals(R.mipmap.choose_off, icon(set, R.id.select_ic));
    }

    // The review switches show the stored state; a tap sends all three with one flipped, then reloads.
    @Test
    public void ownerSetsJoinReview() {
        // The three flags map to personal_sc, manage_sc and playtime_sc in that order: on, off,
        // on.
        ApiStandIn.answer("GET", "club/v1/club/examine/setup",
                ok("{\"auditOn\":true,\"adminAuditOn\":false,\"directlyAuditOn\":true}"));
        ApiStandIn.answer("POST", "club/v1/club/examine/setup", said("0", "ok"));
        ToExamineActivity<?> review = from(loadedHub(), "to_examine");
        until(() -> icon(review, R.id.personal_sc) == R.mipmap.choose_on);
        assertEquals(R.mipmap.choose_off, icon(review, R.id.manage_sc));
        assertEquals(R.mipmap.choose_on, icon(review, R.id.playtime_sc));

        // The GET answer is replaced before the tap, so the reload that follows the POST shows
        // manage_sc on.
        ApiStandIn.answer("GET", "club/v1/club/examine/setup",
                ok("{\"auditOn\":true,\"adminAuditOn\":true,\"directlyAuditOn\":true}"));
        App.tap(review, R.id.manage_sc);
        until(() -> icon(review, R.id.manage_sc) == R.mipmap.choose_on);
        String body = sent("POST", "/club/v1/club/examine/setup").body;
        // The POST carries all three flags, not only the tapped one; here adminAuditOn is flipped
        // to true.
        assertTrue(body, body.contains("\"auditOn\":true") && body.contains("\"adminAuditOn\":true")
                && body.contains("\"directlyAuditOn\":true"));

        ApiStandIn.answer("GET", "club/v1/club/examine/setup",
                ok("{\"auditOn\":false,\"adminAuditOn\":true,\"directlyAuditOn\":true}"));
        // Turning the main review off should hide other_view once the reload brings auditOn false.
        App.tap(review, R.id.personal_sc);
        until(() -> review.findViewById(R.id.other_view).getVisibility() != android.view.View.VISIBLE);
        assertTrue(sent("POST", "/club/v1/club/examine/setup").body.contains("\"auditOn\":false"));
    }

    // The boss's unbind fee shows the stored amount; 保存 sends the typed amount and closes.
    @Test
    public void ownerSetsUnbindFee() {
        // The stored fee is read from a path ending in the club id 7.
        ApiStandIn.answer("GET", "club/v1/club-fee-config/exit-fee/7", ok("{\"amount\":88.5}"));
        ApiStandIn.answer("POST", "club/v1/club-fee-config/exit-fee", said("0", "保存成功"));
        UnBindingActivity<?> fee = from(loadedHub(), "unbinding");
        shows(fee, "设置老板解绑金额", "88.5");
        ((EditText) fee.findViewById(R.id.edit_money)).setText("120");
        App.tap(fee, R.id.titleRight);
        toasts("保存成功");
        String body = sent("POST", "/club/v1/club-fee-config/exit-fee").body;
        // The amount arrives as the number 88.5 but is sent as the string "120".
        assertTrue(body, body.contains("\"amount\":\"120\"") && body.contains("\"clubId\":\"7\""));
        assertTrue(fee.isFinishing());
    }

    // The club's playmates with their resource state; 设为资源大神 and 取消资源大神 ask first, then send the role change.
    @Test
    public void ownerAppointsResourcePlaymates() {
        ApiStandIn.answer("GET", "order/typeItemRelation/v2/getSelfCallingCard", ok("[]"));
        // Ann lacks resourceMember and Bo has it true, so their rows offer 设为资源大神 and 取消资源大神.
        ApiStandIn.answer("POST", "club/v1/club-member/page",
                members(member("51", "Ann", ""), member("52", "Bo", ",\"resourceMember\":true")));
        ApiStandIn.answer("POST", "club/v1/club-member/authorize-role", said("0", "设置成功"));
        ApiStandIn.answer("POST", "club/v1/club-member/remove-role", said("0", "取消成功"));
        ClubResourceActivity<?> resource = from(loadedHub(), "club_resouce");
        shows(resource, "设置资源大神", "Ann", "设为资源大神", "Bo", "取消资源大神");
        App.lastPage("club/v1/club-member/page");
        // The first page request, not the latest, must ask for NORMAL members starting at index 1.
        String page = ApiStandIn.requests().stream().filter(r -> r.path.equals("/club/v1/club-member/page")).findFirst().get().body;
        assertTrue(page, page.contains("\"status\":\"NORMAL\"") && page.contains("\"index\":1"));

        // to_management is the row's role button; its tap only opens a confirm dialog.
        App.tap(row(resource, R.id.rv_mine_order_recycView, "Ann").findViewById(R.id.to_management));
        View ask = dialog();
        assertTrue(App.texts(ask).contains("你确认设Ann为资源大神？"));
        App.tap(ask, "确认");
        toasts("设置成功");
        shows(resource, "Ann", "取消资源大神", "Bo");
        String body = sent("POST", "/club/v1/club-member/authorize-role").body;
        // The role change carries the user id, the RESOURCE role and club 7.
        assertTrue(body, body.contains("\"userId\":\"51\"") && body.contains("\"role\":\"RESOURCE\"") && body.contains("\"clubId\":\"7\""));

        App.tap(row(resource, R.id.rv_mine_order_recycView, "Bo").findViewById(R.id.to_management));
        App.tap(dialog(), "确认");
        toasts("取消成功");
        assertTrue(sent("POST", "/club/v1/club-member/remove-role").body.contains("\"userId\":\"52\""));
        // The exact text list fixes Bo's row as name, join time formatted by
        // DateUtil.timeStamp3Date and the button, which now offers to appoint again.
        assertEquals(List.of("Bo", "加入时间: " + DateUtil.timeStamp3Date("1765000000"), "设为资源大神"),
                App.texts(row(resource, R.id.rv_mine_order_recycView, "Bo")));
    }

    /**
     * Freeze rows use user.userId rather than id, with fixed freeze and unfreeze times.
     */
    static String frozen(String id, String name) {
        return "{\"user\":{\"userId\":\"" + id + "\",\"name\":\"" + name + "\",\"avatar\":\"\"},"
                + "\"freeze\":{\"freezeTime\":\"2026-12-01 10:00\",\"unfreezeTime\":\"2026-12-20 10:00\"}}";
    }

    // The frozen playmates with their times; unfreeze one after asking; freeze another until a picked date
    // (a missing date is refused first).
    @Test
    public void ownerFreezesPlaymates() {
        ApiStandIn.answer("GET", "club/v1/club-member-freeze/list", ok("[" + frozen("61", "Cat") + "," + frozen("62", "Dan") + "]"));
        ApiStandIn.answer("POST", "club/v1/club-member-freeze/unfreeze", said("0", "ok"));
        ApiStandIn.answer("POST", "club/v1/club-member-freeze/freeze", said("0", "ok"));
        // The pick list answers Eve plus Dan, who is already frozen.
        ApiStandIn.answer("POST", "club/v1/club-member/boos-member-detail-page", members(member("71", "Eve", ""), member("62", "Dan", "")));
        FreezePlayActivity<?> freeze = from(loadedHub(), "order_set");
        shows(freeze, "冻结大神", "Cat", "冻结时间：2026-12-01 10:00", "解冻时间：2026-12-20 10:00", "Dan");

        // Replacing the list answer before unfreezing makes the reload drop Cat.
        ApiStandIn.answer("GET", "club/v1/club-member-freeze/list", ok("[" + frozen("62", "Dan") + "]"));
        App.tap(row(freeze, R.id.rv_mine_order_recycView, "Cat").findViewById(R.id.unfreeze_ic));
        View ask = dialog();
        assertTrue(App.texts(ask).toString(), App.texts(ask).contains("确认解除Cat的冻结？"));
        App.tap(ask, "确认");
        toasts("解冻成功");
        until(() -> !App.texts(freeze).contains("Cat"));
        // userIds is an array even for one user.
        assertTrue(sent("POST", "/club/v1/club-member-freeze/unfreeze").body.contains("\"userIds\":[\"61\"]"));

        App.tap(freeze, R.id.titleRight);
        Intent add = App.next(freeze);
        // The add screen receives the ids still frozen, which is only 62 once Cat is gone.
        assertEquals(List.of("62"), add.getStringArrayListExtra("id_list"));
        AddFreezePlayActivity<?> pick = App.follow(add);
        shows(pick, "添加冻结大神", "Eve", "Dan");
        App.lastPage("club/v1/club-member/boos-member-detail-page");
        App.tap(pick, R.id.btn_commit);
        // Committing with no time chosen is refused by a toast and sends no freeze request.
        toasts("请选择冻结时间！");
        assertNull(sent("POST", "/club/v1/club-member-freeze/freeze"));
        App.tap(row(pick, R.id.rv_mine_order_recycView, "Eve").findViewById(R.id.item_ll));
        App.tap(pick, R.id.select_time);
        // The date dialog is confirmed with its default, and the resulting label is read back to
        // match the sent unfreezeTime.
        App.tap(dialog(), "确定");
        String until = ((TextView) pick.findViewById(R.id.select_time)).getText().toString();
        App.tap(pick, R.id.btn_commit);
        toasts("添加成功");
        String body = sent("POST", "/club/v1/club-member-freeze/freeze").body;
        // The freeze request carries the picked member's id, 71 for Eve, and that label as
        // unfreezeTime.
        assertTrue(body, body.contains("\"userId\":\"71\"") && body.contains("\"unfreezeTime\":\"" + until + "\""));
        assertTrue(pick.isFinishing());
    }


    // The dashboard shows the figures of today's answer; picking the first and the last day asks for that span.
    @Test
    public void ownerReadsClubData() {
        // Each field gets its own number, so a figure on screen identifies its field; 74, for
        // example, can only be namingSite.
        ApiStandIn.answer("GET", "club/v2/club-data/club-data", ok("{\"amountData\":{\"rebate\":\"11\",\"cut\":\"12\",\"consumption\":\"13\",\"income\":\"14\"},"
                + "\"boosData\":{\"exitCount\":\"21\",\"joinCount\":\"22\",\"count\":\"23\"},\"memberData\":{\"exitCount\":\"31\",\"joinCount\":\"32\",\"count\":\"33\"},"
                + "\"feeData\":{\"fineFee\":\"41\",\"groupFee\":\"42\",\"group\":\"43\",\"manageFee\":\"44\"},"
                + "\"giftData\":{\"count\":\"51\",\"total\":\"52\",\"cut\":\"53\",\"giveUserCount\":\"54\",\"takeUserCount\":\"55\"},"
                + "\"orderData\":{\"count\":\"61\",\"total\":\"62\",\"cut\":\"63\",\"giveUserCount\":\"64\",\"takeUserCount\":\"65\"},"
                + "\"namingData\":{\"count\":\"71\",\"total\":\"72\",\"cut\":\"73\",\"namingSite\":\"74\",\"giveUserCount\":\"75\",\"takeUserCount\":\"76\"}}"));
        ClubDataActivity<?> data = from(loadedHub(), "data");
        // With no pick, start and end are both today's date.
        String today = DateUtil.getNowDate();
        assertEquals("start=" + today + "&end=" + today, awaitSent("GET", "/club/v2/club-data/club-data").query);
        shows(data, "亲爱的 Star Club", "11", "12", "13", "14", "21", "23", "33", "44", "55", "65", "74", "76");

        App.tap(data, R.id.day_time);
        App.pick(dialog(), 2026, 11, 1);
        App.tap(data, R.id.month_time);
        App.pick(dialog(), 2026, 11, 30);
        // After both picks the latest request asks for 2026-11-01 to 2026-11-30, and the labels
        // use the 11月01号 form.
        until(() -> "start=2026-11-01&end=2026-11-30".equals(sent("GET", "/club/v2/club-data/club-data").query));
        shows(data, "11月01号", "11月30号");
    }

    // The club's tasks with how many completed; a task opens its members, 未完成 and 已完成, each asked for by state.
    @Test
    public void ownerSeesTaskCompletion() {
        // Two tasks: t1 with 2 of 3 members done, t2 with 0 of 4.
        ApiStandIn.answer("GET", "club/v1/club-member-appraise/task-list", ok("[{\"taskId\":\"t1\",\"taskName\":\"接单任务\",\"days\":\"5\","
                + "\"fineAmount\":\"10\",\"completedCount\":\"2\",\"attendCount\":\"3\",\"taskIcon\":\"\"},{\"taskId\":\"t2\",\"taskName\":\"冠名任务\","
                + "\"days\":\"9\",\"fineAmount\":\"20\",\"completedCount\":\"0\",\"attendCount\":\"4\",\"taskIcon\":\"\"}]"));
        ApiStandIn.answer("POST", "club/v1/club-member-task/page", ok("{\"rows\":[{\"completedCount\":\"3\",\"taskCondition\":\"10\",\"user\":{\"name\":\"Ivy\",\"avatar\":\"\"}},"
                + "{\"completedCount\":\"7\",\"taskCondition\":\"10\",\"user\":{\"name\":\"Jon\",\"avatar\":\"\"}}]}"));
        MemberTasksActivity<?> tasks = from(loadedHub(), "task");
        shows(tasks, "成员任务", "接单任务", "剩余5天", "罚款:  10元", "2/3人", "冠名任务", "0/4人");
        View first = row(tasks, R.id.rv_mine_order_recycView, "接单任务");
        // 2 of 3 shows as 66, i.e. 200 / 3 cut down rather than rounded to 67.
        assertEquals(66, ((android.widget.ProgressBar) first.findViewById(R.id.progress_view)).getProgress());

        App.tap(first.findViewById(R.id.item_view));
        Intent open = App.next(tasks);
        assertEquals("t1", open.getStringExtra("taskId"));
        MemberTaskDetailActivity<?> detail = App.follow(open);
        // The same page answer serves both tabs, each row shown as completedCount/taskCondition单,
        // such as 3/10单.
        shows(detail, "任务", "未完成", "已完成", "Ivy", "3/10单", "Jon", "7/10单");
        App.lastPage("club/v1/club-member-task/page");
        List<String> bodies = new java.util.ArrayList<>();
        ApiStandIn.requests().stream().filter(r -> r.path.equals("/club/v1/club-member-task/page")).forEach(r -> bodies.add(r.body));
        // Both tab states must have been asked for, each with taskId t1.
        assertTrue(bodies.toString(), bodies.stream().anyMatch(b -> b.contains("\"status\":\"NOT_COMPLETED\"") && b.contains("\"taskId\":\"t1\""))
                && bodies.stream().anyMatch(b -> b.contains("\"status\":\"COMPLETED\"") && b.contains("\"taskId\":\"t1\"")));
    }

    /** Types the SMS code into the code panel shown now (the full code submits itself). */
    static void typeCode(Activity apply, String code) {
        // The code panel appears only after a code is sent, so the text is typed once it is
        // visible.
        until(() -> apply.findViewById(R.id.code_l).getVisibility() == View.VISIBLE);
        ((EditText) apply.findViewById(R.id.code_edt)).setText(code);
    }

    // 联系客服 opens the service chat; the club's SMS code and the typed code dissolve it and the countdown
    // shows; cancelling asks for its own code and shows the cancelled state.
    @Test
    public void ownerDissolvesTheClubAndCancels() {
        // Both SMS code paths end with the club id 7, while break-up and cancel-break-up are POSTs
        // carrying clubId and the typed code.
        ApiStandIn.answer("GET", "club/v1/club/break-up-sms-code/7", said("0", "验证码已发送"));
        ApiStandIn.answer("POST", "club/v1/club/break-up", said("0", "ok"));
        ApiStandIn.answer("GET", "club/v1/club/cancel-break-up-sms-code/7", said("0", "取消验证码已发送"));
        ApiStandIn.answer("POST", "club/v1/club/cancel-break-up", said("0", "ok"));
        DissolveClubActivity dissolve = from(loadedHub(), "clun_unbinding");
        shows(dissolve, "解散俱乐部", "Moon Club俱乐部", "联系客服");
        App.tap(dissolve, R.id.titleRight);
        Intent service = App.next(dissolve);
        // 联系客服 opens the chat screen with chatId "service".
        assertEquals(TUIC2CChatActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("service", service.getStringExtra("chatId"));

        App.tap(dissolve, R.id.btn_dissolve);
        ApplyDissolveActivity<?> apply = App.open(dissolve);
        // The phone shows masked until a code is sent, then the full number with +86.
        shows(apply, "138****8000");
        App.tap(apply, R.id.btn_code);
        toasts("验证码已发送");
        shows(apply, "验证码已发送至+86 13800138000");
        // The code button turns into a seconds countdown such as "60s"; only the pattern is
        // checked.
        assertTrue(((TextView) apply.findViewById(R.id.btn_code)).getText().toString().matches("\\d+s"));
        typeCode(apply, "2468");
        // Typing the full code submits by itself, so the test waits for the next screen to start
        // rather than tapping.
        until(() -> shadowOf(apply).peekNextStartedActivity() != null);
        String body = sent("POST", "/club/v1/club/break-up").body;
        assertTrue(body, body.contains("\"clubId\":\"7\"") && body.contains("\"code\":\"2468\""));
        assertTrue(apply.isFinishing());
        DissolveIngActivity ing = App.open(apply);
        assertTrue(((TextView) ing.findViewById(R.id.day)).getText().toString().matches("[23]"));

        App.tap(ing, R.id.btn_cancel);
        // Cancelling opens the apply screen again, the same screen used for dissolving.
        Intent cancel = App.next(ing);
        ApplyDissolveActivity<?> undo = App.follow(cancel);
        App.tap(undo, R.id.btn_code);
        toasts("取消验证码已发送");
        typeCode(undo, "1357");
        until(() -> undo.isFinishing());
        body = sent("POST", "/club/v1/club/cancel-break-up").body;
        assertTrue(body, body.contains("\"clubId\":\"7\"") && body.contains("\"code\":\"1357\""));
        // Robolectric does not deliver an activity result by itself, so the result of the cancel
        // screen is handed to ing here, after which it shows the cancelled state.
        shadowOf(ing).receiveResult(cancel, Activity.RESULT_OK, null);
        shows(ing, "取消成功", "您已取消解散俱乐部");
    }

}
