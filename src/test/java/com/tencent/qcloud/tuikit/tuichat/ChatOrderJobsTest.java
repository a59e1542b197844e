/*
 * Robolectric tests that drive ordering from a club group chat. Each test signs a user in, answers
 * the app's HTTP calls through ApiStandIn, opens a group conversation from the 消息 tab, and taps
 * through the order screens. Screen results are handed back by hand with receiveResult. The shared
 * static start counter is set by reset before and after each test, so sent() only looks at the
 * current test's requests. Toasts, started screens and loaded lists are awaited rather than read
 * at once, because server answers arrive on the main thread later.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import apiserver.ApiServer;
import com.dordanix.MyApplication;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.NewCardPlaceOrderActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.NewSelectMenberOrderActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.PlaceOrderActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.PlaceOrderSelectUserActivity;
import com.zallenex.svga.utils.Constants;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Chat: orders placed from a club group chat, reached from the signed-in launch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChatOrderJobsTest {

    // the stand-in's requests of earlier tests come before this
    static int start;

    /**
     * Runs both before and after every test. It records how many requests ApiStandIn already
     * holds, so sent() skips any request made by an earlier test.
     */
    @Before
    @After
    public void reset() {
        App.reset();
        // The flag is put back to false on both sides of every test, so no test starts with a
        // value another test left behind.
        Constants.IS_OPEN_ACCOUNT = false;
        start = ApiStandIn.requests().size();
    }

    // 下单 in a club's public group opens the card browser; two picked cards make the order, twice
    // over (the total and each card's count double), which goes out with WeChat pay; WeChat is not there, so coming back polls the bill: not paid.
    @Test
    public void cardBrowserOrdersThePickedPlaymatesAndPollsTheUnpaidBill() {
        // Every answer is registered before the screen that asks for it opens, so its first
        // request already gets this reply.
        ApiStandIn.answer("GET", "order/v1/order-type/list", "{\"code\":0,\"msg\":\"\",\"data\":["
                + "{\"orderTypeId\":\"5\",\"orderTypeName\":\"王者荣耀\"},{\"orderTypeId\":\"6\",\"orderTypeName\":\"和平精英\"}]}");
        ApiStandIn.answer("POST", "user/userDetail/pageHomePageInfo", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"playmateBaseVoPage\":{\"records\":["
                + card("p1", "阿紫", "20", "ON") + "," + card("p2", "小青", "15.5", "OFF") + "]}}}");
        ApiStandIn.answer("POST", "order/v4/submit-order", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"payOrderNo\":\"P100\"}}");
        ApiStandIn.answer("GET", "trade/ll-order/getLlBillStatus", "{\"code\":\"0\",\"msg\":\"订单未支付\",\"data\":{\"transactionStatus\":\"PROCESSING\"}}");
        Activity chat = openGroupChat(App.signedIn(user("ORDINARY")), "g_club", "PUBLIC", null);

        App.tap(chat.getWindow().getDecorView(), "下单");
        NewSelectMenberOrderActivity browser = App.open(chat);
        // find() returns non-null only once a visible RecyclerView has at least one item, so this
        // waits for the card list to load.
        ApiStandIn.await(() -> find(browser.getWindow().getDecorView()) != null);
        assertTrue(App.texts(browser).containsAll(List.of("王者荣耀", "和平精英")));
        // The clubId c9 comes from the group's club_id custom info set in openGroupChat.
        assertTrue(sent("/user/userDetail/pageHomePageInfo").body.contains("\"clubId\":\"c9\""));
        List<View> rows = rows(browser);
        assertEquals(2, rows.size());
        // The code 1001 is built by card() from "100" plus the id "p1" minus its first character.
        assertTrue(App.texts(rows.get(0)).containsAll(List.of("阿紫", "可接单", "专属码：1001")));
        assertTrue(App.texts(rows.get(1)).contains("不可接单"));

        // With nothing picked, ordering is refused with a toast and no new screen opens.
        App.tap(browser.findViewById(R.id.btv_order));
        awaitToast("请选择大神");
        App.tap(rows.get(0).findViewById(R.id.fly_select));
        App.tap(rows.get(1).findViewById(R.id.fly_select));
        // The total is 20 + 15.5 = 35.5 for the two picked cards.
        assertTrue(App.texts(browser).containsAll(List.of("已选2人", "35.5", "下单(2)")));
        App.tap(browser.findViewById(R.id.btv_order));
        NewCardPlaceOrderActivity card = App.open(browser);
        assertEquals(2, rows(card).size());
        assertTrue(App.texts(card).containsAll(List.of("王者荣耀", "阿紫", "小青", "35.5", "2单", "下单支付¥35.5")));

        App.tap(card, R.id.tv_confirm);
        awaitToast("请选择游戏资料");
        // A missing game profile must stop the order before any submit request is sent.
        assertEquals(null, sent("/order/v4/submit-order"));
        App.tap(card, R.id.ll_game_date);
        Intent pick = App.next(card);
        assertEquals("select_ganmeid", pick.getStringExtra("from"));
        // Registered before the picker screen is followed, so its list request gets this profile.
        ApiStandIn.answer("GET", "user/jddPersonalGameInfo/listById", App.ok("[{\"id\":\"gd1\",\"gameId\":\"5\",\"gameName\":\"我的王者号\","
                + "\"playerNickName\":\"小王\",\"digitalId\":\"123\",\"state\":1}]"));
        Activity datums = App.follow(pick);
        ApiStandIn.await(() -> App.texts(datums).contains("小王"));
        App.tap(datums.getWindow().getDecorView(), "小王");
        // Robolectric does not carry a result back between activities, so the picker's result code
        // and intent are handed to the order screen here.
        shadowOf(card).receiveResult(pick, shadowOf(datums).getResultCode(), shadowOf(datums).getResultIntent());
        // One tap on the count's add button doubles the order: 35.5 × 2 = 71.0.
        App.tap(card.findViewById(R.id.view_number).findViewById(R.id.iv_add));
        assertTrue(App.texts(card).contains("下单支付¥71.0"));
        App.tap(card, R.id.tv_confirm);
        ApiStandIn.await(() -> sent("/order/v4/submit-order") != null);
        String body = sent("/order/v4/submit-order").body;
        // Both picked users and the doubled count "2" must be in the one submit body.
        for (String part : new String[] {"\"orderTypeId\":\"5\"", "\"clubId\":\"c9\"", "\"gameDataId\":\"gd1\"",
                "\"payType\":\"WECHAT_APPLET\"", "\"userId\":\"p1\"", "\"userId\":\"p2\"", "\"count\":\"2\""}) {
            assertTrue(body, body.contains(part));
        }

        // No WeChat client is installed under Robolectric, so paying stops at this toast.
        awaitToast("您还未安装微信客户端");
        // Pausing and resuming stands for coming back from the pay app, and that return is what
        // starts the bill poll.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(card);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(card);
        ApiStandIn.await(() -> sent("/trade/ll-order/getLlBillStatus") != null);
        App.idle();
        // P100 is the payOrderNo of the submit answer, passed on as the only query parameter.
        assertEquals("payOrderNo=P100", sent("/trade/ll-order/getLlBillStatus").query);
        // The bill's msg is shown as a toast while its status is PROCESSING.
        awaitToast("订单未支付");
    }

    // 下单 in a temporary group made for one game: the picker lists the group's members with
    // their card prices (times the order count, set first); the picked one is ordered after
    // batchGetCallingCard names their card.
    @Test
    public void temporaryGroupOrdersAPickedMemberAtTheirCardPrice() {
        // Prices are numbers here; 12.50 must come back formatted as "12.50".
        ApiStandIn.answer("POST", "order/typeItemRelation/v2/batchGetCallingCard", "{\"code\":\"0\",\"msg\":\"\",\"data\":["
                + "{\"userId\":\"7\",\"cardId\":\"k7\",\"userNickname\":\"阿紫\",\"tireName\":\"王者\",\"price\":30},"
                + "{\"userId\":\"8\",\"cardId\":\"k8\",\"userNickname\":\"小青\",\"tireName\":\"星耀\",\"price\":12.50}]}");
        ApiStandIn.answer("POST", "order/v4/submit-order", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"payOrderNo\":\"P200\"}}");
        MainActivity main = App.signedIn(user("ORDINARY"));
        // Nicknames for members 7 and 8, the two other members added by openGroupChat.
        V2TIMManager.getInstance().knownUser("7").setNickname("阿紫");
        V2TIMManager.getInstance().knownUser("8").setNickname("小青");
        // The g_text JSON gives the temporary group its game, orderTypeId 5.
        Activity chat = openGroupChat(main, "g_temp", "TEMPORARY", "{\"orderTypeId\":5,\"orderType\":\"王者荣耀\"}");

        App.tap(chat.getWindow().getDecorView(), "下单");
        PlaceOrderActivity order = App.open(chat);
        assertTrue(App.texts(order).contains("王者荣耀"));
        // With no playmate added, confirm is refused with a toast.
        App.tap(order, R.id.tv_confirm);
        awaitToast("请添加大神");

        // The count is raised before picking, so the picked card's price is multiplied by two.
        App.tap(order.findViewById(R.id.view_number).findViewById(R.id.iv_add));
        App.tap(order, R.id.tv_select);
        Intent pickIntent = App.next(order);
        PlaceOrderSelectUserActivity picker = App.follow(pickIntent);
        ApiStandIn.await(() -> find(picker.getWindow().getDecorView()) != null);
        // The numeric orderTypeId 5 from g_text is sent as the string "5".
        assertTrue(sent("/order/typeItemRelation/v2/batchGetCallingCard").body.contains("\"orderTypeId\":\"5\""));
        List<View> rows = rows(picker);
        assertEquals(2, rows.size());
        assertTrue(App.texts(rows.get(1)).containsAll(List.of("小青", "¥12.50/单")));
        App.tap(rows.get(1));
        App.tap(picker.getWindow().getDecorView(), "确定");
        shadowOf(order).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        App.idle();
        // Row 0 of the order screen is the one picked playmate, with the price shown on the
        // picker.
        assertTrue(App.texts(rows(order).get(0)).containsAll(List.of("小青", "¥12.50/单")));
        // 25.00 is 12.50 for 小青 times the two orders set earlier.
        assertTrue(App.texts(order).contains("25.00"));

        App.tap(order, R.id.ll_game_date);
        Intent datum = App.next(order);
        // The game profile comes back directly as a JSON "data" extra, without opening the picker
        // screen.
        shadowOf(order).receiveResult(datum, Activity.RESULT_OK,
                new Intent().putExtra("data", "{\"id\":\"gd2\",\"gameId\":\"5\",\"gameName\":\"我的王者号\"}"));
        // Requests are counted here so the check below only sees what confirm caused.
        int before = ApiStandIn.requests().size();
        App.tap(order, R.id.tv_confirm);
        ApiStandIn.await(() -> sent("/order/v4/submit-order") != null);
        String body = sent("/order/v4/submit-order").body;
        // orderTypeSubId k8 is the cardId that batchGetCallingCard returned for user 8.
        for (String part : new String[] {"\"orderTypeSubId\":\"k8\"", "\"userId\":\"8\"", "\"gameDataId\":\"gd2\"", "\"clubId\":\"c9\"", "\"payType\":\"WECHAT_APPLET\""}) {
            assertTrue(body, body.contains(part));
        }
        // On confirm the card is fetched again for the picked user alone.
        assertTrue(ApiStandIn.requests().stream().skip(before).anyMatch(r -> r.path.equals("/order/typeItemRelation/v2/batchGetCallingCard")
                && r.body.contains("\"userIds\":[\"8\"]")));

        // back from the pay app: the bill of this order is asked for, and its payment completes the order
        ApiStandIn.answer("GET", "trade/ll-order/getLlBillStatus", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"transactionStatus\":\"SUCCESS\"}}");
        awaitToast("您还未安装微信客户端");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(order);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(order);
        ApiStandIn.await(() -> sent("/trade/ll-order/getLlBillStatus") != null);
        assertEquals("payOrderNo=P200", sent("/trade/ll-order/getLlBillStatus").query);
        // A paid bill closes the order screen and shows a success toast.
        ApiStandIn.await(order::isFinishing);
        awaitToast("下单成功");
    }

    // Rules: an order the server refuses for want of real name (1009) sends the user to the
    // real-name page; a gift order the server holds for an SMS check (3009) goes on at the sixth
    // digit typed, and its confirmation lands on my orders.
    @Test
    public void realNameRefusalAndTheSmsCheckOfAGiftOrder() {
        ApiStandIn.answer("GET", "order/v1/order-type/list", "{\"code\":0,\"msg\":\"\",\"data\":[{\"orderTypeId\":\"5\",\"orderTypeName\":\"王者荣耀\"}]}");
        ApiStandIn.answer("POST", "user/userDetail/pageHomePageInfo", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"playmateBaseVoPage\":{\"records\":["
                + card("p1", "阿紫", "20", "ON") + "]}}}");
        // Submit is refused with code 1009, and the give-order call needs an SMS check (3009) with
        // token sms-1.
        ApiStandIn.answer("POST", "order/v4/submit-order", "{\"code\":\"1009\",\"msg\":\"未实名\",\"data\":null}");
        ApiStandIn.answer("POST", "order/v4/give-order", "{\"code\":\"3009\",\"msg\":\"\",\"data\":{\"token\":\"sms-1\"}}");
        ApiStandIn.answer("POST", "trade/ll-order/smsverify", "{\"code\":\"0\",\"msg\":\"送单成功\"}");
        Activity chat = openGroupChat(App.signedIn(user("ORDINARY")), "g_club", "PUBLIC", null);
        App.tap(chat.getWindow().getDecorView(), "下单");
        NewSelectMenberOrderActivity browser = App.open(chat);
        ApiStandIn.await(() -> find(browser.getWindow().getDecorView()) != null);
        App.tap(rows(browser).get(0).findViewById(R.id.fly_select));
        App.tap(browser.findViewById(R.id.btv_order));
        NewCardPlaceOrderActivity card = App.open(browser);
        App.tap(card, R.id.ll_game_date);
        // The game profile is returned directly, so confirm reaches the server and gets the 1009
        // refusal.
        shadowOf(card).receiveResult(App.next(card), Activity.RESULT_OK,
                new Intent().putExtra("data", "{\"id\":\"gd1\",\"gameId\":\"5\",\"gameName\":\"我的王者号\"}"));

        App.tap(card, R.id.tv_confirm);
        // The real-name screen may be started from the activity or from the application, and
        // awaitStarted watches both.
        awaitStarted(card);
        Intent realName = App.next(card);
        assertEquals("my.android.action.realnameactivity", realName.getAction());
        assertEquals("authentication", realName.getStringExtra("type"));

        App.tap(card, R.id.tv_give);
        // Waits until the code dialog is showing with its input field, since it opens only after
        // the give-order answer.
        ApiStandIn.await(() -> App.latestDialog() != null && App.latestDialog().isShowing()
                && App.latestDialog().findViewById(R.id.et_content) != null);
        TextView code = App.latestDialog().findViewById(R.id.et_content);
        // Five digits must not send the check; the wait for idle makes sure nothing was sent late.
        code.setText("12345");
        App.idle();
        assertEquals(null, sent("/trade/ll-order/smsverify"));
        // The sixth digit sends the check at once, and the server's success opens my orders and
        // finishes the card screen.
        code.setText("123456");
        awaitStarted(card);
        assertEquals("my.android.action.myorderactivity", App.next(card).getAction());
        String body = sent("/trade/ll-order/smsverify").body;
        assertTrue(body, body.contains("\"token\":\"sms-1\"") && body.contains("\"verifyCode\":\"123456\""));
        assertTrue(card.isFinishing());
    }

    /** A user of the identity who joined the club c9. */
    static String user(String identity) {
        // The joined club c9 matches the club_id put on every test group.
        return App.user(identity, "{\"joinClubList\":[{\"clubId\":\"c9\",\"clubName\":\"星光俱乐部\"}]}");
    }

    /** The last request of this test to the path, or null. */
    static ApiServer.Request sent(String path) {
        ApiServer.Request found = null;
        // The list is read once, so its size and its contents belong to the same moment while new
        // requests still land.
        List<ApiServer.Request> all = ApiStandIn.requests(); // one copy: a request may land between two
        // Scanning from start leaves out earlier tests, and the last match wins. Paths here carry
        // a leading slash, unlike the paths given to answer().
        for (ApiServer.Request request : all.subList(start, all.size())) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }

    /** Waits for the toast (an answer arrives on the main thread after its request was recorded). */
    static void awaitToast(String text) {
        try {
            // Matches either a plain text toast or a custom toast view whose texts contain the
            // text.
            ApiStandIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()) || (ShadowToast.getLatestToast() != null
                    && ShadowToast.getLatestToast().getView() != null && App.texts(ShadowToast.getLatestToast().getView()).contains(text)));
        } catch (AssertionError e) {
            // The failure names the last toast seen, which usually shows what went wrong instead.
            throw new AssertionError("no toast " + text + "; last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** Waits for the activity (or the application) to start a screen. */
    static void awaitStarted(Activity from) {
        try {
            // A screen started through the application context shows up on the application's
            // shadow, not the activity's.
            ApiStandIn.await(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("no screen started; last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    // a playmate's card as pageHomePageInfo lists it
    private static String card(String id, String name, String price, String accepting) {
        // The id must have at least one character; for "p1" the userCode is "1001" and the tierId
        // is "tp1".
        return "{\"id\":\"" + id + "\",\"userCode\":\"100" + id.substring(1) + "\",\"userSpecialCode\":\"\",\"userNickname\":\"" + name
                + "\",\"userAvatar\":\"\",\"userIsAcceptOrder\":\"" + accepting + "\",\"userGender\":2,\"userVipLevel\":0,"
                + "\"userVoiceWall\":\"\",\"voiceDuration\":\"0\",\"userCharmPreviewVo\":{\"icon\":\"\"},\"tierId\":\"t" + id
                + "\",\"tierName\":\"钻石\",\"unitPrice\":" + price + ",\"count\":\"1\"}";
    }

    /**
     * The club group (club c9, owner 7) with a message in it, opened from the 消息 tab. gText is
     * the group's game ("g_text") for a temporary group.
     */
    static Activity openGroupChat(MainActivity main, String groupId, String type, String gText) {
        // Every test user is expected to be signed in as 42, which is also added as a member
        // below.
        assertEquals("42", V2TIMManager.getInstance().getLoginUser());
        V2TIMGroupInfo group = V2TIMManager.getInstance().knownGroup(groupId);
        // Custom info values are stored as UTF-8 bytes under the keys club_id, group_type and, for
        // temporary groups, g_text.
        group.getCustomInfo().put("club_id", "c9".getBytes(StandardCharsets.UTF_8));
        group.getCustomInfo().put("group_type", type.getBytes(StandardCharsets.UTF_8));
        if (gText != null) {
            group.getCustomInfo().put("g_text", gText.getBytes(StandardCharsets.UTF_8));
        }
        V2TIMManager.getInstance().addGroupMember(groupId, "7");
        V2TIMManager.getInstance().addGroupMember(groupId, "42");
        V2TIMManager.getInstance().addGroupMember(groupId, "8");
        // One custom message is sent into the group before the conversation list is opened from
        // the tab.
        V2TIMMessage hello = V2TIMManager.getMessageManager().createCustomMessage("你好".getBytes(StandardCharsets.UTF_8), "你好", null);
        V2TIMManager.getMessageManager().sendMessage(hello, null, groupId, (V2TIMValueCallback<V2TIMMessage>) null);
        return openConversation(main, groupId);
    }

    /** Taps the 消息 tab, then the conversation whose row starts with name. */
    static Activity openConversation(MainActivity main, String name) {
        App.tap(main, R.id.radio2);
        ListView list = (ListView) App.shownTab(main).getView();
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The ":" after the name keeps a group id from matching a longer id with the same
            // prefix, and the last matching row is the one opened.
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(name + ":")) {
                position = i;
            }
        }
        assertTrue(name + " is listed", position >= 0);
        // Clicks by position with no row view, then waits for idle so the chat screen is started
        // before App.open reads it.
        list.performItemClick(null, position, position);
        App.idle();
        return App.open(main);
    }

    /** The rows a screen's (first shown) list shows, laid out on a phone-sized screen. */
    static List<View> rows(Activity activity) {
        return rows(activity.getWindow().getDecorView());
    }

    /** The rows of the first shown list under root, root laid out on a phone-sized screen (a list given no room shows none). */
    static List<View> rows(View root) {
        // The root is measured and laid out at exactly 1080×1920, since a list with no room binds
        // no rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = find(root);
        assertNotNull("a list", list);
        List<View> rows = new ArrayList<>();
        // Only positions that have a bound view holder are returned, so rows that fall off the
        // screen are left out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    /**
     * Searches depth first and skips any subtree that is not VISIBLE. It returns the first
     * RecyclerView whose adapter has at least one item, or null, so callers can also use it to
     * wait for a list to load.
     */
    static RecyclerView find(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
