/*
 * Checks that custom IM message JSON becomes the right message bean, and that the chat screen
 * binds it to the matching holder. setUp points the app at ApiStandIn, resets V2TIMManager and
 * sets one system property per IDS row. Each property maps a bean class name to a test businessID;
 * tearDown closes any opened chat and clears the properties. Tests either build a bean directly
 * with ChatMessageBuilder.buildCustomMessage and check its extra and holder class name, or deliver
 * JSON with receive and read views from openChatAndFindHolder/holderAt.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomClubApplyforMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomGiveRedMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMealManitoOrderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomOfficialMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTransferAccountsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TransferAccountsDetaActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomClubApplyforMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomGiveRedMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomManitlOrderMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomTransferAccountsMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A custom message's JSON becomes its bean (by its businessID, a setting here) and the chat screen
 * shows it with its holder. The businessIDs below are made up for the test: the server's are not
 * known to the app's code.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageTest {
    /**
     * receive sends as SENDER to ME and then signs in as ME. The chat is opened with SENDER as its
     * chatId, so the messages show on the receiving side.
     */
    private static final String ME = "u_me";
    private static final String SENDER = "u_sender";
    /**
     * Each row pairs a bean's simple class name with the businessID set for it in the property
     * named after that class.
     */
    private static final String[][] IDS = {
            {"CustomGiveRedMessageBean", "test.red"},
            {"CustomTransferAccountsMessageBean", "test.transfer"},
            {"CustomMealManitoOrderMessageBean", "test.order"},
            {"CustomClubApplyforMessageBean", "test.apply"},
            {"CustomOfficialMessageBean", "test.official"},
    };

    /**
     * Set only by openChatAndFindHolder. It stays null when a test builds beans without opening
     * the chat, which is why tearDown checks it.
     */
    private ActivityController<TUIC2CChatActivity> chat;

    @Before
    public void setUp() {
        // the holders make presenters: the app talks to the API stand-in
        ApiStandIn.server();
        // Resetting first keeps messages and logins from an earlier test out of this one's chat.
        V2TIMManager.getInstance().reset();
        for (String[] id : IDS) {
            System.setProperty("dordanix.im.businessId." + id[0], id[1]);
        }
    }

    @After
    public void tearDown() {
        if (chat != null) {
            // Pause, stop and destroy take the activity through its teardown callbacks before the
            // next test.
            chat.pause().stop().destroy();
        }
        for (String[] id : IDS) {
            System.clearProperty("dordanix.im.businessId." + id[0]);
        }
        V2TIMManager.getInstance().reset();
    }

    @Test
    public void redPacketJsonBecomesItsBean() {
        // The second argument is the message's plain text. For a red packet, extra is that text
        // followed by the title: "[红包]" + "恭喜发财".
        TUIMessageBean bean = ChatMessageBuilder.buildCustomMessage(
                "{\"businessID\":\"test.red\",\"title\":\"恭喜发财\",\"bizId\":\"r1\",\"content\":{\"fromUserId\":\"u_sender\",\"toUserId\":\"u_me\",\"redPacketCount\":1,\"redPackageType\":\"ONE\"}}",
                "[红包]", null);

        assertTrue(bean instanceof CustomGiveRedMessageBean);
        CustomGiveRedMessageBean red = (CustomGiveRedMessageBean) bean;
        assertEquals("r1", red.getBizId());
        assertEquals("[红包]恭喜发财", bean.getExtra());
        assertEquals("com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomGiveRedMessageHolder",
                TUIChatService.holderClassNameOf(bean));
    }

    @Test
    public void friendsRedPacketShowsAsRedPacketCardWithItsState() {
        // Here txtContent "-1" is the state the card shows as 红包已过期.
        receive("{\"businessID\":\"test.red\",\"title\":\"恭喜发财\",\"txtContent\":\"-1\",\"bizId\":\"r1\",\"content\":{\"fromUserId\":\"u_sender\",\"toUserId\":\"u_me\",\"redPacketCount\":1,\"redPackageType\":\"ONE\"}}");

        RecyclerView.ViewHolder holder = openChatAndFindHolder(0);

        assertTrue(holder instanceof CustomGiveRedMessageHolder);
        assertEquals("好友红包", text(holder, R.id.tv_remork));
        assertEquals("恭喜发财", text(holder, R.id.tv_title));
        assertEquals("红包已过期", text(holder, R.id.tv_states));
    }

    @Test
    public void orderCardJsonBecomesItsBean() {
        TUIMessageBean bean = ChatMessageBuilder.buildCustomMessage(
                "{\"businessID\":\"test.order\",\"title\":\"订单已支付\",\"content\":{}}", "[订单]", null);

        assertTrue(bean instanceof CustomMealManitoOrderMessageBean);
        // Unlike the red packet, the order card's extra is the title alone, with no "[订单]" prefix.
        assertEquals("订单已支付", bean.getExtra());
        assertEquals("com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomManitlOrderMessageHolder",
                TUIChatService.holderClassNameOf(bean));
    }

    @Test
    public void pendingOrderCardOffersThePlaymateRefuseAndAcceptAndOpensTheOrder() {
        // With role "2", PENDING_ORDERS and WAIT, the card offers the refuse button and 同意. A tap
        // on the card opens the order by orderId o2, not by mainOrderId m1.
        receive("{\"businessID\":\"test.order\",\"title\":\"新订单\",\"content\":{\"orderState\":\"PENDING_ORDERS\",\"mode\":\"ORDER\",\"role\":\"2\","
                + "\"orderTypeName\":\"王者荣耀\",\"advancePayment\":30,\"orderReceivingStatus\":\"WAIT\",\"orderId\":\"o2\",\"mainOrderId\":\"m1\",\"createTime\":1700000000}}");

        RecyclerView.ViewHolder holder = openChatAndFindHolder(0);

        assertTrue(holder instanceof CustomManitlOrderMessageHolder);
        assertEquals("新订单", text(holder, R.id.item_number));
        assertEquals("订单类型：王者荣耀", text(holder, R.id.item_type));
        assertEquals("预付金额：30", text(holder, R.id.item_money));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_turn_down).getVisibility());
        assertEquals("同意", text(holder, R.id.item_btn));

        holder.itemView.findViewById(R.id.order_item).performClick();
        Intent started = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals("my.android.action.orderboosdetailactivity", started.getAction());
        assertEquals("o2", started.getStringExtra("orderId"));
    }

    // The orderer's to-be-paid card with nothing left to pay (or a refund due) confirms the
    // order: a tap pays it by its id alone.
    @Test
    public void toBePaidCardWithNothingToPayConfirmsTheOrderByItsId() {
        // Canned success for the pay call. With TO_BE_PAID, role "1" and payAmount 0, the button
        // reads 确认订单.
        ApiStandIn.answer("POST", "order/v4/order-pay", "{\"code\":\"0\",\"msg\":\"\"}");
        receive("{\"businessID\":\"test.order\",\"title\":\"订单待支付\",\"content\":{\"orderState\":\"TO_BE_PAID\",\"mode\":\"ORDER\",\"role\":\"1\","
                + "\"orderId\":\"o3\",\"mainOrderId\":\"m1\",\"createTime\":1700000000,\"endTime\":1700003600,\"advancePayment\":30,"
                + "\"payAmount\":0,\"totalAmount\":30,\"totalOrderNumber\":\"1\",\"playWithNumber\":\"1\"}}");

        RecyclerView.ViewHolder holder = openChatAndFindHolder(0);
        assertEquals("确认订单", text(holder, R.id.item_btn));
        holder.itemView.findViewById(R.id.item_btn).performClick();
        // The pay request goes out asynchronously. The test waits for it, then checks that the
        // body holds only the orderId.
        App.awaitSent("/order/v4/order-pay");
        assertEquals("{\"orderId\":\"o3\"}", App.sent("/order/v4/order-pay").body);
    }

    // An official order notice without its order fields, with a null content or with a null
    // field keeps its title as its summary.
    @Test
    public void officialNoticeLackingOrderFieldsKeepsItsTitle() {
        // Three inputs: no content key, a null content, and a content whose orderType is null.
        // Each must still give an official bean with the title as its summary.
        for (String content : new String[] {"", ",\"content\":null", ",\"content\":{\"createTime\":1,\"orderType\":null}"}) {
            TUIMessageBean bean = ChatMessageBuilder.buildCustomMessage(
                    "{\"businessID\":\"test.official\",\"title\":\"订单通知\"" + content + "}", "[订单]", null);
            assertTrue(bean instanceof CustomOfficialMessageBean);
            assertEquals("订单通知", bean.getExtra());
        }
    }

    @Test
    public void anUnknownBusinessIdStaysPlainText() {
        // With its property cleared, test.transfer maps to no bean. The message falls back to
        // plain text: extra is the given text and there is no holder class.
        System.clearProperty("dordanix.im.businessId.CustomTransferAccountsMessageBean");

        TUIMessageBean bean = ChatMessageBuilder.buildCustomMessage("{\"businessID\":\"test.transfer\"}", "[转账]", null);

        assertEquals("[转账]", bean.getExtra());
        assertEquals(null, TUIChatService.holderClassNameOf(bean));
    }

    @Test
    public void transferToMeShowsAsTransferCardAndOpensItsDetail() {
        // 12.50 from u_sender to u_me shows as ¥12.50. The detail intent carries isSelf "1", id t1
        // and the amount with both decimals kept.
        receive("{\"businessID\":\"test.transfer\",\"txtContent\":\"UNCLAIMED\",\"content\":{\"fromUserId\":\"u_sender\",\"toUserId\":\"u_me\",\"money\":12.50,\"isSecond\":\"0\",\"transferAccountId\":\"t1\",\"payTime\":\"2024-01-02 03:04\"}}");

        RecyclerView.ViewHolder holder = openChatAndFindHolder(0);

        assertTrue(holder instanceof CustomTransferAccountsMessageHolder);
        assertEquals("¥12.50", text(holder, R.id.tv_pic));
        assertEquals("向你发起一笔转账", text(holder, R.id.tv_state));
        assertEquals("好友转账", text(holder, R.id.tv_chattype));

        holder.itemView.findViewById(R.id.ll_tc).performClick();
        Intent started = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals(TransferAccountsDetaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("isSelf"));
        assertEquals("t1", started.getStringExtra("id"));
        assertEquals("12.50", started.getStringExtra("money"));
    }

    @Test
    public void clubApplicationShowsTheApplicantAndTheAnswerButtonsWhileOpen() {
        // agree "0" is an open application whose ll_con answer row shows. agree "1" is answered,
        // so ll_con is gone.
        receive("{\"businessID\":\"test.apply\",\"title\":\"入会申请\",\"content\":{\"memberUserId\":\"m1\",\"clubId\":\"c1\",\"agree\":\"0\",\"memberNickname\":\"小明\"}}");
        receive("{\"businessID\":\"test.apply\",\"title\":\"入会申请\",\"content\":{\"memberUserId\":\"m2\",\"clubId\":\"c1\",\"agree\":\"1\",\"memberNickname\":\"小红\"}}");

        RecyclerView.ViewHolder open = openChatAndFindHolder(0);
        // Reuses the chat opened just before; no second activity is built.
        RecyclerView.ViewHolder answered = holderAt(1);

        assertTrue(open instanceof CustomClubApplyforMessageHolder);
        assertTrue(((CustomClubApplyforMessageHolder) open).getAdapterPosition() == 0);
        assertEquals("入会申请", text(open, R.id.tv_title));
        assertEquals("小明申请绑定俱乐部", text(open, R.id.tv_content));
        assertEquals(View.VISIBLE, open.itemView.findViewById(R.id.ll_con).getVisibility());
        assertEquals("小红申请绑定俱乐部", text(answered, R.id.tv_content));
        assertEquals(View.GONE, answered.itemView.findViewById(R.id.ll_con).getVisibility());
    }

    // the sender sends json to me; then I am signed in
    private void receive(String json) {
        // Login results are ignored. The order matters: sign in as the sender, send to ME, then
        // sign in as ME so the chat is read from the receiver's side.
        V2TIMManager.getInstance().login(SENDER, "", new com.tencent.imsdk.v2.V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(json.getBytes(StandardCharsets.UTF_8), "", null);
        // The send passes a null callback, so nothing waits on its result here.
        V2TIMManager.getMessageManager().sendMessage(message, ME, null, (V2TIMValueCallback<V2TIMMessage>) null);
        V2TIMManager.getInstance().login(ME, "", new com.tencent.imsdk.v2.V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Runs the tasks posted to the main looper so delivery finishes before a chat is opened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView.ViewHolder openChatAndFindHolder(int position) {
        // chatType 1 with chatId SENDER opens the one-to-one chat with the sender.
        Intent intent = new Intent().putExtra("chatId", SENDER).putExtra("chatType", 1);
        chat = Robolectric.buildActivity(TUIC2CChatActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return holderAt(position);
    }

    private RecyclerView.ViewHolder holderAt(int position) {
        MessageRecyclerView list = find(chat.get().getWindow().getDecorView(), MessageRecyclerView.class);
        assertNotNull(list);
        // RecyclerView binds no rows until it is measured and laid out, and
        // findViewHolderForAdapterPosition would return null. The exact 1080x4000 size leaves room
        // for both application cards.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first in child order, checking the root itself first. Returns the first view
     * of the type, or null if none matches.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
