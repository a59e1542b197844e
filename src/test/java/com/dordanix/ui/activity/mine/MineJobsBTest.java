/*
 * Robolectric tests that drive the signed-in app's 我的 tab and the order, report and gift screens
 * it leads to. Each test first registers canned JSON answers with ApiStandIn. It then launches a
 * signed-in MainActivity through mine or placeOrder and taps through the screens. Finally it
 * checks the texts shown, the bodies and queries ApiStandIn recorded, and the intents each screen
 * starts. The helpers order, detail, report and giftReport build those answers. Shared state sits
 * in the main field, in the static App and ApiStandIn state and in one system property, and reset
 * clears all but main before and after every test. An answer must be registered before the screen
 * that reads it loads, and registering the same path again mid-test changes only later reads.
 */
package com.dordanix.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.zallenex.svga.ui.H5DeskActivity;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Tab 我的, the parts MineJobsTest leaves: from a signed-in launch, on data given to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "h2000dp") // a tall screen: lists lay out all their rows
public class MineJobsBTest {

    /**
     * Joined-club JSON with the single club c1, passed as the club part of App.user; the gift
     * report submit check expects its clubId c1 to reach the request body.
     */
    private static final String CLUB = "{\"joinClubList\":[{\"clubId\":\"c1\",\"clubName\":\"星光俱乐部\"}]}";
    /** The chat card of an order (its businessID is a setting; this one is made up for the test). */
    private static final String ORDER_CARD = "dordanix.im.businessId.CustomMealManitoOrderMessageBean";

    /**
     * The launched MainActivity, set by mine or placeOrder, and the activity that App.open,
     * App.next and App.tap start from in each test.
     */
    private MainActivity main;

    /**
     * Runs both before and after each test, so static App state and the card property set by one
     * test reach neither the next test nor the rest of the run.
     */
    @Before
    @After
    public void reset() {
        // Clears the shared state held by App.
        App.reset();
        // Only orderUnderMeOpensFromItsChatCard sets this property; clearing it keeps chat cards
        // of that businessID unrecognised elsewhere.
        System.clearProperty(ORDER_CARD);
    }

