/*
 * Drives the club owner's management screens end to end in Robolectric, with each screen fed by
 * answers registered on ApiStandIn before the tap that makes it load. Each test first sets the
 * answers for every path the screen will call, then opens the screen, taps through it, and checks
 * both what is shown and the body of the request that was sent. Any answer the screen needs when
 * it reloads must be registered again before the tap that causes the reload. Shared helpers come
 * from the A and C job tests, and this class adds rows, recommended and fromMine for its own
 * flows.
 */
package com.dordanix.ui.activity.mine.group_manage;

import static com.dordanix.testing.App.ok;
import static com.dordanix.testing.App.until;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementAJobsTest.dialog;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementAJobsTest.from;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementAJobsTest.shows;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementCJobsTest.loadedHub;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementCJobsTest.member;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementCJobsTest.members;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementCJobsTest.row;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementCJobsTest.said;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementCJobsTest.sent;
import static com.dordanix.ui.activity.mine.group_manage.ClubManagementCJobsTest.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.dordanix.ui.activity.mine.BossInfoActivity;
import com.dordanix.ui.activity.mine.GiftSettingActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Club management: from a signed-in club owner's launch to 我的 → 俱乐部管理 and on, on answers given to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "h1600dp")
public class ClubManagementDJobsTest {

    /**
     * Running both before and after each test means every test starts from, and leaves behind, the
     * answers set by ClubManagementCJobsTest.ownerAnswers.
     */
    @Before
    @After
    public void reset() {
        ClubManagementCJobsTest.ownerAnswers();
    }

    // The club's gifts with their prices; the price dialog refuses an empty price and sends a new one, then the list reloads.
    @Test
    public void ownerPricesClubGifts() {
        // Both list answers reuse rose, so between the two loads only Car's price changes, from
        // 520 to 600.
        String rose = "{\"giftId\":\"g1\",\"giftName\":\"Rose\",\"giftPrice\":\"5\",\"giftResources\":\"\"}";
        ApiStandIn.answer("GET", "order/v1/club-gift/list/7",
                ok("[" + rose + ",{\"giftId\":\"g2\",\"giftName\":\"Car\",\"giftPrice\":\"520\",\"giftResources\":\"\"}]"));
        ApiStandIn.answer("PUT", "order/v1/club-gift/gift-price", said("0", "ok"));
        GiftSettingActivity<?> gifts = from(loadedHub(), "gift_setting");
        shows(gifts, "礼物设置", "Rose", "￥5", "Car", "￥520");
        App.tap(row(gifts, R.id.rv_mine_order_recycView, "Car").findViewById(R.id.btn_edt));
        View price = dialog();
        EditText field = price.findViewById(R.id.edt_price);
        // The price dialog opens filled with the row's current price, 520, and not with an empty
        // field.
        assertEquals("520", field.getText().toString());
        field.setText("");
        App.tap(price, "确认");
        toasts("请输入礼物价格");
        // With an empty price the dialog shows a toast and no PUT request goes out.
        assertNull(sent("PUT", "/order/v1/club-gift/gift-price"));

        // The list is answered again before the confirm tap because the gift list reloads after
        // the PUT, and that reload must show ￥600.
        ApiStandIn.answer("GET", "order/v1/club-gift/list/7",
                ok("[" + rose + ",{\"giftId\":\"g2\",\"giftName\":\"Car\",\"giftPrice\":\"600\",\"giftResources\":\"\"}]"));
        field.setText("600");
        App.tap(price, "确认");
        shows(gifts, "Car", "￥600");
        String body = sent("PUT", "/order/v1/club-gift/gift-price").body;
        // The body has to carry Car's giftId g2, the new price, and club 7, the same id that
        // appears in the list path.
        assertTrue(body, body.contains("\"giftId\":\"g2\"") && body.contains("\"price\":\"600\"") && body.contains("\"clubId\":\"7\""));
    }

