/*
 * Exercises chat features reached after a signed-in launch: the bar and "more" panel of group and
 * friend chats, customer service rating, complaints, red packets, pay passwords, transfers,
 * recruitment orders, club orders, the member picker and gifts. Each test registers API answers,
 * feeds IM messages through receive, opens a conversation from the 消息 tab and drives the screens
 * by tapping. It then checks request bodies and queries, toasts, texts and the Intents started.
 * Requests are read through sent, which ignores everything recorded before the static mark that
 * reset sets. The businessID properties are cleared by reset and set only by businessIds, which
 * signedIn calls before App.signedIn.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static com.dordanix.testing.App.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import com.dordanix.MyApplication;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.zallenex.svga.utils.Constants;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.MealPlaceOrderActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.SettingPassWordActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Chats from a signed-in launch: chats, service, complaints, red packets, transfers, gifts
 * and orders in groups. Other users' messages come through the IM loopback (the server's custom
 * messages too: their businessIDs are settings, made up here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChatJobsATest {
    /**
     * The signed-in user's id. Messages addressed to it land in friend chats, and clubGroup adds
     * it to every group.
     */
    private static final String ME = "42";
    /**
     * Made-up businessIDs for the six custom card beans; a card JSON below is drawn as its bean
     * only when it carries the matching id.
     */
    private static final String[][] IDS = {
            {"CustomServiceMessageBean", "a.service"},
            {"CustomGiveRedMessageBean", "a.red"},
            {"CustomGiveRedSysMessageBean", "a.redsys"},
            {"CustomTransferAccountsMessageBean", "a.transfer"},
            {"CustomMealOrderMessageBean", "a.meal"},
            {"CustomNewMealOrderMessageBean", "a.newmeal"},
    };

    @Before
    @After
    public void reset() {
        // Resets before taking the mark, so the mark is the request count this test starts from.
        App.reset();
        // ApiStandIn keeps requests for the whole run, so the mark is what lets sent see only this
        // test's requests.
        mark = ApiStandIn.requests().size();
        for (String[] id : IDS) {
            // Clears all the businessIDs, so a test sees custom cards only after it has called
            // businessIds.
            System.clearProperty("dordanix.im.businessId." + id[0]);
        }
    }

    // the stand-in's requests before this test began (it keeps them for the whole run)
    private static int mark;

    // the last request this test sent to the path, or null
    private static ApiServer.Request sent(String path) {
        // Looks up a path as it was recorded, with a leading slash, for example "/user/evaluate",
        // while answer() takes the same path without it.
        List<ApiServer.Request> requests = ApiStandIn.requests();
        // Scans from the newest request back to the mark, so for a path sent twice the later
        // request is returned; a path not sent since the mark gives null.
        for (int i = requests.size() - 1; i >= mark; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    private static void businessIds() {
        for (String[] id : IDS) {
            System.setProperty("dordanix.im.businessId." + id[0], id[1]);
        }
    }

    private static MainActivity signedIn() {
        // The businessIDs are set before signing in, in every test that relies on custom cards.
        businessIds();
        // An ORDINARY user with no extra info.
        return App.signedIn(App.user("ORDINARY", null));
    }

    // a club group with its custom info, u7 and me in it
    private static void clubGroup(String id, String type) {
        V2TIMManager im = V2TIMManager.getInstance();
        // The custom info is stored as bytes per key; club_id c9 is what order and recruitment
        // requests carry as clubId.
        Map<String, byte[]> info = im.knownGroup(id).getCustomInfo();
        info.put("club_id", "c9".getBytes());
        info.put("club_name", "星河".getBytes());
        // group_type chooses the panel and the bar: PUBLIC has 招募派单, while PRIVATE and TEMPORARY
        // change the bar, as groupTypeChoosesThePanelAndTheBar shows.
        info.put("group_type", type.getBytes());
        // g_text is empty by default; a temporary game group overwrites it with its game's JSON.
        info.put("g_text", "".getBytes());
        im.addGroupMember(id, "u7");
        // With u7 and ME in it, the group has two members, which the red-packet page reports as
        // 本群共2人.
        im.addGroupMember(id, ME);
    }

    // from sends a message to a user or a group (description: its text), as the server or a friend would
    private static void receive(String from, String toUser, String group, String data, String description) {
        // Exactly one of toUser and group is given; the description is what the conversation row
        // shows after the sender's name.
        App.imSend(from, data, description, toUser, group);
    }


    // the 消息 tab: taps the conversation row with this text, and opens the chat it starts
    private static TUIC2CChatActivity openConversation(MainActivity main, String row) {
        // radio2 is the 消息 tab.
        App.tap(main, R.id.radio2);
        // Takes the first ListView found in the shown tab's views as the conversation list.
        ListView list = find(App.shownTab(main).getView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter's items are compared with the row text by String equality, for example
            // "Mia: 在吗" for a friend with a nickname or "g_club: 大家好" for a group.
            if (row.equals(list.getAdapter().getItem(i))) {
                // Clicks the item without a view, which is enough to start the chat.
                list.performItemClick(null, i, i);
                return App.open(main);
            }
        }
        // Fails with the row text when no conversation matches, instead of opening a wrong chat.
        throw new AssertionError("no row " + row + " among the conversations");
    }

    // the message list's row at position, laid out as a screen shows it
    private static View messageRow(Activity chat, int position) {
        MessageRecyclerView list = find(chat.getWindow().getDecorView(), MessageRecyclerView.class);
        // Measures and lays out the list 4000 pixels tall, so every row up to the position is
        // bound before the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // findViewHolderForAdapterPosition returns null for a row that is not bound, hence the
        // assertion with the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no message row " + position, holder);
        return holder.itemView;
    }

    /**
     * Searches the tree depth first, checking the root before its children, and returns the first
     * view of the type or null. For example, in the gift sheet it finds the first RecyclerView.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    // types as a person does: the field shows, takes the focus and gets the text from the keyboard's input connection
    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Fails if the field is hidden or cannot take focus, so the test cannot type into a field
        // that a user could not reach.
        assertTrue(field.isShown() && field.requestFocus());
        // commitText puts the text at the cursor, so a field that already holds text must be
        // emptied with setText("") before a new value is typed, as the red-packet and transfer
        // tests do.
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    }

    private static String body(String path) {
        ApiServer.Request request = sent(path);
        // Fails naming the path when no request went to it since the mark.
        assertNotNull("nothing sent to " + path, request);
        return request.body;
    }

    private static void awaitSent(String path) {
        // Waits for the request first; the next call then waits for its answer.
        ApiStandIn.await(() -> sent(path) != null);
        App.callsDone(); // its answer has come back
    }


    // a friend's chat from the 消息 tab, after Mia (u7) wrote "在吗"
    private static TUIC2CChatActivity friendChat(MainActivity main) {
        // The nickname must be set before the message, so the conversation row reads "Mia: 在吗".
        V2TIMManager.getInstance().knownUser("u7").setNickname("Mia");
        receive("u7", ME, null, "在吗", "在吗");
        return openConversation(main, "Mia: 在吗");
    }

    // the old wallet: a pay password set or not, the password right
    private static void wallet(boolean payPassword) {
        // A wallet of 100 with or without a pay password. payPasswordAnswersOfTheOldWallet reads
        // Constants.isPayPassword after the wallet answer to know the page has it.
        ApiStandIn.answer("GET", "trade/wallet/getWalletDetail", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"money\":\"100\",\"isPayPassword\":" + payPassword + "}}");
        // The verify answer is code 0, so any six digits pass unless a test registers another
        // answer.
        ApiStandIn.answer("POST", "trade/wallet/verifyPayPassword", "{\"code\":\"0\",\"msg\":\"\",\"data\":\"\"}");
    }

    // taps a tile of the chat's "more" panel and opens the page it starts
    private static <A extends Activity> A panel(Activity chat, String tile) {
        View input = find(decor(chat), InputView.class);
        // "+" opens the panel of the chat's input area; the tile is then found by its label.
        App.tap(input, "+");
        App.tap(input, tile);
        return App.open(chat);
    }

    // types the digits on the number pad (1-9 at 0-8, 0 at 10) of the latest dialog or of a page
    private static void pad(View root, String digits) {
        GridView pad = root.findViewById(R.id.gv_btn);
        for (char c : digits.toCharArray()) {
            // Maps each digit to a pad position: '1' to '9' give 0 to 8, and '0' gives 10. For
            // example, "135790" taps 0, 2, 4, 6, 8 and 10.
            App.tap(pad.getAdapter().getView(c == '0' ? 10 : c - '1', null, pad));
        }
    }

    private static void payWith(String digits) {
        // Types on the pad of the latest dialog, which is where the pay password is asked.
        pad(App.latestDialog().getWindow().getDecorView(), digits);
    }

    // the texts of a list's rows, laid out as a phone's screen shows them (a list the layout gives no room shows none)
    private static List<String> rows(Activity activity, int listId) {
        // laidOut idles after its layout; measuring and laying out once more places the rows that
        // the idle added before the texts are read.
        laidOut(activity);
        decor(activity).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor(activity).layout(0, 0, 1080, 1920);
        return App.texts(activity.findViewById(listId));
    }


    // lays the screen out as a frame would (the pager pages and list rows that came after the first frame)
    private static void laidOut(Activity activity) {
        laidOut(decor(activity));
    }

    private static void laidOut(View decor) {
        // A 1080×1920 window measured exactly, as a frame would measure it.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Idling runs the work that the layout posted, such as pages and rows created after it.
        App.idle();
    }

    // A club's public group and a friend's chat from the 消息 tab, with the app's bar and panel
    @Test
    public void clubGroupAndFriendChatsShowTheAppsBarAndPanel() {
        MainActivity main = signedIn();
        // A PUBLIC club group with u7 and ME in it.
        clubGroup("g_club", "PUBLIC");
        V2TIMManager.getInstance().knownUser("u7").setNickname("Mia");
        // The RoleName custom info marks u7 as a playmate.
        V2TIMManager.getInstance().knownUser("u7").getCustomInfo().put("RoleName", "PLAY_WITH".getBytes());
        receive("u7", null, "g_club", "大家好", "大家好");

        // The group has no name set, so its row and title show its id.
        TUIC2CChatActivity group = openConversation(main, "g_club: 大家好");
        laidOut(group);

        List<String> texts = App.texts(group);
        // The title bar of a PUBLIC group carries 投诉, 排行榜 and 下单, and the message itself is on
        // screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("g_club", "投诉", "排行榜", "下单", "大家好")));
        App.tap(decor(group), "+");
        assertTrue(App.texts(group).containsAll(List.of("招募派单", "送礼物", "红包", "转账")));
        App.tap(decor(group), "招募派单");
        Intent recruit = App.next(group);
        assertEquals(MealPlaceOrderActivity.class.getName(), recruit.getComponent().getClassName());
        // The recruit page receives the group's club_id under the extra name clubIdd, together
        // with the group id.
        assertEquals("c9", recruit.getStringExtra("clubIdd"));
        assertEquals("g_club", recruit.getStringExtra("groupId"));

        receive("u7", ME, null, "在吗", "在吗");
        TUIC2CChatActivity friend = openConversation(main, "Mia: 在吗");
        laidOut(friend);
        App.tap(decor(friend), "+");
        texts = App.texts(friend);
        // A friend's panel has 亲密度 and the money and gift tiles, but no recruiting.
        assertTrue(texts.toString(), texts.containsAll(List.of("在吗", "亲密度", "送礼物", "红包", "转账")));
        assertFalse(texts.contains("招募派单"));
    }

    // A playmate: the identity stored at sign-in offers 试音墙 in a friend's chat, for that friend
    @Test
    public void aPlaymatesFriendChatOffersTheVoiceWall() {
        businessIds();
        // A PLAY_WITH user in club c9; the class comment says this identity is stored at sign-in,
        // and it is what offers 试音墙.
        MainActivity main = App.signedIn(App.user("PLAY_WITH", "{\"joinClubList\":[{\"clubId\":\"c9\",\"clubName\":\"星河\"}]}"));
        TUIC2CChatActivity friend = friendChat(main);
        App.tap(decor(friend), "+");
        App.tap(decor(friend), "试音墙");
        Intent wall = App.next(friend);
        // The voice wall is started by its action string, for the friend u7.
        assertEquals("my.android.action.VoiceWall", wall.getAction());
        assertEquals("u7", wall.getStringExtra("userId"));
    }

    // the group's custom info chooses the panel and the bar: a private group has no recruiting and
    // ranks the orders placed; a temporary game group places the group's order for its game
    @Test
    public void groupTypeChoosesThePanelAndTheBar() {
        MainActivity main = signedIn();
        clubGroup("g_private", "PRIVATE");
        clubGroup("g_temp", "TEMPORARY");
        // g_temp's g_text names the game; its orderTypeId, the number 7, reaches
        // PlaceOrderActivity as the string "7".
        V2TIMManager.getInstance().knownGroup("g_temp").getCustomInfo().put("g_text", "{\"orderTypeId\":7,\"orderType\":\"王者荣耀\"}".getBytes());
        receive("u7", null, "g_private", "私聊群", "私聊群");
        receive("u7", null, "g_temp", "开黑", "开黑");

        TUIC2CChatActivity group = openConversation(main, "g_private: 私聊群");
        App.tap(find(decor(group), InputView.class), "+");
        List<String> texts = App.texts(group);
        // The private group's panel lacks 招募派单, while its bar still has 排行榜 and 下单.
        assertTrue(texts.toString(), texts.containsAll(List.of("送礼物", "红包", "转账", "排行榜", "下单")));
        assertFalse(texts.contains("招募派单"));
        App.tap(decor(group), "排行榜");
        // In a private group, 排行榜 opens SinglePointActivity.
        assertEquals("com.tencent.qcloud.tuikit.tuichat.classicui.page.SinglePointActivity", App.next(group).getComponent().getClassName());

        TUIC2CChatActivity temp = openConversation(main, "g_temp: 开黑");
        // The temporary group's screen shows 订单通知.
        assertTrue(App.texts(temp).contains("订单通知"));
        App.tap(decor(temp), "下单");
        Intent order = App.next(temp);
        assertEquals("com.tencent.qcloud.tuikit.tuichat.classicui.page.PlaceOrderActivity", order.getComponent().getClassName());
        assertEquals("7", order.getStringExtra("orderTypeId"));
        assertEquals("王者荣耀", order.getStringExtra("orderType"));
        // The group's order page gets the game and the group id under mGroupId.
        assertEquals("g_temp", order.getStringExtra("mGroupId"));
    }

    // Customer service from 我的, and its satisfaction card posts the rating
    @Test
    public void serviceChatRatesTheServiceFromItsCard() {
        MainActivity main = signedIn();
        // radio5 is 我的, where service_btn starts the service chat.
        App.tap(main, R.id.radio5);
        App.tap(App.shownTab(main).getView(), "service_btn");
        TUIC2CChatActivity service = App.open(main);
        assertEquals("service", service.getIntent().getStringExtra("chatId"));
        ApiStandIn.answer("POST", "user/evaluate", "{\"code\":\"0\",\"msg\":\"\"}");
        // An unrated satisfaction card (ratingState "0") with empty starCount and desc.
        receive("service", ME, null, "{\"businessID\":\"a.service\",\"starCount\":\"\",\"desc\":\"\",\"ratingState\":\"0\"}", "[客服评价]");

        View card = messageRow(service, 0);
        // tv_details stays GONE until the card has been rated.
        assertEquals(View.GONE, card.findViewById(R.id.tv_details).getVisibility());
        App.tap(card.findViewById(R.id.ll_change));
        Dialog sheet = App.latestDialog();
        ((EditText) sheet.findViewById(R.id.edt_desc)).setText("回复很快");
        // The sheet is submitted without touching the stars; the body below carries starCount 5.
        App.tap(sheet.findViewById(R.id.tv_submit));
        awaitSent("/user/evaluate");

        String sent = body("/user/evaluate");
        assertTrue(sent, sent.contains("\"toUser\":\"service\"") && sent.contains("\"starCount\":5") && sent.contains("回复很快"));
        ApiStandIn.await(() -> App.toasted("已评价"));
        // After the 已评价 toast, the same card shows tv_details.
        assertEquals(View.VISIBLE, messageRow(service, 0).findViewById(R.id.tv_details).getVisibility());
        // a card rated without a description sends none, not the field's 暂无评价
        receive("service", ME, null, "{\"businessID\":\"a.service\",\"starCount\":\"\",\"desc\":\"\",\"ratingState\":\"0\"}", "[客服评价]");
        // Moves the mark past the first rating, so awaitSent waits for the second request instead
        // of finding the first at once.
        mark = ApiStandIn.requests().size();
        App.tap(messageRow(service, 1).findViewById(R.id.ll_change));
        App.tap(App.latestDialog().findViewById(R.id.tv_submit));
        awaitSent("/user/evaluate");
        // The second card is submitted with the description untouched, and the body carries an
        // empty desc.
        assertTrue(body("/user/evaluate"), body("/user/evaluate").contains("\"desc\":\"\""));
        // the shop's service icon opens the same chat
        App.tap(main, R.id.radio4);
        App.tap(App.shownTab(main).getView(), "service_ic");
        assertEquals("service", App.next(main).getStringExtra("chatId"));
    }

    // The chat title's 投诉 opens the complaint page; empty text is refused, a picture goes through OSS
    @Test
    public void complaintFromChatSendsTextAndPicture() throws Exception {
        MainActivity main = signedIn();
        receive("u7", ME, null, "在吗", "在吗");
        // No nickname is set for u7, so the row reads "u7: 在吗".
        TUIC2CChatActivity chat = openConversation(main, "u7: 在吗");
        App.tap(decor(chat), "投诉");
        Activity complaint = App.open(chat);

        // Counts requests, so the next lines can check that the refused submit sent nothing.
        int before = ApiStandIn.requests().size();
        App.tap(complaint, R.id.btn_submit);
        assertEquals("请输入反馈内容", toast());
        assertEquals(before, ApiStandIn.requests().size());

        type(complaint, R.id.edit_content, "他骂人");
        // Grants the storage, media and camera permissions, so choosing a picture goes straight to
        // the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        RecyclerView images = complaint.findViewById(R.id.img_list);
        // The picture list is laid out so its first holder, the add tile with fiv, exists.
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        images.layout(0, 0, 1080, 800);
        App.tap(images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        // The photo sheet is a PopupWindow held in the field mPhotoPopwindow, read by reflection.
        PopupWindow sheet = ReflectionHelpers.getField(complaint, "mPhotoPopwindow");
        App.tap(sheet.getContentView().findViewById(R.id.btnChooseFromAlbum));
        App.idle();
        // Choosing from the album starts an activity for a result; its Intent is used to return
        // the picture.
        Intent picker = shadowOf(complaint).getNextStartedActivityForResult().intent;
        // A 40×40 red PNG in a temporary file stands as the chosen picture, returned by its file
        // URI.
        File shot = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(complaint).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        App.idle();

        // The token and feedback answers are registered only now, after the picture has been
        // picked.
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}}");
        ApiStandIn.answer("POST", "club/v1/feedback", "{\"code\":\"0\",\"msg\":\"提交成功\"}");
        App.tap(complaint, R.id.btn_submit);
        awaitSent("/club/v1/feedback");

        String sent = body("/club/v1/feedback");
        // The body carries the text, the first picture's sort 0 and a url field for the uploaded
        // picture.
        assertTrue(sent, sent.contains("他骂人") && sent.contains("\"sort\":0") && sent.contains("\"url\""));
        // The page closes itself, then the server's msg is shown as a toast.
        ApiStandIn.await(complaint::isFinishing);
        assertEquals("提交成功", toast());
    }

    // A red packet to a friend from the chat's panel: password, create, then its card in the chat
    @Test
    public void redPacketToAFriend() {
        MainActivity main = signedIn();
        wallet(true);
        ApiStandIn.answer("POST", "trade/redEnvelope/create", "{\"code\":\"0\",\"msg\":\"\"}");
        TUIC2CChatActivity chat = friendChat(main);
        Activity red = panel(chat, "红包");
        // Waits for the wallet answer before the page is used.
        awaitSent("/trade/wallet/getWalletDetail");

        App.tap(red, R.id.tv_confirm);
        // An empty amount is refused with a toast.
        assertEquals("请填写总金额", toast());
        type(red, R.id.edt_money, "12.5");
        // The typed "12.5" is shown with two decimals in tv_money as 12.50.
        assertEquals("12.50", ((TextView) red.findViewById(R.id.tv_money)).getText().toString());
        App.tap(red, R.id.tv_confirm);
        payWith("123456");
        awaitSent("/trade/redEnvelope/create");

        // The password typed on the pad is verified by verifyPayPassword before the packet is
        // created.
        assertTrue(body("/trade/wallet/verifyPayPassword").contains("\"payPassword\":\"123456\""));
        String sent = body("/trade/redEnvelope/create");
        // The create body carries the amount as shown (12.50), the friend as ascriptionId and
        // toUserName, PERSONAL as chatType and the default blessing.
        assertTrue(sent, sent.contains("\"money\":\"12.50\"") && sent.contains("\"ascriptionId\":\"u7\"")
                && sent.contains("\"toUserName\":\"Mia\"") && sent.contains("\"chatType\":\"PERSONAL\"")
                && sent.contains("恭喜发财，大吉大利"));
        ApiStandIn.await(red::isFinishing);
        // the server's red-packet message reaches the chat
        receive(ME, "u7", null, "{\"businessID\":\"a.red\",\"title\":\"恭喜发财，大吉大利\",\"txtContent\":\"0\",\"bizId\":\"r1\","
                + "\"content\":{\"fromUserId\":\"42\",\"toUserId\":\"u7\",\"redPacketCount\":1,\"redPackageType\":\"ONE\"}}", "[红包]");
        View card = messageRow(chat, 1);
        assertEquals("好友红包", ((TextView) card.findViewById(R.id.tv_remork)).getText().toString());
        assertEquals("恭喜发财，大吉大利", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        // my own unclaimed packet opens its waiting page
        ApiStandIn.answer("GET", "trade/redEnvelope/info", "{\"code\":0,\"msg\":\"\",\"data\":{\"remark\":\"恭喜发财，大吉大利\",\"totalMoney\":\"12.50\"}}");
        App.tap(card.findViewById(R.id.ll_red));
        Activity waiting = App.open(chat);
        ApiStandIn.await(() -> App.texts(waiting).contains("红包金额12.50元，等待对方领取"));
        // The waiting page asks for the packet by the card's bizId, r1.
        assertTrue(sent("/trade/redEnvelope/info").query.contains("id=r1"));
    }

    // A group red packet for one member, picked from the IM group, with the cover page
    @Test
    public void exclusiveGroupRedPacketForAPickedMember() {
        MainActivity main = signedIn();
        wallet(true);
        ApiStandIn.answer("POST", "trade/redEnvelope/create", "{\"code\":\"0\",\"msg\":\"\"}");
        V2TIMManager.getInstance().knownUser("u7").setNickname("Mia");
        clubGroup("g_club", "PUBLIC");
        receive("u7", null, "g_club", "大家好", "大家好");
        TUIC2CChatActivity chat = openConversation(main, "g_club: 大家好");
        Activity red = panel(chat, "红包");
        awaitSent("/trade/wallet/getWalletDetail");
        // clubGroup put u7 and ME in the group, hence 2.
        assertEquals("本群共2人", ((TextView) red.findViewById(R.id.tv_group_num)).getText().toString());

        // ll_red_bg opens the cover page, and 确定 closes it.
        App.tap(red, R.id.ll_red_bg);
        Activity cover = App.open(red);
        assertTrue(App.texts(cover).contains("红包封面"));
        App.tap(cover.getWindow().getDecorView(), "确定");
        assertTrue(cover.isFinishing());
        App.tap(red, R.id.tv_confirm);
        // Without a count, the group packet is refused with a toast.
        assertEquals("请填写红包个数", toast());
        App.tap(red, R.id.ll_red_type);
        // The type dialog's ll_exclusive_red makes the packet exclusive, so a member has to be
        // picked.
        App.tap(App.latestDialog().findViewById(R.id.ll_exclusive_red));
        App.tap(red, R.id.ll_select);
        // peek leaves the Intent queued for App.open, while its copy is kept to return the result.
        Intent pick = shadowOf(red).peekNextStartedActivityForResult().intent;
        Activity members = App.open(red);
        RecyclerView list = members.findViewById(R.id.selected_rev);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        // With u7 and 42 in the group, the picker offers one row.
        assertEquals(1, list.getAdapter().getItemCount());
        App.tap(list.findViewHolderForAdapterPosition(0).itemView);
        // The picker's result code and Intent are handed back to the red-packet page by hand.
        shadowOf(red).receiveResult(pick, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        App.idle();
        assertEquals("Mia", ((TextView) red.findViewById(R.id.tv_username)).getText().toString());

        // A leading dot stays "0.5" in the field and shows as 0.50 in tv_money.
        type(red, R.id.edt_pic, ".5"); // half a yuan, not five
        assertEquals("0.5", ((TextView) red.findViewById(R.id.edt_pic)).getText().toString());
        assertEquals("0.50", ((TextView) red.findViewById(R.id.tv_money)).getText().toString());
        ((TextView) red.findViewById(R.id.edt_pic)).setText("");
        // After the field is cleared, "8" becomes the whole amount.
        type(red, R.id.edt_pic, "8");
        App.tap(red, R.id.tv_confirm);
        payWith("123456");
        awaitSent("/trade/redEnvelope/create");

        String sent = body("/trade/redEnvelope/create");
        // The body carries EXCLUSIVE, the picked user u7 and the nickname Mia, the group as
        // ascriptionId, the amount "8" as typed and GROUP_CHAT.
        assertTrue(sent, sent.contains("\"redPackageType\":\"EXCLUSIVE\"") && sent.contains("\"userId\":\"u7\"")
                && sent.contains("\"toUserName\":\"Mia\"") && sent.contains("\"ascriptionId\":\"g_club\"")
                && sent.contains("\"money\":\"8\"") && sent.contains("\"chatType\":\"GROUP_CHAT\""));
        ApiStandIn.await(() -> App.toasted("已发红包"));
    }

    // A group whose members can't be read: the red-packet page says so
    @Test
    public void redPacketPageSaysWhenTheGroupsMembersCannotBeRead() {
        MainActivity main = signedIn();
        wallet(true);
        clubGroup("g_club", "PUBLIC");
        receive("u7", null, "g_club", "大家好", "大家好");
        TUIC2CChatActivity chat = openConversation(main, "g_club: 大家好");
        View input = find(decor(chat), InputView.class);
        App.tap(input, "+");
        App.tap(input, "红包");
        Intent toRed = App.next(chat);
        // The group the chat passes to the red-packet page, under the extra groupInfo.
        ChatInfo group = (ChatInfo) toRed.getSerializableExtra("groupInfo");
        // Gives the page a group id that has no IM group, so reading its members fails.
        group.setId("g_gone");
        App.follow(toRed.putExtra("groupInfo", group));
        ApiStandIn.await(() -> App.toasted("no group g_gone"));
    }

    // No pay password yet: the red-packet page leads to setting one; a second entry that differs is refused
    @Test
    public void setThePayPasswordFromTheRedPacketPage() {
        MainActivity main = signedIn();
        // No pay password is set for this wallet.
        wallet(false);
        ApiStandIn.answer("POST", "trade/wallet/setPayPassword", "{\"code\":\"0\",\"msg\":\"设置成功\"}");
        Activity red = panel(friendChat(main), "红包");
        awaitSent("/trade/wallet/getWalletDetail");
        type(red, R.id.edt_money, "5");
        App.tap(red, R.id.tv_confirm);
        Dialog ask = App.latestDialog();
        // Confirming asks for a password first, in a dialog titled 你未设置支付密码.
        assertEquals("你未设置支付密码", ((TextView) ask.findViewById(R.id.title)).getText().toString());
        // right_btn goes to the first page where a pay password is entered.
        App.tap(ask.findViewById(R.id.right_btn));

        Activity first = App.open(red);
        // Six digits on the first page lead on to the second page.
        pad(decor(first), "135790");
        Activity second = App.open(first);
        pad(decor(second), "135791");
        // A second entry that differs is refused with a toast.
        assertEquals("两次密码不一致", toast());
        App.tap(second, R.id.btv_affirm);
        // After the mismatch the second page holds no digits, so confirming is refused as empty.
        assertEquals("密码不能为空", toast());
        // Nothing has been set so far.
        assertNull(sent("/trade/wallet/setPayPassword"));
        pad(decor(second), "135790");
        App.tap(second, R.id.btv_affirm);
        awaitSent("/trade/wallet/setPayPassword");

        // The matching entry, 135790, is the one sent.
        assertTrue(body("/trade/wallet/setPayPassword").contains("\"payPassword\":\"135790\""));
        ApiStandIn.await(second::isFinishing);
        assertEquals("设置成功", toast());
    }

    // the old wallet's answers to a password: 3001 (none set) leads to setting one, 1009 to real-name
    // verification, any other code shows its message; nothing is created
    @Test
    public void payPasswordAnswersOfTheOldWallet() {
        MainActivity main = signedIn();
        wallet(true);
        TUIC2CChatActivity chat = friendChat(main);
        // Each pair is a verify answer code and its msg, which the toast must show.
        String[][] answers = {{"3001", "请先设置支付密码"}, {"1009", "未通过实名认证"}, {"4005", "支付密码错误"}};
        for (String[] answer : answers) {
            ApiStandIn.answer("POST", "trade/wallet/verifyPayPassword", "{\"code\":\"" + answer[0] + "\",\"msg\":\"" + answer[1] + "\",\"data\":\"\"}");
            // The flag is lowered and then awaited true, so the new page's wallet answer is in
            // before the amount is typed.
            Constants.isPayPassword = false;
            Activity red = panel(chat, "红包");
            ApiStandIn.await(() -> Constants.isPayPassword);
            type(red, R.id.edt_money, "5");
            int before = ApiStandIn.requests().size();
            App.tap(red, R.id.tv_confirm);
            payWith("111111");
            // Waits for a new request and for the toast of this answer's msg.
            ApiStandIn.await(() -> ApiStandIn.requests().size() > before && answer[1].equals(toast()));
            if (!answer[0].equals("4005")) {
                Intent next = App.next(red);
                // 3001 starts SettingPassWordActivity by component, and 1009 starts the real-name
                // page by action; the failure message names the code.
                assertEquals(answer[0], answer[0].equals("3001") ? SettingPassWordActivity.class.getName() : "my.android.action.realnameactivity",
                        answer[0].equals("3001") ? next.getComponent().getClassName() : next.getAction());
            }
            // The red-packet page stays open in all three cases.
            assertFalse(red.isFinishing());
        }
        // No packet was created across the three attempts.
        assertNull(sent("/trade/redEnvelope/create"));
    }

    // A friend's red packet opened from its card, a claimed group packet's list, the claim notice
    @Test
    public void openRedPacketsFromTheirCards() {
        MainActivity main = signedIn();
        // Opening the packet returns the amount, 6.66, which the opened page shows.
        ApiStandIn.answer("POST", "trade/redEnvelope/open", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"price\":\"6.66\"}}");
        TUIC2CChatActivity chat = friendChat(main);
        // u7's packet to ME, with bizId r2, lands as row 1.
        receive("u7", ME, null, "{\"businessID\":\"a.red\",\"title\":\"给你的\",\"txtContent\":\"0\",\"bizId\":\"r2\","
                + "\"content\":{\"fromUserId\":\"u7\",\"toUserId\":\"42\",\"redPacketCount\":1,\"redPackageType\":\"ONE\"}}", "[红包]");
        // An a.redsys notice (from 42 to u7) lands as row 2, and its two titles are checked below.
        receive("u7", ME, null, "{\"businessID\":\"a.redsys\",\"content\":{\"fromUserId\":\"42\",\"toUserId\":\"u7\"}}", "[红包]");

        App.tap(messageRow(chat, 1).findViewById(R.id.ll_red));
        Dialog open = App.latestDialog();
        // The open dialog names the sender by the IM nickname.
        assertEquals("Mia发出的红包", ((TextView) open.findViewById(R.id.tv_name)).getText().toString());
        App.tap(open.findViewById(R.id.img_get));
        awaitSent("/trade/redEnvelope/open");
        String sent = body("/trade/redEnvelope/open");
        // The open body carries the card's bizId and the sender's nickname.
        assertTrue(sent, sent.contains("\"id\":\"r2\"") && sent.contains("\"fromUserName\":\"Mia\""));
        ApiStandIn.await(() -> App.toasted("已领取"));
        // After the 已领取 toast, the opened page shows the sender line and the amount.
        Activity opened = App.open(chat);
        assertTrue(App.texts(opened).containsAll(List.of("Mia发出的红包", "6.66")));
        assertEquals("Mia", ((TextView) messageRow(chat, 2).findViewById(R.id.tv_title_one)).getText().toString());
        assertEquals("你的", ((TextView) messageRow(chat, 2).findViewById(R.id.tv_title_two)).getText().toString());

        ApiStandIn.answer("GET", "trade/redEnvelope/info", GROUP_RED);
        V2TIMManager.getInstance().knownUser("u8").setNickname("Ann");
        clubGroup("g_club", "PUBLIC");
        // Both ids in receiveUserIds out of a count of 2, so the card reads 红包已领完.
        receive("u7", null, "g_club", "{\"businessID\":\"a.red\",\"title\":\"大吉大利\",\"txtContent\":\"0\",\"bizId\":\"r3\","
                + "\"content\":{\"receiveUserIds\":{\"42\":\"1\",\"u8\":\"1\"},\"fromUserId\":\"u7\",\"redPacketCount\":2,\"redPackageType\":\"FIGHT_FOR_LUCK\"}}", "[红包]");
        // The row for a red-packet message reads "Mia发出一个[普通红包]" after the group id.
        TUIC2CChatActivity group = openConversation(main, "g_club: Mia发出一个[普通红包]");
        View card = messageRow(group, 0);
        assertEquals("红包已领完", ((TextView) card.findViewById(R.id.tv_states)).getText().toString());
        App.tap(card.findViewById(R.id.ll_red));
        Activity details = App.open(group);
        ApiStandIn.await(() -> App.texts(details).contains("大吉大利"));
        // The details page asks for the packet by bizId r3.
        assertTrue(sent("/trade/redEnvelope/info").query.contains("id=r3"));
        // 2/2 comes from totalSize 2 with remainSize 0, and 10.00/10.00 from totalMoney 10.00 less
        // remainMoney 0.00.
        assertTrue(App.texts(details).contains("已领2/2个红包，共10.00/10.00元"));
        // The rows show each claim's nickName from the answer: 42's row is Lin, not an IM
        // nickname.
        assertTrue(rows(details, R.id.recyclerView).containsAll(List.of("Lin", "6.00元", "Ann", "4.00元")));
    }

    /**
     * A group packet claimed by 42 (6.00, the largest) and u8 (4.00), 10.00 in all.
     */
    private static final String GROUP_RED = "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"nickName\":\"Mia\",\"avatar\":\"\",\"remark\":\"大吉大利\","
            + "\"totalSize\":\"2\",\"remainSize\":\"0\",\"totalMoney\":10.00,\"remainMoney\":0.00,\"receiveInfos\":["
            + "{\"userId\":\"42\",\"nickName\":\"Lin\",\"avatarUrl\":\"\",\"roleName\":\"老板\",\"receiveMoney\":\"6.00\",\"receiveTime\":1700000000000,\"isMax\":true},"
            + "{\"userId\":\"u8\",\"nickName\":\"Ann\",\"avatarUrl\":\"\",\"roleName\":\"大神\",\"receiveMoney\":\"4.00\",\"receiveTime\":1700000060000,\"isMax\":false}]}}";

    // The red-packet history from a group packet's details: totals and the paged list
    @Test
    public void redPacketHistory() {
        MainActivity main = signedIn();
        ApiStandIn.answer("GET", "trade/redEnvelope/info", GROUP_RED);
        ApiStandIn.answer("GET", "trade/redEnvelope/cumulativeRed", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"totalMoney\":\"16.50\",\"bestCount\":\"3\"}}");
        ApiStandIn.answer("GET", "trade/redEnvelope/logPage", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"total\":\"2\",\"rows\":["
                + "{\"sendUserId\":\"u7\",\"nickName\":\"Mia\",\"receiveMoney\":\"6.00\",\"receiveTime\":1700000000000,\"redPackageType\":\"FIGHT_FOR_LUCK\",\"max\":true},"
                + "{\"sendUserId\":\"u8\",\"nickName\":\"Ann\",\"receiveMoney\":\"10.50\",\"receiveTime\":1700000060000,\"redPackageType\":\"ONE\",\"max\":false}]}}");
        V2TIMManager.getInstance().knownUser("u7").setNickname("Mia");
        clubGroup("g_club", "PUBLIC");
        receive("u7", null, "g_club", "{\"businessID\":\"a.red\",\"title\":\"大吉大利\",\"txtContent\":\"0\",\"bizId\":\"r3\","
                + "\"content\":{\"receiveUserIds\":{\"42\":\"1\",\"u8\":\"1\"},\"fromUserId\":\"u7\",\"redPacketCount\":2,\"redPackageType\":\"FIGHT_FOR_LUCK\"}}", "[红包]");
        TUIC2CChatActivity group = openConversation(main, "g_club: Mia发出一个[普通红包]");
        App.tap(messageRow(group, 0).findViewById(R.id.ll_red));
        Activity details = App.open(group);
        // ll_three opens a dialog whose ll_common_red starts the history page.
        App.tap(details, R.id.ll_three);
        App.tap(App.latestDialog().findViewById(R.id.ll_common_red));
        Activity history = App.open(details);
        // tv_red_num shows the log page's total, "2"; the wait ends once it is filled.
        ApiStandIn.await(() -> "2".equals(((TextView) history.findViewById(R.id.tv_red_num)).getText().toString()));

        assertEquals("16.50", ((TextView) history.findViewById(R.id.tv_all_price)).getText().toString());
        assertEquals("3", ((TextView) history.findViewById(R.id.tv_bestnum)).getText().toString());
        // The history asks for page 1 first.
        assertTrue(sent("/trade/redEnvelope/logPage").query.contains("current=1"));
        assertTrue(rows(history, R.id.recyclerView).containsAll(List.of("Mia", "6.00元", "Ann", "10.50元")));
    }

    // A transfer to a friend, then accepting one from the friend's card
    @Test
    public void transferToAFriendAndAcceptOne() {
        MainActivity main = signedIn();
        wallet(true);
        ApiStandIn.answer("POST", "trade/transferAccounts/transferAccountsOut", "{\"code\":\"0\",\"msg\":\"\"}");
        ApiStandIn.answer("POST", "trade/transferAccounts/transferAccountsIn", "{\"code\":\"0\",\"msg\":\"已收款\"}");
        TUIC2CChatActivity chat = friendChat(main);
        Activity transfer = panel(chat, "转账");
        awaitSent("/trade/wallet/getWalletDetail");

        // An empty amount is refused with a toast.
        App.tap(transfer, R.id.tv_confirm);
        assertEquals("请填写转账金额", toast());
        type(transfer, R.id.edt_pic, ".5"); // half a yuan, not five
        assertEquals("0.5", ((TextView) transfer.findViewById(R.id.edt_pic)).getText().toString());
        assertEquals("0.50", ((TextView) transfer.findViewById(R.id.tv_money)).getText().toString());
        ((TextView) transfer.findViewById(R.id.edt_pic)).setText("");
        type(transfer, R.id.edt_pic, "20");
        type(transfer, R.id.edt_remorks, "饭钱");
        App.tap(transfer, R.id.tv_confirm);
        payWith("123456");
        awaitSent("/trade/transferAccounts/transferAccountsOut");
        String sent = body("/trade/transferAccounts/transferAccountsOut");
        // The body carries the friend, the amount as typed ("20"), the remark and the pad
        // password.
        assertTrue(sent, sent.contains("\"toUserId\":\"u7\"") && sent.contains("\"money\":\"20\"")
                && sent.contains("饭钱") && sent.contains("\"payPassword\":\"123456\""));
        ApiStandIn.await(() -> App.toasted("转账成功"));

        // An unclaimed transfer from u7, with id t1 and 12.50, lands as row 1.
        receive("u7", ME, null, "{\"businessID\":\"a.transfer\",\"txtContent\":\"UNCLAIMED\",\"content\":{\"fromUserId\":\"u7\",\"toUserId\":\"42\","
                + "\"money\":12.50,\"isSecond\":\"0\",\"transferAccountId\":\"t1\",\"payTime\":\"1704164640\"}}", "[转账]");
        App.tap(messageRow(chat, 1).findViewById(R.id.ll_tc));
        Activity detail = App.open(chat);
        // The detail page shows 待收款 and the amount with two decimals.
        assertTrue(App.texts(detail).containsAll(List.of("待收款", "¥12.50")));
        App.tap(detail, R.id.affirm);
        awaitSent("/trade/transferAccounts/transferAccountsIn");
        String accepted = body("/trade/transferAccounts/transferAccountsIn");
        // Accepting sends the transfer's id with type 5.
        assertTrue(accepted, accepted.contains("\"id\":\"t1\"") && accepted.contains("\"type\":5"));
        ApiStandIn.await(detail::isFinishing);
    }

    // A recruitment order posted in the club's public group; a playmate joins the order's
    // temporary group from the card that comes back
    @Test
    public void recruitmentOrderPostedAndJoinedFromItsCard() {
        businessIds();
        // A PLAY_WITH user, whose panel in a public group offers 招募派单.
        MainActivity main = App.signedIn(App.user("PLAY_WITH", null));
        ApiStandIn.answer("GET", "order/v1/order-type/list", "{\"code\":0,\"msg\":\"\",\"data\":["
                + "{\"orderTypeId\":\"7\",\"orderTypeName\":\"王者荣耀\"},{\"orderTypeId\":\"8\",\"orderTypeName\":\"和平精英\"}]}");
        // The first send is answered with 4003, so the game-data page opens.
        ApiStandIn.answer("POST", "order/v1/order-group", "{\"code\":\"4003\",\"msg\":\"请先添加游戏资料\"}");
        // No unfinished order and a calling card present, so joining a card's group can go ahead.
        ApiStandIn.answer("GET", "order/checkPlayWithState", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"existence\":false,\"hasCallingCard\":true,\"receivingOrders\":true}}");
        ApiStandIn.answer("POST", "order/typeItemRelation/v2/sendCallingCard", "{\"code\":\"0\",\"msg\":\"\",\"data\":true}");
        clubGroup("g_club", "PUBLIC");
        // g_temp exists with u7 in it, so the card's group can be joined.
        V2TIMManager.getInstance().addGroupMember("g_temp", "u7");
        receive("u7", null, "g_club", "大家好", "大家好");
        TUIC2CChatActivity chat = openConversation(main, "g_club: 大家好");
        Activity order = panel(chat, "招募派单");

        App.tap(order, R.id.btv_send);
        // Sending without a game is refused with a toast.
        assertEquals("请选择订单类型", toast());
        App.tap(order, R.id.ll_select);
        // The game dialog is filled from the order-type answer; the wait covers its arrival.
        ApiStandIn.await(() -> App.latestDialog() != null && App.latestDialog().findViewById(R.id.recycler_game) != null);
        RecyclerView games = App.latestDialog().findViewById(R.id.recycler_game);
        games.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        games.layout(0, 0, 1080, 2000);
        // The two order types are listed in the answer's order.
        assertEquals(List.of("王者荣耀", "和平精英"), App.texts(games));
        App.tap(games, "王者荣耀");
        type(order, R.id.edt_remork, "来个辅助");
        // 4003: no game data yet, the page for it opens; the order stays to send again
        App.tap(order, R.id.btv_send);
        ApiStandIn.await(() -> App.toasted("请先添加游戏资料"));
        Intent toData = App.next(order);
        // The game-data page is started with from set to diandan.
        assertEquals("diandan", toData.getStringExtra("from"));
        ApiStandIn.answer("GET", "user/jddPersonalGameInfo/listById", App.ok("[{\"id\":\"g1\",\"gameId\":\"7\",\"gameName\":\"王者荣耀\","
                + "\"playerNickName\":\"小王\",\"digitalId\":\"123\",\"state\":1}]"));
        Activity datums = App.follow(toData);
        ApiStandIn.await(() -> App.texts(datums).contains("小王"));
        App.tap(datums.getWindow().getDecorView(), "小王");
        // Picking 小王 closes the game-data page.
        assertTrue(datums.isFinishing());
        // With the answer now code 0, sending again closes the order page.
        ApiStandIn.answer("POST", "order/v1/order-group", "{\"code\":\"0\",\"msg\":\"派单成功\"}");
        App.tap(order, R.id.btv_send);
        ApiStandIn.await(order::isFinishing);
        String sent = body("/order/v1/order-group");
        // The body carries club_id c9 and the group id from the group, the picked type and the
        // remark.
        assertTrue(sent, sent.contains("\"clubId\":\"c9\"") && sent.contains("\"groupId\":\"g_club\"")
                && sent.contains("\"orderTypeId\":\"7\"") && sent.contains("\"orderType\":\"王者荣耀\"") && sent.contains("来个辅助"));

        // An expiry ten minutes ahead in seconds, so the recruitment cards are still open.
        long expires = System.currentTimeMillis() / 1000 + 600;
        receive("u7", null, "g_club", "{\"businessID\":\"a.meal\",\"title\":\"王者荣耀 招募中\",\"bizId\":\"g_temp\",\"content\":{\"expiredTimeStamp\":"
                + expires + ",\"groupId\":\"g_temp\",\"groupName\":\"王者开黑\",\"orderTypeId\":\"7\",\"remark\":\"来个辅助\"}}", "[招募]");
        View card = messageRow(chat, 1);
        // The card shows the remark after 备注：.
        assertEquals("备注：来个辅助", ((TextView) card.findViewById(R.id.tv_remork)).getText().toString());
        App.tap(card.findViewById(R.id.btv_group));
        // Joining checks the player's state, then sends the calling card for the card's group.
        awaitSent("/order/typeItemRelation/v2/sendCallingCard");
        // The state check asks about the card's orderTypeId, 7, as gameId.
        assertTrue(sent("/order/checkPlayWithState").query.contains("gameId=7"));
        assertTrue(body("/order/typeItemRelation/v2/sendCallingCard").contains("\"groupId\":\"g_temp\""));
        ApiStandIn.await(() -> App.toasted("加入群成功"));
        // After 加入群成功 the joined group opens as chatType 2.
        Intent temp = App.next(chat);
        assertEquals("g_temp", temp.getStringExtra("chatId"));
        assertEquals(2, temp.getIntExtra("chatType", 0));

        // without a calling card for the game the card offers to add one
        ApiStandIn.answer("POST", "order/typeItemRelation/v2/sendCallingCard", "{\"code\":\"0\",\"msg\":\"\",\"data\":false}");
        V2TIMManager.getInstance().addGroupMember("g_temp2", "u7");
        receive("u7", null, "g_club", "{\"businessID\":\"a.meal\",\"title\":\"王者荣耀 招募中\",\"bizId\":\"g_temp2\",\"content\":{\"expiredTimeStamp\":"
                + expires + ",\"groupId\":\"g_temp2\",\"groupName\":\"王者五排\",\"orderTypeId\":\"7\",\"remark\":\"\"}}", "[招募]");
        App.tap(messageRow(chat, 2).findViewById(R.id.btv_group));
        // With data false, a dialog offers to go and add a calling card.
        ApiStandIn.await(() -> App.texts(App.latestDialog().getWindow().getDecorView()).contains("你未设置此类型游戏名片，是否前往添加？"));
        App.tap(App.latestDialog().findViewById(R.id.right_btn));
        // right_btn starts the game-card page by its action.
        assertEquals("my.android.action.gamecardactivity", App.next(chat).getAction());

        // a card of the newer form, while an order of mine is unfinished: joining is refused
        ApiStandIn.answer("GET", "order/checkPlayWithState", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"existence\":true,\"hasCallingCard\":true,\"receivingOrders\":true}}");
        // Counts requests before the newer card, so only the requests after it are searched.
        int asked = ApiStandIn.requests().size();
        receive("u7", null, "g_club", "{\"businessID\":\"a.newmeal\",\"title\":\"王者荣耀 招募中\",\"txtContent\":\"来个射手\",\"bizId\":\"g_temp3\","
                + "\"content\":{\"expiredTimeStamp\":" + expires + ",\"groupId\":\"g_temp3\",\"groupName\":\"王者三排\",\"orderTypeId\":\"7\"}}", "[招募]");
        View newer = messageRow(chat, 3);
        // A checkPlayWithState request follows the newer card's arrival before any tap; the test
        // waits for it.
        ApiStandIn.await(() -> ApiStandIn.requests().stream().skip(asked).anyMatch(r -> r.path.equals("/order/checkPlayWithState")));
        App.idle();
        App.tap(newer.findViewById(R.id.btv_group));
        ApiStandIn.await(() -> App.toasted("您有未完成的订单"));
        // No calling card was sent after the refusal.
        assertTrue(ApiStandIn.requests().stream().skip(asked).noneMatch(r -> r.path.equals("/order/typeItemRelation/v2/sendCallingCard")));
    }

    // An order in the club's group by picking members who can accept: the mini card, the old
    // wallet's password, submitOrder, then my orders
    @Test
    public void orderPickedMembersFromTheClubGroup() {
        MainActivity main = signedIn();
        wallet(true);
        // The club answer fills the page header: 星河, code 8801, 12 members and 30 orders.
        clubInfo();
        // u7 at 30 and u8 at 25 per order; rows show the price as ¥N/单.
        ApiStandIn.answer("POST", "order/bus/canAcceptOrdersUser", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"rows\":[" + member("u7", "Mia", 30) + "," + member("u8", "Ann", 25) + "]}}");
        ApiStandIn.answer("GET", "user/userDetail/getUserExtraInfoByUserIdAndClubId", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"id\":\"u8\",\"userCode\":\"100008\","
                + "\"userSpecialCode\":\"\",\"userNickname\":\"Ann\",\"userAvatar\":\"\",\"userAvatarFrame\":\"\",\"userSignature\":\"只打辅助\",\"userIdentity\":\"PLAY_WITH\","
                + "\"userGender\":2,\"userVipLevel\":0,\"userVoiceWall\":\"\",\"voiceDuration\":\"\",\"userTagPreviewVoList\":[],\"userCharmPreviewVo\":{\"icon\":\"\"},"
                + "\"unitPriceEntityVoList\":[{\"userId\":\"u8\",\"orderTypeId\":\"7\",\"orderTypeName\":\"王者荣耀\",\"orderTypeIcon\":\"\",\"price\":\"25\"}]}}");
        ApiStandIn.answer("POST", "order/v2/submitOrder", "{\"code\":\"0\",\"msg\":\"\"}");
        clubGroup("g_club", "PUBLIC");
        receive("u7", null, "g_club", "大家好", "大家好");
        Activity club = panel(openConversation(main, "g_club: 大家好"), "下单");
        ApiStandIn.await(() -> App.texts(club).contains("星河"));
        laidOut(club);
        // The member list request carries clubId c9 from the group's custom info.
        awaitSent("/order/bus/canAcceptOrdersUser");
        App.idle();
        assertTrue(App.texts(club).containsAll(List.of("专属码：8801", "12", "30")));
        assertTrue(body("/order/bus/canAcceptOrdersUser").contains("\"clubId\":\"c9\""));

        // Sets u8's friend relation before the card opens; the card's send_message then starts the
        // chat with u8.
        V2TIMManager.getFriendshipManager().setFriendRelation("u8", 3);
        RecyclerView members = club.findViewById(R.id.recycler_view);
        assertTrue(rows(club, R.id.recycler_view).containsAll(List.of("Mia", "¥30/单", "Ann", "¥25/单")));
        // fly_avatar on row 1 opens Ann's card.
        App.tap(members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fly_avatar));
        ApiStandIn.await(() -> App.texts(App.latestDialog().getWindow().getDecorView()).contains("只打辅助"));
        List<String> card = App.texts(App.latestDialog().getWindow().getDecorView());
        assertTrue(card.toString(), card.containsAll(List.of("Ann", "专属码：100008", "只打辅助")));
        // the card's 发消息 opens the chat with a friend
        App.tap(App.latestDialog().findViewById(R.id.send_message));
        assertEquals("u8", App.next(club).getStringExtra("chatId"));
        // The list is laid out again, so row 0's holder is bound before it is tapped.
        rows(club, R.id.recycler_view); // the screen laid out again as the phone shows it, after the card
        // fly_select picks Mia, and the counter reads 已选1人.
        App.tap(members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fly_select));
        assertEquals("已选1人", ((TextView) club.findViewById(R.id.tv_menbernum)).getText().toString());
        App.tap(club, R.id.btv_send);

        Activity order = App.open(club);
        awaitSent("/trade/wallet/getWalletDetail");
        // One member at 30 gives a total of 30.
        assertEquals("30", ((TextView) order.findViewById(R.id.tv_all_price)).getText().toString());
        App.tap(order, R.id.tv_confirm);
        // Confirming before game data is chosen is refused with a toast.
        assertEquals("请选择游戏资料", toast());
        App.tap(order, R.id.ll_game_date);
        Intent games = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals("my.android.action.gamedatumactivity", games.getAction());
        // The game-data result holds JSON under data; its id gd1 is the gameDataId sent.
        shadowOf(order).receiveResult(games, Activity.RESULT_OK,
                new Intent().putExtra("data", "{\"id\":\"gd1\",\"gameId\":\"7\",\"gameName\":\"王者荣耀\"}"));
        App.tap(order, R.id.tv_confirm);
        payWith("123456");
        awaitSent("/order/v2/submitOrder");

        String sent = body("/order/v2/submitOrder");
        // The body carries the picked u7 only, the club's order type 7 as orderTypeCode, gd1, c9
        // and the pad password.
        assertTrue(sent, sent.contains("\"playWithIds\":[\"u7\"]") && sent.contains("\"orderTypeCode\":\"7\"")
                && sent.contains("\"gameDataId\":\"gd1\"") && sent.contains("\"clubId\":\"c9\"") && sent.contains("\"payPassword\":\"123456\""));
        ApiStandIn.await(order::isFinishing);
        // After the page closes, my orders is started by its action.
        assertEquals("my.android.action.myorderactivity", App.next(order).getAction());
    }

    // The club group's member picker: a search's keyword goes with the pages after it; a card
    // closed while its voice plays stops it, and the next member's card plays that member's voice
    // on that card.
    @Test
    public void memberPickerKeepsTheSearchAndEachCardsOwnVoice() {
        MainActivity main = signedIn();
        clubInfo();
        ApiStandIn.answer("POST", "order/bus/canAcceptOrdersUser", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"rows\":[" + member("u7", "Mia", 30) + "," + member("u8", "Ann", 25) + "]}}");
        for (String name : new String[] {"Mia", "Ann"}) {
            // Gives each member's voice URL a 5000 ms media entry, so both players can prepare.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/" + name + ".mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        List<ShadowMediaPlayer> players = new java.util.ArrayList<>();
        // Collects every media player created, in order, for the checks at the end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        clubGroup("g_club", "PUBLIC");
        receive("u7", null, "g_club", "大家好", "大家好");
        Activity club = panel(openConversation(main, "g_club: 大家好"), "下单");
        ApiStandIn.await(() -> App.texts(club).contains("星河"));
        laidOut(club);
        RecyclerView members = club.findViewById(R.id.recycler_view);
        ApiStandIn.await(() -> members.getAdapter().getItemCount() == 2);

        // From now on the list answer holds only Mia.
        ApiStandIn.answer("POST", "order/bus/canAcceptOrdersUser", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"rows\":[" + member("u7", "Mia", 30) + "]}}");
        ((EditText) club.findViewById(R.id.search_edt)).setText("Mia");
        App.tap(club, R.id.btn_search);
        // The search's page replaces the list with one row.
        ApiStandIn.await(() -> members.getAdapter().getItemCount() == 1); // the search's page is in
        assertTrue(body("/order/bus/canAcceptOrdersUser").contains("\"keywords\":\"Mia\""));
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = club.findViewById(R.id.refresh);
        // pulled up at the list's end
        ReflectionHelpers.callInstanceMethod(refresh, "setStateLoading", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // The next page is number 2 and still carries the search keyword.
        ApiStandIn.await(() -> body("/order/bus/canAcceptOrdersUser").contains("\"current\":2"));
        assertTrue(body("/order/bus/canAcceptOrdersUser").contains("\"keywords\":\"Mia\""));
        // The one-row answer is appended to the list, giving two rows.
        ApiStandIn.await(() -> members.getAdapter().getItemCount() == 2);

        for (int i = 0; i < 2; i++) {
            String name = i == 0 ? "Mia" : "Ann";
            // Each member's card answer has its own voice URL and signature, so a played voice can
            // be traced to its card.
            ApiStandIn.answer("GET", "user/userDetail/getUserExtraInfoByUserIdAndClubId", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"id\":\"u" + (7 + i)
                    + "\",\"userCode\":\"10000" + i + "\",\"userSpecialCode\":\"\",\"userNickname\":\"" + name + "\",\"userAvatar\":\"\",\"userAvatarFrame\":\"\","
                    + "\"userSignature\":\"" + name + "的签名\",\"userIdentity\":\"PLAY_WITH\",\"userGender\":2,\"userVipLevel\":0,\"userVoiceWall\":\"http://127.0.0.1:1/"
                    + name + ".mp3\",\"voiceDuration\":\"5\",\"userTagPreviewVoList\":[],\"userCharmPreviewVo\":{\"icon\":\"\"},\"unitPriceEntityVoList\":[]}}");
            rows(club, R.id.recycler_view);
            App.tap(members.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.fly_avatar));
            ApiStandIn.await(() -> App.texts(App.latestDialog().getWindow().getDecorView()).contains(name + "的签名"));
            View card = App.latestDialog().getWindow().getDecorView();
            App.tap(card.findViewById(R.id.fly_voice));
            // Tapping fly_voice switches img_voice to voice_dialog_start_icon.
            assertEquals(R.drawable.voice_dialog_start_icon, shadowOf(((android.widget.ImageView) card.findViewById(R.id.img_voice)).getDrawable()).getCreatedFromResId());
            // The card is closed while its voice plays.
            App.latestDialog().dismiss();
            App.idle();
        }
        // One player per card, two in all.
        assertEquals(2, players.size());
        // The first card's player has been released (END) once that card was closed.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // The second player plays Ann's voice, not Mia's.
        assertEquals(DataSource.toDataSource("http://127.0.0.1:1/Ann.mp3"), players.get(1).getDataSource());
    }

    // the club c9 with one order type, 王者荣耀 (7), as the group's 下单 page asks for it
    private static void clubInfo() {
        // One order type, 7, for 王者荣耀; the header numbers 8801, 12 and 30 are the texts checked on
        // the page.
        ApiStandIn.answer("GET", "order/bus/getClubInfo", "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"clubName\":\"星河\",\"clubCode\":\"8801\",\"clubLogo\":\"\","
                + "\"memberCount\":\"12\",\"orderCount\":\"30\",\"specialCode\":false,\"recommendUserIds\":[],\"orderTypes\":[{\"orderTypeId\":\"7\",\"orderTypeName\":\"王者荣耀\"}]}}");
    }

    private static String member(String id, String name, int price) {
        // unitPrice is a number in the row, shown on the page as ¥N/单.
        return "{\"id\":\"" + id + "\",\"userNickname\":\"" + name + "\",\"userAvatar\":\"\",\"userAvatarFrame\":\"\",\"userGender\":1,\"userVipLevel\":0,"
                + "\"unitPrice\":" + price + ",\"recommend\":false,\"userVoiceWall\":\"\",\"voiceDuration\":\"\",\"userTagPreviewVoList\":[],\"userCharmPreviewVo\":{\"icon\":\"\"}}";
    }

    // A gift to a playmate friend: the gift sheet from the panel, the H5 pay desk (the page answers
    // nothing: not paid), then, paid by the test, the gift message with its holder
    @Test
    public void giftToAFriendThroughThePayDesk() {
        MainActivity main = signedIn();
        // Wealth 260 against a next level of 500 leaves 500 − 260 = 240, which tv_leve must show.
        // Two system gifts: 玫瑰 at 5.20 and 跑车 at 99.
        ApiStandIn.answer("GET", "order/v2/gift/list", "{\"code\":0,\"msg\":\"\",\"data\":{\"balance\":\"88.00\","
                + "\"wealth\":{\"wealth\":260,\"currentLevelWealth\":100,\"nextLevelWealth\":500,\"wealthLevelIcon\":\"\"},\"systemGiftList\":["
                + "{\"giftId\":\"g1\",\"giftCategoryId\":\"1\",\"giftName\":\"玫瑰\",\"giftPrice\":5.20,\"giftResources\":\"\",\"giftVideo\":\"\"},"
                + "{\"giftId\":\"g2\",\"giftCategoryId\":\"1\",\"giftName\":\"跑车\",\"giftPrice\":99,\"giftResources\":\"\",\"giftVideo\":\"\"}],"
                + "\"clubGiftList\":[],\"backpackGiftList\":[]}}");
        // u7 is a playmate, so the chat offers 送礼物.
        V2TIMManager.getInstance().knownUser("u7").getCustomInfo().put("RoleName", "PLAY_WITH".getBytes());
        TUIC2CChatActivity chat = friendChat(main);
        View input = find(decor(chat), InputView.class);
        App.tap(input, "+");
        App.tap(input, "送礼物");
        awaitSent("/order/v2/gift/list");
        // The gift sheet is a DialogFragment tagged LiveGiftDialogFragment1.
        androidx.fragment.app.DialogFragment gift = (androidx.fragment.app.DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("LiveGiftDialogFragment1");
        View sheet = gift.getDialog().getWindow().getDecorView();
        View send = ReflectionHelpers.getField(gift, "tvSend"); // the sheet's own, not a gift's
        assertEquals("Mia", ((TextView) sheet.findViewById(R.id.tv_username)).getText().toString());
        // Waits until the gift answer has filled the level line.
        ApiStandIn.await(() -> "距离升到下个等级还需240财富值".equals(((TextView) sheet.findViewById(R.id.tv_leve)).getText().toString()));
        // Lays the sheet out again on each try, until its gift list holds both gifts.
        ApiStandIn.await(() -> {
            laidOut(sheet);
            RecyclerView list = find(sheet, RecyclerView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView gifts = find(sheet, RecyclerView.class);
        gifts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        gifts.layout(0, 0, 1080, 2000);
        assertTrue(App.texts(gifts).toString(), App.texts(gifts).containsAll(List.of("玫瑰", "5.20", "跑车", "99")));

        App.tap(send);
        // Sending with no gift selected is refused with a toast.
        assertEquals("请选择要赠送的礼物", toast());
        // Selects row 0, 玫瑰.
        App.tap(gifts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fly_selct));
        ((TextView) sheet.findViewById(R.id.edt_num)).setText("3");
        App.tap(send);
        // The pay desk is started for a result; the same Intent is used to hand back the result.
        Intent deskIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("gift", deskIntent.getStringExtra("scene"));
        // Three of 玫瑰 at 5.20 give orderPrice 3 × 5.20 = 15.60.
        assertEquals("15.60", deskIntent.getStringExtra("orderPrice"));
        String order = deskIntent.getStringExtra("orderData");
        // The order data names u7 as the receiver, gift g1 and count "3".
        assertTrue(order, order.contains("\"toUidList\":[\"u7\"]") && order.contains("\"giftId\":\"g1\"") && order.contains("\"count\":\"3\""));
        Activity desk = App.follow(deskIntent);
        // The desk page stays open because it answers nothing.
        assertFalse(desk.isFinishing());
        // Only Mia's 在吗 is in the chat while the desk is unpaid.
        assertEquals(1, messagesIn(chat));

        // RESULT_OK from the desk adds the gift message.
        shadowOf(chat).receiveResult(deskIntent, Activity.RESULT_OK, new Intent());
        App.idle();
        assertEquals(2, messagesIn(chat));
        // The gift row names Mia and one 玫瑰.
        assertEquals("送Mia 一个玫瑰", ((TextView) messageRow(chat, 1).findViewById(R.id.tv_name)).getText().toString());

        // the chat made again with the sheet open (as after a rotation) brings its gift pages back
        int before = ApiStandIn.requests().size();
        App.tap(input, "+");
        App.tap(input, "送礼物");
        ApiStandIn.await(() -> ApiStandIn.requests().stream().skip(before).anyMatch(r -> r.path.equals("/order/v2/gift/list")));
        // Lets the sheet open fully before it is looked up.
        App.settle();
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("LiveGiftDialogFragment1"));
        int again = ApiStandIn.requests().size();
        // Recreates the chat with the sheet open, as after a rotation; the gift list must be asked
        // for again after that.
        chat.recreate();
        App.idle();
        ApiStandIn.await(() -> ApiStandIn.requests().stream().skip(again).anyMatch(r -> r.path.equals("/order/v2/gift/list")));
    }

    private static int messagesIn(Activity chat) {
        // Counts the messages in the chat's MessageRecyclerView adapter, laid out or not.
        return find(decor(chat), MessageRecyclerView.class).getAdapter().getItemCount();
    }
}