    /**
     * Counts recorded requests whose path equals the argument exactly, duplicates included.
     * Callers pass the path with a leading slash, as ApiStandIn records it, unlike the form given
     * to answer. Tests take a count before an action and wait for it to grow to prove a list or
     * detail was read again.
     */
    private static int count(String path) {
        return (int) ApiStandIn.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /**
     * A success reply with code "0", the given msg and no data field. The text is inserted
     * unescaped, so it must not contain a quote or backslash.
     */
    private static String msg(String text) {
        return "{\"code\":\"0\",\"msg\":\"" + text + "\"}";
    }

    /** A signed-in launch of this user, on the tab 我的. */
    private View mine(String userJson) {
        // Signs in with the given user JSON, then starts the SDK on the app object, so every test
        // that goes through here has it running before the tab opens.
        main = App.signedIn(userJson);
        MyApplication.app.initSDK();
        // radio5 is the bottom-bar button of the 我的 tab; the view returned is the root of the
        // fragment then shown.
        App.tap(main, R.id.radio5);
        return App.shownTab(main).requireView();
    }

    /**
     * Reads the message TextView of the newest dialog. It fails with a NullPointerException if
     * that dialog has no content_dialog view.
     */
    private static String dialogText() {
        return ((TextView) App.latestDialog().findViewById(R.id.content_dialog)).getText().toString();
    }

    /** 确认 in the confirm dialog on screen (loading dialogs come and go over it). */
    private static void confirm() {
        // Keeps only showing dialogs with a right_btn and reduces to the last one in shown order,
        // so a loading dialog on top is skipped. If no such dialog is shown, get throws
        // NoSuchElementException.
        App.tap(ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.right_btn) != null)
                .reduce((a, b) -> b).get().findViewById(R.id.right_btn));
    }

    // A playmate's charm levels: the pager opens on the current level with its progress; its game
    // button leads back to the home tab.
    @Test
    public void charmLevelOpensOnTheCurrentLevelAndLeadsHome() {
        // Three levels, of which the second is CURRENT. The expected texts follow from it:
        // 600/1000 is bar 0.6 of its 1000 condition, and 400 is its upToNextLevelNeed. The third
        // level, not reached, shows 0 of its 5000.
        ApiStandIn.answer("GET", "user/userDetail/getUserSelfCharm", App.ok("{\"nameplateList\":["
                + "{\"shortName\":\"魅力1\",\"nameplateName\":\"萌新\",\"levelReachEnum\":\"REACHED\",\"currentLevelCondition\":100,\"upToNextLevelNeed\":-1},"
                + "{\"shortName\":\"魅力2\",\"nameplateName\":\"人气\",\"levelReachEnum\":\"CURRENT\",\"currentLevelCondition\":1000,\"upToNextLevelNeed\":400,\"bar\":0.6},"
                + "{\"shortName\":\"魅力3\",\"nameplateName\":\"女神\",\"levelReachEnum\":\"NOT_REACHED\",\"currentLevelCondition\":5000,\"upToNextLevelNeed\":4400}]}"));
        // PLAY_WITH marks the user as a playmate; the charm entry "level_l" is tapped by its view
        // id name.
        View tab = mine(App.user("PLAY_WITH", CLUB));
        App.tap(tab, "level_l");
        Intent toCharm = App.next(main);
        Activity charm = App.follow(toCharm);
        // Waits for the CURRENT level's label so all pages have bound before the texts are read.
        ApiStandIn.await(() -> App.texts(charm).contains("魅力2(当前等级)"));

        List<String> texts = App.texts(charm);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("魅力1", "魅力3", "600/1000", "升级到下个等级还需400魅力值", "0/5000")));
        // Index 1 is the CURRENT entry's place in nameplateList, counting from 0.
        assertEquals(1, ((ViewPager) charm.findViewById(R.id.mViewPage)).getCurrentItem());
        List<ProgressBar> bars = new ArrayList<>();
        App.collect(charm.getWindow().getDecorView(), ProgressBar.class, bars);
        // bar 0.6 is expected as progress 60 on one of the bars, that is 0.6 times 100.
        assertTrue(bars.stream().anyMatch(b -> b.getProgress() == 60));

        App.tap(charm, R.id.btn_game);
        assertTrue(charm.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so the charm
        // page's result is passed to main by hand. Main's checked tab is then asserted to have
        // become radio1.
        shadowOf(main).receiveResult(toCharm, shadowOf(charm).getResultCode(), shadowOf(charm).getResultIntent());
        assertTrue(((RadioButton) main.findViewById(R.id.radio1)).isChecked());
    }

    // A boss's gifts sent, by month: the rows of this month, then of the month picked.
    @Test
    public void bossGiftsSentByMonth() {
        // Two rows with the same timestamp; each is expected as "送<nickname>(<gift>x<count>)" with
        // the count shown negated, 2 as -2 and 1 as -1.
        ApiStandIn.answer("POST", "order/v1/gift/log-page", App.ok("{\"rows\":[{\"giftCount\":\"2\",\"giftName\":\"玫瑰\","
                + "\"toUserNickname\":\"小美\",\"time\":\"1700000000\"},"
                + "{\"giftCount\":\"1\",\"giftName\":\"跑车\",\"toUserNickname\":\"小丽\",\"time\":\"1700000000\"}]}"));
        View tab = mine(App.user("ORDINARY", null));
        App.tap(tab, "gift_l");
        Activity gifts = App.open(main);
        ApiStandIn.await(() -> App.texts(gifts).contains("送小丽(跑车x1)"));
        assertTrue(App.texts(gifts).toString(), App.texts(gifts).containsAll(Arrays.asList("礼物清单", "本月",
                "送小美(玫瑰x2)", "-2", "送小丽(跑车x1)", "-1")));
        // The first request must ask for gifts given (GIVE) by the person (PERSONAL) for the first
        // day of the current month, built as year-month plus "-01".
        String body = App.sent("/order/v1/gift/log-page").body;
        String month = new SimpleDateFormat("yyyy-MM").format(new Date()) + "-01";
        assertTrue(body, body.contains("\"type\":\"GIVE\"") && body.contains("\"ownerType\":\"PERSONAL\"")
                && body.contains("\"date\":\"" + month + "\""));

        App.tap(gifts, R.id.choose_month);
        // Picks a year and month 2 in the picker dialog. The await below then proves a new request
        // went out for the first day of that month, and the button shows just the month number, 2.
        App.pick(App.latestDialog().getWindow().getDecorView(), 2025, 2);
        ApiStandIn.await(() -> App.sent("/order/v1/gift/log-page").body.contains("\"date\":\"2025-02-01\""));
        assertEquals("2", ((TextView) gifts.findViewById(R.id.choose_month)).getText().toString());
    }

    /**
     * One row of the placed-orders list; payAmount is spliced in raw, so callers pass a JSON
     * number such as 60, -10 or 0.
     */
    private static String order(String id, String state, String payAmount) {
        return "{\"id\":\"" + id + "\",\"contentName\":\"王者荣耀\",\"totalAmount\":\"60\",\"payAmount\":" + payAmount
                + ",\"createTime\":\"1700000000\",\"mode\":\"NORMAL\",\"orderState\":\"" + state + "\","
                + "\"items\":[{\"nickName\":\"小美\",\"avatar\":\"\"}]}";
    }

    /**
     * An order detail reply with one playmate p1 at unitPrice 30 and 2 rounds. underId becomes
     * directlyUnderUserInfo.userId, the id the chat button opens, so "0" and "7" give two cases.
     */
    private static String detail(String id, String state, String payAmount, String underId, String playState) {
        return App.ok("{\"id\":\"" + id + "\",\"contentName\":\"王者荣耀\",\"orderState\":\"" + state + "\",\"payAmount\":" + payAmount
                + ",\"totalAmount\":\"60\",\"advancePayment\":\"40\",\"remark\":\"\",\"totalOrderNumber\":\"2\",\"createTime\":1700000000,"
                + "\"endTime\":\"1700003600\",\"directlyUnderUserInfo\":{\"userId\":\"" + underId + "\",\"nickName\":\"阿直\",\"avatar\":\"\"},"
                + "\"playWiths\":[{\"playWithId\":\"p1\",\"nickName\":\"小美\",\"unitPrice\":30,\"orderState\":\"" + playState + "\",\"orderNumber\":\"2\"}]}");
    }

    // Orders I placed: searched by a keyword (an empty one is refused) and cancelled there; in
    // the detail a negative amount is refunded, a running order is continued (one more round paid on
    // the H5 desk, scene continuation-order) and its directly-under playmate is chatted with.
    @Test
    public void ordersIPlacedAreSearchedRefundedContinuedAndChatted() {
        // Three rows covering a pending order (A1), an unpaid one with a negative amount (E5) and
        // a running one (F6). The negative payAmount is what brings the "退还预付金" button onto E5.
        ApiStandIn.answer("GET", "order/placeAnOrderQuery", App.ok("{\"rows\":[" + order("A1", "PENDING_ORDERS", "60") + ","
                + order("E5", "TO_BE_PAID", "-10") + "," + order("F6", "IN_PROGRESS", "0") + "]}"));
        ApiStandIn.answer("POST", "order/v2/cancelOrder", msg("已取消"));
        // The refund goes through the pay endpoint; its reply carries code "0" and an empty data
        // object.
        ApiStandIn.answer("POST", "order/v4/order-pay", "{\"code\":\"0\",\"msg\":\"已退还\",\"data\":{}}");
        View tab = mine(App.user("ORDINARY", null));
        App.tap(tab, "my_place_order");
        FragmentActivity orders = App.open(main);
        View list = orders.getSupportFragmentManager().getFragments().get(0).requireView();
        // F6 is the last row, so waiting for it means every row has been bound before the list's
        // texts are read.
        ApiStandIn.await(() -> App.texts(list).contains("订单编号：F6"));
        assertTrue(App.texts(list).contains("退还预付金"));

        // search
        App.tap(orders, R.id.imgRight);
        Activity search = App.open(orders);
        App.tap(search, R.id.btn_search);
        assertEquals("请输入搜索内容", dialogText());
        // An empty search must send nothing. The check looks for any recorded placeAnOrderQuery
        // query with "keyword=", which the list behind, paging without a keyword, never adds.
        assertFalse(App.sentWith("/order/placeAnOrderQuery", "keyword=")); // the list behind pages on without one
        ((EditText) search.findViewById(R.id.search_edt)).setText("A1");
        App.tap(search, R.id.btn_search);
        ApiStandIn.await(() -> App.texts(search).contains("订单编号：A1"));
        // The search request carries the typed keyword; the same canned rows come back whatever
        // the keyword, so A1's row is shown.
        assertTrue(App.sentWith("/order/placeAnOrderQuery", "keyword=A1"));
        App.tap(search.getWindow().getDecorView(), "取消订单");
        confirm();
        ApiStandIn.await(() -> "已取消".equals(App.toast()));
        // The cancel confirmed in the dialog sends the id of the row tapped in the search results.
        assertTrue(App.sent("/order/v2/cancelOrder").body.contains("\"orderId\":\"A1\""));

        // refund from the detail
        ApiStandIn.answer("GET", "order/orderInfo", detail("E5", "TO_BE_PAID", "-10", "0", "TO_BE_PAID"));
        // Each tap on a row opens a detail that reads order/orderInfo, which now answers with E5
        // as TO_BE_PAID at -10.
        App.tap(list, "订单编号：E5");
        Activity refund = App.open(orders);
        ApiStandIn.await(() -> App.texts(refund).contains("退还预付金"));
        // -10 is expected shown as "退还:" with 10, while advancePayment 40 and totalAmount 60 show
        // as ¥40 and ¥60.
        assertTrue(App.texts(refund).toString(), App.texts(refund).containsAll(Arrays.asList("下单待支付", "退还:", "10", "¥40", "¥60")));
        // Snapshot of detail reads, so the await below proves the detail is read again after the
        // refund succeeds, not just that a toast appeared.
        int reads = count("/order/orderInfo");
        App.tap(refund, R.id.btn_pay);
        ApiStandIn.await(() -> "已退还".equals(App.toast()) && count("/order/orderInfo") > reads);
        // The refund body is exactly the order id, with nothing else added.
        assertEquals("{\"orderId\":\"E5\"}", App.sent("/order/v4/order-pay").body);

        // continue a running order, and chat
        ApiStandIn.answer("GET", "order/orderInfo", detail("F6", "IN_PROGRESS", "0", "7", "IN_PROGRESS"));
        App.tap(list, "订单编号：F6");
        Activity running = App.open(orders);
        ApiStandIn.await(() -> App.texts(running).contains("订单进行中"));
        // While no round has been added there is nothing to pay, so the pay label must be absent.
        assertFalse(App.texts(running).contains(" 去支付 "));
        RecyclerView players = running.findViewById(R.id.playtime_list);
        // Adds one round to the first playmate row. Its count goes from the answered 2 to 3, shown
        // as "3" and "3单", and the pay label appears with the unit price 30 as the amount to pay.
        App.tap(players.getChildAt(0).findViewById(R.id.iv_add));
        assertTrue(App.texts(running).toString(), App.texts(running).containsAll(Arrays.asList("小美", "3", "3单", "30", " 去支付 ")));
        App.tap(running, R.id.btn_pay);
        Intent desk = App.next(running);
        assertEquals(H5DeskActivity.class.getName(), desk.getComponent().getClassName());
        // The H5 desk is opened with scene continuation-order and orderPrice 30, one added round
        // at unitPrice 30. orderData lists playmate p1 with count "1", the added rounds only, not
        // the new total 3.
        assertEquals("continuation-order", desk.getStringExtra("scene"));
        assertEquals("30", desk.getStringExtra("orderPrice"));
        String data = desk.getStringExtra("orderData");
        assertTrue(data, data.contains("\"orderId\":\"F6\"") && data.contains("\"playWithList\":[{\"userId\":\"p1\",\"count\":\"1\"}]"));

        assertTrue(App.texts(running).contains("阿直"));
        App.tap(running, R.id.zs_btn);
        Intent chat = App.next(running);
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the directly-under user's id, 7 from the detail's
        // directlyUnderUserInfo, not the playmate's id.
        assertEquals("7", chat.getStringExtra("chatId"));
    }

    // Rules: confirming an order the server holds for real name (1009) opens the real-name page; one
    // held for an SMS check (3009) goes on with the sixth digit typed (five send nothing), and the list is read again.
    @Test
    public void orderConfirmationNeedsRealNameOrTheSmsCode() {
        // A single unpaid row D4, so "确认订单" appears exactly on it.
        ApiStandIn.answer("GET", "order/placeAnOrderQuery", App.ok("{\"rows\":[" + order("D4", "TO_BE_PAID", "0") + "]}"));
        // Code 1009 from the pay endpoint is expected to raise a toast and start the real-name
        // action with type authentication, not to show msg.
        ApiStandIn.answer("POST", "order/v4/order-pay", "{\"code\":\"1009\",\"msg\":\"未实名\",\"data\":null}");
        View tab = mine(App.user("ORDINARY", null));
        App.tap(tab, "my_place_order");
        FragmentActivity orders = App.open(main);
        View list = orders.getSupportFragmentManager().getFragments().get(0).requireView();
        ApiStandIn.await(() -> App.texts(list).contains("确认订单"));
        App.tap(list, "确认订单");
        App.until(() -> "未通过实名认证".equals(App.toast()));
        Intent realName = App.next(orders);
        assertEquals("my.android.action.realnameactivity", realName.getAction());
        assertEquals("authentication", realName.getStringExtra("type"));

        // The next confirm answers code 3009 with a token, which must come back unchanged in the
        // SMS verify body.
        ApiStandIn.answer("POST", "order/v4/order-pay", "{\"code\":\"3009\",\"msg\":\"\",\"data\":{\"token\":\"sms-1\"}}");
        ApiStandIn.answer("POST", "trade/ll-order/smsverify", msg("确认成功"));
        App.tap(list, "确认订单");
        // Waits until the newest dialog is the SMS code dialog; loading dialogs may show before
        // it.
        App.until(() -> App.latestDialog() instanceof com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog);
        Dialog sms = App.latestDialog();
        TextView code = sms.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.et_content);
        code.setText("12345");
        // Lets any work started by five digits finish, so the null check that follows can prove
        // five digits send nothing.
        App.idle();
        assertNull(App.sent("/trade/ll-order/smsverify"));
        // Snapshot of list reads; the wait below needs the list read again after the verify
        // succeeds.
        int reads = count("/order/placeAnOrderQuery");
        code.setText("123456");
        App.until(() -> "确认成功".equals(App.toast()) && count("/order/placeAnOrderQuery") > reads);
        String body = App.sent("/trade/ll-order/smsverify").body;
        assertTrue(body, body.contains("\"token\":\"sms-1\"") && body.contains("\"verifyCode\":\"123456\""));
        // A successful verify closes the SMS dialog.
        assertFalse(sms.isShowing());
    }

    /**
     * Callback for login calls whose outcome these tests ignore; both branches do nothing.
     */
    private static final V2TIMCallback NONE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    /** A custom message from another user reaches user 42 through the IM loopback. */
    private static void receive(String from, String name, String json) {
        // Sets the sender's nickname first, so the conversation row and chat title have a name to
        // show.
        V2TIMManager.getInstance().knownUser(from).setNickname(name);
        // Sends as the other user, then logs back in as 42, so the message arrives in 42's
        // conversations, which the app shows.
        V2TIMManager.getInstance().login(from, "", NONE);
        // The card JSON goes as UTF-8 bytes in a custom message, with empty description and null
        // extension.
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8), "", null);
        V2TIMManager.getMessageManager().sendMessage(message, "42", null, (V2TIMValueCallback<V2TIMMessage>) null);
        V2TIMManager.getInstance().login("42", "", NONE);
        // Runs pending main-looper work so the new conversation reaches the conversation list
        // before the test opens it.
        App.idle();
    }

    // A boss who brought an order (role 3) opens it from its chat card: state, game data (copied),
    // the boss, the cut and the count; 聊天 opens the chat with the directly-under user.
    @Test
    public void orderUnderMeOpensFromItsChatCard() {
        // Set before launch so the card's businessID "test.order" is read as an order card when
        // the chat renders.
        System.setProperty(ORDER_CARD, "test.order");
        // A completed order with a cut (takeAPercentage 9), an advance of 30 of 90 and 3 rounds.
        // These are expected as ¥9, ¥30, ¥90 and 3单, with the game data's player nickname and
        // digital id.
        ApiStandIn.answer("GET", "order/orderInfo", App.ok("{\"id\":\"U1\",\"contentName\":\"和平精英\",\"orderState\":\"COMPLETE\","
                + "\"payAmount\":0,\"totalAmount\":\"90\",\"advancePayment\":\"30\",\"takeAPercentage\":\"9\",\"remark\":\"稳一点\","
                + "\"totalOrderNumber\":\"3\",\"createTime\":1700000000,\"startTime\":\"1700000000\",\"endTime\":\"1700003600\","
                + "\"bossInfo\":{\"nickName\":\"老王\",\"avatar\":\"\"},\"directlyUnderUserInfo\":{\"userId\":\"7\",\"nickName\":\"阿直\"},"
                + "\"personalGameInfo\":{\"gameName\":\"和平精英\",\"playerNickName\":\"老李\",\"digitalId\":\"456\"},\"playWiths\":[]}"));
        View tab = mine(App.user("ORDINARY", null));
        // role "3" in the card content marks the viewer as the boss who brought the order; the
        // card's orderId U1 is what the detail intent must carry.
        receive("7", "阿直", "{\"businessID\":\"test.order\",\"title\":\"订单已完成\",\"content\":{\"orderState\":\"COMPLETE\",\"mode\":\"ORDER\","
                + "\"role\":\"3\",\"orderTypeName\":\"和平精英\",\"takeAPercentage\":9,\"orderId\":\"U1\",\"mainOrderId\":\"M1\","
                + "\"createTime\":1700000000,\"endTime\":1700003600}}");
        App.tap(main, R.id.radio2);
        ListView conversations = (ListView) App.shownTab(main).getView();
        // Position 0 is the only conversation, the one just received from user 7; a null view and
        // id 0 are enough for the click listener.
        conversations.performItemClick(null, 0, 0);
        App.idle();
        Activity chat = App.open(main);
        App.tap(chat.getWindow().getDecorView(), "order_item");
        Intent toDetail = App.next(chat);
        assertEquals("U1", toDetail.getStringExtra("orderId"));
        Activity detail = App.follow(toDetail);
        ApiStandIn.await(() -> App.texts(detail).contains("下单已完成"));
        assertTrue(App.texts(detail).toString(), App.texts(detail).containsAll(Arrays.asList("和平精英", "老李", "456", "老王", "U1",
                "¥30", "¥90", "稳一点", "¥9", "3单")));
        // Opened from the card, the detail asks orderInfo for orderId U1 with type 2.
        assertTrue(App.sent("/order/orderInfo").query, App.sent("/order/orderInfo").query.contains("orderId=U1&type=2"));

        // Copying puts the game data's digital id, 456, on the clipboard as the first item of the
        // primary clip.
        App.tap(detail, R.id.ll_copy);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("456", clip.getPrimaryClip().getItemAt(0).getText().toString());
        App.tap(detail, R.id.zs_btn);
        Intent talk = App.next(detail);
        assertEquals(TUIC2CChatActivity.class.getName(), talk.getComponent().getClassName());
        // The chat button uses directlyUnderUserInfo.userId, 7, the same user the card came from.
        assertEquals("7", talk.getStringExtra("chatId"));
    }

    /**
     * One report row; unitPrice 20 times orderNumber 3 gives totalAmount 60. Two such rows ticked
     * add up to 120, and one alone gives 60.
     */
    private static String report(String id, String status) {
        return "{\"id\":\"" + id + "\",\"orderStatus\":\"" + status + "\",\"contentName\":\"王者荣耀\",\"bossInfo\":\"老赵\","
                + "\"unitPrice\":\"20\",\"orderNumber\":\"3\",\"totalAmount\":\"60\",\"start\":\"2025-03-01 20:00\","
                + "\"end\":\"2025-03-01 22:00\",\"createTime\":\"\",\"remark\":\"线下\",\"remarkImg\":[],"
                + "\"statementUserInfo\":{\"nickName\":\"小美\"},\"submitUserInfo\":{\"nickName\":\"阿飞\",\"avatar\":\"\"}}";
    }

    /**
     * Picks the first fragment of the type among the activity's fragments. get throws if the pager
     * has not created it yet, which is why callers idle after switching pages.
     */
    private static <F extends Fragment> View page(FragmentActivity activity, Class<F> type) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().requireView();
    }

    /**
     * The order list view inside a report page or search page root.
     */
    private static RecyclerView list(View root) {
        return root.findViewById(R.id.rv_mine_order_recycView);
    }

    // The owner's side: reports made to me (second tab): an unpaid one is refused, paying with
    // none ticked is refused, two ticked are settled together on the H5 desk (scene reporting); the
    // search pages ask for the keyword among my reports (ME) and those made to me (TOME).
    @Test
    public void reportsMadeToMeAreRefusedSettledOnTheDeskAndSearched() {
        // T1 and T2 unpaid, T3 completed; the same rows answer every query, whatever its keyword
        // or queryType.
        ApiStandIn.answer("GET", "order/v1/reporting-order/query", App.ok("{\"rows\":[" + report("T1", "TO_BE_PAID") + ","
                + report("T2", "TO_BE_PAID") + "," + report("T3", "COMPLETED") + "]}"));
        ApiStandIn.answer("POST", "order/v1/reporting-order/refuse", msg("已拒绝"));
        View tab = mine(App.user("CLUBS", CLUB));
        App.tap(tab, "report_setting");
        FragmentActivity reports = App.open(main);
        ((ViewPager) reports.findViewById(R.id.view_pagerrsp)).setCurrentItem(1);
        App.idle();
        // The second pager page; its first load must use queryType TOME, checked by query suffix
        // below.
        View toMe = page(reports, com.dordanix.ui.fragment.mine.ReportCloseTwoFragment.class);
        ApiStandIn.await(() -> App.texts(toMe).contains("删除订单"));
        assertTrue(App.texts(toMe).toString(), App.texts(toMe).containsAll(Arrays.asList("阿飞", "未支付", "拒绝报备", "老板信息：老赵",
                "报备总价：20 x 3 = 60元", "已完成")));
        assertTrue(ApiStandIn.requests().stream().anyMatch(r -> r.query != null && r.query.endsWith("queryType=TOME")));

        App.tap(toMe, "拒绝报备");
        // The refuse button asks first; its dialog title is checked before confirming.
        assertEquals("是否拒绝该报备？", ((TextView) App.latestDialog().findViewById(R.id.title)).getText().toString());
        // Snapshot of list reads, so the wait below proves a reread and that refreshing has
        // stopped before further taps.
        int reads = count("/order/v1/reporting-order/query");
        confirm();
        // refused, the list is read again
        App.until(() -> "已拒绝".equals(App.toast()) && count("/order/v1/reporting-order/query") > reads
                && !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) toMe.findViewById(R.id.refresh_layout)).isRefreshing());
        String refused = App.sent("/order/v1/reporting-order/refuse").body;
        // Refusing T1 from the dialog sends an empty refuse reason.
        assertTrue(refused, refused.contains("\"id\":\"T1\"") && refused.contains("\"refuseReason\":\"\""));

        // Paying with nothing ticked only toasts and starts nothing.
        App.tap(toMe, "item_pay");
        assertEquals("请选择订单", App.toast());
        // Ticks T1 and T2, the first two laid-out rows; their totals 60 and 60 sum to 120.
        App.tap(list(toMe).getChildAt(0).findViewById(R.id.img_status));
        App.tap(list(toMe).getChildAt(1).findViewById(R.id.img_status));
        assertEquals("120", ((TextView) toMe.findViewById(R.id.item_total_price)).getText().toString());
        App.tap(toMe, "item_pay");
        Intent desk = App.next(reports);
        assertEquals("reporting", desk.getStringExtra("scene"));
        assertEquals("120", desk.getStringExtra("orderPrice"));
        // Both ticked ids go to the desk in tick order, with scene reporting and orderPrice 120.
        assertEquals("{\"ids\":[\"T1\",\"T2\"]}", desk.getStringExtra("orderData"));

        // search those made to me: ticking works there too
        App.tap(reports, R.id.imgRight);
        Activity searchToMe = App.open(reports);
        ((EditText) searchToMe.findViewById(R.id.search_edt)).setText("T2");
        App.tap(searchToMe, R.id.btn_search);
        ApiStandIn.await(() -> App.texts(searchToMe).contains("拒绝报备"));
        // The search page for reports made to me sends the keyword together with queryType TOME.
        assertTrue(App.sentWith("/order/v1/reporting-order/query", "keyword=T2&queryType=TOME"));
        // Row 1 is T2 in the canned answer; ticking only it makes the total 60 and the desk data
        // just T2.
        App.tap(list(searchToMe.getWindow().getDecorView()).getChildAt(1).findViewById(R.id.img_status));
        assertEquals("60", ((TextView) searchToMe.findViewById(R.id.item_total_price)).getText().toString());
        App.tap(searchToMe, R.id.item_pay);
        assertEquals("{\"ids\":[\"T2\"]}", App.next(searchToMe).getStringExtra("orderData"));

        // search my own reports
        ((ViewPager) reports.findViewById(R.id.view_pagerrsp)).setCurrentItem(0);
        App.tap(reports, R.id.imgRight);
        Activity searchMine = App.open(reports);
        App.tap(searchMine, R.id.btn_search);
        // As on the order search, an empty keyword is refused with a dialog.
        assertEquals("请输入搜索内容", dialogText());
        ((EditText) searchMine.findViewById(R.id.search_edt)).setText("P1");
        App.tap(searchMine, R.id.btn_search);
        ApiStandIn.await(() -> App.texts(searchMine).contains("取消订单"));
        // From the first pager page the search asks among my own reports, queryType ME, whose rows
        // offer cancel rather than refuse.
        assertTrue(App.sentWith("/order/v1/reporting-order/query", "keyword=P1&queryType=ME"));
    }

    /**
     * One gift report row; price 52 times count 2 gives amount 104, expected as "52 x 2 = 104元".
     */
    private static String giftReport(String id, String status) {
        return "{\"reporting\":{\"id\":\"" + id + "\",\"fromName\":\"老孙\",\"price\":\"52\",\"count\":\"2\",\"amount\":\"104\","
                + "\"createTime\":\"2025-03-01 20:00\",\"insertTime\":\"\",\"remark\":\"生日\",\"images\":[]},"
                + "\"gift\":{\"giftName\":\"玫瑰\"},\"settle\":{\"settleStatus\":\"" + status + "\"},\"userInfo\":{\"name\":\"小美\",\"avatar\":\"\"}}";
    }

    // A new gift report: the gift is picked in the picker (none picked is refused), then boss,
    // count, time and the settling playmate are sent; on the second tab (gifts I settle) an unpaid one
    // is refused; the search pages send the keyword.
    @Test
    public void giftReportsAreSubmittedWithAPickedGiftRefusedAndSearched() {
        ApiStandIn.answer("POST", "order/v1/gift/report/submit-page", App.ok("{\"rows\":[" + giftReport("G1", "TO_BE_PAID") + "]}"));
        ApiStandIn.answer("POST", "order/v1/gift/report/settle-page", App.ok("{\"rows\":[" + giftReport("S1", "TO_BE_PAID") + ","
                + giftReport("S2", "COMPLETED") + "]}"));
        // Two system gifts and no club gifts. Picking 跑车 must send its id g8 with giftGroup
        // SYSTEM.
        ApiStandIn.answer("GET", "order/v2/gift/list", "{\"code\":0,\"msg\":\"\",\"data\":{\"systemGiftList\":["
                + "{\"giftId\":\"g7\",\"giftName\":\"玫瑰\",\"giftPrice\":52,\"giftResources\":\"\"},"
                + "{\"giftId\":\"g8\",\"giftName\":\"跑车\",\"giftPrice\":520,\"giftResources\":\"\"}],\"clubGiftList\":[]}}");
        // Club members offered as settling playmates; choosing 阿青 must send settleId u8.
        ApiStandIn.answer("POST", "club/v1/club-member/boos-member-detail-page", App.ok("{\"rows\":[{\"user\":{\"id\":\"u7\","
                + "\"name\":\"阿飞\",\"code\":\"7007\"}},{\"user\":{\"id\":\"u8\",\"name\":\"阿青\",\"code\":\"8008\"}}]}"));
        ApiStandIn.answer("POST", "order/v1/gift/report/submit", msg("提交成功"));
        ApiStandIn.answer("POST", "order/v1/gift/report/refuse", msg("已拒绝"));
        View tab = mine(App.user("CLUBS", CLUB));
        App.tap(tab, "gift_report");
        FragmentActivity reports = App.open(main);
        ApiStandIn.await(() -> App.texts(reports).contains("老板信息：老孙"));

        // item_add is found by its view id name in the whole window, not in one page.
        App.tap(reports.getWindow().getDecorView(), "item_add");
        Activity add = App.open(reports);
        ((EditText) add.findViewById(R.id.edt_boos_name)).setText("老钱");
        App.tap(add, R.id.ll_gametype);
        // the gift picker (the loading dialogs of its pages come and go over it)
        java.util.function.Supplier<View> gifts = () -> ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.view_pagerr) != null)
                .map(d -> d.getWindow().getDecorView()).findFirst().orElse(null);
        // Waits until the picker dialog exists and its gift list has bound 跑车; it is found by its
        // pager view because loading dialogs also show.
        App.until(() -> gifts.get() != null && App.texts(gifts.get()).contains("跑车"));
        View picker = gifts.get();
        App.tap(picker, "确定");
        // Confirming the picker with no gift picked is refused with a toast.
        assertEquals("请选择要报备的礼物", App.toast());
        App.tap(picker, "跑车");
        App.tap(picker, "确定");
        assertEquals("跑车", ((TextView) add.findViewById(R.id.tv_gametype_name)).getText().toString());
        ((EditText) add.findViewById(R.id.edt_order_num)).setText("2");
        // Opens the time picker and accepts its default.
        App.tap(add, R.id.ll_start_time);
        App.tap(App.latestDialog().getWindow().getDecorView(), "确定");
        App.tap(add, R.id.tv_submit);
        // Submitting without a settling playmate is refused with a toast, and nothing goes to the
        // submit endpoint.
        assertEquals("请选择结算大神", App.toast());
        assertNull(App.sent("/order/v1/gift/report/submit"));
        App.tap(add, R.id.tv_play_name);
        Intent toPlay = App.next(add);
        Activity play = App.follow(toPlay);
        ApiStandIn.await(() -> App.texts(play).contains("阿青"));
        App.tap(play.getWindow().getDecorView(), "阿青");
        // The member page's chosen result is forwarded by hand, as Robolectric does not deliver
        // it.
        shadowOf(add).receiveResult(toPlay, shadowOf(play).getResultCode(), shadowOf(play).getResultIntent());
        App.tap(add, R.id.tv_submit);
        ApiStandIn.await(() -> App.sent("/order/v1/gift/report/submit") != null);
        String body = App.sent("/order/v1/gift/report/submit").body;
        // The body joins the typed boss name, the picked gift, the count, the chosen member and
        // club c1 from the signed-in user.
        assertTrue(body, body.contains("\"fromName\":\"老钱\"") && body.contains("\"giftId\":\"g8\"") && body.contains("\"giftGroup\":\"SYSTEM\"")
                && body.contains("\"count\":\"2\"") && body.contains("\"settleId\":\"u8\"") && body.contains("\"clubId\":\"c1\""));

        // the second tab: gifts I settle
        ((ViewPager) reports.findViewById(R.id.view_pagerrsp)).setCurrentItem(1);
        App.idle();
        View toSettle = page(reports, com.dordanix.ui.fragment.mine.ReportGiftCloseTwoFragment.class);
        ApiStandIn.await(() -> App.texts(toSettle).contains("删除订单"));
        // The row shows the settler's name, the unpaid state, the gift name and price × count =
        // amount.
        assertTrue(App.texts(toSettle).toString(), App.texts(toSettle).containsAll(Arrays.asList("小美", "未支付", "订单类型：玫瑰", "报备总价：52 x 2 = 104元")));
        App.tap(toSettle, "拒绝报备");
        confirm();
        ApiStandIn.await(() -> App.sent("/order/v1/gift/report/refuse") != null);
        // S1 is the only unpaid row, so it holds the refuse button that was tapped.
        assertTrue(App.sent("/order/v1/gift/report/refuse").body.contains("\"id\":\"S1\""));

        // the search pages
        App.tap(reports, R.id.imgRight);
        Activity searchToSettle = App.open(reports);
        ((EditText) searchToSettle.findViewById(R.id.search_edt)).setText("老孙");
        App.tap(searchToSettle, R.id.btn_search);
        ApiStandIn.await(() -> App.texts(searchToSettle).contains("拒绝报备"));
        // Gift searches send the keyword as "keywords" in the JSON body, unlike the report
        // searches, which use the query.
        assertTrue(App.sentWith("/order/v1/gift/report/settle-page", "\"keywords\":\"老孙\""));
        ((ViewPager) reports.findViewById(R.id.view_pagerrsp)).setCurrentItem(0);
        App.tap(reports, R.id.imgRight);
        Activity searchMine = App.open(reports);
        ((EditText) searchMine.findViewById(R.id.search_edt)).setText("老孙");
        App.tap(searchMine, R.id.btn_search);
        ApiStandIn.await(() -> App.texts(searchMine).contains("老板信息：老孙"));
        assertTrue(App.sentWith("/order/v1/gift/report/submit-page", "\"keywords\":\"老孙\""));
        App.lastPage("order/v1/gift/report/submit-page"); // the pages would ask on into the next test
        App.lastPage("order/v1/gift/report/settle-page");
    }

    /** The first list row under root that shows this text, or null. */
    private static View rowWith(View root, String text) {
        // Gathers every RecyclerView under root. Only rows laid out as children are looked at,
        // which is what the tall-screen qualifier is for.
        List<RecyclerView> lists = new ArrayList<>();
        App.collect(root, RecyclerView.class, lists);
        for (RecyclerView list : lists) {
            for (int i = 0; i < list.getChildCount(); i++) {
                // A row matches if any text under it equals the given text exactly.
                if (App.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** A boss orders playmate Mei of her club from the home tab: her card, then 下单 (MyPlaceOrderActivity, game 1). */
    private Activity placeOrder() {
        // Answers for the home tab, the playmate card and its order type. They are registered
        // before sign-in because the home tab reads them as it loads.
        ApiStandIn.answer("GET", "order/v1/order-type/list", "{\"code\":0,\"msg\":\"\",\"data\":[{\"orderTypeId\":\"1\",\"orderTypeName\":\"王者荣耀\"}]}");
        ApiStandIn.answer("GET", "club/v1/club/joined-club", App.ok("[{\"clubId\":\"7\",\"clubName\":\"星光俱乐部\",\"clubCode\":\"C7\",\"clubLogo\":\"\",\"top\":true}]"));
        ApiStandIn.answer("POST", "user/userDetail/pageHomePageInfo", App.ok("{\"playmateBaseVoPage\":{\"records\":[{\"id\":\"77\",\"userCode\":\"P77\","
                + "\"userSpecialCode\":\"\",\"userNickname\":\"Mei\",\"userAvatar\":\"\",\"userSignature\":\"Hi\",\"userIdentity\":\"PLAY_WITH\","
                + "\"userIsAcceptOrder\":\"ON\",\"userGender\":2,\"userVipLevel\":0,\"userVoiceWall\":\"\",\"voiceDuration\":\"0\","
                + "\"userCharmPreviewVo\":{\"icon\":\"\"},\"tierId\":\"3\",\"tierName\":\"Gold\",\"unitPrice\":25}]}}"));
        ApiStandIn.answer("GET", "order/typeItemRelation/v2/getConfigItemByOrderType", App.ok("{\"clubId\":\"7\",\"allowSelfOrder\":false,"
                + "\"callingCardShowVo\":{\"bgUrl\":\"\",\"iconUrl\":\"\",\"cardId\":\"C1\",\"orderTypeId\":\"1\",\"orderTypeName\":\"王者荣耀\","
                + "\"tireId\":\"3\",\"tireName\":\"Gold\",\"picUrl\":\"\",\"customConfig\":[]},\"playmateBaseVo\":{\"id\":\"77\",\"userCode\":\"P77\","
                + "\"userAvatar\":\"\",\"userSpecialCode\":\"\",\"userVipLevel\":0,\"userNickname\":\"Mei\",\"userSignature\":\"Hi\","
                + "\"userIdentity\":\"PLAY_WITH\",\"userGender\":\"2\",\"userIsAcceptOrder\":\"ON\",\"voiceDuration\":\"\",\"unitPrice\":\"25\","
                + "\"userVoiceWall\":\"\"}}"));
        // Signs in directly, not through mine, so the home tab stays shown. The user joins club 7,
        // the club of the answers above, and has bindPlaymate true.
        main = App.signedIn(App.user("ORDINARY", "{\"joinClubList\":[{\"clubId\":\"7\",\"clubName\":\"星光俱乐部\",\"clubCode\":\"C7\","
                + "\"admin\":false}],\"bindPlaymate\":true}"));
        // Waits for Mei's row on the home list before tapping its item_view.
        App.until(() -> rowWith(main.getWindow().getDecorView(), "Mei") != null);
        App.tap(rowWith(main.getWindow().getDecorView(), "Mei").findViewById(R.id.item_view));
        Activity card = App.open(main);
        // Waits for both the card's config request and its tier text, Gold, before ordering.
        ApiStandIn.await(() -> App.sent("/order/typeItemRelation/v2/getConfigItemByOrderType") != null && App.texts(card).contains("Gold"));
        App.tap(card, R.id.place_order);
        // The card's order button opens a popup window; its "place_order" entry opens the order
        // page that is returned.
        App.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "place_order");
        return App.open(card);
    }

    // Pick one for an order: ordering a playmate, the boss picks game data from the list (one of
    // another game is refused), then again among those of the order's game; the pick goes with the order.
    @Test
    public void gameDataIsPickedForAnOrder() {
        // The first list mixes g1 of game 1, the order's game, with g2 of game 8; picking g2 must
        // be refused.
        ApiStandIn.answer("GET", "user/jddPersonalGameInfo/listById", App.ok("[{\"id\":\"g1\",\"gameId\":\"1\",\"gameName\":\"王者荣耀\","
                + "\"playerNickName\":\"小王\",\"digitalId\":\"123\",\"state\":1},{\"id\":\"g2\",\"gameId\":\"8\",\"gameName\":\"和平精英\","
                + "\"playerNickName\":\"老李\",\"digitalId\":\"456\",\"state\":0}]"));
        // The list for the order's game answers g1 and g3, both game 1; picking g3 must replace
        // the earlier pick g1.
        ApiStandIn.answer("GET", "user/jddPersonalGameInfo/listSelfByGameId", App.ok("[{\"id\":\"g1\",\"gameId\":\"1\",\"gameName\":\"王者荣耀\","
                + "\"playerNickName\":\"小王\",\"digitalId\":\"123\",\"state\":1},{\"id\":\"g3\",\"gameId\":\"1\",\"gameName\":\"王者荣耀\","
                + "\"playerNickName\":\"小号\",\"digitalId\":\"789\",\"state\":0}]"));
        Activity order = placeOrder();
        TextView picked = order.findViewById(R.id.tv_game_date);

        App.tap(order, R.id.ll_game_date);
        Intent toList = App.next(order);
        // The first pick goes through the general list, marked by this extra.
        assertEquals("myselect_ganmeid", toList.getStringExtra("from"));
        Activity datums = App.follow(toList);
        ApiStandIn.await(() -> App.texts(datums).contains("老李"));
        App.tap(rowWith(datums.getWindow().getDecorView(), "老李"));
        assertTrue(datums.isFinishing());
        shadowOf(order).receiveResult(toList, shadowOf(datums).getResultCode(), shadowOf(datums).getResultIntent());
        // 老李 is g2 of game 8 while the order is game 1, so the pick is refused and the field still
        // shows its prompt.
        assertEquals("游戏资料与下单游戏类型不匹配，请重新选择", App.toast());
        assertEquals("去选择", picked.getText().toString());

        App.tap(order, R.id.ll_game_date);
        Intent again = App.next(order);
        Activity datums2 = App.follow(again);
        ApiStandIn.await(() -> App.texts(datums2).contains("小王"));
        App.tap(rowWith(datums2.getWindow().getDecorView(), "小王"));
        shadowOf(order).receiveResult(again, shadowOf(datums2).getResultCode(), shadowOf(datums2).getResultIntent());
        // 小王 is g1 of game 1, so the field shows the game name.
        assertEquals("王者荣耀", picked.getText().toString());

        // picked once, the list is of the order's game
        App.tap(order, R.id.ll_game_date);
        Intent toGame = App.next(order);
        // Once something is picked, the next tap opens the per-game list instead, asked with the
        // order's game id 1.
        assertEquals(InquireGameDatumActivity.class.getName(), toGame.getComponent().getClassName());
        Activity ofGame = App.follow(toGame);
        ApiStandIn.await(() -> App.texts(ofGame).contains("小号"));
        assertEquals("gameId=1", App.sent("/user/jddPersonalGameInfo/listSelfByGameId").query);
        App.tap(rowWith(ofGame.getWindow().getDecorView(), "小号"));
        shadowOf(order).receiveResult(toGame, shadowOf(ofGame).getResultCode(), shadowOf(ofGame).getResultIntent());

        App.tap(order, R.id.tv_confirm);
        Intent desk = App.next(order);
        assertEquals("submit-order", desk.getStringExtra("scene"));
        // The order sent to the desk carries the last pick, g3, not the earlier g1.
        assertTrue(desk.getStringExtra("orderData"), desk.getStringExtra("orderData").contains("\"gameDataId\":\"g3\""));
    }
}
