/*
 * Robolectric tests that drive the signed-in app's chat screens by taps: the user's own emoji set
 * (two deleted, then a GIF from the gallery added), a club group's history search, the contact
 * list and blacklist, and adding a group member as a friend from their homepage. Each test first
 * sets the answers ApiStandIn gives for the endpoints it will hit, then signs in with App.signedIn
 * and moves from screen to screen with App.open or App.next. It checks request bodies and queries
 * through ChatOrderJobsTest.sent and shown texts through App.texts. The private helpers at the end
 * build the emoji answer, find the first ListView in a view tree and read the friend list the way
 * the contact provider loads it.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dordanix.MyApplication;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Chat: my own emoji, a group's chat history, contacts and the blacklist. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChatOwnJobsTest {

    @Before
    @After
    public void reset() {
        App.reset();
        ChatOrderJobsTest.start = ApiStandIn.requests().size();
    }

    // The chat's 表情 leads to my emoji (as the sign-in fetched them): two are deleted at once,
    // a GIF from the gallery goes up through OSS and is added; the list is fetched again each time.
    @Test
    public void myEmojiAreDeletedAndAddedAndTheListRefreshed() throws Exception {
        // Every endpoint the emoji screen touches is answered before sign-in; this first
        // getSelfEmojiSet answer holds e1 and e2.
        ApiStandIn.answer("GET", "user/jddEmojiSet/getSelfEmojiSet", emoji("e1", "e2"));
        ApiStandIn.answer("PUT", "user/jddEmojiSet/deleteEmojiBach", "{\"code\":\"0\",\"msg\":\"\"}");
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"accessKeyId\":\"id\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}}");
        ApiStandIn.answer("POST", "user/jddEmojiSet/addEmoji", "{\"code\":\"0\",\"msg\":\"\"}");
        MainActivity main = App.signedIn(ChatOrderJobsTest.user("ORDINARY"));
        // Two emoji give a dataList of 3, matching the three grid rows checked below (add cell,
        // e1, e2); waiting here keeps the chat from opening before that fetch has landed.
        ApiStandIn.await(() -> MyApplication.dataList.size() == 3);
        // A message from user 7 to 42 creates the one-to-one conversation that openConversation
        // then finds by the nickname 阿紫.
        ChatProfileJobsTest.send("7", "阿紫", "你好", "42", null);
        Activity chat = ChatOrderJobsTest.openConversation(main, "阿紫");

        App.tap(chat.getWindow().getDecorView(), "表情");
        Activity faces = App.open(chat);
        assertEquals(3, ChatOrderJobsTest.rows(faces).size()); // the add cell, then e1 and e2
        App.tap(faces.getWindow().getDecorView(), "管理");
        // Pressing delete with nothing picked only raises the 请选择删除表情包 toast, and the grid stays
        // as it was.
        App.tap(faces.findViewById(R.id.btn_delete));
        ChatOrderJobsTest.awaitToast("请选择删除表情包");
        // Rows are read again after entering manage mode; e2 (row 2) is picked before e1 (row 1),
        // so the button reads 删除(2), e2's badge reads 1, and the delete body lists the ids in pick
        // order, e2 then e1.
        List<View> cells = ChatOrderJobsTest.rows(faces);
        App.tap(cells.get(2).findViewById(R.id.item_view));
        App.tap(cells.get(1).findViewById(R.id.item_view));
        assertEquals("删除(2)", ((TextView) faces.findViewById(R.id.btn_delete)).getText().toString());
        assertEquals("1", ((TextView) ChatOrderJobsTest.rows(faces).get(2).findViewById(R.id.select_txt)).getText().toString());
        // The next list answer holds only e3, so after the delete the refetch leaves dataList at 2
        // and the grid at two rows (add cell and e3).
        ApiStandIn.answer("GET", "user/jddEmojiSet/getSelfEmojiSet", emoji("e3"));
        App.tap(faces.findViewById(R.id.btn_delete));
        ApiStandIn.await(() -> MyApplication.dataList.size() == 2);
        assertEquals("{\"id\":[\"e2\",\"e1\"]}", ChatOrderJobsTest.sent("/user/jddEmojiSet/deleteEmojiBach").body);
        assertEquals(2, ChatOrderJobsTest.rows(faces).size());

        // A small file beginning with the GIF89a header in the cache dir is the gallery pick; the
        // read-images permission is granted before the add cell is tapped.
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "smile.gif");
        Files.write(gif.toPath(), "GIF89a-smile".getBytes(StandardCharsets.US_ASCII));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Answered with e3 and e4, so the refetch after the upload brings dataList back to 3.
        ApiStandIn.answer("GET", "user/jddEmojiSet/getSelfEmojiSet", emoji("e3", "e4"));
        App.tap(ChatOrderJobsTest.rows(faces).get(0).findViewById(R.id.item_view));
        // App.next takes the gallery intent started by the add cell; returning RESULT_OK with the
        // file's Uri as the result data starts the upload and add.
        Intent gallery = App.next(faces);
        shadowOf(faces).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gif)));
        ApiStandIn.await(() -> MyApplication.dataList.size() == 3);
        // Only the shape of the addEmoji body is checked, a single url ending in .gif, because the
        // uploaded object's name is not fixed by the test.
        String url = ChatOrderJobsTest.sent("/user/jddEmojiSet/addEmoji").body;
        assertTrue(url, url.startsWith("{\"url\":\"") && url.endsWith(".gif\"}"));
        assertEquals(3, ChatOrderJobsTest.rows(faces).size());
    }

    // 聊天记录 in a club group opens the history search: all (typing shows the clear button),
    // by date (a day of the calendar is picked), by member (the group's members from the IM).
    @Test
    public void groupHistorySearchOffersAllByDateAndByMember() {
        MainActivity main = App.signedIn(ChatOrderJobsTest.user("ORDINARY"));
        // The IM's known users 7 and 8 get nicknames so the by-member page can list them by name.
        V2TIMManager.getInstance().knownUser("7").setNickname("阿紫");
        V2TIMManager.getInstance().knownUser("8").setNickname("小青");
        Activity chat = ChatOrderJobsTest.openGroupChat(main, "g_club", "PUBLIC", null);

        App.tap(chat.getWindow().getDecorView(), "聊天记录");
        Activity records = App.open(chat);
        assertTrue(App.texts(records).containsAll(List.of("聊天记录", "搜索", "日期", "群成员")));
        App.tap(records, R.id.ly_search);
        Activity all = App.open(records);
        // The clear button stays GONE while the search box is empty and becomes VISIBLE once text
        // is set.
        assertEquals(View.GONE, all.findViewById(R.id.img_delete).getVisibility());
        ((TextView) all.findViewById(R.id.edt_search)).setText("你好");
        assertEquals(View.VISIBLE, all.findViewById(R.id.img_delete).getVisibility());

        App.tap(records, R.id.tv_data);
        Activity byDate = App.open(records);
        assertTrue(App.texts(byDate).contains("日期查找"));
        // The first calendar row that has a click listener is taken as a pickable day; a tap on it
        // toasts a text beginning with 选择：.
        View day = ChatOrderJobsTest.rows(byDate).stream().filter(View::hasOnClickListeners).findFirst().get();
        App.tap(day);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("选择："));

        App.tap(records, R.id.tv_group_member);
        Activity byMember = App.open(records);
        List<View> members = ChatOrderJobsTest.rows(byMember);
        // Three rows are expected on the member page, and the nicknames 阿紫 and 小青 must be among
        // its texts.
        assertEquals(3, members.size());
        assertTrue(App.texts(byMember).containsAll(List.of("阿紫", "小青")));
    }

    // 通讯录 under the conversations lists my friends, and a tap opens the chat with one;
    // 我的 → 设置 → 账号与安全 → 黑名单 lists whom I blacklisted, and a long press takes one off.
    @Test
    public void contactsOpenAFriendsChatAndTheBlacklistTakesOneOff() {
        MainActivity main = App.signedIn(ChatOrderJobsTest.user("ORDINARY"));
        V2TIMManager.getInstance().knownUser("7").setNickname("阿紫");
        V2TIMManager.getInstance().knownUser("8").setNickname("小青");
        ContactProvider.addFriend("7"); // friends and the blacklist as the IM keeps them
        ContactProvider.addFriend("8");
        new FriendProfilePresenter().addToBlackList(List.of("9"));

        // radio2 switches the main screen to the conversations tab, whose 通讯录 entry opens the
        // contacts activity.
        App.tap(main, R.id.radio2);
        App.tap(App.shownTab(main).getView(), "通讯录");
        Activity contacts = App.open(main);
        ListView friends = find(contacts.getWindow().getDecorView());
        assertTrue(App.texts(friends).containsAll(List.of("阿紫", "小青")));
        // The position comes from the order of the list's shown texts, so it matches the adapter
        // position only while each friend row shows one text.
        int position = App.texts(friends).indexOf("小青");
        // performItemClick with a null view still reaches the item-click listener; App.idle lets
        // the chat start run before App.next reads its intent.
        friends.performItemClick(null, position, position);
        App.idle();
        Intent chat = App.next(contacts);
        assertEquals("8", chat.getStringExtra("chatId"));
        assertEquals("小青", chat.getStringExtra("chatName"));

        // From the 我的 tab, the settings, account-and-security and blacklist screens open one after
        // another, each from the one before.
        App.tap(main, R.id.radio5);
        App.tap(App.shownTab(main).requireView(), "tv_setting");
        Activity settings = App.open(main);
        App.tap(settings, R.id.account_security);
        Activity security = App.open(settings);
        App.tap(security, R.id.black);
        Activity blacklist = App.open(security);
        ListView blocked = find(blacklist.getWindow().getDecorView());
        assertEquals(List.of("9"), App.texts(blocked));
        // The long-click listener is called directly on the first row; the check that follows
        // needs both the shown list and ContactProvider's blacklist to be empty afterwards, not
        // just the list.
        blocked.getOnItemLongClickListener().onItemLongClick(blocked, blocked.getChildAt(0), 0, 0); // a long press on the row
        App.idle();
        assertEquals(List.of(), App.texts(blocked));
        assertTrue(ContactProvider.blackList().isEmpty());
    }

    // Add: a playmate opens a member's homepage from the group's member card; that member is no
    // friend yet, so 添加好友 adds them, and 通讯录 lists them.
    @Test
    public void aMemberAddedFromTheirHomepageIsListedInContacts() {
        // Both answers describe user 7 with code 8001 and identity PLAY_WITH; the card is awaited
        // by its 专属码：8001 text, and the homepage by its 添加好友 button.
        ApiStandIn.answer("GET", "user/userDetail/getUserExtraInfoByUserIdAndClubId", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"id\":\"7\","
                + "\"userCode\":\"8001\",\"userSpecialCode\":\"\",\"userNickname\":\"阿紫\",\"userAvatar\":\"\",\"userAvatarFrame\":\"\",\"userSignature\":\"\","
                + "\"userIdentity\":\"PLAY_WITH\",\"userGender\":2,\"userVipLevel\":0,\"userVoiceWall\":\"\",\"voiceDuration\":\"0\",\"userTagPreviewVoList\":[],"
                + "\"unitPriceEntityVoList\":[]}}");
        ApiStandIn.answer("GET", "user/jddMomentsComment/getUserHomePageInfo", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"userBaseInfo\":{\"id\":\"7\",\"userNickname\":\"阿紫\","
                + "\"userIdentity\":\"PLAY_WITH\",\"userGender\":\"2\",\"userIsAcceptOrder\":\"ON\",\"userIsCertification\":\"0\",\"userSpecialCode\":\"\","
                + "\"userCode\":\"8001\",\"userAvatar\":\"\",\"userAvatarFrame\":\"\",\"userBackground\":\"\",\"userCharm\":\"0\",\"userWealth\":\"0\","
                + "\"userNobilityLevel\":\"0\",\"userVipLevel\":\"0\",\"userSignature\":\"\",\"userVoiceWall\":\"\",\"userTagPreviewVoList\":[],\"joinClubList\":[]},"
                + "\"giftHaveCountVo\":{\"haveCount\":0,\"totalCount\":0},\"acquireOrderCount\":0,\"placeOrderCount\":0,\"jddUnitPriceList\":[],\"momentPreviewList\":[]}}");
        MainActivity main = App.signedIn(ChatOrderJobsTest.user("PLAY_WITH"));
        Activity chat = ChatOrderJobsTest.openGroupChat(main, "g_club", "PUBLIC", null);
        ChatProfileJobsTest.send("7", "阿紫", "在吗", null, "g_club");
        List<View> rows = ChatOrderJobsTest.rows(chat);
        // The newest row is 7's message in g_club, so its clickable avatar opens 7's card, and
        // fly_avatar on that card opens the homepage.
        App.tap(ChatProfileJobsTest.avatar(rows.get(rows.size() - 1)));
        ApiStandIn.await(() -> App.latestDialog() != null && App.texts(App.latestDialog().getWindow().getDecorView()).contains("专属码：8001"));
        App.tap(App.latestDialog().findViewById(R.id.fly_avatar));
        Activity home = App.open(chat);
        ApiStandIn.await(() -> App.texts(home).contains("添加好友"));
        // send_message is the button shown as 添加好友 for a non-friend; the wait polls friendsOf42
        // until id 7 turns up in the friend list.
        App.tap(home, R.id.send_message);
        ApiStandIn.await(() -> friendsOf42().contains("7"));

        App.tap(main, R.id.radio2);
        App.tap(App.shownTab(main).getView(), "通讯录");
        Activity contacts = App.open(main);
        assertTrue(App.texts(find(contacts.getWindow().getDecorView())).contains("阿紫"));
    }

    // the signed-in user's friends as the contact list loads them
    private static List<String> friendsOf42() {
        // The load is asynchronous and only onSuccess is handled; App.idle runs the pending work
        // before the list is returned, and if onSuccess never runs the list comes back empty.
        List<String> ids = new java.util.ArrayList<>();
        new ContactProvider().loadFriendListDataAsync(new com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback<List<com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean>>() {
            @Override
            public void onSuccess(List<com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean> data) {
                data.forEach(bean -> ids.add(bean.getId()));
            }
        });
        App.idle();
        return ids;
    }

    /**
     * Depth-first search in child order, the view itself included; returns the first ListView
     * found, or null when the tree holds none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // the getSelfEmojiSet answer with these emoji
    private static String emoji(String... ids) {
        // One object per id, a comma before all but the first: emoji("e1", "e2") gives data
        // [{"id":"e1","url":"/emoji/e1.png"},{"id":"e2","url":"/emoji/e2.png"}], and no ids give
        // an empty array.
        StringBuilder data = new StringBuilder();
        for (String id : ids) {
            data.append(data.length() == 0 ? "" : ",").append("{\"id\":\"").append(id).append("\",\"url\":\"/emoji/").append(id).append(".png\"}");
        }
        return "{\"code\":\"0\",\"msg\":\"\",\"data\":[" + data + "]}";
    }
}
