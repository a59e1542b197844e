/*
 * Opens the chat page under Robolectric for a user or a group, drives its input panel by tapping
 * visible texts, and checks which page each action starts and with which extras. For a group chat,
 * the group, an owner member and custom info holding the club id and group type must be registered
 * on V2TIMManager before the page opens. The manager is reset before and after each test, and
 * tearDown closes the page, so groups do not leak between tests. Each test must call open first,
 * because chat is only set there.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The chat's own actions start the app's pages with what those pages read from their intent. */
@RunWith(RobolectricTestRunner.class)
public class ChatActionsTest {
    /**
     * Class-name prefix of the pages the chat starts, compared with the component of each started
     * intent.
     */
    private static final String PAGES = "com.tencent.qcloud.tuikit.tuichat.classicui.page.";
    /**
     * Set by open and closed in tearDown.
     */
    private ActivityController<TUIC2CChatActivity> chat;
    private ChatView chatView;

    @Before
    public void setUp() {
        // Clears groups and members left in the shared instance.
        V2TIMManager.getInstance().reset();
    }

    @After
    public void tearDown() {
        // Runs the rest of the page's lifecycle so its work ends with the test.
        chat.pause().stop().destroy();
        V2TIMManager.getInstance().reset();
    }

    @Test
    public void oneToOneChatOffersRedPacketAndTransferForThisChat() {
        // Type 1 is a one-to-one chat with "u_friend"; no group is registered for it.
        open("u_friend", 1);
        chatView.getInputLayout().placeOrder(0, "0");

        tapTile("红包");
        Intent red = next();
        assertEquals(PAGES + "ImGiveRedCvcActivity", red.getComponent().getClassName());
        // The red packet page gets the chat info under "groupInfo", and its id is the friend's id.
        assertEquals("u_friend", ((ChatInfo) red.getSerializableExtra("groupInfo")).getId());

        tapTile("转账");
        assertEquals(PAGES + "TransferAccountsActivity", next().getComponent().getClassName());
        // Opening the panel again must show no visible 下单 text in a one-to-one chat.
        tap("+");
        assertEquals(null, findText(chat.get().getWindow().getDecorView(), "下单"));
    }

    @Test
    public void publicClubGroupRedPacketIsTheGroupOneAndOrdersGoToTheClub() {
        // A group chat with club "c9"; placeOrder is called twice with the same values before the
        // tiles are tapped.
        open("g_club", 2);
        chatView.getInputLayout().placeOrder(1, "c9");
        chatView.getInputLayout().placeOrder(1, "c9");

        tapTile("红包");
        // In a group, 红包 opens the group red packet page, not the one-to-one one.
        assertEquals(PAGES + "ImGiveGroupRedActivity", next().getComponent().getClassName());
        tapTile("下单");
        Intent order = next();
        assertEquals(PAGES + "SelectMenberOrderActivity", order.getComponent().getClassName());
        // The order page gets the club passed to placeOrder and the group's chat info.
        assertEquals("c9", order.getStringExtra("clubId"));
        assertEquals("g_club", ((ChatInfo) order.getSerializableExtra("groupInfo")).getId());
    }

    @Test
    public void temporaryGroupPlacesTheGroupsOrderAndRanksByOrders() {
        open("g_temp", 2);
        // Here 下单 is a direct entry rather than a panel tile; the intent shows 7 arrives as
        // orderTypeId "7", "王者荣耀" as orderType, "c9" as clubIdd and "g_temp" as mGroupId.
        chatView.setllPlaceOrderOnclick(1, 0, 7, "王者荣耀", "c9", "g_temp");
        chatView.setRankingList(0, 0, 0, "", "c9");

        tap("下单");
        Intent order = next();
        assertEquals(PAGES + "PlaceOrderActivity", order.getComponent().getClassName());
        assertEquals("g_temp", order.getStringExtra("mGroupId"));
        assertEquals("7", order.getStringExtra("orderTypeId"));
        assertEquals("王者荣耀", order.getStringExtra("orderType"));
        assertEquals("c9", order.getStringExtra("clubIdd"));

        tap("排行榜");
        Intent ranking = next();
        assertEquals(PAGES + "SinglePointActivity", ranking.getComponent().getClassName());
        // The ranking page gets the club set by setRankingList under clubIdd.
        assertEquals("c9", ranking.getStringExtra("clubIdd"));
    }

    /**
     * For type 2, registers the group with owner member u_owner and custom info (club_id "c9",
     * group_type "NONE") as bytes, then starts the page with chatId and chatType extras and takes
     * its ChatView.
     */
    private void open(String id, int type) {
        if (type == 2) {
            // the app's chat setting reads the group's club and owner; a type it does not know adds nothing
            V2TIMManager.getInstance().addGroupMember(id, "u_owner");
            V2TIMManager.getInstance().knownGroup(id).getCustomInfo().put("club_id", "c9".getBytes());
            V2TIMManager.getInstance().knownGroup(id).getCustomInfo().put("group_type", "NONE".getBytes());
        }
        Intent intent = new Intent().putExtra("chatId", id).putExtra("chatType", type);
        chat = Robolectric.buildActivity(TUIC2CChatActivity.class, intent).setup();
        // Runs work the page posted to the main looper during setup, so its views are in place
        // before any lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The ChatView must be the first child of the content frame; any other root fails the
        // cast.
        chatView = (ChatView) ((ViewGroup) chat.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    // taps the entry or panel tile with this text (a tile is the text's parent); hidden ones do not count
    private void tap(String text) {
        TextView view = findText(chat.get().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Clicks the text view if it has a listener, otherwise its parent, without checking that
        // the parent has one; if nothing starts, next() then fails.
        View clickable = view.hasOnClickListeners() ? view : (View) view.getParent();
        clickable.performClick();
    }

    // opens the input's "more" panel with its "+" button, then taps the panel's tile
    private void tapTile(String text) {
        tap("+");
        tap(text);
    }

    private Intent next() {
        // Each call takes the next started intent in start order; null means nothing was started
        // and fails the test.
        Intent intent = shadowOf(chat.get()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * Depth-first search in child order that returns the first match; a view that is not VISIBLE
     * cuts off its whole subtree, so tiles in a hidden panel are not found, and contentEquals also
     * matches styled text.
     */
    private static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
