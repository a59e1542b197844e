package com.dordanix.ui.activity.mine.group_manage;

import static com.dordanix.testing.App.ok;
import static com.dordanix.testing.App.sent;
import static com.dordanix.testing.App.toast;
import static com.dordanix.testing.App.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.content.Intent;
import android.os.Looper;

import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.dordanix.ui.activity.mine.ClubManagementActivity;

import com.dordanix.ui.activity.mine.PendingPaymentPageActivity;
import com.dordanix.ui.activity.shopping.EditNameCardActivity;
import com.zallenex.svga.utils.Constants;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Club management: from a signed-in club owner's launch to 我的 → 俱乐部管理 and on, on answers given to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "h1600dp")
public class ClubManagementAJobsTest {

    /**
     * A signed-in user whose CLUBS field lists one club, id 7; the hub loads that club's details
     * from the member-club answer, which names it Moon Club, so the shown name comes from that
     * answer and not from this list.
     */
    static final String OWNER = App.user("CLUBS",
            "{\"joinClubList\":[{\"clubId\":\"7\",\"clubName\":\"Star Club\",\"clubCode\":\"C7\",\"clubLogo\":\"\",\"admin\":false}]}");

    static int mark; // requests before this test

    @Before
    @After
    public void reset() {
        App.reset();
        mark = ApiStandIn.requests().size();
        ApiStandIn.answer("GET", "trade/wallet/getWalletDetail", ok("{\"isPayPassword\":true}"));
        ApiStandIn.answer("GET", "user/jddEmojiSet/getSelfEmojiSet", ok("[]"));
        ApiStandIn.answer("GET", "order/v1/gift/video-urls", ok("[]"));
    }

    static void shows(Activity activity, String... expected) {
        App.shows(() -> App.texts(activity), List.of(expected));
    }

    /**
     * Builds the member-club answer for club 7 with 25 members. breakUpTime picks the dissolve
     * screen, as ownerOpensTheHub shows: 1766000000000 sends the dissolve entry to
     * DissolveIngActivity, while 0 sends it to DissolveClubActivity.
     */
    static String hub(String breakUpTime) {
        return ok("{\"club\":{\"clubId\":\"7\",\"clubName\":\"Moon Club\",\"clubLogo\":\"\",\"clubCode\":\"M77\","
                + "\"breakUpTime\":\"" + breakUpTime + "\",\"breakUpStartTime\":\"2026-12-01 10:00:00\"},\"clubMemberNumber\":\"25\"}");
    }

    /** Signed in as the club owner, 我的 → 俱乐部管理: the hub once it has loaded the club. */
    static ClubManagementActivity hub() {
        MainActivity main = App.signedIn(OWNER);
        int before = ApiStandIn.requests().size();
        App.tap(main, R.id.radio5);
        // Skips the requests recorded before the tab tap, so an earlier user lookup cannot end the
        // wait.
        until(() -> ApiStandIn.requests().stream().skip(before).anyMatch(r -> r.path.equals("/user/appUser/getUserByToken")));
        App.callsDone(); // the tab's reading of the user has come back
        App.tap(App.shownTab(main).requireView(), "club_management");
        // The start may be recorded on the activity or on the application, so either one ends the
        // wait.
        until(() -> shadowOf(main).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ClubManagementActivity hub = App.open(main);
        // Returns only once the hub has asked for its club, so callers can then wait on what it
        // shows.
        until(() -> sent("/club/v1/club-member/member-club") != null);
        return hub;
    }

    /** The screen the hub starts on a tap of this entry. */
    static <A extends Activity> A from(Activity screen, String entry) {
        App.tap(screen.getWindow().getDecorView(), entry);
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return App.open(screen);
    }

    // The hub shows the club's logo, name, code and member count; the dissolve entry follows the dissolve state.
    @Test
    public void ownerOpensTheHub() {
        ApiStandIn.answer("GET", "club/v1/club-member/member-club", hub("1766000000000"));
        ClubManagementActivity hub = hub();
        shows(hub, "Moon Club", "专属码:  M77", "25人");
        // The answer has a nonzero breakUpTime, so the entry opens the screen for a dissolve in
        // progress and hands it that time.
        App.tap(hub, R.id.clun_unbinding);
        Intent pending = App.next(hub);
        assertEquals(DissolveIngActivity.class.getName(), pending.getComponent().getClassName());
        assertEquals("1766000000000", pending.getStringExtra("breakUpTime"));

        // Re-answered with 0 before the hub opens again, so the new hub sees no dissolve in
        // progress and offers to start one with the club id.
        ApiStandIn.answer("GET", "club/v1/club-member/member-club", hub("0"));
        int before = ApiStandIn.requests().size();
        ClubManagementActivity again = App.follow(new Intent(hub, ClubManagementActivity.class)); // back on the hub later
        // Waits until the new hub has sent a request, so the check below reads its own loaded
        // data.
        until(() -> ApiStandIn.requests().size() > before);
        shows(again, "25人");
        App.tap(again, R.id.clun_unbinding);
        Intent dissolve = App.next(again);
        assertEquals(DissolveClubActivity.class.getName(), dissolve.getComponent().getClassName());
        assertEquals("7", dissolve.getStringExtra("clubId"));
    }

    /** The dialog shown last, once it shows. */
    static View dialog() {
        until(() -> App.latestDialog() != null && App.latestDialog().isShowing());
        return App.latestDialog().getWindow().getDecorView();
    }

    // A new name needs the agreement and a rename card ("去购买" → EditNameCardActivity); a new logo goes
    // through OSS and, when the rename is given up, is saved alone.
    @Test
    public void ownerEditsNameAndLogo() throws Exception {
        ApiStandIn.answer("GET", "club/v1/club-member/member-club", hub("0"));
        // Zero rename cards, shown as 0张, so a rename has to go through the buy dialog.
        ApiStandIn.answer("GET", "user/backpackItemRelation/getSelfRenameClubNum", ok("0"));
        // The OSS token answer lets the logo upload step run before the edit is sent.
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken", ok("{\"accessKeyId\":\"id\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}"));
        ApiStandIn.answer("POST", "club/v1/club/edit", ok("null"));
        ClubManagementActivity hub = hub();
        shows(hub, "25人");
        EditGroupInfoActivity edit = from(hub, "edit_btn");
        until(() -> sent("/user/backpackItemRelation/getSelfRenameClubNum") != null);
        shows(edit, "0张");
        assertEquals("Moon Club", ((EditText) edit.findViewById(R.id.group_name)).getText().toString());

        ((EditText) edit.findViewById(R.id.group_name)).setText("Sun Club");
        App.tap(edit, R.id.btn_update);
        // With the agreement box unchecked, a rename is refused with this toast.
        assertEquals("请点击'使用一张改名卡'", toast());
        ((CheckBox) edit.findViewById(R.id.agree)).setChecked(true);
        App.tap(edit, R.id.btn_update);
        App.tap(dialog(), "去购买");
        assertEquals(EditNameCardActivity.class.getName(), App.next(edit).getComponent().getClassName());
        // Choosing to buy leaves for the card shop and sends no edit.
        assertEquals(null, sent("/club/v1/club/edit"));

        // Both the newer and the older image read permission are granted, so the album choice can
        // start whichever one the code checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        App.tap(edit, R.id.update_img);
        PopupWindow photo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        App.tap(photo.getContentView(), "btnChooseFromAlbum");
        Intent pick = App.next(edit);
        // A three-byte temporary file is returned as the album result's URI.
        File picture = File.createTempFile("logo", ".png");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        App.tap(edit, R.id.btn_update);
        // Giving up the rename saves the logo alone, so the body carries the club id and a logo
        // but no club name.
        App.tap(dialog(), "放弃修改名称");
        until(() -> sent("/club/v1/club/edit") != null);
        String body = sent("/club/v1/club/edit").body;
        assertTrue(body, body.contains("\"clubId\":\"7\"") && body.contains("\"clubLogo\":\"") && !body.contains("clubName"));
    }