    // The slots (an empty one to fill), add a member for a picked number of days, replace and remove one.
    @Test
    public void ownerManagesRecommendationSlots() {
        // Fay, built by recommended, makes "1" the slot count and gives the "300", "12" and "周期:
        // 7天(3天后到期)" texts asserted below.
        ApiStandIn.answer("GET", "club/v1/club-member/recommend/7", ok("[" + recommended("81", "Fay") + "]"));
        ApiStandIn.answer("GET", "club/v1/club-member/recommend/config",
                ok("{\"days\":[{\"key\":\"7天\",\"val\":\"7\"},{\"key\":\"30天\",\"val\":\"30\"}]}"));
        ApiStandIn.answer("POST", "club/v1/club-member/boos-member-detail-page", members(member("91", "Gus", ""), member("92", "Hal", "")));
        ApiStandIn.answer("POST", "club/v1/club-member/recommend", said("0", "添加成功"));
        ApiStandIn.answer("POST", "club/v1/club-member/recommend/replace", said("0", "替换成功"));
        ApiStandIn.answer("POST", "club/v1/club-member/recommend/cancel", said("0", "撤掉成功"));
        RecommendedActivity<?> slots = from(loadedHub(), "recommended");
        shows(slots, "推荐位", "1", "Fay", "300", "周期: 7天(3天后到期)", "12", "+ 添加推荐位");

        App.tap(slots.getWindow().getDecorView(), "+ 添加推荐位");
        // The intent is kept in add so that the slots screen can later receive a result for it.
        Intent add = App.next(slots);
        AddRecommendedActivity<?> pick = App.follow(add);
        shows(pick, "确认添加", "7天", "Gus", "Hal");
        App.lastPage("club/v1/club-member/boos-member-detail-page");
        ApiStandIn.answer("POST", "club/v1/club-member/boos-member-detail-page", members(member("91", "Gus", ""), member("92", "Hal", "")));
        App.tap(pick, R.id.days);
        // Choosing 30天 is what sets recommendDays to 30, the value checked in the POST body.
        App.tap(dialog(), "30天");
        App.tap(row(pick, R.id.rv_mine_order_recycView, "Hal").findViewById(R.id.item_view));
        App.tap(pick, R.id.btn_commit);
        toasts("添加成功");
        String body = sent("POST", "/club/v1/club-member/recommend").body;
        assertTrue(body, body.contains("\"memberUserId\":\"92\"") && body.contains("\"recommendDays\":\"30\"") && body.contains("\"clubId\":\"7\""));
        // This answer has to be registered before the result is delivered, because the slots list
        // reloads after it and must then show two slots.
        ApiStandIn.answer("GET", "club/v1/club-member/recommend/7", ok("[" + recommended("81", "Fay") + "," + recommended("92", "Hal") + "]"));
        shadowOf(slots).receiveResult(add, Activity.RESULT_OK, null);
        shows(slots, "2", "Fay", "Hal");

        App.tap(row(slots, R.id.recommend_list, "Fay").findViewById(R.id.change_btn));
        App.tap(dialog(), "确认");
        Intent change = App.next(slots);
        // The replace screen is told which slot it replaces through originalMemberUserId, which
        // here is Fay's 81.
        assertEquals("81", change.getStringExtra("originalMemberUserId"));
        AddRecommendedActivity<?> replace = App.follow(change);
        shows(replace, "确认替换", "Gus");
        App.lastPage("club/v1/club-member/boos-member-detail-page");
        App.tap(row(replace, R.id.rv_mine_order_recycView, "Gus").findViewById(R.id.item_view));
        App.tap(replace, R.id.btn_commit);
        toasts("替换成功");
        body = sent("POST", "/club/v1/club-member/recommend/replace").body;
        // Picking Gus makes 91 the new member that replaces 81.
        assertTrue(body, body.contains("\"originalMemberUserId\":\"81\"") && body.contains("\"newMemberUserId\":\"91\""));

        App.tap(row(slots, R.id.recommend_list, "Hal").findViewById(R.id.jian_btn));
        App.tap(dialog(), "确认");
        toasts("撤掉成功");
        body = sent("POST", "/club/v1/club-member/recommend/cancel").body;
        // jian_btn removes the slot of Hal, user 92, from club 7.
        assertTrue(body, body.contains("\"memberUserId\":\"92\"") && body.contains("\"clubId\":\"7\""));
    }

