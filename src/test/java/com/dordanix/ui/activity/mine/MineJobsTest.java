/*
 * Drives the 我的 tab of a signed-in MainActivity under Robolectric, one user journey per test, and
 * checks both what each screen shows and the JSON body or query each API call carried. Each test
 * first registers canned answers with ApiStandIn, then gets the tab from mine(), which signs in,
 * opens the tab and waits for the tab's own reading of the user. Screens are reached by taps and
 * followed with App.open, App.next and App.follow, and results between activities are handed back
 * by hand with receiveResult. The request log lives for the whole JVM, so reset() notes where this
 * test's share starts and sent() and the stream filters only look from there.
 */
package com.dordanix.ui.activity.mine;

import static com.dordanix.testing.App.ok;
import static com.dordanix.testing.App.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.Contact.ExclusiveCodeActivity;
import com.dordanix.ui.activity.MainActivity;
import com.dordanix.view.dialog.ApplyIdentityDialog;
import com.dordanix.view.dialog.EditNickNameDialog;
import com.dordanix.view.dialog.QRPopwindow;
import com.zallenex.svga.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** Tab 我的: from a signed-in launch, as a user goes, on data given to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "h2000dp") // a tall screen: lists lay out all their rows
public class MineJobsTest {

    /**
     * A reply with a string code "0", an empty msg and no data, for calls whose answer the page
     * does not read; where data is read, App.ok wraps it instead.
     */
    private static final String OK = "{\"code\":\"0\",\"msg\":\"\"}";
    /** Playmates and club owners belong to a club (the home tab shows it). */
    private static final String CLUB = "{\"joinClubList\":[{\"clubId\":\"c1\",\"clubName\":\"星光俱乐部\"}]}";

    /** Where this test's requests start: the stand-in keeps those of earlier tests in the JVM. */
    private int first;

    /**
     * Runs on both sides of every test, so App's reset happens before a test starts and again
     * after it ends, and first is taken afresh each time.
     */
    @Before
    @After
    public void reset() {
        App.reset();
        // Taken after the reset: requests below this index belong to earlier tests and are skipped
        // by sent() and by the skip(first) filters further down.
        first = ApiStandIn.requests().size();
    }

    /** The last request this test sent to the path, or null. */
    private ApiServer.Request sent(String path) {
        // Reads the shared log as it stands now, so a call made by a page after an await has
        // already returned can still be found on a later call.
        List<ApiServer.Request> all = ApiStandIn.requests();
        ApiServer.Request found = null;
        // Walks to the end and overwrites found on each match, so the last request to the path
        // wins; after the new card and the edited card both go to saveConfigItem, the edit is the
        // one returned.
        for (int i = first; i < all.size(); i++) {
            // An exact match on the recorded path, which carries a leading slash, unlike the paths
            // given to ApiStandIn.answer.
            if (all.get(i).path.equals(path)) {
                found = all.get(i);
            }
        }
        // Null when this test sent nothing to the path, which the assertNull checks use to prove
        // that a refused form made no call.
        return found;
    }

    /**
     * Set by mine(); the first activity of each journey is opened from it with App.open(main) or
     * checked with App.next(main).
     */
    private MainActivity main;

    /** A signed-in launch of this user, on the tab 我的. */
    private View mine(String userJson) {
        main = App.signedIn(userJson);
        // A start after the terms were agreed sets up the SDKs in MyApplication.onCreate, which ran
        // here before the session was stored.
        MyApplication.app.initSDK();
        // Kept by reference: the wait below ends only when the tab stores a different object in
        // Constants.userData, so a change to fields of the same object would not end it.
        Object before = Constants.userData;
        App.tap(main, R.id.radio5);
        ApiStandIn.await(() -> Constants.userData != before); // the tab's own reading of the user has arrived
        // requireView throws while the shown fragment has no view, so the view is taken only after
        // the user has arrived.
        return App.shownTab(main).requireView();
    }


