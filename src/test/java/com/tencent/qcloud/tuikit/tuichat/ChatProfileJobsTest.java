/*
 * Robolectric tests for a member's card opened from a club group chat, and for the intimacy page
 * with a friend. A member's message is put into the chat with send, the newest row's clickable
 * avatar is found with avatar and tapped, and openCard waits until the dialog fragment tagged
 * ChartUserInfoDialogFragment shows the member's code. The tests check the query sent, the card's
 * texts, the intents its buttons start, and, for the voice clip, the play icons and the player's
 * end state when the card is dismissed. avatar and send are package-visible and ChatOwnJobsTest
 * uses them as well.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dordanix.MyApplication;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Chat: a member's mini card from a group chat, and the intimacy with a friend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChatProfileJobsTest {

    /**
     * Runs before and after each test: App is reset and ChatOrderJobsTest.start takes the current
     * request count.
     */
    @Before
    @After
    public void reset() {
        App.reset();
        ChatOrderJobsTest.start = ApiStandIn.requests().size();
    }

    // A tap on a member's avatar in the club group opens their card (identity, code, prices);
    // its buttons order a game from them, chat with them (a friend), open their homepage, complain.
    @Test
    public void memberCardFromAGroupAvatarShowsTheMemberAndLeadsOn() {
        // The card's answer lists two prices, 王者荣耀 at 20 (order type 5) and 和平精英 at 15 (order type
        // 6); the second row is ordered from, so the intent must carry 6.
        ApiStandIn.answer("GET", "user/userDetail/getUserExtraInfoByUserIdAndClubId", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"id\":\"7\","
                + "\"userCode\":\"8001\",\"userSpecialCode\":\"\",\"userNickname\":\"阿紫\",\"userAvatar\":\"\",\"userAvatarFrame\":\"\",\"userSignature\":\"\","
                + "\"userIdentity\":\"PLAY_WITH\",\"userGender\":2,\"userVipLevel\":0,\"userVoiceWall\":\"\",\"voiceDuration\":\"0\",\"userTagPreviewVoList\":[],"
                + "\"unitPriceEntityVoList\":[{\"userId\":\"7\",\"orderTypeId\":\"5\",\"orderTypeName\":\"王者荣耀\",\"orderTypeIcon\":\"\",\"price\":\"20\"},"
                + "{\"userId\":\"7\",\"orderTypeId\":\"6\",\"orderTypeName\":\"和平精英\",\"orderTypeIcon\":\"\",\"price\":\"15\"}]}}");
        MainActivity main = App.signedIn(ChatOrderJobsTest.user("ORDINARY"));
        // The IM's friendship manager gets relation 3 for user 7 before the card opens; with it,
        // send_message leads to TUIC2CChatActivity.
        V2TIMManager.getFriendshipManager().setFriendRelation("7", 3);
        Activity chat = ChatOrderJobsTest.openGroupChat(main, "g_club", "PUBLIC", null);
        send("7", "阿紫", "在吗", null, "g_club");

        View card = openCard(chat);
        // The card's request names the member and the club of g_club: userId=7&clubId=c9.
        assertEquals("userId=7&clubId=c9", ChatOrderJobsTest.sent("/user/userDetail/getUserExtraInfoByUserIdAndClubId").query);
        assertTrue(App.texts(card).containsAll(List.of("阿紫", "大神", "专属码：8001", "该成员暂无签名哦~")));
        List<View> games = ChatOrderJobsTest.rows(card);
        // Row 1 is the second price and must show 和平精英 with ¥15/单; its btv_order starts the
        // place-order action with game, playmate and club as extras.
        assertTrue(App.texts(games.get(1)).containsAll(List.of("和平精英", "¥15/单")));
        App.tap(games.get(1).findViewById(R.id.btv_order));
        Intent order = App.next(chat);
        assertEquals("my.android.action.myplaceorderactivity", order.getAction());
        assertEquals("6", order.getStringExtra("orderTypeCode"));
        assertEquals("7", order.getStringExtra("playWithId"));
        assertEquals("c9", order.getStringExtra("clubId"));

        // openCard runs again before each button, tapping the avatar and waiting for 专属码：8001 each
        // time.
        App.tap(openCard(chat).findViewById(R.id.send_message));
        Intent talk = App.next(chat);
        assertEquals(TUIC2CChatActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("7", talk.getStringExtra("chatId"));
        App.tap(openCard(chat).findViewById(R.id.fly_avatar));
        // The homepage intent carries the member id under "content"; the complaint intent is
        // checked by the activity it resolves to.
        assertEquals("7", App.next(chat).getStringExtra("content"));
        App.tap(openCard(chat).findViewById(R.id.tv_complaint));
        assertEquals("com.dordanix.ui.activity.im.ImSubmitCommentsActivity", RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(App.next(chat), 0).activityInfo.name);
    }

    // The voice on a member's card: a tap plays it, the next pauses it, the next plays on.
    @Test
    public void theVoiceOnAMembersCardPausesAndResumesByTaps() {
        ApiStandIn.answer("GET", "user/userDetail/getUserExtraInfoByUserIdAndClubId", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"id\":\"7\","
                + "\"userCode\":\"8001\",\"userSpecialCode\":\"\",\"userNickname\":\"阿紫\",\"userAvatar\":\"\",\"userAvatarFrame\":\"\",\"userSignature\":\"\","
                + "\"userIdentity\":\"PLAY_WITH\",\"userGender\":2,\"userVipLevel\":0,\"userVoiceWall\":\"http://127.0.0.1:1/voice.mp3\",\"voiceDuration\":\"5\","
                + "\"userTagPreviewVoList\":[],\"unitPriceEntityVoList\":[]}}");
        // Robolectric's media player has to know the url before it can use it as a source; it is
        // registered as 5000 ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/voice.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity chat = ChatOrderJobsTest.openGroupChat(App.signedIn(ChatOrderJobsTest.user("ORDINARY")), "g_club", "PUBLIC", null);
        send("7", "阿紫", "在吗", null, "g_club");

        View card = openCard(chat);
        ImageView voice = card.findViewById(R.id.img_voice);
        List<ShadowMediaPlayer> players = new java.util.ArrayList<>();
        // The create listener records each player the card makes, so players.get(0) is the one
        // that played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // After each fly_voice tap the icon must be voice_dialog_start_icon while playing,
        // voice_dialog_icon once paused, then voice_dialog_start_icon again on resume.
        for (int icon : new int[] {R.drawable.voice_dialog_start_icon, R.drawable.voice_dialog_icon, R.drawable.voice_dialog_start_icon}) {
            App.tap(card.findViewById(R.id.fly_voice));
            assertEquals(icon, shadowOf(voice.getDrawable()).getCreatedFromResId());
        }
        // closing the card while the clip plays stops it
        ((DialogFragment) ((FragmentActivity) chat).getSupportFragmentManager().findFragmentByTag("ChartUserInfoDialogFragment")).dismiss();
        App.idle();
        // END is the state a ShadowMediaPlayer reaches once released, so dismissing the card while
        // playing must release the player.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    // 亲密度 in a friend's chat opens the intimacy page: the level, the lit count and the levels.
    @Test
    public void intimacyWithAFriendShowsTheLevelAndTheLevels() {
        // The answer gives Lv.2 with 2 of 3 levels lit; the third level, 挚友, is the one not lit.
        ApiStandIn.answer("GET", "user/userDetail/getTargetIntimacyView", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"currentLevel\":\"Lv.2\","
                + "\"litCount\":\"2\",\"sumCount\":\"3\",\"levelList\":[{\"name\":\"初识\",\"condition\":\"亲密度10\",\"icon\":\"\",\"isLight\":true},"
                + "{\"name\":\"知己\",\"condition\":\"亲密度100\",\"icon\":\"\",\"isLight\":true},{\"name\":\"挚友\",\"condition\":\"亲密度1000\",\"icon\":\"\",\"isLight\":false}]}}");
        MainActivity main = App.signedIn(ChatOrderJobsTest.user("ORDINARY"));
        // A message from 7 to 42 creates the one-to-one chat that openConversation finds by 阿紫.
        send("7", "阿紫", "你好", "42", null);
        Activity chat = ChatOrderJobsTest.openConversation(main, "阿紫");

        App.tap(chat.getWindow().getDecorView(), "亲密度");
        Activity intimacy = App.open(chat);
        ApiStandIn.await(() -> App.texts(intimacy).contains("Lv.2"));
        // The intimacy request names the friend only, as targetId=7.
        assertEquals("targetId=7", ChatOrderJobsTest.sent("/user/userDetail/getTargetIntimacyView").query);
        assertTrue(App.texts(intimacy).containsAll(List.of("当前您与好友 阿紫", "Lv.2", "2", "/3")));
        List<View> levels = ChatOrderJobsTest.rows(intimacy);
        assertEquals(3, levels.size());
        assertTrue(App.texts(levels.get(2)).containsAll(List.of("挚友", "亲密度1000")));
        // An unlit level's title is drawn at alpha 0.5, compared exactly with a delta of 0.
        assertEquals(0.5f, levels.get(2).findViewById(R.id.item_title).getAlpha(), 0f);
    }

    /** Taps the avatar of the newest member message in the group chat; answers the card's view once it shows the member. */
    private static View openCard(Activity chat) {
        // The fragment is read straight after the tap; only its content, the 专属码：8001 text, is
        // awaited.
        List<View> rows = ChatOrderJobsTest.rows(chat);
        App.tap(avatar(rows.get(rows.size() - 1)));
        DialogFragment card = (DialogFragment) ((FragmentActivity) chat).getSupportFragmentManager().findFragmentByTag("ChartUserInfoDialogFragment");
        View view = card.getDialog().getWindow().getDecorView();
        ApiStandIn.await(() -> App.texts(view).contains("专属码：8001"));
        return view;
    }

    // the row's avatar that answers a tap
    static ImageView avatar(View view) {
        // Depth-first; returns the first ImageView that both has a click listener and is VISIBLE,
        // passing over hidden or inert images, and null if no view matches.
        if (view instanceof ImageView && view.hasOnClickListeners() && view.getVisibility() == View.VISIBLE) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = avatar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user from (named name) sends a text to a user or a group through the IM loopback; then 42 is signed in again. */
    static void send(String from, String name, String text, String to, String group) {
        // The nickname is set on the known user before App.imSend, so it is in place when the
        // message arrives; a null to sends to the group, a null group to the user.
        V2TIMManager.getInstance().knownUser(from).setNickname(name);
        App.imSend(from, text, text, to, group);
    }

}