    // Bosses and playmates; search (an empty one is refused), approve a playmate with a member fee, refuse
    // one, make an admin, delete a boss and view one.
    @Test
    public void ownerManagesMembers() {
        // This is passed as member()'s third argument, where the other calls pass an empty string,
        // and it marks the two playmates as applicants.
        String applicant = ",\"status\":\"TO_BE_JOINED\"";
        ApiStandIn.answer("POST", "club/v1/club-member-boos/page", members(member("101", "Kim", ""), member("102", "Max", "")));
        ApiStandIn.answer("POST", "club/v1/club-member/page", members(member("111", "Ned", ""), member("112", "Oli", "")));
        ApiStandIn.answer("POST", "club/v1/club-member/examine", said("0", "已处理"));
        ApiStandIn.answer("POST", "club/v1/club-member/authorize-role", said("0", "已设为管理者"));
        // The DELETE path carries the club, 7, and the boss being removed, Max (102).
        ApiStandIn.answer("DELETE", "club/v1/club-member-boos/7/102", said("0", "已删除"));
        MemberManagementActivity<?> manage = fromMine("成员管理");
        shows(manage, "成员管理", "俱乐部老板", "俱乐部大神", "Kim", "Max", "Ned", "Oli");
        App.lastPage("club/v1/club-member-boos/page");
        App.lastPage("club/v1/club-member/page");
        // List entry 0 is the bosses page and entry 1 is the playmates page; the taps below rely
        // on that order.
        View bosses = manage.getList().get(0).requireView();
        View playmates = manage.getList().get(1).requireView();

        App.tap(bosses, "btn_search");
        ((EditText) bosses.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with an empty keyword is refused with a toast.
        toasts("请输入您想要搜索的昵称");
        // The boss page is answered again before the search so that the reloaded list still holds
        // Kim and Max.
        ApiStandIn.answer("POST", "club/v1/club-member-boos/page", members(member("101", "Kim", ""), member("102", "Max", "")));
        ((EditText) bosses.findViewById(R.id.search_edit)).setText("Ma");
        ((EditText) bosses.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> sent("POST", "/club/v1/club-member-boos/page").body.contains("\"keyword\":\"Ma\""));
        App.lastPage("club/v1/club-member-boos/page");

        // This answer must be in place before 新朋友 is tapped so that the tab loads the two
        // applicants.
        ApiStandIn.answer("POST", "club/v1/club-member/page", members(member("113", "Pia", applicant), member("114", "Quin", applicant)));
        App.tap(playmates, "新朋友");
        shows(manage, "Pia", "大神ID: C113", "同意", "拒绝", "Quin");
        App.lastPage("club/v1/club-member/page");
        App.tap(row(manage, playmates, "Pia").findViewById(R.id.to_agree));
        View fee = dialog();
        ((EditText) fee.findViewById(R.id.group_fee)).setText("50");
        App.tap(fee, "choose_ic");
        App.tap(fee, "确定");
        toasts("已处理");
        String body = sent("POST", "/club/v1/club-member/examine").body;
        // The AGREE body must carry the fee typed in the dialog, 50, and namingTaskIgnore true,
        // which is expected only after choose_ic has been tapped.
        assertTrue(body, body.contains("\"operate\":\"AGREE\"") && body.contains("\"userId\":\"113\"") && body.contains("\"groupFee\":\"50\"")
                && body.contains("\"namingTaskIgnore\":true") && body.contains("\"clubId\":\"7\""));
        assertTrue(App.texts(row(manage, playmates, "Pia")).contains("已同意"));
        int applicants = rows(playmates); // pages asked for before the last one repeat the rows, more than the screen shows
        App.tap(row(manage, playmates, "Quin").findViewById(R.id.not_agree));
        App.tap(dialog(), "确认");
        until(() -> sent("POST", "/club/v1/club-member/examine").body.contains("\"operate\":\"REFUSE\""));
        // Refusing Quin takes exactly one row off the adapter count that was taken just before.
        until(() -> rows(playmates) == applicants - 1);

        App.tap(manage, R.id.titleRight);
        App.tap(row(manage, playmates, "Pia").findViewById(R.id.to_management));
        View ask = dialog();
        // The confirmation names the member who is about to become admin.
        assertTrue(App.texts(ask).toString(), App.texts(ask).contains("你确认设Pia为管理员？"));
        App.tap(ask, "确认");
        toasts("已设为管理者");
        assertTrue(App.texts(row(manage, playmates, "Pia")).containsAll(List.of("管理员", "取消管理者")));
        assertTrue(sent("POST", "/club/v1/club-member/authorize-role").body.contains("\"role\":\"ADMIN\""));

        int bossRows = rows(bosses);
        App.tap(row(manage, bosses, "Max").findViewById(R.id.to_delete));
        App.tap(dialog(), "确认");
        toasts("已删除");
        // Deleting Max is confirmed by the boss adapter holding one row fewer than before.
        until(() -> rows(bosses) == bossRows - 1);

        App.tap(manage, R.id.titleRight);
        App.tap(row(manage, bosses, "Kim").findViewById(R.id.to_see));
        Intent view = App.next(manage);
        // Viewing Kim (101) opens BossInfoActivity with id m101 and marks it as coming from
        // memberManage.
        assertEquals(BossInfoActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("m101", view.getStringExtra("id"));
        assertEquals("memberManage", view.getStringExtra("from"));
    }

    /** The rows of the page's list, shown or not. */
    static int rows(View page) {
        // Only the first RecyclerView found is counted; if the page holds none, get(0) throws.
        List<androidx.recyclerview.widget.RecyclerView> lists = new java.util.ArrayList<>();
        App.collect(page, androidx.recyclerview.widget.RecyclerView.class, lists);
        // This counts the adapter's items and not the visible children, so rows scrolled off
        // screen are included too.
        return lists.get(0).getAdapter().getItemCount();
    }

    /**
     * Every slot is given recommendDays 7, remainingDays 3, orderCount 12 and userCharm 300, which
     * are the figures the slots screen is expected to show.
     */
    static String recommended(String id, String name) {
        return "{\"clubId\":\"7\",\"memberUserId\":\"" + id + "\",\"recommendDays\":\"7\",\"remainingDays\":\"3\",\"orderCount\":\"12\","
                + "\"memberUser\":{\"name\":\"" + name + "\",\"avatar\":\"\",\"avatarFrame\":\"\",\"gender\":\"2\",\"userCharm\":\"300\",\"userVipLevel\":\"0\"}}";
    }

    /** Signed in as the club owner, 我的 → this entry: the screen it starts. */
    static <A extends Activity> A fromMine(String entry) {
        MainActivity main = App.signedIn(ClubManagementAJobsTest.OWNER);
        // Requests made before this point are skipped, so only a getUserByToken sent after the tab
        // tap can end the wait.
        int before = ApiStandIn.requests().size();
        App.tap(main, R.id.radio5);
        until(() -> ApiStandIn.requests().stream().skip(before).anyMatch(r -> r.path.equals("/user/appUser/getUserByToken")));
        App.callsDone(); // the tab's reading of the user has come back
        // The entry is tapped by its text inside the Mine tab's view, and the activity that tap
        // starts is returned.
        App.tap(App.shownTab(main).requireView(), entry);
        return App.open(main);
    }
}
