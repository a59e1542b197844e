/*
 * Drives custom chat cards end to end under Robolectric: orders, club applications and the notice
 * that a direct playmate has left. Each test registers API answers with ApiStandIn, signs in,
 * delivers card JSON over the IM loopback with receive, opens the conversation by its sender's
 * nickname and taps the card's buttons. The assertions read the card's texts, the JSON body or
 * query each tap sent, the toasts and the Intent started next. setUp maps each card bean name to a
 * made-up businessID through system properties and stores the current request count in
 * ChatOrderJobsTest.start; tearDown clears the properties. The row, conversation, lookup and toast
 * helpers are borrowed from ChatOrderJobsTest, which is why that class's start field is written
 * here.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;
import com.dordanix.MyApplication;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Chat: cards that arrive in a chat (orders, club applications) and what their
 * buttons send. The businessIDs are settings; these are made up for the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChatCardJobsTest {
    /**
     * Pairs of card bean name and the businessID this class gives it: the first element is the
     * suffix of the system property and the second its value, and each card JSON below carries one
     * of these businessIDs. For example, an order card must say "test.order" to be drawn as a
     * CustomMealManitoOrderMessageBean.
     */
    private static final String[][] IDS = {
            {"CustomMealManitoOrderMessageBean", "test.order"},
            {"CustomClubApplyforMessageBean", "test.apply"},
            {"CustomClubBoosApplyforMessageBean", "test.bossapply"},
            {"CustomClubExitMemberMessageBean", "test.exit"},
    };

    @Before
    public void setUp() {
        // Resets the app before the request count is taken, so the count stored next is the one
        // this test starts from.
        App.reset();
        // Stores how many requests ApiStandIn already holds in ChatOrderJobsTest.start, as
        // ChatJobsATest does with its mark; the sent and awaitToast calls below go through
        // ChatOrderJobsTest.
        ChatOrderJobsTest.start = ApiStandIn.requests().size();
        for (String[] id : IDS) {
            // For the first pair this sets the businessId property for
            // CustomMealManitoOrderMessageBean to "test.order".
            System.setProperty("dordanix.im.businessId." + id[0], id[1]);
        }
    }

    @After
    public void tearDown() {
        for (String[] id : IDS) {
            // Clears every property set in setUp, so a later test class does not see this class's
            // businessIDs.
            System.clearProperty("dordanix.im.businessId." + id[0]);
        }
        App.reset();
    }

    // A playmate accepts or refuses a new order, ends a running one with the rounds played
    // (an empty count is refused), and a card opens the order's page for their role.
    @Test
    public void playmateAcceptsRefusesAndEndsOrdersFromTheirCards() {
        // The answers are registered before sign-in. Each reply's msg is what the toast shows
        // later, for example 接单成功 after accepting.
        ApiStandIn.answer("POST", "order/v4/receiving-order", "{\"code\":\"0\",\"msg\":\"接单成功\"}");
        ApiStandIn.answer("POST", "order/v2/refuseOrder", "{\"code\":\"0\",\"msg\":\"已拒绝\"}");
        ApiStandIn.answer("POST", "order/v4/completeOrder", "{\"code\":\"0\",\"msg\":\"订单已结束\"}");
        // An ORDINARY user is signed in; the cards' own role field ("2" in order()) decides which
        // buttons they show.
        MainActivity main = App.signedIn(ChatOrderJobsTest.user("ORDINARY"));
        // Two cards from user 7, shown under the nickname 老板. o1 is WAIT, so it offers 同意. o2 is
        // RECEIVED_ORDER, so it shows 进行中 and 结束订单.
        receive("7", "老板", order("o1", "m1", "WAIT", "王者荣耀"));
        receive("7", "老板", order("o2", "m2", "RECEIVED_ORDER", "和平精英"));
        Activity chat = ChatOrderJobsTest.openConversation(main, "老板");

        List<View> cards = ChatOrderJobsTest.rows(chat);
        assertEquals(2, cards.size());
        // 预付金额：30 comes from advancePayment 30 in order(), and 订单类型 comes from the orderTypeName
        // passed in as game.
        assertTrue(App.texts(cards.get(0)).containsAll(List.of("新订单", "订单类型：王者荣耀", "预付金额：30", "同意")));
        assertTrue(App.texts(cards.get(1)).containsAll(List.of("订单类型：和平精英", "进行中", "结束订单")));

        // item_btn on the WAIT card accepts the order.
        App.tap(cards.get(0).findViewById(R.id.item_btn));
        ApiStandIn.await(() -> sent("/order/v4/receiving-order") != null);
        App.idle();
        // The card's mainOrderId (m1) goes out as orderId, while its orderId (o1) goes out as
        // orderItemId. The next assertion checks the second half of this.
        assertTrue(sent("/order/v4/receiving-order").body.contains("\"orderId\":\"m1\""));
        assertTrue(sent("/order/v4/receiving-order").body.contains("\"orderItemId\":\"o1\""));
        awaitToast("接单成功");
        // tv_turn_down on the same card refuses the order. Only the mainOrderId is checked in the
        // refusal body.
        App.tap(cards.get(0).findViewById(R.id.tv_turn_down));
        ApiStandIn.await(() -> sent("/order/v2/refuseOrder") != null);
        assertTrue(sent("/order/v2/refuseOrder").body.contains("\"mainOrderId\":\"m1\""));

        // item_btn on the running card opens a dialog for the number of rounds played.
        App.tap(cards.get(1).findViewById(R.id.item_btn));
        Dialog count = App.latestDialog();
        // order_num shows the card's orderNumber, which order() always sets to "3".
        assertEquals("3", ((TextView) count.findViewById(R.id.order_num)).getText().toString());
        // With edt_order_num still empty, saving is refused with the 请输入单数 toast.
        App.tap(count.findViewById(R.id.btn_preserve));
        awaitToast("请输入单数");
        ((EditText) count.findViewById(R.id.edt_order_num)).setText("2");
        App.tap(count.findViewById(R.id.btn_preserve));
        ApiStandIn.await(() -> sent("/order/v4/completeOrder") != null);
        String body = sent("/order/v4/completeOrder").body;
        // After "2" is typed, the body names the running card's orderId (o2) as orderItemId and
        // sends the count as the string "2".
        assertTrue(body, body.contains("\"orderItemId\":\"o2\"") && body.contains("\"count\":\"2\""));

        // order_item on the role-2 card opens the detail page with the card's orderId, o1.
        App.tap(cards.get(0).findViewById(R.id.order_item));
        Intent detail = App.next(chat);
        assertEquals("o1", detail.getStringExtra("orderId"));
        // Resolving through the package manager checks the target activity whether the Intent
        // names its component or only an action.
        assertEquals("com.dordanix.ui.activity.mine.OrderBoosDetailActivity",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(detail, 0).activityInfo.name);
    }

    // Pay: the boss's finished order card asks to pay; WeChat, the choice offered, is not on
    // this device, so the order stays unpaid; a 1009 answer sends the boss to the real-name page.
    @Test
    public void bossPaysAFinishedOrderCardWithWeChatWhichIsNotThere() {
        // The pay answer returns a payOrderNo; the test only checks what is sent and the toast
        // that follows.
        ApiStandIn.answer("POST", "order/v4/order-pay", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"payOrderNo\":\"P300\"}}");
        MainActivity main = App.signedIn(ChatOrderJobsTest.user("ORDINARY"));
        // A role-1 card in TO_BE_PAID. Its totalAmount 42.5 and totalOrderNumber "2" appear as
        // 总金额：42.5 and 总订单数：2, and its state gives the 待支付 label and the 支付 button.
        receive("7", "阿紫", "{\"businessID\":\"test.order\",\"title\":\"订单待支付\",\"content\":{\"orderState\":\"TO_BE_PAID\",\"mode\":\"ORDER\","
                + "\"role\":\"1\",\"orderId\":\"o3\",\"mainOrderId\":\"m3\",\"advancePayment\":30,\"payAmount\":12.5,\"playWithNumber\":\"1\","
                + "\"totalAmount\":42.5,\"totalOrderNumber\":\"2\",\"createTime\":1700000000,\"endTime\":1700003600}}");
        Activity chat = ChatOrderJobsTest.openConversation(main, "阿紫");
        View card = ChatOrderJobsTest.rows(chat).get(0);
        assertTrue(App.texts(card).containsAll(List.of("订单编号：o3", "总金额：42.5", "总订单数：2", "待支付", "支付")));

        App.tap(card.findViewById(R.id.item_btn));
        Dialog pay = App.latestDialog();
        // The pay dialog shows we_select visible, which is the only choice the test makes.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.we_select).getVisibility());
        App.tap(pay.findViewById(R.id.btn_preserve));
        // Saving ends in the toast about the missing client. The request was still sent, and the
        // next lines check that its body names o3 with payType WECHAT_APPLET.
        ChatOrderJobsTest.awaitToast("您还未安装微信客户端");
        String body = sent("/order/v4/order-pay").body;
        assertTrue(body, body.contains("\"orderId\":\"o3\"") && body.contains("\"payType\":\"WECHAT_APPLET\""));

        // Registering the same path again makes the second attempt get code 1009. That code sends
        // the user to the real-name page instead of showing a toast.
        ApiStandIn.answer("POST", "order/v4/order-pay", "{\"code\":\"1009\",\"msg\":\"未实名\",\"data\":null}");
        App.tap(card.findViewById(R.id.item_btn));
        App.tap(App.latestDialog().findViewById(R.id.btn_preserve));
        ChatOrderJobsTest.awaitStarted(chat);
        Intent realName = App.next(chat);
        // The real-name page is reached by its action string, with the extra type set to
        // "authentication".
        assertEquals("my.android.action.realnameactivity", realName.getAction());
        assertEquals("authentication", realName.getStringExtra("type"));
    }

    // A club owner answers a playmate's application with a member fee, and a boss's with a tap.
    @Test
    public void clubOwnerAnswersPlaymateAndBossApplications() {
        // The playmate answer's msg is empty. The boss answer's msg is 已拒绝, and the test expects
        // it as a toast.
        ApiStandIn.answer("POST", "club/v1/club-member/examine", "{\"code\":\"0\",\"msg\":\"\"}");
        ApiStandIn.answer("POST", "club/v1/club-member-boos/examine", "{\"code\":\"0\",\"msg\":\"已拒绝\"}");
        MainActivity main = App.signedIn(ChatOrderJobsTest.user("ORDINARY"));
        // A playmate's application: memberNickname 小明 makes the text 小明申请绑定俱乐部, and memberUserId
        // m1 is the userId sent later.
        receive("club", "俱乐部通知", "{\"businessID\":\"test.apply\",\"title\":\"入会申请\",\"content\":"
                + "{\"memberUserId\":\"m1\",\"clubId\":\"c1\",\"agree\":\"0\",\"memberNickname\":\"小明\"}}");
        // A boss's application uses boosUserId and boosNickname in place of the member fields.
        receive("club", "俱乐部通知", "{\"businessID\":\"test.bossapply\",\"title\":\"老板申请\",\"content\":"
                + "{\"boosUserId\":\"b1\",\"clubId\":\"c1\",\"agree\":\"0\",\"boosNickname\":\"大壮\"}}");
        Activity chat = ChatOrderJobsTest.openConversation(main, "俱乐部通知");

        List<View> cards = ChatOrderJobsTest.rows(chat);
        assertTrue(App.texts(cards.get(0)).containsAll(List.of("入会申请", "小明申请绑定俱乐部")));
        assertTrue(App.texts(cards.get(1)).containsAll(List.of("老板申请", "大壮申请绑定俱乐部")));

        // btv_consent on the playmate card opens the member-fee dialog.
        App.tap(cards.get(0).findViewById(R.id.btv_consent));
        Dialog fee = App.latestDialog();
        ((EditText) fee.findViewById(R.id.group_fee)).setText("8");
        // choose_ic is tapped before saving. The body checked below must then carry
        // namingTaskIgnore true.
        App.tap(fee.findViewById(R.id.choose_ic));
        App.tap(fee.findViewById(R.id.btn_preserve));
        // The dialog must be closed by the time save returns.
        assertTrue(!fee.isShowing());
        ApiStandIn.await(() -> sent("/club/v1/club-member/examine") != null);
        String body = sent("/club/v1/club-member/examine").body;
        // All five fields must appear. operate is AGREE, userId and clubId come from the card, and
        // groupFee is the typed "8" as a string.
        for (String part : new String[] {"\"operate\":\"AGREE\"", "\"userId\":\"m1\"", "\"clubId\":\"c1\"", "\"groupFee\":\"8\"", "\"namingTaskIgnore\":true"}) {
            assertTrue(body, body.contains(part));
        }

        // The boss card is refused with a single tap and no dialog. The body carries REFUSE and
        // the card's boosUserId b1.
        App.tap(cards.get(1).findViewById(R.id.tv_turn_down));
        ApiStandIn.await(() -> sent("/club/v1/club-member-boos/examine") != null);
        App.idle();
        body = sent("/club/v1/club-member-boos/examine").body;
        assertTrue(body, body.contains("\"operate\":\"REFUSE\"") && body.contains("\"userId\":\"b1\""));
        awaitToast("已拒绝");
    }

    // After the boss's direct playmate left, the boss follows one of the two direct playmates
    // offered, or picks another member of the club.
    @Test
    public void bossFollowsADirectPlaymateOrPicksAnotherMember() {
        // The two direct playmates offered, p1 and p2, have codes 8001 and 8002, which the page
        // shows as 专属码.
        ApiStandIn.answer("GET", "club/v1/club-member-boos/follow-member-direct-list", "{\"code\":\"0\",\"msg\":\"\",\"data\":{"
                + "\"targetClub\":{\"clubName\":\"星光俱乐部\"},\"directMemberList\":["
                + "{\"user\":{\"id\":\"p1\",\"name\":\"阿紫\",\"avatar\":\"\",\"code\":\"8001\"}},"
                + "{\"user\":{\"id\":\"p2\",\"name\":\"小青\",\"avatar\":\"\",\"code\":\"8002\"}}]}}");
        // Following answers code "1", so the outcome is the reply's msg (未跟随) shown as a toast.
        ApiStandIn.answer("POST", "club/v1/club-member-boos/follow-member", "{\"code\":\"1\",\"msg\":\"未跟随\"}");
        // The club's member page: rows r1 and r2 hold users p3 and p4. The row ids differ from the
        // user ids on purpose, for the assertion at the end.
        ApiStandIn.answer("POST", "club/v1/club-member/page", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"rows\":["
                + "{\"id\":\"r1\",\"user\":{\"id\":\"p3\",\"name\":\"小白\",\"avatar\":\"\"}},"
                + "{\"id\":\"r2\",\"user\":{\"id\":\"p4\",\"name\":\"小黑\",\"avatar\":\"\"}}]}}");
        ApiStandIn.answer("POST", "club/v1/club-member-boos/re-select-club-member", "{\"code\":\"0\",\"msg\":\"\"}");
        MainActivity main = App.signedIn(ChatOrderJobsTest.user("ORDINARY"));
        // The exit card's clubId c9 is what both the follow page and the member picker ask the
        // server about.
        receive("club", "俱乐部通知", "{\"businessID\":\"test.exit\",\"title\":\"大神已退出\",\"txtContent\":\"你的直属大神已退出俱乐部\","
                + "\"content\":{\"memberUserId\":\"p9\",\"clubId\":\"c9\",\"operate\":false}}");
        Activity chat = ChatOrderJobsTest.openConversation(main, "俱乐部通知");
        View card = ChatOrderJobsTest.rows(chat).get(0);
        assertTrue(App.texts(card).containsAll(List.of("大神已退出", "你的直属大神已退出俱乐部")));

        // btv_consent on the exit card starts the follow page.
        App.tap(card.findViewById(R.id.btv_consent));
        ChatOrderJobsTest.awaitStarted(chat);
        Activity follow = App.open(chat);
        ApiStandIn.await(() -> App.texts(follow).contains("小青"));
        // The list request carries exactly one query parameter, taken from the card's clubId.
        assertEquals("originalClubId=c9", sent("/club/v1/club-member-boos/follow-member-direct-list").query);
        assertTrue(App.texts(follow).containsAll(List.of("跟随直属大神", "星光俱乐部", "阿紫", "专属码：8001", "小青", "专属码：8002")));
        // Confirming with nothing picked is refused with a toast.
        App.tap(follow, R.id.tv_confirm);
        awaitToast("请选择要跟随的大神");
        App.tap(follow.getWindow().getDecorView(), "小青"); // the name stands inside its tap target, rly_two
        // img_selct_two becoming visible shows that the second entry (小青) is the one picked.
        assertEquals(View.VISIBLE, follow.findViewById(R.id.img_selct_two).getVisibility());
        App.tap(follow, R.id.tv_confirm);
        ApiStandIn.await(() -> sent("/club/v1/club-member-boos/follow-member") != null);
        App.idle();
        String follows = sent("/club/v1/club-member-boos/follow-member").body;
        // selectedMemberUserId is p2, the user.id of the picked entry, and originalClubId still
        // comes from the card.
        assertTrue(follows, follows.contains("\"selectedMemberUserId\":\"p2\"") && follows.contains("\"originalClubId\":\"c9\""));
        awaitToast("未跟随");

        // btl_change on the same card opens the member picker for the club instead.
        App.tap(card.findViewById(R.id.btl_change));
        Activity members = App.open(chat);
        // Waits until ChatOrderJobsTest.find locates a row in the picker, that is, until the page
        // answer has been drawn.
        ApiStandIn.await(() -> ChatOrderJobsTest.find(members.getWindow().getDecorView()) != null);
        assertTrue(sent("/club/v1/club-member/page").body.contains("\"clubId\":\"c9\""));
        List<View> rows = ChatOrderJobsTest.rows(members);
        assertTrue(App.texts(rows.get(1)).contains("小黑"));
        // Picks the second row, 小黑.
        App.tap(rows.get(1).findViewById(R.id.item_view));
        ApiStandIn.await(() -> sent("/club/v1/club-member-boos/re-select-club-member") != null);
        String body = sent("/club/v1/club-member-boos/re-select-club-member").body;
        // The body carries the member's user id p4, not the row id r2, together with the card's
        // clubId.
        assertTrue(body, body.contains("\"clubId\":\"c9\"") && body.contains("\"memberUserId\":\"p4\""));
        // The picker closes itself after the selection is sent.
        assertTrue(members.isFinishing());
    }

    /**
     * Delegates to ChatOrderJobsTest.sent. Paths here start with "/", unlike the ones given to
     * ApiStandIn.answer.
     */
    private static ApiServer.Request sent(String path) {
        return ChatOrderJobsTest.sent(path);
    }

    private static void awaitToast(String text) {
        ChatOrderJobsTest.awaitToast(text);
    }

    // a new order card for a playmate (role 2); RECEIVED_ORDER is one they took
    private static String order(String orderId, String mainOrderId, String receiving, String game) {
        // Always a PENDING_ORDERS card of role "2" with advancePayment 30 and orderNumber "3".
        // Only the item and main order ids, the receiving status and the game vary.
        return "{\"businessID\":\"test.order\",\"title\":\"新订单\",\"content\":{\"orderState\":\"PENDING_ORDERS\",\"mode\":\"ORDER\",\"role\":\"2\","
                + "\"orderTypeName\":\"" + game + "\",\"advancePayment\":30,\"orderReceivingStatus\":\"" + receiving + "\",\"orderId\":\""
                + orderId + "\",\"mainOrderId\":\"" + mainOrderId + "\",\"orderNumber\":\"3\",\"createTime\":1700000000}}";
    }

    /** The user from (named name) sends json to the signed-in user 42 through the IM loopback. */
    static void receive(String from, String name, String json) {
        // The nickname must be set before the message arrives, because openConversation finds the
        // chat by that name.
        V2TIMManager.getInstance().knownUser(from).setNickname(name);
        // The data goes out with an empty description, addressed to user 42 and to no group.
        App.imSend(from, json, "", "42", null);
    }

}
