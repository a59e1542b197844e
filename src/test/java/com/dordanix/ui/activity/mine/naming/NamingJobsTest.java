/*
 * Checks the group naming flows: an ordinary member buys naming rights from a club group chat,
 * opens the state page of an approved or refused naming, and a club owner reviews and pins
 * namings. groupChat seeds V2TIMManager with club group g1, sends one custom message so the
 * conversation list has a row, and opens that chat from the second tab. namingSetting registers
 * the answers for the naming list, review and topping paths, then opens 冠名设置 as the owner of club
 * c9. Each test registers its answers on ApiStandIn before the screen that calls them is opened,
 * and reset runs around every test.
 */
package com.dordanix.ui.activity.mine.naming;

import static com.dordanix.testing.App.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import apiserver.ApiServer;
import com.dordanix.MyApplication;
import com.dordanix.R;

import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuigroup.classicui.page.GroupNmingActivity;
import com.tencent.qcloud.tuikit.tuigroup.classicui.page.GroupNmingOrderActivity;
import com.tencent.qcloud.tuikit.tuigroup.classicui.page.GroupNmingStaterActivity;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Group naming, from the launch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NamingJobsTest {

    @Before
    @After
    public void reset() {
        App.reset();
    }


    private static byte[] bytes(String text) {
        // The IM custom info maps hold byte arrays, so values are stored as UTF-8 bytes.
        return text.getBytes(StandardCharsets.UTF_8);
    }

    // a club group in the IM with user 42, an owner 7 and the playmates 8 and 9 (bound last); the chat list shows it
    private static Activity groupChat(MainActivity main, String... customInfo) {
        // Members 8 and 9 are the only ones given nicknames and the PLAY_WITH role, while 7 and 42
        // get neither.
        V2TIMManager im = V2TIMManager.getInstance();
        im.addGroupMember("g1", "7");
        im.addGroupMember("g1", "42");
        im.addGroupMember("g1", "8");
        im.knownUser("8").setNickname("Mo");
        im.knownUser("8").getCustomInfo().put("RoleName", bytes("PLAY_WITH"));
        im.addGroupMember("g1", "9");
        im.knownUser("9").setNickname("Qi");
        im.knownUser("9").getCustomInfo().put("RoleName", bytes("PLAY_WITH"));
        im.knownGroup("g1").setGroupName("Club group");
        // club_id c9 is the value that later shows up as clubId in the price query and in the
        // order body.
        im.knownGroup("g1").getCustomInfo().put("club_id", bytes("c9"));
        // the chat's setting reads the club group's type, as the server sets it
        im.knownGroup("g1").getCustomInfo().put("group_type", bytes("PRIVATE"));
        // customInfo is read as key and value pairs; an odd count makes customInfo[i + 1] throw.
        // For example, "naming_state", "REFUSE" adds just that one key.
        for (int i = 0; i < customInfo.length; i += 2) {
            im.knownGroup("g1").getCustomInfo().put(customInfo[i], bytes(customInfo[i + 1]));
        }
        // Without a message the conversation list would have no row to click at position 0.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager()
                .createCustomMessage(bytes("{}"), "", null), null, "g1", null);
        App.tap(main, R.id.radio2);
        ListView list = (ListView) App.shownTab(main).getView();
        list.performItemClick(null, 0, 0);
        return App.open(main);
    }

    // The group's naming row opens the order page; name, effect and days give the price, and
    // paying by Alipay sends the order and ends at the stand-in's not-paid answer.
    @Test
    public void buyingNamingRightsSendsTheOrderAndAlipayAnswersNotPaid() {
        ApiStandIn.answer("GET", "order/v1/naming/price", "{\"code\":\"0\",\"data\":{\"price\":10,"
                + "\"days\":[{\"key\":\"7天\",\"val\":\"7\"},{\"key\":\"30天\",\"val\":\"30\"}],"
                + "\"specialEffectsPrice\":[{\"key\":\"默认特效\",\"val\":0},{\"key\":\"紫气东来\",\"val\":5}]}}");
        // The orderNo N100 returned here is what the bill-status poll must carry in its query
        // later on.
        ApiStandIn.answer("POST", "order/v2/naming/lian-pay",
                "{\"code\":\"0\",\"data\":{\"orderNo\":\"N100\",\"payload\":\"pay-N100\"}}");
        // PROCESSING with the message 未支付 is what leaves the order page open after the poll.
        ApiStandIn.answer("GET", "trade/ll-order/getLlBillStatus",
                "{\"code\":\"0\",\"msg\":\"未支付\",\"data\":{\"transactionStatus\":\"PROCESSING\"}}");
        MainActivity main = App.signedIn(App.user("ORDINARY", null));
        Activity chat = groupChat(main);

        App.tap(chat.getWindow().getDecorView(), "冠名成员");
        GroupNmingActivity members = App.open(chat);
        // 42 and 7 have no nickname set, so the members page is expected to list them by their
        // IDs.
        assertTrue(App.texts(members).containsAll(java.util.Arrays.asList("选择冠名成员", "Mo", "42", "7")));

        App.tap(chat.getWindow().getDecorView(), "群冠名");
        GroupNmingOrderActivity order = App.open(chat);
        ApiStandIn.await(() -> App.texts(order).contains("￥10"));
        assertEquals("/order/v1/naming/price", App.sent("/order/v1/naming/price").path);
        assertTrue(App.sent("/order/v1/naming/price").query.contains("clubId=c9"));

        // nothing picked yet: the code's own message, nothing sent
        int before = ApiStandIn.requests().size();
        App.tap(order, com.tencent.qcloud.tuikit.tuigroup.R.id.ll_confirms);
        assertEquals("请选择冠名成员", toast());
        assertEquals(before, ApiStandIn.requests().size());

        App.tap(order, com.tencent.qcloud.tuikit.tuigroup.R.id.group_all_members);
        Dialog picker = App.latestDialog();
        App.tap(picker.getWindow().getDecorView(), "Mo");
        // Choosing Mo in the picker sets the nickname field, and Mo's ID, 8, later appears as
        // memberUserId.
        assertEquals("Mo", ((android.widget.TextView) order.findViewById(com.tencent.qcloud.tuikit.tuigroup.R.id.tv_nickname)).getText().toString());
        ((EditText) order.findViewById(com.tencent.qcloud.tuikit.tuigroup.R.id.edt_nickname)).setText("Lin的冠名");
        App.tap(order, com.tencent.qcloud.tuikit.tuigroup.R.id.ll_naming_effect);
        Dialog effects = App.latestDialog();
        App.tap(effects.getWindow().getDecorView(), "紫气东来");
        App.tap(effects.getWindow().getDecorView(), "tv_confirm");
        App.tap(order, com.tencent.qcloud.tuikit.tuigroup.R.id.ll_naming_days);
        App.tap(App.latestDialog().getWindow().getDecorView(), "7天");
        // With a base price of 10, the effect 紫气东来 priced at 5 and 7 days chosen, the page must
        // show 105, once as ￥105 and once as 105.
        assertTrue(App.texts(order).containsAll(java.util.Arrays.asList("紫气东来", "7天", "￥105", "105")));

        App.tap(order, com.tencent.qcloud.tuikit.tuigroup.R.id.ll_confirms);
        Dialog pay = App.latestDialog();
        App.tap(pay.getWindow().getDecorView(), "pay_ali");
        App.tap(pay.getWindow().getDecorView(), "btn_preserve");
        // The Alipay attempt ends with a 支付已取消 toast, which the test waits for before it reads the
        // sent order.
        ApiStandIn.await(() -> App.toasted("支付已取消"));
        ApiServer.Request sent = App.sent("/order/v2/naming/lian-pay");
        for (String field : new String[] {"\"clubId\":\"c9\"", "\"groupId\":\"g1\"", "\"memberUserId\":\"8\"",
                "\"namingText\":\"Lin的冠名\"", "\"specialEffect\":\"紫气东来\"", "\"days\":\"7\"", "\"payType\":\"ALIPAY_NATIVE\""}) {
            assertTrue(sent.body, sent.body.contains(field));
        }
        // back from the payment app, the order's bill is polled
        long polls = ApiStandIn.requests().stream().filter(r -> r.path.equals("/trade/ll-order/getLlBillStatus")).count();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(order);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(order);
        ApiStandIn.await(() -> App.toasted("未支付"));
        assertTrue(ApiStandIn.requests().stream().filter(r -> r.path.equals("/trade/ll-order/getLlBillStatus")).count() > polls);
        assertTrue(App.sent("/trade/ll-order/getLlBillStatus").query.contains("N100"));
        // A bill still PROCESSING must not close the order page.
        assertTrue(!order.isFinishing());
    }

    // A naming the user applied for opens its state page from the same row.
    @Test
    public void anApprovedNamingShowsItsStatePage() {
        MainActivity main = App.signedIn(App.user("ORDINARY", null));
        // naming_state AGREE, together with the text and the start and end values, is what selects
        // the approved state page and fills in its message.
        Activity chat = groupChat(main, "naming_state", "AGREE", "naming_text", "Lin的冠名",
                "naming_start", "2026-12-01", "naming_end", "2026-12-08");

        App.tap(chat.getWindow().getDecorView(), "群冠名");
        GroupNmingStaterActivity state = App.open(chat);

        assertTrue(App.texts(state).toString(), App.texts(state).containsAll(java.util.Arrays.asList("审核成功", "冠名审核成功",
                "恭喜您，【Lin的冠名】审核成功，\n群冠名截止时间为2026-12-01-2026-12-08")));
        // An approved naming hides the apply-again button.
        assertEquals(View.GONE, state.findViewById(com.tencent.qcloud.tuikit.tuigroup.R.id.tv_newnaming).getVisibility());
        App.tap(state, com.tencent.qcloud.tuikit.tuigroup.R.id.tv_know);
        assertTrue(state.isFinishing());
    }

    // Rules: an order the server refuses for lack of real-name verification (1009) opens
    // real-name; a refused naming offers to apply again, which opens the order page.
    @Test
    public void realNameAndRefusedNamingBranches() {
        ApiStandIn.answer("GET", "order/v1/naming/price", "{\"code\":\"0\",\"data\":{\"price\":10,"
                + "\"days\":[{\"key\":\"7天\",\"val\":\"7\"}],\"specialEffectsPrice\":[{\"key\":\"默认特效\",\"val\":0}]}}");
        // Answering code 1009 to the payment request drives the branch that routes the user to
        // real-name verification.
        ApiStandIn.answer("POST", "order/v2/naming/lian-pay", "{\"code\":\"1009\",\"msg\":\"not verified\"}");
        MainActivity main = App.signedIn(App.user("ORDINARY", null));
        Activity chat = groupChat(main, "naming_state", "REFUSE");

        App.tap(chat.getWindow().getDecorView(), "群冠名");
        GroupNmingStaterActivity state = App.open(chat);
        assertTrue(App.texts(state).containsAll(java.util.Arrays.asList("冠名审核未通过", "你好，您的冠名审核未通过", "重新申请")));
        App.tap(state, com.tencent.qcloud.tuikit.tuigroup.R.id.tv_newnaming);
        // 重新申请 closes the state page and starts the order page from it, which is why the order
        // page is opened from state.
        assertTrue(state.isFinishing());
        GroupNmingOrderActivity order = App.open(state);
        ApiStandIn.await(() -> App.texts(order).contains("￥10"));

        App.tap(order, com.tencent.qcloud.tuikit.tuigroup.R.id.group_all_members);
        App.tap(App.latestDialog().getWindow().getDecorView(), "Mo");
        ((EditText) order.findViewById(com.tencent.qcloud.tuikit.tuigroup.R.id.edt_nickname)).setText("Lin");
        App.tap(order, com.tencent.qcloud.tuikit.tuigroup.R.id.ll_naming_effect);
        Dialog effects = App.latestDialog();
        App.tap(effects.getWindow().getDecorView(), "默认特效");
        App.tap(effects.getWindow().getDecorView(), "tv_confirm");
        App.tap(order, com.tencent.qcloud.tuikit.tuigroup.R.id.ll_naming_days);
        App.tap(App.latestDialog().getWindow().getDecorView(), "7天");
        App.tap(order, com.tencent.qcloud.tuikit.tuigroup.R.id.ll_confirms);
        App.tap(App.latestDialog().getWindow().getDecorView(), "btn_preserve"); // WeChat, the default
        ApiStandIn.await(() -> App.toasted("未通过实名认证"));
        // If no payment method is tapped, the order goes out as WECHAT_APPLET.
        assertTrue(App.sent("/order/v2/naming/lian-pay").body.contains("\"payType\":\"WECHAT_APPLET\""));
        assertEquals("my.android.action.realnameactivity", App.next(order).getAction());
    }

    /**
     * The owner is an admin of club c9, the same id that the naming list request must send.
     */
    private static final String CLUB_OWNER = App.user("CLUBS", "{\"joinClubList\":[{\"clubId\":\"c9\",\"clubName\":\"Nine\","
            + "\"clubLogo\":\"\",\"clubCode\":\"9\",\"admin\":true,\"resourceMember\":false}]}");

    /**
     * Two namings: L1 is not pinned and L2 is pinned. The row order here fixes which child index
     * each one takes in the lists.
     */
    private static final String PAGE = "{\"code\":\"0\",\"data\":{\"rows\":["
            + "{\"id\":\"L1\",\"fromUser\":{\"name\":\"Lin\",\"avatar\":\"\"},\"toUser\":{\"name\":\"Mo\",\"avatar\":\"\"},"
            + "\"namingText\":\"Lin的冠名\",\"specialEffect\":\"紫气东来\",\"days\":\"7\",\"amount\":\"105\","
            + "\"startTime\":\"2026-12-01\",\"endTime\":\"2026-12-08\",\"topping\":false},"
            + "{\"id\":\"L2\",\"fromUser\":{\"name\":\"Qi\",\"avatar\":\"\"},\"toUser\":{\"name\":\"Yu\",\"avatar\":\"\"},"
            + "\"namingText\":\"Qi的冠名\",\"specialEffect\":\"默认特效\",\"days\":\"30\",\"amount\":\"300\","
            + "\"startTime\":\"2026-11-01\",\"endTime\":\"2026-12-01\",\"topping\":true}]}}";

    private static NamingSettingActivity<?> namingSetting() {
        ApiStandIn.answer("POST", "order/v1/naming/page", PAGE);
        ApiStandIn.answer("POST", "order/v2/naming/examine/lian-pay", "{\"code\":\"0\",\"msg\":\"操作成功\"}");
        ApiStandIn.answer("POST", "order/v1/naming/topping", "{\"code\":\"0\",\"msg\":\"置顶成功\"}");
        MainActivity main = App.signedIn(CLUB_OWNER);
        App.tap(main, R.id.radio5);
        App.tap(App.shownTab(main).getView(), "冠名设置");
        NamingSettingActivity<?> setting = App.open(main);
        ApiStandIn.await(() -> App.texts(setting).contains("Lin的冠名"));
        // The list is read only after every answer has come back, so tests do not start while a
        // page load is still in flight.
        App.callsDone(); // each page's answer has come back
        return setting;
    }

    private static View page(NamingSettingActivity<?> setting, int index) {
        // Fragment 0 is the waiting list and fragment 1 is the running list; this depends on the
        // order the fragment manager keeps.
        return setting.getSupportFragmentManager().getFragments().get(index).getView();
    }

    // The club owner reviews naming requests: approves or refuses a waiting one, pins a running one.
    @Test
    public void clubOwnerApprovesRefusesAndPinsNamings() {
        NamingSettingActivity<?> setting = namingSetting();
        View waiting = page(setting, 0);
        assertTrue(App.texts(setting).containsAll(java.util.Arrays.asList("冠名设置", "审核记录", "待审核", "冠名中")));
        assertTrue(App.texts(waiting).toString(), App.texts(waiting).containsAll(java.util.Arrays.asList(
                "Lin", "Mo", "Lin的冠名", "紫气东来", "7天", "¥105", "Qi", "Qi的冠名", "30天", "¥300", "同意", "拒绝")));
        assertTrue(App.sent("/order/v1/naming/page").body.contains("\"clubId\":\"c9\""));

        // Child 1 is L2, following the row order in PAGE, so agreeing here must send logId L2.
        App.tap(((android.view.ViewGroup) waiting.findViewById(R.id.rv_mine_order_recycView)).getChildAt(1), "item_agree");
        ApiStandIn.await(() -> App.toasted("操作成功"));
        String body = App.sent("/order/v2/naming/examine/lian-pay").body;
        assertTrue(body, body.contains("\"logId\":\"L2\"") && body.contains("\"operate\":\"AGREE\""));
        App.tap(((android.view.ViewGroup) waiting.findViewById(R.id.rv_mine_order_recycView)).getChildAt(0), "item_refuse");
        // The wait is on REFUSE itself because the AGREE request sent just before goes to the same
        // path.
        ApiStandIn.await(() -> App.sent("/order/v2/naming/examine/lian-pay").body.contains("REFUSE"));
        assertTrue(App.sent("/order/v2/naming/examine/lian-pay").body.contains("\"logId\":\"L1\""));

        View running = page(setting, 1);
        assertTrue(App.texts(running).toString(), App.texts(running).containsAll(java.util.Arrays.asList(
                "2026-12-01～2026-12-08（7天）", "置顶冠名", "已置顶")));
        App.tap(running, "置顶冠名");
        ApiStandIn.await(() -> App.toasted("置顶成功"));
        // Only L1 offers 置顶冠名, because L2 is already pinned, so the topping request must name L1.
        assertTrue(App.sent("/order/v1/naming/topping").body.contains("\"logId\":\"L1\""));
        App.lastPage("order/v1/naming/page"); // the lists page on while pages come
    }

    // The naming card in the club's chat approves a request from the chat.
    @Test
    public void theNamingCardInChatApproves() {
        // The property maps the naming message bean to the business ID naming_club, which the card
        // below uses; finally clears it so later tests do not see it.
        System.setProperty("dordanix.im.businessId.CustomNamingMessageBean", "naming_club");
        try {
            ApiStandIn.answer("POST", "order/v2/naming/examine/lian-pay", "{\"code\":\"0\",\"msg\":\"已同意\"}");
            MainActivity main = App.signedIn(CLUB_OWNER);
            V2TIMManager.getInstance().addGroupMember("g1", "42");
            V2TIMManager.getInstance().knownGroup("g1").getCustomInfo().put("club_id", bytes("c9"));
            V2TIMManager.getInstance().knownGroup("g1").getCustomInfo().put("group_type", bytes("PRIVATE"));
            // The card's content names club c9 and log L1 with operate false, and btv_consent is
            // the button the test taps on it.
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(bytes(
                    "{\"businessID\":\"naming_club\",\"title\":\"冠名申请\",\"txtContent\":\"Lin申请冠名【Lin的冠名】\","
                    + "\"content\":{\"clubId\":\"c9\",\"logId\":\"L1\",\"operate\":false}}"), "", null), null, "g1", null);
            App.tap(main, R.id.radio2);
            ListView list = (ListView) App.shownTab(main).getView();
            list.performItemClick(null, 0, 0);
            Activity chat = App.open(main);

            assertTrue(App.texts(chat).containsAll(java.util.Arrays.asList("冠名申请", "Lin申请冠名【Lin的冠名】")));
            App.tap(chat.getWindow().getDecorView(), "btv_consent");
            ApiStandIn.await(() -> App.toasted("已同意"));
            String body = App.sent("/order/v2/naming/examine/lian-pay").body;
            assertTrue(body, body.contains("\"logId\":\"L1\"") && body.contains("\"operate\":\"AGREE\""));
        } finally {
            System.clearProperty("dordanix.im.businessId.CustomNamingMessageBean");
        }
    }

    // The review history from the naming settings: approved with its time, refused without.
    @Test
    public void theReviewHistoryShowsApprovedAndRefusedNamings() {
        NamingSettingActivity<?> setting = namingSetting();
        App.tap(setting, R.id.titleRight);
        AuditRecordsActivity<?> records = App.open(setting);
        // The wait covers three things: the approved text, the second fragment existing, and that
        // fragment having loaded, so the assertions below do not run on a half-built screen.
        ApiStandIn.await(() -> App.texts(records).contains("审核通过") && records.getSupportFragmentManager().getFragments().size() > 1
                && App.texts(records.getSupportFragmentManager().getFragments().get(1).getView()).contains("已驳回"));

        View approved = records.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(App.texts(approved).toString(), App.texts(approved).containsAll(java.util.Arrays.asList(
                "Lin", "Mo", "Lin的冠名", "紫气东来", "7天", "¥105", "2026-12-01～2026-12-08（7天）", "Qi", "审核通过")));
        View refused = records.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(App.texts(refused).containsAll(java.util.Arrays.asList("Qi的冠名", "已驳回")));
        // Refused entries are shown without the naming's date range.
        assertTrue(!App.texts(refused).contains("2026-12-01～2026-12-08（7天）"));
        // Each tab asks for the naming page with its own status, so both an AGREE request and a
        // REFUSE request must have been sent.
        assertTrue(ApiStandIn.requests().stream().anyMatch(r -> r.path.equals("/order/v1/naming/page") && r.body.contains("\"status\":\"AGREE\"")));
        assertTrue(ApiStandIn.requests().stream().anyMatch(r -> r.path.equals("/order/v1/naming/page") && r.body.contains("\"status\":\"REFUSE\"")));
        App.lastPage("order/v1/naming/page"); // the lists page on while pages come
    }
}