    // The dashboard shows the user the stand-in answers; the code is copied; the order badges show.
    @Test
    public void dashboardShowsTheUserAndCopiesTheCode() {
        // The extra JSON is given to App.user along with the role; the wealth shortName must show
        // as the badge text, userGender "2" must make the gender icon visible, and a
        // submitOrderCount of 2 must show the order badge.
        View tab = mine(App.user("ORDINARY", "{\"userNickname\":\"Mei\",\"userGender\":\"2\","
                + "\"userWealthPreviewVo\":{\"shortName\":\"富豪3\"},\"orderRemindCount\":{\"submitOrderCount\":2}}"));

        List<String> texts = App.texts(tab);
        assertTrue(texts.toString(), texts.contains("Mei"));
        assertTrue(texts.toString(), texts.contains("专属码: 100042"));
        assertTrue(texts.toString(), texts.contains("富豪3"));
        // An ORDINARY user gets the boss layout and not the club functions, which the PLAY_WITH
        // and CLUBS journeys below reach instead.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.boss_layout).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.club_function).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.order_unread).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.gender_ic).getVisibility());

        // Taps the view whose id name is exclusive_code; the clipboard gets the bare code, without
        // the label that the tab shows in front of it.
        App.tap(tab, "exclusive_code");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100042", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", toast());
    }

    // Edit my profile: nickname (with a rename card), gender, birthday, city and signature, each
    // saved by its call and shown; the avatar goes through OSS to changeUserAvatar.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as in the start: the picked picture is decoded and cropped
    public void editProfileSavesEachFieldByItsCallAndShowsIt() throws Exception {
        // The city, gender and birthday given here are what the profile page must show before any
        // edit; waiting on the city shows that the page's own load has landed.
        String user = App.user("ORDINARY", "{\"userGender\":\"1\",\"userCity\":\"杭州\",\"userBirthday\":\"1990-01-02\"}");
        View tab = mine(user);
        App.tap(tab, "user_info");
        // App.open takes the activity that the tap on user_info started from main.
        Activity info = App.open(main);
        ApiStandIn.await(() -> App.texts(info).contains("杭州"));
        // Lin and 100042 are not in the JSON above, so they come from the user App.user builds for
        // every test.
        assertTrue(App.texts(info).toString(), App.texts(info).containsAll(Arrays.asList("个人资料", "Lin", "男", "1990-01-02", "100042")));

        // nickname: the rename cards left are shown, the new name is sent and shown
        ApiStandIn.answer("GET", "user/backpackItemRelation/getSelfRenameCardNum", ok("2"));
        // The reply has null data, yet the name shown must change to Mei, so the page shows the
        // typed name after a successful reply rather than a name from the answer.
        ApiStandIn.answer("PUT", "user/userDetail/changeUserNickname", ok("null"));
        App.tap(info, R.id.edit_ic);
        // The dialog appears only once the rename-card count has come back, so the wait is on the
        // dialog's type and not on a fixed idle.
        ApiStandIn.await(() -> App.latestDialog() instanceof EditNickNameDialog);
        Dialog name = App.latestDialog();
        assertEquals("改名卡剩余2张", ((TextView) name.findViewById(R.id.card_num)).getText().toString());
        ((EditText) name.findViewById(R.id.edt_nickname)).setText("Mei");
        App.tap(name.findViewById(R.id.btn_preserve));
        ApiStandIn.await(() -> "Mei".equals(((TextView) info.findViewById(R.id.user_nickname)).getText().toString()));
        assertTrue(sent("/user/userDetail/changeUserNickname").body.contains("\"userNickname\":\"Mei\""));

        // birthday through the date picker
        ApiStandIn.answer("PUT", "user/userDetail/changeUserBirthday", OK);
        App.tap(info, R.id.birthday_l);
        // Year, month and day are set on the picker in the dialog's window; month 6 shows as -06-,
        // so the month is given here as a person reads it.
        App.pick(App.latestDialog().getWindow().getDecorView(), 1995, 6, 15);
        ApiStandIn.await(() -> "1995-06-15".equals(((TextView) info.findViewById(R.id.birthday)).getText().toString()));
        assertTrue(sent("/user/userDetail/changeUserBirthday").body.contains("\"userBirthday\":\"1995-06-15\""));

        // city through the city picker
        ApiStandIn.answer("PUT", "user/userDetail/changeUserCity", OK);
        App.tap(info, R.id.city_l);
        AlertDialog city = (AlertDialog) App.latestDialog();
        // The city dialog has no id to look up, so every EditText in its window is collected and
        // the first one gets the city.
        List<EditText> fields = new ArrayList<>();
        App.collect(city.getWindow().getDecorView(), EditText.class, fields);
        fields.get(0).setText("苏州");
        App.tap(city.getButton(AlertDialog.BUTTON_POSITIVE));
        ApiStandIn.await(() -> "苏州".equals(((TextView) info.findViewById(R.id.city_txt)).getText().toString()));
        // The body names the field city, not userCity as in the user JSON.
        assertTrue(sent("/user/userDetail/changeUserCity").body.contains("\"city\":\"苏州\""));

        // gender on its own screen, handed back as a result
        ApiStandIn.answer("PUT", "user/userDetail/changeUserGender", OK);
        App.tap(info, R.id.sex_l);
        // The intent the profile page started is read before it is followed: userGender "1" showed
        // as 男 and that same text goes to the gender screen as the sex extra.
        Intent toSex = App.next(info);
        assertEquals("男", toSex.getStringExtra("sex"));
        Activity sex = App.follow(toSex);
        App.tap(sex, R.id.girl_l);
        App.tap(sex, R.id.titleRight);
        ApiStandIn.await(sex::isFinishing);
        assertTrue(sent("/user/userDetail/changeUserGender").body.contains("\"gender\":\"2\""));
        // Robolectric does not route a finished activity's result back by itself, so the gender
        // screen's result code and intent are delivered here; only then does the label read 女,
        // matching the gender "2" that was sent.
        shadowOf(info).receiveResult(toSex, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("女", ((TextView) info.findViewById(R.id.user_sex)).getText().toString());

        // signature: empty is refused, then the text typed is saved
        ApiStandIn.answer("PUT", "user/userDetail/changeUserSignature", OK);
        App.tap(info, R.id.signature);
        Activity signature = App.open(info);
        // The log size before the empty save; the same size afterwards proves the refusal came
        // before any request.
        int before = ApiStandIn.requests().size();
        App.tap(signature, R.id.titleRight);
        assertEquals("签名不能为空", toast());
        assertEquals(before, ApiStandIn.requests().size());
        ((EditText) signature.findViewById(R.id.content_msg)).setText("一起开黑");
        App.tap(signature, R.id.titleRight);
        ApiStandIn.await(signature::isFinishing);
        assertTrue(sent("/user/userDetail/changeUserSignature").body.contains("\"signature\":\"一起开黑\""));

        // avatar: picked from the album, stored through the OSS stand-in, its key sent
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The OSS upload asks for an STS token first; the page only has to read these three fields
        // from the reply.
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken",
                ok("{\"accessKeyId\":\"id\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}"));
        ApiStandIn.answer("PUT", "user/userDetail/changeUserAvatar", OK);
        // Storage was granted just above, so choosing from the album goes straight to the picker,
        // unlike the journey in avatarAlbumOpensAfterOneAllow.
        App.tap(info, R.id.user_img);
        PopupWindow photo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        App.tap(photo.getContentView(), "btnChooseFromAlbum");
        Intent pick = App.next(info);
        // A real picture file under examples, because with NATIVE graphics the page decodes and
        // crops what was picked.
        File picture = new File("examples/album/screenshot.png").getAbsoluteFile();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The avatar key is whatever the OSS upload produced, so the test waits for the call and
        // checks only that an avatar field was sent.
        ApiStandIn.await(() -> sent("/user/userDetail/changeUserAvatar") != null);
        assertTrue(sent("/user/userDetail/changeUserAvatar").body, sent("/user/userDetail/changeUserAvatar").body.contains("\"avatar\":\""));
    }

    // The avatar from the album as a person goes: storage not granted yet, the system is asked, the
    // person allows it once and the album opens (no second tap).
    @Test
    public void avatarAlbumOpensAfterOneAllow() {
        // A null extra leaves the user as App.user builds it.
        View tab = mine(App.user("ORDINARY", null));
        App.tap(tab, "user_info");
        Activity info = App.open(main);
        App.tap(info, R.id.user_img);
        App.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "btnChooseFromAlbum");
        // No permission was granted in this test, so the first intent the page starts is the
        // system's permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, App.next(info).getAction());
        // App.allow answers that request with a grant and idle lets the page react; the next
        // intent must then be the album picker, with no second tap on the button.
        App.allow(info);
        App.idle();
        assertEquals(Intent.ACTION_GET_CONTENT, App.next(info).getAction());
    }

    // My QR code: the card shows my name and the hint for a boss; saving writes the picture.
    @Test
    public void qrCodeShowsMyCardAndSavesIt() {
        View tab = mine(App.user("ORDINARY", null));
        App.tap(tab, "qr_img");
        PopupWindow qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // getLatestPopupWindow is the last popup of the whole application, so its type is checked
        // to be sure the tap on qr_img made it.
        assertTrue(qr instanceof QRPopwindow);
        assertTrue(qr.isShowing());
        List<String> texts = App.texts(qr.getContentView());
        assertTrue(texts.toString(), texts.contains("Lin"));
        assertTrue(texts.toString(), texts.contains("扫一扫上图二维码，即可转账"));
        assertTrue(((ImageView) qr.getContentView().findViewById(R.id.qr_img)).getDrawable() != null);

        // Saving writes to external storage, so the external dir and the storage permissions are
        // set up first; success is reported in a dialog, not in a toast.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        App.tap(qr.getContentView(), "save_img");
        Dialog saved = App.latestDialog();
        assertEquals("图片保存成功", ((TextView) saved.findViewById(R.id.content_dialog)).getText().toString());
    }

    // A playmate switches accepting orders on; the user is read again and the switch shows it.
    @Test
    public void acceptingOrdersSwitchesAndTheUserIsReadAgain() {
        // String.replace inserts userIsAcceptOrder after each opening brace of CLUB, so the user
        // starts with orders OFF, which the label shows before any tap.
        View tab = mine(App.user("PLAY_WITH", CLUB.replace("{", "{\"userIsAcceptOrder\":\"OFF\",")));
        assertEquals("不可接单", ((TextView) tab.findViewById(R.id.order_status_txt)).getText().toString());
        ApiStandIn.answer("PUT", "user/userDetail/accept-order-status", OK);
        // The next reading of the user says ON; the label can only reach the accepting text
        // through this second getUserByToken answer, since the status call's reply has no data.
        ApiStandIn.answer("GET", "user/appUser/getUserByToken", App.user("PLAY_WITH", CLUB.replace("{", "{\"userIsAcceptOrder\":\"ON\",")));

        App.tap(tab, "order_receiving_status");

        ApiStandIn.await(() -> "可接单".equals(((TextView) tab.findViewById(R.id.order_status_txt)).getText().toString()));
        // The body sends the new status ON, the opposite of the OFF the user started with.
        assertTrue(sent("/user/userDetail/accept-order-status").body.contains("\"status\":\"ON\""));
    }

    // A boss's wealth levels: the pager opens on the current level with its progress.
    @Test
    public void wealthLevelOpensOnTheCurrentLevelWithItsProgress() {
        // Three levels with only the middle one CURRENT: its bar 0.7 times its condition 1000
        // gives the 700/1000 shown, and its upToNextLevelNeed of 300 fills the hint; the answer is
        // registered before the page opens, which fetches it on start.
        ApiStandIn.answer("GET", "user/userDetail/getUserSelfWealth", ok("{\"nameplateList\":["
                + "{\"shortName\":\"富豪1\",\"nameplateName\":\"青铜\",\"levelReachEnum\":\"REACHED\",\"currentLevelCondition\":100,\"upToNextLevelNeed\":-1},"
                + "{\"shortName\":\"富豪2\",\"nameplateName\":\"白银\",\"levelReachEnum\":\"CURRENT\",\"currentLevelCondition\":1000,\"upToNextLevelNeed\":300,\"bar\":0.7},"
                + "{\"shortName\":\"富豪3\",\"nameplateName\":\"黄金\",\"levelReachEnum\":\"NOT_REACHED\",\"currentLevelCondition\":5000,\"upToNextLevelNeed\":4300}]}"));
        View tab = mine(App.user("ORDINARY", null));
        App.tap(tab, "level_l");
        Activity wealth = App.open(main);
        // Only the current level's name carries the suffix, so its text tells that the pager has
        // been filled.
        ApiStandIn.await(() -> App.texts(wealth).contains("富豪2(当前等级)"));

        List<String> texts = App.texts(wealth);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("富豪1", "富豪3", "700/1000", "升级到下个等级还需300财富值")));
        // CURRENT is the second entry of nameplateList, so the pager sits on index 1.
        assertEquals(1, ((ViewPager) wealth.findViewById(R.id.mViewPage)).getCurrentItem());
    }

    // A playmate picks tags: the own tags and the rest are listed, a fourth is refused, the three are saved.
    @Test
    public void myTagsTakeAtMostThreeAndAreSaved() {
        // Tags 1 and 2 are the user's own and also appear in the full list; the page must leave
        // them out there, which leaves 3 and 4 as the two choices.
        ApiStandIn.answer("GET", "user/userDetail/getUserSelfTag",
                ok("[{\"id\":\"1\",\"itemValue\":\"温柔\"},{\"id\":\"2\",\"itemValue\":\"幽默\"}]"));
        ApiStandIn.answer("GET", "user/userDetail/listUserTag", ok("[{\"id\":\"1\",\"itemValue\":\"温柔\"},"
                + "{\"id\":\"2\",\"itemValue\":\"幽默\"},{\"id\":\"3\",\"itemValue\":\"大神\"},{\"id\":\"4\",\"itemValue\":\"萌新\"}]"));
        ApiStandIn.answer("POST", "user/userDetail/saveUserTag", OK);
        View tab = mine(App.user("PLAY_WITH", CLUB));
        App.tap(tab, "my_label");
        Activity tags = App.open(main);
        ApiStandIn.await(() -> App.texts(tags).contains("萌新"));
        View mineList = tags.findViewById(R.id.my_list);
        View all = tags.findViewById(R.id.objective_list);
        assertEquals(Arrays.asList("温柔", "幽默"), App.texts(mineList));
        assertEquals(Arrays.asList("大神", "萌新"), App.texts(all));

        // Tapping a tag in the full list moves it into the own list, making three.
        App.tap(all, "大神");
        assertEquals(Arrays.asList("温柔", "幽默", "大神"), App.texts(mineList));
        // A fourth tag is refused with a dialog, and 萌新 stays in the full list because 大神 has left
        // it.
        App.tap(all, "萌新");
        assertEquals("最多只能选择3个标签",
                ((TextView) App.latestDialog().findViewById(R.id.content_dialog)).getText().toString());
        assertEquals(Arrays.asList("萌新"), App.texts(all));

        // Saving sends the ids of the own tags in list order, 1, 2 and then 3, and the page
        // finishes.
        App.tap(tags, R.id.btn_wx_login);
        ApiStandIn.await(tags::isFinishing);
        assertTrue(sent("/user/userDetail/saveUserTag").body, sent("/user/userDetail/saveUserTag").body
                .contains("\"dictIds\":[\"1\",\"2\",\"3\"]"));
    }

    // A playmate sets the unit price per game; a price of 1 or more opens the game.
    @Test
    public void unitPricesAreEditedAndSaved() {
        // Both games start open, at 10 and 12.
        ApiStandIn.answer("GET", "user/jddUnitPrice/listByPlaymateId", ok("[{\"orderTypeId\":\"7\",\"orderTypeName\":\"王者荣耀\","
                + "\"price\":\"10\",\"isOpen\":1},{\"orderTypeId\":\"8\",\"orderTypeName\":\"和平精英\",\"price\":\"12\",\"isOpen\":1}]"));
        ApiStandIn.answer("POST", "user/jddUnitPrice/updateSelfAll", OK);
        View tab = mine(App.user("PLAY_WITH", CLUB));
        App.tap(tab, "price_setting");
        Activity prices = App.open(main);
        ApiStandIn.await(() -> App.texts(prices).contains("和平精英"));
        // The list is asked for by the user's id, 42, as a query parameter.
        assertTrue(sent("/user/jddUnitPrice/listByPlaymateId").query.contains("id=42"));

        // Rows are read by child index, which is why the class config asks for a tall screen:
        // every row must be laid out to be a child.
        RecyclerView rows = prices.findViewById(R.id.recyclerView);
        ((EditText) rows.getChildAt(0).findViewById(R.id.tv_price)).setText("25");
        ((EditText) rows.getChildAt(1).findViewById(R.id.tv_price)).setText("0.5");
        App.tap(prices, R.id.titleRight);

        ApiStandIn.await(prices::isFinishing);
        String body = sent("/user/jddUnitPrice/updateSelfAll").body;
        // 25 keeps the first game open with isOpen 1 and its id and name unchanged; 0.5 is under
        // 1, so the second game goes out with isOpen 0.
        assertTrue(body, body.contains("\"orderTypeId\":\"7\",\"orderTypeName\":\"王者荣耀\",\"price\":\"25\",\"isOpen\":1"));
        assertTrue(body, body.contains("\"price\":\"0.5\",\"isOpen\":0"));
    }

    /**
     * Two game profiles: g1 with state 1, listed as certified, and g2 with state 0, listed as not
     * certified; the profile page and the certification chooser both read this list.
     */
    private static final String DATUMS = ok("[{\"id\":\"g1\",\"gameId\":\"7\",\"gameName\":\"王者荣耀\",\"playerNickName\":\"小王\","
            + "\"digitalId\":\"123\",\"state\":1},{\"id\":\"g2\",\"gameId\":\"8\",\"gameName\":\"和平精英\",\"playerNickName\":\"老李\","
            + "\"digitalId\":\"456\",\"state\":0}]");

    // My game data profiles from my profile page: listed, added (a game must be picked), edited, deleted.
    @Test
    public void gameDataProfilesAreAddedEditedAndDeleted() {
        ApiStandIn.answer("GET", "user/jddPersonalGameInfo/listById", DATUMS);
        // This reply uses a numeric code 0 where the other answers use the string "0"; the game
        // picker still fills from its data.
        ApiStandIn.answer("GET", "order/v1/order-type/list", "{\"code\":0,\"msg\":\"\",\"data\":[{\"orderTypeId\":\"7\","
                + "\"orderTypeName\":\"王者荣耀\"},{\"orderTypeId\":\"9\",\"orderTypeName\":\"英雄联盟\"}]}");
        ApiStandIn.answer("POST", "user/jddPersonalGameInfo/save", OK);
        ApiStandIn.answer("PUT", "user/jddPersonalGameInfo/update", OK);
        // Deleting is a GET with the profile id in the query.
        ApiStandIn.answer("GET", "user/jddPersonalGameInfo/delete", OK);
        View tab = mine(App.user("PLAY_WITH", CLUB));
        App.tap(tab, "user_info");
        Activity info = App.open(main);
        App.tap(info, R.id.game_Materials);
        Activity datums = App.open(info);
        ApiStandIn.await(() -> App.texts(datums).contains("老李"));
        assertTrue(App.texts(datums).toString(), App.texts(datums).containsAll(Arrays.asList("王者荣耀", "小王", "123", "已认证", "和平精英", "未认证")));
        // The profile list is asked for by the user's id, 42.
        assertTrue(sent("/user/jddPersonalGameInfo/listById").query.contains("id=42"));

        // add: without a game nothing is sent; the game is picked from the list the server gives
        App.tap(datums, R.id.titleRight);
        // App.open takes the add page that the tap on titleRight started from the list.
        Activity add = App.open(datums);
        // The log size before saving with no game picked; it must not change.
        int before = ApiStandIn.requests().size();
        App.tap(add, R.id.titleRight);
        assertEquals("请选择游戏名称", ((TextView) App.latestDialog().findViewById(R.id.content_dialog)).getText().toString());
        assertEquals(before, ApiStandIn.requests().size());
        App.tap(add, R.id.ll_gametype);
        // The game picker fills from the order-type list, so the wait is on its recycler before a
        // game is tapped by name.
        ApiStandIn.await(() -> App.latestDialog().findViewById(R.id.recycler_game) != null);
        App.tap(App.latestDialog().getWindow().getDecorView(), "英雄联盟");
        assertEquals("英雄联盟", ((TextView) add.findViewById(R.id.tv_gametype_name)).getText().toString());
        ((EditText) add.findViewById(R.id.edt_nickname)).setText("阿狸");
        ((EditText) add.findViewById(R.id.edt_gameid)).setText(" 789 ");
        // The id was typed with spaces around it and must go out as 789, so the page trims it;
        // gameId 9 comes from the picked 英雄联盟 in the order-type list.
        App.tap(add, R.id.titleRight);
        ApiStandIn.await(add::isFinishing);
        String saved = sent("/user/jddPersonalGameInfo/save").body;
        assertTrue(saved, saved.contains("\"gameId\":\"9\"") && saved.contains("\"playerNickName\":\"阿狸\"") && saved.contains("\"digitalId\":\"789\""));

        // edit the first one
        RecyclerView rows = datums.findViewById(R.id.rv_mine_order_recycView);
        // The list page is still open under the add page, so its rows can be tapped; row 0 is g1.
        App.tap(rows.getChildAt(0).findViewById(R.id.img_edt));
        Activity edit = App.open(datums);
        assertEquals("王者荣耀", ((TextView) edit.findViewById(R.id.tv_gametype_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_nickname)).setText("大王");
        App.tap(edit, R.id.titleRight);
        ApiStandIn.await(edit::isFinishing);
        String updated = sent("/user/jddPersonalGameInfo/update").body;
        // The update carries the id g1 with the new name.
        assertTrue(updated, updated.contains("\"id\":\"g1\"") && updated.contains("\"playerNickName\":\"大王\""));

        // delete the second one
        App.tap(rows.getChildAt(1).findViewById(R.id.ll_delete));
        // No confirm dialog is tapped here: the delete icon alone removes 老李's row and sends g2's
        // id.
        ApiStandIn.await(() -> !App.texts(datums).contains("老李"));
        assertTrue(sent("/user/jddPersonalGameInfo/delete").query.contains("id=g2"));
    }

    // Paid game certification: a certified profile can't be picked, an unchecked consent is refused,
    // WeChat pay answers not paid, so the page polls the bill and stays.
    @Test
    public void gameCertificationPicksAProfileAndIsNotPaid() {
        // The wait on the content text shows that the certification info has landed.
        ApiStandIn.answer("GET", "user/jddPersonalGameInfo/getGameAuthenticationInfo", ok("{\"price\":30,\"content\":\"认证说明\"}"));
        ApiStandIn.answer("GET", "user/jddPersonalGameInfo/listById", DATUMS);
        ApiStandIn.answer("POST", "user/jddPersonalGameInfo/game-cert/lian-pay", ok("{\"orderNo\":\"N1\"}"));
        // A success code with the not-paid msg and PROCESSING status; the page shows the msg as a
        // toast and stays open.
        ApiStandIn.answer("GET", "trade/ll-order/getLlBillStatus", "{\"code\":\"0\",\"msg\":\"订单未支付\",\"data\":{\"transactionStatus\":\"PROCESSING\"}}");
        View tab = mine(App.user("PLAY_WITH", CLUB));
        App.tap(tab, "my_gameauth");
        Activity cert = App.open(main);
        ApiStandIn.await(() -> App.texts(cert).contains("认证说明"));

        App.tap(cert, R.id.ll_add_message);
        Intent toChoose = App.next(cert);
        // The profile list opens again as a chooser, marked by the from extra.
        assertEquals("choose", toChoose.getStringExtra("from"));
        Activity choose = App.follow(toChoose);
        ApiStandIn.await(() -> App.texts(choose).contains("老李"));
        RecyclerView rows = choose.findViewById(R.id.rv_mine_order_recycView);
        // Row 0 is g1 with state 1: it is refused with a toast and the chooser stays open.
        App.tap(rows.getChildAt(0));
        assertEquals("资料已认证", toast());
        // Row 1 is g2 with state 0: picking it finishes the chooser at once, and its result is
        // handed back by hand just below.
        App.tap(rows.getChildAt(1));
        assertTrue(choose.isFinishing());
        shadowOf(cert).receiveResult(toChoose, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        App.idle();
        // One profile chosen: the count reads 1 and its player name shows on the page.
        assertEquals("1", ((TextView) cert.findViewById(R.id.select_num)).getText().toString());
        assertTrue(App.texts(cert).contains("老李"));

        // The log size before submitting with the consent box unchecked; the refusal must send
        // nothing.
        int before = ApiStandIn.requests().size();
        App.tap(cert, R.id.btn_submit);
        assertEquals("请阅读并同意认证游戏", toast());
        assertEquals(before, ApiStandIn.requests().size());
        ((CheckBox) cert.findViewById(R.id.agree_box)).setChecked(true);
        App.tap(cert, R.id.btn_submit);
        Dialog pay = App.latestDialog();
        // pay_we picks WeChat, which the request names WECHAT_APPLET; the chosen g2 is the only id
        // in gameIdList.
        App.tap(pay.findViewById(R.id.pay_we));
        App.tap(pay.findViewById(R.id.btn_preserve));
        ApiStandIn.await(() -> sent("/user/jddPersonalGameInfo/game-cert/lian-pay") != null);
        String body = sent("/user/jddPersonalGameInfo/game-cert/lian-pay").body;
        assertTrue(body, body.contains("\"gameIdList\":[\"g2\"]") && body.contains("\"payType\":\"WECHAT_APPLET\""));

        // the user comes back from WeChat (again, until the pay answer has arrived): the page asks the bill's state
        ApiStandIn.await(() -> {
            // Robolectric does not bring the page back from another app, so onResume is called by
            // hand on every pass until a bill-status query has been recorded.
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(cert);
            return sent("/trade/ll-order/getLlBillStatus") != null;
        });
        ApiStandIn.await(() -> App.toasted("订单未支付"));
        // The bill is asked for by the order number N1 from the pay answer.
        assertTrue(sent("/trade/ll-order/getLlBillStatus").query.contains("N1"));
        assertFalse(cert.isFinishing());
    }

    // The technical assessment fee is shown and paid on the H5 desk (scene tech-cert); backing out
    // of the desk unpaid leaves the fee page open.
    @Test
    public void technicalAssessmentIsPaidOnTheH5Desk() {
        // The price arrives as the number 199 and goes to the desk as the string 199; the HTML
        // content is rendered, so only its text appears in the list.
        ApiStandIn.answer("GET", "user/userDetail/getTechExamineInfo", ok("{\"price\":199,\"content\":\"<b>考核说明</b>\"}"));
        View tab = mine(App.user("PLAY_WITH", CLUB.replace("{", "{\"userTechStatus\":\"0\",")));
        App.tap(tab, "my_examine");
        Activity tech = App.open(main);
        ApiStandIn.await(() -> App.texts(tech).contains("立即支付¥199"));
        assertTrue(App.texts(tech).toString(), App.texts(tech).containsAll(Arrays.asList("技术考核", "¥199", "考核说明")));

        App.tap(tech, R.id.to_pay);
        Intent toDesk = App.next(tech);
        assertEquals("tech-cert", toDesk.getStringExtra("scene"));
        assertEquals("199", toDesk.getStringExtra("orderPrice"));
        // orderData is a JSON object that names only the order type.
        assertEquals("{\"orderTypeName\":\"技术考核\"}", toDesk.getStringExtra("orderData"));
        Activity desk = App.follow(toDesk);
        // The desk's view ids live in another module's R class; its WebView must load
        // Constants.PAY_H5.
        assertEquals(Constants.PAY_H5, shadowOf((WebView) desk.findViewById(com.weltelor.utopia.svga.R.id.dwebview)).getLastLoadedUrl());

        App.tap(desk, com.weltelor.utopia.svga.R.id.back);
        assertTrue(desk.isFinishing());
        // Backing out finishes the desk with whatever result it set; delivering that result must
        // leave the fee page open.
        shadowOf(tech).receiveResult(toDesk, shadowOf(desk).getResultCode(), shadowOf(desk).getResultIntent());
        assertFalse(tech.isFinishing());
    }

    // A playmate's gifts by month: received and sent tabs list the rows; picking a month asks for it.
    @Test
    public void giftsReceivedAndSentByMonth() {
        // The same two rows serve both tabs: received rows read sender plus gift and count with a
        // plus count, sent rows read recipient plus gift, so 跑车 x1 shows as 阿华送 on one tab and 送小丽
        // on the other.
        ApiStandIn.answer("POST", "order/v1/gift/log-page", ok("{\"rows\":[{\"giftCount\":\"2\",\"giftName\":\"玫瑰\","
                + "\"fromUserNickname\":\"阿强\",\"toUserNickname\":\"小美\",\"time\":\"1700000000\"},"
                + "{\"giftCount\":\"1\",\"giftName\":\"跑车\",\"fromUserNickname\":\"阿华\",\"toUserNickname\":\"小丽\",\"time\":\"1700000000\"}]}"));
        View tab = mine(App.user("PLAY_WITH", CLUB));
        App.tap(tab, "gift_l01");
        Activity gifts = App.open(main);
        ApiStandIn.await(() -> App.texts(gifts).containsAll(Arrays.asList("送小丽(跑车x1)", "阿华送(跑车x1)")));
        List<String> texts = App.texts(gifts);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("收到的礼物", "送出的礼物", "本月",
                "阿强送(玫瑰x2)", "+2", "阿华送(跑车x1)", "送小美(玫瑰x2)", "-1")));
        // The first load asks for the first day of the current month as yyyy-MM-dd, built here
        // from the clock the same way.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date()) + "-01";
        assertTrue(sent("/order/v1/gift/log-page").body, sent("/order/v1/gift/log-page").body.contains("\"date\":\"" + month + "\""));

        App.tap(gifts, R.id.choose_month);
        // Only a year and a month are set: this picker has no day.
        App.pick(App.latestDialog().getWindow().getDecorView(), 2025, 3);
        // Any request of this test will do, not only the last, as long as it is the ACCEPT list
        // for the first day of the picked month.
        ApiStandIn.await(() -> ApiStandIn.requests().stream().skip(first).anyMatch(r -> r.body != null
                && r.body.contains("\"date\":\"2025-03-01\"") && r.body.contains("\"type\":\"ACCEPT\"")));
        // The month button then shows the month number alone, 3.
        assertEquals("3", ((TextView) gifts.findViewById(R.id.choose_month)).getText().toString());
    }

    // Feedback: empty text is refused; the text and an album picture (stored through OSS) are sent.
    @Test
    public void feedbackWithAScreenshotIsSent() throws Exception {
        // The screenshot is uploaded through OSS, so the STS token answer is needed before the
        // feedback call.
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken",
                ok("{\"accessKeyId\":\"id\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}"));
        ApiStandIn.answer("POST", "club/v1/feedback", "{\"code\":\"0\",\"msg\":\"提交成功\"}");
        View tab = mine(App.user("ORDINARY", null));
        App.tap(tab, "feedback_btn");
        Activity feedback = App.open(main);
        // The log size before submitting empty feedback; it must not change.
        int before = ApiStandIn.requests().size();
        App.tap(feedback, R.id.btn_submit);
        assertEquals("请输入反馈内容", toast());
        assertEquals(before, ApiStandIn.requests().size());

        ((EditText) feedback.findViewById(R.id.edit_content)).setText("闪退了");
        // The counter is checked right after the text is set, before any submit; with the three
        // characters typed it reads 797.
        assertEquals("797", ((TextView) feedback.findViewById(R.id.txt_length)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picture list starts with one add cell; the cell's fiv view opens the photo popup.
        RecyclerView pictures = feedback.findViewById(R.id.img_list);
        App.tap(pictures.getChildAt(0).findViewById(R.id.fiv));
        App.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "btnChooseFromAlbum");
        Intent pick = App.next(feedback);
        // picture() makes the file whose URI comes back as the album result; after idle the list
        // holds the picture and the add cell, two items.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        App.idle();
        assertEquals(2, pictures.getAdapter().getItemCount());

        App.tap(feedback, R.id.btn_submit);
        ApiStandIn.await(feedback::isFinishing);
        String body = sent("/club/v1/feedback").body;
        assertTrue(body, body.contains("\"describe\":\"闪退了\""));
        // screenshotList holds exactly one non-empty string, the key from the OSS upload.
        assertTrue(body, body.matches(".*\"screenshotList\":\\[\"[^\"]+\"\\].*"));
        assertEquals("提交成功", toast());
    }

    /**
     * A new temp file on each call, with a .png suffix and four bytes of content, for the pages
     * here that upload a picked file.
     */
    private static File picture() throws IOException {
        File picture = File.createTempFile("shot", ".png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        return picture;
    }

    /**
     * One placed-order row: payAmount goes in without quotes, so callers pass a JSON number such
     * as 60 or 0, while totalAmount and the other values are strings.
     */
    private static String order(String id, String state, String payAmount) {
        return "{\"id\":\"" + id + "\",\"contentName\":\"王者荣耀\",\"totalAmount\":\"60\",\"payAmount\":" + payAmount
                + ",\"createTime\":\"1700000000\",\"mode\":\"NORMAL\",\"orderState\":\"" + state + "\","
                + "\"items\":[{\"nickName\":\"小美\",\"avatar\":\"\"}]}";
    }

    // Orders I placed: the list shows each state's button; cancel, delete and confirm are sent,
    // paying opens the H5 desk (scene order-confirm), and the detail shows what the server gives.
    @Test
    public void ordersIPlacedAreCancelledDeletedConfirmedPaidAndOpened() {
        // Four rows, one for each action: A1 pending offers cancel, B2 unpaid at 50 offers pay, C3
        // complete offers delete, and D4 unpaid at 0 offers confirm.
        ApiStandIn.answer("GET", "order/placeAnOrderQuery", ok("{\"rows\":[" + order("A1", "PENDING_ORDERS", "60") + ","
                + order("B2", "TO_BE_PAID", "50") + "," + order("C3", "COMPLETE", "60") + "," + order("D4", "TO_BE_PAID", "0") + "]}"));
        ApiStandIn.answer("POST", "order/v2/cancelOrder", "{\"code\":\"0\",\"msg\":\"已取消\"}");
        ApiStandIn.answer("POST", "order/deleteOrder", "{\"code\":\"0\",\"msg\":\"已删除\"}");
        ApiStandIn.answer("POST", "order/v4/order-pay", ok("{\"payOrderNo\":\"P1\"}"));
        ApiStandIn.answer("GET", "order/orderInfo", ok("{\"id\":\"B2\",\"contentName\":\"王者荣耀\",\"orderState\":\"TO_BE_PAID\","
                + "\"payAmount\":50,\"totalAmount\":\"60\",\"advancePayment\":\"10\",\"remark\":\"带飞\",\"totalOrderNumber\":\"2\","
                + "\"createTime\":1700000000,\"endTime\":\"1700003600\",\"directlyUnderUserInfo\":{\"userId\":\"0\"},"
                + "\"playWiths\":[{\"nickName\":\"小美\",\"unitPrice\":30,\"orderState\":\"TO_BE_PAID\",\"orderNumber\":\"2\"}]}"));
        View tab = mine(App.user("ORDINARY", null));
        App.tap(tab, "my_place_order");
        FragmentActivity orders = App.open(main);
        // The activity's first fragment holds the first tab's list; the wait is on D4, the last
        // row.
        Fragment all = orders.getSupportFragmentManager().getFragments().get(0);
        ApiStandIn.await(() -> App.texts(all.requireView()).contains("订单编号：D4"));
        View list = all.requireView();
        List<String> texts = App.texts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("订单编号：A1", "订单类型：王者荣耀", "支付金额：60元",
                "取消订单", "待支付", "陪玩对象：小美", "支付", "已完成", "删除订单", "确认订单")));
        assertTrue(App.texts(orders).containsAll(Arrays.asList("我的下单", "全部", "已下单", "进行中", "未支付", "已完成")));

        App.tap(list, "取消订单");
        // Cancelling asks first in a dialog, and its right_btn confirms; the body names A1, the
        // only pending row.
        assertEquals("是否确认取消此订单？", ((TextView) App.latestDialog().findViewById(R.id.title)).getText().toString());
        App.tap(App.latestDialog().findViewById(R.id.right_btn));
        ApiStandIn.await(() -> App.toasted("已取消"));
        assertTrue(sent("/order/v2/cancelOrder").body.contains("\"orderId\":\"A1\""));

        App.tap(list, "删除订单");
        App.tap(App.latestDialog().findViewById(R.id.right_btn));
        ApiStandIn.await(() -> App.toasted("已删除"));
        assertTrue(sent("/order/deleteOrder").body, sent("/order/deleteOrder").body.contains("\"orderId\":\"C3\""));

        App.tap(list, "确认订单");
        ApiStandIn.await(() -> sent("/order/v4/order-pay") != null);
        assertTrue(sent("/order/v4/order-pay").body.contains("\"orderId\":\"D4\""));
        ApiStandIn.await(() -> App.toasted("成功"));

        App.tap(list, "支付");
        Intent desk = App.next(orders);
        assertEquals("order-confirm", desk.getStringExtra("scene"));
        // payAmount 50 reaches the desk as 50.0, so the price passes through a double on the way.
        assertEquals("50.0", desk.getStringExtra("orderPrice"));
        assertTrue(desk.getStringExtra("orderData").contains("\"orderId\":\"B2\""));

        // Tapping the order-number line opens the detail through an intent carrying only the
        // orderId.
        App.tap(list, "订单编号：B2");
        Intent toDetail = App.next(orders);
        assertEquals("B2", toDetail.getStringExtra("orderId"));
        Activity detail = App.follow(toDetail);
        ApiStandIn.await(() -> App.texts(detail).contains("下单待支付"));
        // One entry in playWiths shows as 1名大神; advancePayment 10 and totalAmount 60 show as ¥10
        // and ¥60, and the detail is asked for by orderId B2.
        assertTrue(App.texts(detail).toString(), App.texts(detail).containsAll(Arrays.asList("王者荣耀", "1名大神", "B2", "¥10", "¥60",
                "带飞", "50", "小美", "去支付")));
        assertTrue(sent("/order/orderInfo").query, sent("/order/orderInfo").query.contains("orderId=B2"));
    }

    /**
     * One received-order row: mainOrderId is M plus the id, so R1 is accepted as MR1, and
     * orderNumber 3 is the count the end dialog starts from; playWithId is 42, the user's id.
     */
    private static String taken(String id, String state, String receiving) {
        return "{\"id\":\"" + id + "\",\"mainOrderId\":\"M" + id + "\",\"contentName\":\"和平精英\",\"totalAmount\":\"30\","
                + "\"bossNickName\":\"老王\",\"createTime\":\"1700000000\",\"mode\":\"NORMAL\",\"orderState\":\"" + state + "\","
                + "\"orderReceivingStatus\":\"" + receiving + "\",\"playWithId\":\"42\",\"orderNumber\":\"3\"}";
    }

    // Orders I received: accepting, ending with a count (more than ordered is refused) and deleting are sent.
    @Test
    public void ordersIReceivedAreAcceptedEndedWithACountAndDeleted() {
        ApiStandIn.answer("GET", "order/orderQuery", ok("{\"rows\":[" + taken("R1", "PENDING_ORDERS", "NOT_RECEIVED") + ","
                + taken("R2", "IN_PROGRESS", "RECEIVED_ORDERC") + "," + taken("R3", "COMPLETE", "RECEIVED_ORDERC") + "]}"));
        ApiStandIn.answer("POST", "order/v4/receiving-order", "{\"code\":\"0\",\"msg\":\"已接单\"}");
        ApiStandIn.answer("POST", "order/v4/completeOrder", "{\"code\":\"0\",\"msg\":\"已结束\"}");
        ApiStandIn.answer("POST", "order/deleteOrder", "{\"code\":\"0\",\"msg\":\"已删除\"}");
        View tab = mine(App.user("PLAY_WITH", CLUB));
        App.tap(tab, "my_order01");
        Activity orders = App.open(main);
        ApiStandIn.await(() -> App.texts(orders).contains("订单编号：R3"));
        assertTrue(App.texts(orders).toString(), App.texts(orders).containsAll(Arrays.asList("接单记录", "下单老板：老王",
                "确认接单", "进行中", "结束订单", "已完成", "删除订单")));

        // Buttons are found by their text anywhere in the window, as each state offers its own: R1
        // accept, R2 end, R3 delete.
        App.tap(orders.getWindow().getDecorView(), "确认接单");
        ApiStandIn.await(() -> App.toasted("已接单"));
        String accept = sent("/order/v4/receiving-order").body;
        assertTrue(accept, accept.contains("\"orderId\":\"MR1\"") && accept.contains("\"orderItemId\":\"R1\""));

        App.tap(orders.getWindow().getDecorView(), "结束订单");
        Dialog count = App.latestDialog();
        // The end dialog shows the ordered count, 3, from orderNumber.
        assertEquals("3", ((TextView) count.findViewById(R.id.order_num)).getText().toString());
        ((EditText) count.findViewById(R.id.edt_order_num)).setText("5");
        App.tap(count.findViewById(R.id.btn_preserve));
        // 5 is more than the 3 ordered: a toast, and assertNull shows that no completeOrder call
        // went out.
        assertEquals("最多3单", toast());
        assertNull(sent("/order/v4/completeOrder"));
        ((EditText) count.findViewById(R.id.edt_order_num)).setText("2");
        App.tap(count.findViewById(R.id.btn_preserve));
        ApiStandIn.await(() -> sent("/order/v4/completeOrder") != null);
        String end = sent("/order/v4/completeOrder").body;
        // The count is sent as the string "2" along with the item id R2.
        assertTrue(end, end.contains("\"orderItemId\":\"R2\"") && end.contains("\"count\":\"2\""));

        App.tap(orders.getWindow().getDecorView(), "删除订单");
        App.tap(App.latestDialog().findViewById(R.id.right_btn));
        ApiStandIn.await(() -> sent("/order/deleteOrder") != null);
        String delete = sent("/order/deleteOrder").body;
        // The received-side delete carries type "2" along with the item's id.
        assertTrue(delete, delete.contains("\"orderId\":\"R3\"") && delete.contains("\"type\":\"2\""));
    }

    // A club owner's transaction lists: orders taken with the month's income, and gifts received.
    @Test
    public void clubTransactionListsShowOrdersAndGifts() {
        // totalAmount becomes the income line, with two spaces after the colon, and each row shows
        // its name with the taken-order suffix and its amount.
        ApiStandIn.answer("POST", "order/log-page", ok("{\"totalAmount\":\"300.00\",\"rows\":["
                + "{\"name\":\"张三\",\"amount\":\"100.00\",\"createTime\":\"1700000000\"},"
                + "{\"name\":\"李四\",\"amount\":\"200.00\",\"createTime\":\"1700000000\"}]}"));
        ApiStandIn.answer("POST", "order/v1/gift/log-page", ok("{\"rows\":[{\"giftCount\":\"2\",\"giftName\":\"玫瑰\","
                + "\"fromUserNickname\":\"阿强\",\"time\":\"1700000000\"},{\"giftCount\":\"1\",\"giftName\":\"跑车\","
                + "\"fromUserNickname\":\"阿华\",\"time\":\"1700000000\"}]}"));
        // A CLUBS user with the club c1; the tab's club_list entry opens the two lists.
        View tab = mine(App.user("CLUBS", CLUB));
        App.tap(tab, "club_list");
        Activity lists = App.open(main);
        ApiStandIn.await(() -> App.texts(lists).containsAll(Arrays.asList("阿华送(跑车x1)", "李四 - 接单")));
        List<String> texts = App.texts(lists);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("俱乐部清单", "接单流水", "礼物流水", "收入:  300.00",
                "张三 - 接单", "100.00", "李四 - 接单", "阿强送(玫瑰x2)", "+2")));
        // The club's gift list asks for ACCEPT rows of the SYSTEM gift group with CLUB as owner
        // type; the order list also asks for ACCEPT.
        String gifts = sent("/order/v1/gift/log-page").body;
        assertTrue(gifts, gifts.contains("\"type\":\"ACCEPT\"") && gifts.contains("\"giftGroup\":\"SYSTEM\"")
                && gifts.contains("\"ownerType\":\"CLUB\""));
        assertTrue(sent("/order/log-page").body.contains("\"type\":\"ACCEPT\""));
    }

    // A boss applies for a new identity: with a wallet open to the club code or the club fee,
    // without one to real-name verification; blocked while the account is closing.
    @Test
    public void applyForANewIdentityGoesWhereTheWalletDecides() {
        // lianPayStatus NORMAL is what sets Constants.IS_OPEN_ACCOUNT, and the wait below needs it
        // set before the first tap.
        View tab = mine(App.user("ORDINARY", "{\"lianPayStatus\":\"NORMAL\"}"));
        ApiStandIn.await(() -> Constants.IS_OPEN_ACCOUNT);
        App.tap(tab, "change_identity");
        Dialog apply = App.latestDialog();
        assertTrue(apply instanceof ApplyIdentityDialog);
        // The play-time choice opens the exclusive code page marked Apply_identity and closes the
        // dialog.
        App.tap(apply.findViewById(R.id.apply_playtime));
        Intent code = App.next(main);
        assertEquals(ExclusiveCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("Apply_identity", code.getStringExtra("from"));
        assertFalse(apply.isShowing());
        App.tap(tab, "change_identity");
        App.tap(App.latestDialog().findViewById(R.id.apply_club));
        assertEquals(EntranceFeeActivity.class.getName(), App.next(main).getComponent().getClassName());

        // With the flag cleared by hand, the club choice leads to real-name verification instead,
        // with Apply set to club.
        Constants.IS_OPEN_ACCOUNT = false;
        App.tap(tab, "change_identity");
        App.tap(App.latestDialog().findViewById(R.id.apply_club));
        Intent realName = App.next(main);
        assertEquals(RealNameActivity.class.getName(), realName.getComponent().getClassName());
        assertEquals("club", realName.getStringExtra("Apply"));

        // Setting status "0" on the shared user object makes the next tap show the account-closing
        // notice instead of the dialog.
        Constants.userData.setUserStatus("0");
        App.tap(tab, "change_identity");
        assertEquals("您的账号注销中！",
                ((TextView) App.latestDialog().findViewById(R.id.content_dialog)).getText().toString());
    }

    // Game business cards: listed with the count of games offered; a new card needs a game, picks a
    // tier, fills the game's fields and a screenshot (OSS); a card is edited, previewed and deleted.
    @Test
    public void gameCardsAreCreatedEditedPreviewedAndDeleted() throws Exception {
        // Two cards: k1 has a picture and one field value, k2 has no fields and shows the default
        // area label; the list shows 2 of /3 with the hint.
        ApiStandIn.answer("GET", "order/typeItemRelation/v2/getSelfCallingCard", ok("[{\"cardId\":\"k1\",\"orderTypeId\":\"7\",\"picUrl\":\"https://img.test/k1.png\","
                + "\"orderTypeName\":\"王者荣耀\",\"tireName\":\"星耀\",\"customConfig\":[{\"orderTypeName\":\"大区\",\"val\":\"微信区\"}]},"
                + "{\"cardId\":\"k2\",\"orderTypeId\":\"8\",\"orderTypeName\":\"和平精英\",\"tireName\":\"王牌\",\"customConfig\":[]}]"));
        ApiStandIn.answer("GET", "order/v1/order-type/list", "{\"code\":0,\"msg\":\"\",\"data\":[{\"orderTypeId\":\"7\","
                + "\"orderTypeName\":\"王者荣耀\"},{\"orderTypeId\":\"8\",\"orderTypeName\":\"和平精英\"},{\"orderTypeId\":\"9\",\"orderTypeName\":\"英雄联盟\"}]}");
        // The tier list for game 9 has one tier, t1.
        ApiStandIn.answer("GET", "club/v2/club-cut-config/order-sub-type/list", ok("[{\"orderTypeId\":\"t1\",\"orderTypeName\":\"钻石\"}]"));
        // Picking the tier loads price 20 and one custom field f1, which the new card then fills.
        ApiStandIn.answer("GET", "order/typeItemRelation/v2/getTypeItemByOrderType", ok("{\"price\":\"20\",\"showPic\":true,"
                + "\"customConfig\":[{\"orderTypeItemId\":\"f1\",\"orderTypeName\":\"大区\"}]}"));
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken",
                ok("{\"accessKeyId\":\"id\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}"));
        ApiStandIn.answer("POST", "order/typeItemRelation/v2/saveConfigItem", "{\"code\":\"0\",\"msg\":\"保存成功\"}");
        // k1's detail, loaded when it is edited: tier t2, price 30 and the field value.
        ApiStandIn.answer("GET", "order/typeItemRelation/v2/getCallingCardDetailById", ok("{\"callingCardShowVo\":{\"orderTypeId\":\"7\","
                + "\"tireId\":\"t2\",\"price\":\"30\",\"customConfig\":[{\"orderTypeItemId\":\"f1\",\"orderTypeName\":\"大区\",\"val\":\"微信区\"}]}}"));
        ApiStandIn.answer("GET", "order/typeItemRelation/v2/deleteConfigItem", "{\"code\":\"0\",\"msg\":\"已删除\"}");
        View tab = mine(App.user("PLAY_WITH", CLUB));
        App.tap(tab, "card_setting");
        Activity cards = App.open(main);
        ApiStandIn.await(() -> App.texts(cards).contains("/3") && App.texts(cards).contains("王牌"));
        assertTrue(App.texts(cards).toString(), App.texts(cards).containsAll(Arrays.asList("游戏名片", "2", "/3", "可添加三种游戏名片！",
                "王者荣耀", "星耀", "微信区", "和平精英", "王牌", "默认大区")));

        // a new card: nothing is saved without a game; game, tier, field, price and screenshot are sent
        App.tap(cards, R.id.titleRight);
        Activity add = App.open(cards);
        // Saving with no game picked is refused with a toast.
        App.tap(add, R.id.titleRight);
        assertEquals("请选择游戏名称", toast());
        App.tap(add, R.id.ll_gametype);
        ApiStandIn.await(() -> App.latestDialog().findViewById(R.id.recycler_game) != null);
        App.tap(App.latestDialog().getWindow().getDecorView(), "英雄联盟");
        App.tap(add, R.id.ll_grading);
        ApiStandIn.await(() -> App.texts(App.latestDialog().getWindow().getDecorView()).contains("钻石"));
        // Tiers are asked for with parentId 9, the id of the picked 英雄联盟.
        assertTrue(sent("/club/v2/club-cut-config/order-sub-type/list").query.contains("parentId=9"));
        App.tap(App.latestDialog().getWindow().getDecorView(), "钻石");
        // The price field fills with 20 from the type item, and the field list shows 大区 as its
        // first row.
        ApiStandIn.await(() -> "20".equals(((EditText) add.findViewById(R.id.edt_price)).getText().toString()));
        RecyclerView fields = add.findViewById(R.id.recyclerView);
        assertEquals("大区", ((TextView) fields.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        ((EditText) fields.getChildAt(0).findViewById(R.id.edt_nickname)).setText("QQ区");
        App.tap(add, R.id.titleRight);
        // A card with every field filled is still refused without a screenshot.
        assertEquals("请上传游戏截图", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        App.tap(add, R.id.ll_add_message);
        App.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "btnChooseFromAlbum");
        Intent pick = App.next(add);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The picture row becomes visible once the picked file has been taken in, which the save
        // waits for.
        ApiStandIn.await(() -> add.findViewById(R.id.fly_message).getVisibility() == View.VISIBLE);
        App.tap(add, R.id.titleRight);
        ApiStandIn.await(add::isFinishing);
        String saved = sent("/order/typeItemRelation/v2/saveConfigItem").body;
        // valMap sends each field's id with an array of its values; clubId c1 comes from CLUB, and
        // picUrl is the non-empty key from the upload.
        assertTrue(saved, saved.contains("\"orderTypeId\":\"9\"") && saved.contains("\"tireId\":\"t1\"") && saved.contains("\"clubId\":\"c1\"")
                && saved.contains("\"valMap\":[{\"orderTypeItemId\":\"f1\",\"val\":[\"QQ区\"]}]") && saved.contains("\"price\":\"20\"")
                && saved.matches(".*\"picUrl\":\"[^\"]+\".*"));

        // edit the first card: its detail is loaded and the new price sent
        RecyclerView rows = cards.findViewById(R.id.rv_mine_order_recycView);
        // Row 0 is k1; its edit page loads the detail, and the wait on price 30 shows that it has
        // arrived.
        App.tap(rows.getChildAt(0).findViewById(R.id.img_edt));
        Activity edit = App.open(cards);
        ApiStandIn.await(() -> "30".equals(((EditText) edit.findViewById(R.id.edt_price)).getText().toString()));
        assertTrue(App.texts(edit).containsAll(Arrays.asList("修改游戏卡片", "王者荣耀", "星耀", "微信区")));
        ((EditText) edit.findViewById(R.id.edt_price)).setText("35");
        App.tap(edit, R.id.titleRight);
        ApiStandIn.await(edit::isFinishing);
        // sent() returns this later save, the edit; its tier t2 comes from the loaded detail, and
        // the price is the 35 typed.
        String edited = sent("/order/typeItemRelation/v2/saveConfigItem").body;
        assertTrue(edited, edited.contains("\"tireId\":\"t2\"") && edited.contains("\"price\":\"35\"")
                && edited.contains("\"picUrl\":\"https://img.test/k1.png\"")); // the screenshot the card had

        // preview, then delete the second card
        App.tap(rows.getChildAt(0));
        // A tap on the row itself starts the preview with the card's game id, 7.
        Intent preview = App.next(cards);
        assertEquals("7", preview.getStringExtra("orderTypeId"));
        // No confirm dialog is tapped: the delete sends k2's id in the query and removes 王牌 from
        // the list.
        App.tap(rows.getChildAt(1).findViewById(R.id.ll_delete));
        ApiStandIn.await(() -> !App.texts(cards).contains("王牌"));
        assertTrue(sent("/order/typeItemRelation/v2/deleteConfigItem").query.contains("id=k2"));
    }

    private static String report(String id, String status) {
        return "{\"id\":\"" + id + "\",\"orderStatus\":\"" + status + "\",\"contentName\":\"王者荣耀\",\"bossInfo\":\"老赵\","
                + "\"unitPrice\":\"20\",\"orderNumber\":\"3\",\"totalAmount\":\"60\",\"start\":\"2025-03-01 20:00\","
                + "\"end\":\"2025-03-01 22:00\",\"createTime\":\"\",\"remark\":\"线下\",\"remarkImg\":[],"
                + "\"statementUserInfo\":{\"nickName\":\"小美\"},\"submitUserInfo\":{\"nickName\":\"阿飞\",\"avatar\":\"\"}}";
    }

    // A club owner's orders reported outside the app: listed by state, cancelled, deleted and opened;
    // a new report needs the boss, then sends the type, count, times and the settling playmate picked.
    @Test
    public void reportedOrdersAreSubmittedCancelledDeletedAndOpened() {
        // P1 unpaid offers cancel and P2 completed offers delete.
        ApiStandIn.answer("GET", "order/v1/reporting-order/query", ok("{\"rows\":[" + report("P1", "TO_BE_PAID") + ","
                + report("P2", "COMPLETED") + "]}"));
        ApiStandIn.answer("POST", "order/v1/reporting-order/cancel", "{\"code\":\"0\",\"msg\":\"已取消\"}");
        ApiStandIn.answer("POST", "order/v1/reporting-order/del", "{\"code\":\"0\",\"msg\":\"已删除\"}");
        ApiStandIn.answer("GET", "order/v1/order-type/list", "{\"code\":0,\"msg\":\"\",\"data\":[{\"orderTypeId\":\"7\","
                + "\"orderTypeName\":\"王者荣耀\"},{\"orderTypeId\":\"8\",\"orderTypeName\":\"和平精英\"}]}");
        ApiStandIn.answer("POST", "club/v1/club-member/boos-member-detail-page", ok("{\"rows\":[{\"user\":{\"id\":\"u7\","
                + "\"name\":\"阿飞\",\"code\":\"7007\"}},{\"user\":{\"id\":\"u8\",\"name\":\"阿青\",\"code\":\"8008\"}}]}"));
        ApiStandIn.answer("POST", "order/v1/reporting-order/submit", "{\"code\":\"0\",\"msg\":\"提交成功\"}");
        View tab = mine(App.user("CLUBS", CLUB));
        App.tap(tab, "report_setting");
        FragmentActivity reports = App.open(main);
        ApiStandIn.await(() -> App.texts(reports).contains("删除订单"));
        // The page nests its tabs: the outer fragment's child manager holds the tab lists, and
        // index 0 is the all tab whose rows are checked.
        View all = reports.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0).requireView();
        ApiStandIn.await(() -> App.texts(all).contains("删除订单"));
        List<String> texts = App.texts(all);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小美", "未支付", "订单类型：王者荣耀", "老板信息：老赵",
                "报备总价：20 x 3 = 60元", "开始时间：2025-03-01 20:00", "取消订单", "已完成", "删除订单")));
        assertTrue(App.texts(reports).containsAll(Arrays.asList("报备订单", "全部", "待支付", "已完成", "已取消")));
        // App.until lets the to-be-paid tab send its own query; the exact order of parameters,
        // with an empty keyword and queryType ME, is then checked.
        App.until(() -> ApiStandIn.requests().stream().skip(first).anyMatch(r -> r.query != null && r.query.contains("orderStatus=TO_BE_PAID")));
        assertTrue(ApiStandIn.requests().stream().skip(first).anyMatch(r -> r.query != null && r.query.contains("orderStatus=TO_BE_PAID&keyword=&queryType=ME")));

        App.tap(all, "取消订单");
        App.tap(App.latestDialog().findViewById(R.id.right_btn));
        ApiStandIn.await(() -> sent("/order/v1/reporting-order/cancel") != null);
        assertTrue(sent("/order/v1/reporting-order/cancel").body.contains("\"id\":\"P1\""));
        App.tap(all, "删除订单");
        App.tap(App.latestDialog().findViewById(R.id.right_btn));
        ApiStandIn.await(() -> sent("/order/v1/reporting-order/del") != null);
        assertTrue(sent("/order/v1/reporting-order/del").body.contains("\"id\":\"P2\""));

        // Tapping the boss line opens the detail, which shows the boss, type, count, settling
        // playmate and remark from the row.
        App.tap(all, "老板信息：老赵");
        Activity detail = App.open(reports);
        assertTrue(App.texts(detail).toString(), App.texts(detail).containsAll(Arrays.asList("老赵", "王者荣耀", "3", "小美", "线下")));

        // a new report
        App.tap(all, "item_add");
        Intent toAdd = App.next(reports);
        Activity add = App.follow(toAdd);
        // Submitting with no boss is refused with a toast, and assertNull shows that no submit
        // went out.
        App.tap(add, R.id.tv_submit);
        assertEquals("请填写老板信息", toast());
        assertNull(sent("/order/v1/reporting-order/submit"));
        ((EditText) add.findViewById(R.id.edt_boos_name)).setText("老钱");
        App.tap(add, R.id.ll_gametype);
        ApiStandIn.await(() -> App.latestDialog().findViewById(R.id.recycler_game) != null);
        App.tap(App.latestDialog().getWindow().getDecorView(), "和平精英");
        ((EditText) add.findViewById(R.id.edt_order_num)).setText("2");
        // Start and end dates are picked through their rows' dialogs by pickDate.
        pickDate(add, R.id.ll_start_time, 2025, 3, 1);
        pickDate(add, R.id.ll_end_time, 2025, 3, 2);
        App.tap(add, R.id.tv_play_name);
        Intent toPlay = App.next(add);
        Activity play = App.follow(toPlay);
        ApiStandIn.await(() -> App.texts(play).contains("阿青"));
        // Picking 阿青 in the member list finishes the picker at once; its result is handed back by
        // hand below.
        App.tap(play.getWindow().getDecorView(), "阿青");
        assertTrue(play.isFinishing());
        shadowOf(add).receiveResult(toPlay, shadowOf(play).getResultCode(), shadowOf(play).getResultIntent());
        assertEquals("阿青", ((TextView) add.findViewById(R.id.tv_play_name)).getText().toString());
        App.tap(add, R.id.tv_submit);
        ApiStandIn.await(add::isFinishing);
        String body = sent("/order/v1/reporting-order/submit").body;
        // statementUserId is u8, 阿青's id from the member page, and orderTypeId 8 is the picked
        // 和平精英; the start and end are checked only by their date part.
        assertTrue(body, body.contains("\"bossInfo\":\"老钱\"") && body.contains("\"orderTypeId\":\"8\"") && body.contains("\"clubId\":\"c1\"")
                && body.contains("\"orderNumber\":\"2\"") && body.contains("\"statementUserId\":\"u8\"")
                && body.contains("\"start\":\"2025-03-01") && body.contains("\"end\":\"2025-03-02"));
        App.lastPage("club/v1/club-member/boos-member-detail-page"); // the member picker pages on; its loading dialog must not outlive the test
    }

    /**
     * Opens a row's date dialog by tapping it, then sets year, month and day on the latest
     * dialog's window through App.pick.
     */
    private static void pickDate(Activity activity, int row, int year, int month, int day) {
        App.tap(activity, row);
        App.pick(App.latestDialog().getWindow().getDecorView(), year, month, day);
    }

    /**
     * One reported-gift row: price 52 times count 2 is the amount 104 in the total line, the gift
     * name fills the type line, and settleStatus chooses the state and its button.
     */
    private static String giftReport(String id, String status) {
        return "{\"reporting\":{\"id\":\"" + id + "\",\"fromName\":\"老孙\",\"price\":\"52\",\"count\":\"2\",\"amount\":\"104\","
                + "\"createTime\":\"2025-03-01 20:00\",\"insertTime\":\"\",\"remark\":\"生日\",\"images\":[]},"
                + "\"gift\":{\"giftName\":\"玫瑰\"},\"settle\":{\"settleStatus\":\"" + status + "\"},\"userInfo\":{\"name\":\"小美\",\"avatar\":\"\"}}";
    }

    // A club owner's gifts reported outside the app: listed by state, cancelled and deleted; a new
    // report without the boss is refused.
    @Test
    public void reportedGiftsAreListedCancelledAndDeleted() {
        ApiStandIn.answer("POST", "order/v1/gift/report/submit-page", ok("{\"rows\":[" + giftReport("G1", "TO_BE_PAID") + ","
                + giftReport("G2", "COMPLETED") + "]}"));
        // Cancelling is a DELETE with the report id in the query, unlike the delete, which sends
        // it in a POST body.
        ApiStandIn.answer("DELETE", "order/v1/gift/report/cancel", "{\"code\":\"0\",\"msg\":\"已取消\"}");
        ApiStandIn.answer("POST", "order/v1/gift/report/del", "{\"code\":\"0\",\"msg\":\"已删除\"}");
        View tab = mine(App.user("CLUBS", CLUB));
        App.tap(tab, "gift_report");
        FragmentActivity reports = App.open(main);
        ApiStandIn.await(() -> App.texts(reports).contains("删除订单"));
        View all = reports.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0).requireView();
        ApiStandIn.await(() -> App.texts(all).contains("删除订单"));
        List<String> texts = App.texts(all);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小美", "未支付", "订单类型：玫瑰", "老板信息：老孙",
                "报备总价：52 x 2 = 104元", "送礼时间：2025-03-01 20:00", "取消订单", "已完成", "删除订单")));
        assertTrue(App.texts(reports).contains("礼物报备"));
        // The list is asked for with the club id c1 in the body.
        assertTrue(sent("/order/v1/gift/report/submit-page").body.contains("\"clubId\":\"c1\""));

        App.tap(all, "取消订单");
        App.tap(App.latestDialog().findViewById(R.id.right_btn));
        ApiStandIn.await(() -> sent("/order/v1/gift/report/cancel") != null);
        assertTrue(sent("/order/v1/gift/report/cancel").query.contains("id=G1"));
        App.tap(all, "删除订单");
        App.tap(App.latestDialog().findViewById(R.id.right_btn));
        ApiStandIn.await(() -> sent("/order/v1/gift/report/del") != null);
        assertTrue(sent("/order/v1/gift/report/del").body.contains("\"id\":\"G2\""));

        App.tap(all, "item_add");
        Activity add = App.open(reports);
        // The add page refuses a report with no boss, and assertNull shows that no submit went
        // out.
        App.tap(add, R.id.tv_submit);
        assertEquals("请填写老板信息", toast());
        assertNull(sent("/order/v1/gift/report/submit"));
    }
}