    // The current count's price; the count stays at least 1; the pay page gets the total and Alipay is
    // asked for the new group count (the pay stand-in answers not paid, the page stays).
    @Test
    public void ownerBuysGroupChats() {
        ApiStandIn.answer("GET", "club/v1/club-member/member-club", hub("0"));
        // Price 20 per new group and 3 groups now. The count on screen starts at 1, so the first
        // reduce is refused.
        ApiStandIn.answer("GET", "club/v1/club-group/info/7", ok("{\"groupNumber\":3,\"groupPrice\":20.0}"));
        ApiStandIn.answer("POST", "club/v1/club-group/alipay", ok("{\"responseBody\":\"order=1\"}"));
        ClubManagementActivity hub = hub();
        shows(hub, "25人");
        SetGroupNumActivity num = from(hub, "set_num_l");
        shows(num, "群数量只能增加，不能减少，请谨慎选择当前新增一个群的价格：¥20.0");
        App.tap(num, R.id.btn_reduce);
        assertEquals("群数量不能小于1", toast());
        App.tap(num, R.id.btn_add);
        App.tap(num, R.id.btn_add);
        shows(num, "3");
        App.tap(num, R.id.btn_pay);
        Intent toPay = shadowOf(num).peekNextStartedActivity();
        // Two adds take the count from 1 to 3, and 3 × 20.0 gives the total 60.0.
        assertEquals("60.0", toPay.getStringExtra("money"));
        PendingPaymentPageActivity pay = App.open(num);
        shows(pay, "60.0");
        App.tap(pay, R.id.pay_ali);
        App.tap(pay, R.id.btn_pay);
        until(() -> sent("/club/v1/club-group/alipay") != null);
        String body = sent("/club/v1/club-group/alipay").body;
        // The requested group number is the current 3 plus the 3 bought, sent as the string 6.
        assertTrue(body, body.contains("\"clubId\":\"7\"") && body.contains("\"groupNumber\":\"6\""));
        until(() -> true);
        assertTrue(!pay.isFinishing());

        // PAY_H5 is a shared static, so the finally block restores it; otherwise later tests would
        // be sent to the H5 desk.
        Constants.PAY_H5 = "h5-desk"; // with an H5 pay page set, its desk gets the total too
        try {
            App.clickAgain();
            App.tap(num, R.id.btn_pay);
            // With PAY_H5 set, the pay tap opens the H5 desk, which gets the same 60.0 as
            // orderPrice.
            assertEquals("60.0", App.next(num).getStringExtra("orderPrice"));
        } finally {
            Constants.PAY_H5 = "";
        }
    }
}
