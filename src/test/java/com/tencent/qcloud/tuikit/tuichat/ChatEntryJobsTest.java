/*
 * Follows three routes from the 我的 tab to a 发消息 button and checks that each one opens the 1:1 chat
 * with the right user. Each test registers the API answers for the screens on its route. It has
 * the other user write to 42 over the IM loopback first, then walks the screens by tapping. chat()
 * then checks that the Intent the button started targets TUIC2CChatActivity with chatType 1 and
 * that user's chatId, opens that Intent and returns the chat's texts, so the earlier message
 * proves the right conversation opened. The h1600dp qualifier gives Robolectric a tall screen, so
 * more of each page is laid out.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static com.dordanix.testing.App.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Chats opened from the "发消息" buttons reached through 我的: a playmate's direct boss (BossInfoActivity) and the
 * directly-under playmate of a boss's order (OrderDetailActivity) each open the 1:1 chat with that user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "h1600dp")
public class ChatEntryJobsTest {

    @Before
    @After
    public void reset() {
        // Resets the app both before and after each test, so no state is carried between tests.
        App.reset();
    }


    // signed in as this user, 我的 → the entry with this id name: the screen it starts
    private static Activity fromMine(String user, String entry) {
        // Signs in with the user JSON built by App.user, so the user's role decides which entries
        // 我的 offers.
        MainActivity main = App.signedIn(user);
        // radio5 is the 我的 tab.
        App.tap(main, R.id.radio5);
        // The entry is found by its id name, for example "boss_l" or "club_member".
        App.tap(App.shownTab(main).requireView(), entry);
        return App.open(main);
    }

    // the list's row at position once the answer has filled it
    private static View row(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        // Rows come from an asynchronous answer, so this waits until the layout manager has a view
        // at the position.
        ApiStandIn.await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    // user from (named name) writes to 42 through the IM loopback
    private static void writes(String from, String name, String text) {
        V2TIMManager.getInstance().knownUser(from).setNickname(name);
        // The text goes out as both the data and the description, so the chat can show it.
        App.imSend(from, text, text, "42", null);
    }


    // the chat the screen's button started, opened and laid out: its texts
    private static List<String> chat(Activity from, String userId) {
        Intent intent = App.next(from);
        // The button must start the 1:1 chat page itself, with chatType 1. The group chats in
        // ChatJobsATest use 2.
        assertEquals(TUIC2CChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(userId, intent.getStringExtra("chatId"));
        assertEquals(1, intent.getIntExtra("chatType", 0));
        // Opens the Intent checked above.
        Activity chat = App.follow(intent);
        View decor = chat.getWindow().getDecorView();
        // Measures and lays out the window at 1080×1920 before reading texts, so the message list
        // has a size and binds its rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        App.idle();
        return App.texts(chat);
    }

    // A playmate's direct boss (我的 → 直属老板 → 查看) → 发消息: the chat with that boss, his message in it
    @Test
    public void aPlaymateMessagesHisDirectBoss() {
        // The direct-boss page lists 77 (Mei) and 78 (Yun). Row 1, which the test opens, is Yun.
        ApiStandIn.answer("POST", "club/v1/club-member-boos/direct-boos-page", ok("{\"total\":\"2\",\"rows\":["
                + person("77", "Mei") + "," + person("78", "Yun") + "]}"));
        // The boss info path ends in 78, the id of the opened row; its code P78 is one of the
        // texts awaited.
        ApiStandIn.answer("GET", "club/v1/club-member-boos/info/78", ok("{\"user\":{\"id\":\"78\",\"code\":\"P78\",\"specialCode\":false,"
                + "\"name\":\"Yun\",\"avatar\":\"\",\"avatarFrame\":\"\",\"background\":\"\",\"signature\":\"\",\"userCharm\":\"3\","
                + "\"userNobilityLevel\":\"0\",\"userVipLevel\":\"0\"},\"club\":{\"clubId\":\"7\",\"clubName\":\"Star Club\"},"
                + "\"status\":\"NORMAL\",\"joinTime\":\"1700000000\",\"outTime\":\"0\",\"prepaidAmount\":\"\"}"));
        // Yun writes first, so the chat opened at the end already holds 今晚开黑吗.
        writes("78", "Yun", "今晚开黑吗");
        // A PLAY_WITH user who is in club 7 (not as admin), which is what makes 我的 offer boss_l.
        Activity bosses = fromMine(App.user("PLAY_WITH", "{\"joinClubList\":[{\"clubId\":\"7\",\"clubName\":\"Star Club\","
                + "\"clubCode\":\"C7\",\"clubLogo\":\"\",\"admin\":false}]}"), "boss_l");
        // to_see on row 1 opens the page for the second boss, 78.
        App.tap(row(bosses, R.id.rv_mine_order_recycView, 1).findViewById(R.id.to_see));
        Activity boss = App.open(bosses);
        ApiStandIn.await(() -> App.texts(boss).containsAll(List.of("发消息", "Yun", "Star Club", "P78"))); // the label shows before the answer

        // send_msg is the 发消息 button on the boss's page.
        App.tap(boss, R.id.send_msg);
        List<String> texts = chat(boss, "78");
        assertTrue(texts.toString(), texts.contains("今晚开黑吗"));
    }

    private static String person(String id, String name) {
        // Builds one row of a club list; the code is "P" plus the id. For example, 78 gives P78,
        // which the answers' paths and the assertions use.
        return "{\"id\":\"" + id + "\",\"logId\":\"\",\"user\":{\"id\":\"" + id + "\",\"code\":\"P" + id + "\",\"name\":\"" + name + "\","
                + "\"avatar\":\"\",\"avatarFrame\":\"\",\"gender\":\"1\",\"userNobilityLevel\":\"0\",\"userVipLevel\":\"0\"},"
                + "\"club\":{\"clubId\":\"7\",\"clubName\":\"Star Club\"},\"status\":\"NORMAL\",\"joinTime\":\"1700000000\",\"outTime\":\"0\"}";
    }

    // A boss's order (我的 → 我的下单 → the order) → its directly-under playmate's chat button: the chat with him
    @Test
    public void aBossMessagesTheDirectPlaymateOfHisOrder() {
        // One order, O-9, in progress. Its row is what the 我的下单 page shows first.
        ApiStandIn.answer("GET", "order/placeAnOrderQuery", ok("{\"rows\":[{\"id\":\"O-9\",\"contentName\":\"王者荣耀\",\"totalAmount\":\"60\","
                + "\"payAmount\":60,\"createTime\":\"1700000000\",\"mode\":\"PLACE\",\"orderState\":\"IN_PROGRESS\","
                + "\"items\":[{\"nickName\":\"Mei\",\"avatar\":\"\"}]}]}"));
        // The order's directlyUnderUserInfo names user 77. The chat button on the detail page must
        // open the chat with that user.
        ApiStandIn.answer("GET", "order/orderInfo", ok("{\"id\":\"O-9\",\"contentName\":\"王者荣耀\",\"orderState\":\"IN_PROGRESS\","
                + "\"payAmount\":60,\"totalAmount\":\"60\",\"advancePayment\":\"0\",\"remark\":\"\",\"totalOrderNumber\":\"2\","
                + "\"createTime\":1700000000,\"endTime\":\"0\",\"directlyUnderUserInfo\":{\"userId\":\"77\",\"nickName\":\"Mei\",\"avatar\":\"\"},"
                + "\"playWiths\":[{\"playWithId\":\"77\",\"nickName\":\"Mei\",\"avatar\":\"\",\"unitPrice\":30,\"orderState\":\"IN_PROGRESS\","
                + "\"orderNumber\":\"2\"}]}"));
        // Mei (77) writes first, so the chat proves it is hers.
        writes("77", "Mei", "老板好");
        Activity orders = fromMine(App.user("ORDINARY", null), "my_place_order"); // the boss's 我的下单 (my_order, 我的订单, shows to the others)
        // the first page, 全部
        RecyclerView list = ((androidx.fragment.app.FragmentActivity) orders).getSupportFragmentManager().getFragments().get(0)
                .requireView().findViewById(R.id.rv_mine_order_recycView);
        // Waits until row 0 exists and holds order_item. A row without it is not yet the answer's
        // row.
        ApiStandIn.await(() -> list.getLayoutManager().findViewByPosition(0) != null
                && list.getLayoutManager().findViewByPosition(0).findViewById(R.id.order_item) != null); // the answer's row
        App.tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.order_item));
        Activity order = App.open(orders);
        ApiStandIn.await(() -> App.sent("/order/orderInfo") != null);
        // The detail page asks for the order by the row's id, O-9.
        assertTrue(App.sent("/order/orderInfo").query.contains("orderId=O-9"));
        // Waits until the detail answer has filled the page, including the in-progress label.
        ApiStandIn.await(() -> App.texts(order).containsAll(List.of("订单进行中", "王者荣耀", "Mei")));
        assertTrue(App.texts(order).toString(), App.texts(order).containsAll(List.of("王者荣耀", "Mei")));

        // zs_btn is the directly-under playmate's chat button on the order page.
        App.tap(order, R.id.zs_btn);
        List<String> texts = chat(order, "77");
        assertTrue(texts.toString(), texts.contains("老板好"));
    }

    // A club owner's member management (我的 → 成员管理 → 俱乐部大神 → 查看): the member's page labels its
    // button 发消息, which opens the chat with that playmate
    @Test
    public void aClubOwnerMessagesAPlaymateOfHisClub() {
        // The member page lists 77 (Mei) and 79 (Ann). Row 1, which the test opens, is Ann.
        ApiStandIn.answer("POST", "club/v1/club-member/page", ok("{\"total\":\"2\",\"rows\":[" + person("77", "Mei") + "," + person("79", "Ann") + "]}"));
        // The member detail path uses the opened row's code, P79, not its id.
        ApiStandIn.answer("GET", "club/v1/club-member/code-P79", ok("{\"user\":{\"id\":\"79\",\"code\":\"P79\",\"specialCode\":false,"
                + "\"name\":\"Ann\",\"avatar\":\"\",\"avatarFrame\":\"\",\"background\":\"\",\"signature\":\"\",\"userCharm\":\"3\","
                + "\"userNobilityLevel\":\"0\",\"userVipLevel\":\"0\"},\"club\":{\"clubId\":\"7\",\"clubName\":\"Star Club\"},\"bindStatus\":\"\","
                + "\"bindTime\":\"0\",\"unBindTime\":\"0\",\"orderCount\":\"31\",\"status\":\"NORMAL\",\"joinTime\":\"1700000000\",\"outTime\":\"0\"}"));
        writes("79", "Ann", "收到派单");
        // A CLUBS user who is admin of club 7, so 我的 offers club_member.
        Activity members = fromMine(App.user("CLUBS", "{\"joinClubList\":[{\"clubId\":\"7\",\"clubName\":\"Star Club\","
                + "\"clubCode\":\"C7\",\"clubLogo\":\"\",\"admin\":true}]}"), "club_member");
        App.tap(members.getWindow().getDecorView(), "俱乐部大神");
        // The tab for 俱乐部大神 is the fragment whose arguments hold type 1; its list is the one read
        // below.
        View page = ((androidx.fragment.app.FragmentActivity) members).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.requireArguments().getInt("type") == 1).findFirst().get().requireView();
        RecyclerView list = page.findViewById(R.id.rv_mine_order_recycView);
        ApiStandIn.await(() -> list.getLayoutManager().findViewByPosition(1) != null);
        // to_see on row 1 opens Ann's page.
        App.tap(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.to_see));
        Activity member = App.open(members);
        ApiStandIn.await(() -> App.texts(member).containsAll(List.of("发消息", "Ann", "P79"))); // the label shows before the answer
        assertTrue(App.texts(member).containsAll(List.of("Ann", "P79")));

        // On this page the 发消息 label sits on the button with the id unbinding.
        App.tap(member, R.id.unbinding);
        List<String> texts = chat(member, "79");
        assertTrue(texts.toString(), texts.contains("收到派单"));
    }
}
