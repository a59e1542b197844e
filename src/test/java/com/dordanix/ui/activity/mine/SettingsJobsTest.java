/*
 * Drives the settings and account-security screens reached from the 我的 tab under Robolectric. Each
 * server path is answered through ApiStandIn before the tap that calls it, and the recorded
 * requests are read back to check what each screen sent. The shared helpers come from
 * WalletJobsTest: begin marks where this test's requests start, sent waits for the n-th request to
 * a path, and password fills the password control's dialog. settings and security reach their
 * screens by taps in a fixed order on a signed-in MainActivity showing the 我的 tab, which each test
 * builds first.
 */
package com.dordanix.ui.activity.mine;

import static com.dordanix.ui.activity.mine.WalletJobsTest.account;
import static com.dordanix.ui.activity.mine.WalletJobsTest.answer;
import static com.dordanix.ui.activity.mine.WalletJobsTest.awaitText;
import static com.dordanix.ui.activity.mine.WalletJobsTest.code;
import static com.dordanix.ui.activity.mine.WalletJobsTest.ok;
import static com.dordanix.ui.activity.mine.WalletJobsTest.password;
import static com.dordanix.ui.activity.mine.WalletJobsTest.sent;
import static com.dordanix.ui.activity.mine.WalletJobsTest.since;
import static com.dordanix.ui.activity.mine.WalletJobsTest.text;
import static com.dordanix.testing.App.toast;
import static com.dordanix.ui.activity.mine.WalletJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.dordanix.ui.activity.login.AuditingActivity;
import com.dordanix.ui.activity.login.LoginActivity;
import com.dordanix.view.dialog.AlertDialog;
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs;
import com.dordanix.view.dialog.CheckVersionDialog;
import com.dordanix.view.dialog.TextDialog;
import com.dordanix.view.dialog.UpdateVersionDialog;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.MmkvSpUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings and security from the 我的 tab, on data given to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SettingsJobsTest {

    /**
     * A signed-in user from App.user with userIsCertification set to "1". With it the account
     * overview shows the real name as 已认证, and the real-name row opens AuditingActivity with the
     * review result.
     */
    static final String CERTIFIED = App.user("ORDINARY", "{\"userIsCertification\":\"1\"}");

    @Before
    public void before() {
        // Shares WalletJobsTest's start-up, so sent and since in this class count only the
        // requests recorded from this point on.
        WalletJobsTest.begin();
    }

    @After
    public void after() {
        App.reset();
    }

    /** 我的 → 系统设置. */
    static SettingActivity<?> settings(MainActivity main) {
        App.tap(main, R.id.tv_setting);
        // App.open takes the activity that the tap just started from main and brings it up, so the
        // tap has to come first.
        return App.open(main);
    }

    /** 我的 → 系统设置 → 账号与安全. */
    static AccountSecurityActivity<?> security(MainActivity main) {
        // Chains onto settings, so one call costs two taps and two opened screens from the same
        // MainActivity.
        SettingActivity<?> settings = settings(main);
        App.tap(settings, R.id.account_security);
        return App.open(settings);
    }

    /**
     * Gives the decor view of the most recently shown dialog of this kind, so taps and text
     * lookups cover the dialog's whole window. It fails the test if no dialog of that kind has
     * been shown.
     */
    static View dialog(Class<?> kind) {
        return WalletJobsTest.shownView(kind);
    }

    /** The switch in the message setting's row with this title. */
    static ImageView rowSwitch(Activity messages, String title) {
        androidx.recyclerview.widget.RecyclerView rows = messages.findViewById(R.id.recycler);
        // Only the children the RecyclerView currently holds are searched. A row that has not been
        // laid out is not found, and the test fails with "no row" followed by the title.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (App.texts(rows.getChildAt(i)).contains(title)) {
                return rows.getChildAt(i).findViewById(R.id.receive_ic);
            }
        }
        throw new AssertionError("no row " + title);
    }

    static int icon(ImageView view) {
        // Reads, through Robolectric's shadow, the resource id that the switch's current drawable
        // was created from, so a test can compare it with R.mipmap values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    // A newer version offers the update, the same one says it is the latest; the cache is
    // cleared after asking; the privacy policy opens.
    @Test
    public void versionCacheAndPrivacy() {
        SettingActivity<?> settings = settings(WalletJobsTest.mine());
        // A version of 99.0.0 counts as newer, so the tap shows UpdateVersionDialog with "v"
        // before the version and the server's content text.
        ApiStandIn.answer("GET", "user/v1/jdd-app-version", "{\"version\":\"99.0.0\",\"content\":\"修复若干问题\",\"force\":false}");
        App.tap(settings, R.id.check_version);
        // Every tap asks the server again, so the next tap's request is counted as request 2 to
        // user/v1/jdd-app-version.
        sent("user/v1/jdd-app-version", 1);
        assertTrue(App.texts(dialog(UpdateVersionDialog.class)).containsAll(Arrays.asList("发现新版本 v99.0.0", "修复若干问题")));
        // The second tap gets this answer instead. Version 0.0.1 is not newer, so
        // CheckVersionDialog is shown and closed with 确定.
        ApiStandIn.answer("GET", "user/v1/jdd-app-version", "{\"version\":\"0.0.1\",\"content\":\"\",\"force\":false}");
        App.tap(settings, R.id.check_version);
        sent("user/v1/jdd-app-version", 2);
        App.tap(dialog(CheckVersionDialog.class), "确定");

        // On the settings screen, the view with the id account_cancellation opens the 是否清除所有缓存
        // prompt. This differs from the security screen, where the same id starts closing the
        // account.
        App.tap(settings, R.id.account_cancellation);
        assertTrue(App.texts(dialog(AlertDialogs.class)).contains("是否清除所有缓存"));
        App.tap(dialog(AlertDialogs.class), "确认");
        // shown returns the last AlertDialogs that was shown, so isShowing tells whether 确认
        // dismissed it.
        assertFalse(WalletJobsTest.shown(AlertDialogs.class).isShowing());

        App.tap(settings, R.id.yinsi);
        // App.next gives the started intent without opening it. The privacy page is
        // RegardActivity, with its heading passed in the "title" extra.
        Intent privacy = App.next(settings);
        assertEquals(RegardActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("title"));
    }

    // The server's switches are listed and each is switched on the server; sound is kept in
    // the store and sent for its own switch.
    @Test
    public void notificationPreferences() {
        SettingActivity<?> settings = settings(WalletJobsTest.mine());
        // Four switches come from the server, each with its own id. 声音 is c1 and 订单消息 is c3, and
        // these are the ids the setConfig bodies below must carry.
        answer("GET", "user/userConfigRelation/getSelfConfig", "{\"userConfigRelationList\":["
                + "{\"configId\":\"c1\",\"configName\":\"声音\",\"configValue\":\"ON\"},"
                + "{\"configId\":\"c2\",\"configName\":\"震动\",\"configValue\":\"ON\"},"
                + "{\"configId\":\"c3\",\"configName\":\"订单消息\",\"configValue\":\"ON\"},"
                + "{\"configId\":\"c4\",\"configName\":\"系统消息\",\"configValue\":\"OFF\"}]}");
        // setConfig answers code 0, so both switch changes below succeed.
        code("PUT", "user/userConfigRelation/setConfig", "0", "ok");
        // SetVoice starts as true in the store, so the tap on voice_ic below has to turn it off.
        MmkvSpUtil.encode("SetVoice", true);
        App.tap(settings, R.id.push_setting);
        MessageSettingActivity<?> messages = App.open(settings);
        sent("user/userConfigRelation/getSelfConfig", 1);
        // The rows fill only after getSelfConfig returns, so the test waits until the last entry's
        // title appears before looking up any switch.
        awaitText(messages, "系统消息");
        assertTrue(App.texts(messages).contains("订单消息"));

        // Turning 订单消息 off sends OFF for c3 as the first setConfig. The row is then looked up
        // again to read its switch icon, which should be R.mipmap.choose_off.
        App.tap(rowSwitch(messages, "订单消息"));
        String body = sent("user/userConfigRelation/setConfig", 1).body;
        assertTrue(body, body.contains("\"configId\":\"c3\"") && body.contains("\"userConfigValueEnum\":\"OFF\""));
        assertEquals(R.mipmap.choose_off, icon(rowSwitch(messages, "订单消息")));

        // The sound switch sits outside the list. It flips SetVoice in the store and also sends
        // the second setConfig, with OFF for the 声音 entry c1.
        App.tap(messages, R.id.voice_ic);
        assertFalse(MmkvSpUtil.decodeBoolean("SetVoice"));
        body = sent("user/userConfigRelation/setConfig", 2).body;
        assertTrue(body, body.contains("\"configId\":\"c1\"") && body.contains("\"userConfigValueEnum\":\"OFF\""));
    }

    // The overview shows the masked phone and the real-name state; the certified user's
    // real name opens the review page with the masked name and ID number.
    @Test
    public void accountOverviewAndRealName() {
        AccountSecurityActivity<?> security = security(WalletJobsTest.mine(CERTIFIED));
        // The overview is filled from the signed-in user: the phone number is shown with its
        // middle four digits as stars, and the CERTIFIED flag gives 已认证.
        assertTrue(App.texts(security).containsAll(Arrays.asList("138****8000", "已认证")));
        // The certification info reuses the App.user wrapper to carry a name and an ID number. The
        // review page replaces the name's first character with * and shows the ID number's first
        // three and last three digits with stars between them.
        ApiStandIn.answer("GET", "user/appUserCertification/getUserCertificationInfo",
                App.user("ORDINARY", "{\"certificationName\":\"林一二\",\"certificationIdcard\":\"110101199001011234\"}"));
        App.tap(security, R.id.real_name);
        AuditingActivity<?> auditing = App.open(security);
        sent("user/appUserCertification/getUserCertificationInfo", 1);
        assertEquals("实名认证成功", text(auditing, R.id.auditing_txt));
        assertEquals("*一二", text(auditing, R.id.name));
        assertTrue(text(auditing, R.id.number), text(auditing, R.id.number).startsWith("110") && text(auditing, R.id.number).endsWith("234")
                && text(auditing, R.id.number).contains("*"));
    }

    // A new phone: a short number is refused; the wallet password asks for the SMS code,
    // the code confirms the change, and the user signs in again.
    @Test
    public void changeThePhone() {
        AccountSecurityActivity<?> security = security(WalletJobsTest.mine());
        App.tap(security, R.id.change_phone);
        ChangePhoneNumberActivity<?> change = App.open(security);
        // Seven digits are too short for a phone number, so the code button only toasts 请输入正确手机号.
        type(change, R.id.new_phone, "1390013");
        App.tap(change, R.id.new_getcode);
        assertEquals("请输入正确手机号", toast());

        // change-bind answers with a txNo and a changeBindToken. The later verify body must carry
        // both of them together with the SMS code.
        answer("POST", "trade/lian-pay/user-account/change-bind", "{\"txNo\":\"cb-1\",\"changeBindToken\":\"cbt-1\"}");
        code("POST", "trade/lian-pay/user-account/change-bind-verify", "0", "ok");
        type(change, R.id.new_phone, "13900139000");
        // With eleven digits, the code button first asks for the wallet password through the
        // password control. Once password confirms it, change-bind is sent with the new number and
        // that password.
        App.tap(change, R.id.new_getcode);
        password("135790");
        String body = sent("trade/lian-pay/user-account/change-bind", 1).body;
        assertTrue(body, body.contains("\"newMobile\":\"13900139000\"") && body.contains("\"password\":\"135790\""));
        type(change, R.id.new_phone_code, "556677");
        // submit_confirm sends change-bind-verify with the typed code and the two values from the
        // change-bind answer.
        App.tap(change, R.id.submit_confirm);
        body = sent("trade/lian-pay/user-account/change-bind-verify", 1).body;
        assertTrue(body, body.contains("556677") && body.contains("cb-1") && body.contains("cbt-1"));
        // A confirmed change opens ChangeSUSActivity, which shows the new number masked the same
        // way as the overview.
        ChangeSUSActivity done = App.open(change);
        assertEquals("手机号139****9000更换成功", text(done, R.id.phone_txt));
        App.tap(done, R.id.i_see);
        // i_see starts LoginActivity with "from" set to "update-token". The stored USER_TOKEN is
        // emptied, so the user has to sign in again.
        Intent login = App.next(done);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("update-token", login.getStringExtra("from"));
        assertEquals("", Constants.USER_TOKEN);
    }

    /** The 我的 tab after its wallet entry has told which wallet the user has (its screen is left at once). */
    static MainActivity withWallet(String user, String accountAnswer) {
        MainActivity main = WalletJobsTest.mine(user);
        ApiStandIn.answer("POST", WalletJobsTest.ACCOUNT, accountAnswer);
        // Counts every earlier request to the account path, with the leading slash the recorded
        // paths carry. The wait below then ends on this tap's request; for example, with 1 earlier
        // request it waits for the 2nd.
        int before = WalletJobsTest.count("/" + WalletJobsTest.ACCOUNT);
        App.tap(main, R.id.wallet_to_see);
        ApiStandIn.await(() -> WalletJobsTest.count("/" + WalletJobsTest.ACCOUNT) > before);
        // Lets the account answer reach the 我的 tab before the started wallet screen is dealt with.
        WalletJobsTest.settle();
        // The started wallet screen is taken from the queue without being opened, so the 我的 tab
        // stays in front once the entry has learned which wallet the user has.
        App.next(main);
        return main;
    }

    /** Types a six-digit password twice on SetPayPWDActivity and confirms. */
    static void newPassword(Activity set, String password) {
        type(set, R.id.pwd_edt, password);
        // The confirm row must be visible after the first entry. The repeat then goes into
        // pwd_edt01, and ok_btn submits both.
        assertEquals(View.VISIBLE, set.findViewById(R.id.set_pwd_again).getVisibility());
        type(set, R.id.pwd_edt01, password);
        App.tap(set, R.id.ok_btn);
    }

    // The old wallet's pay password: an SMS code to the bound phone, checked, then the new
    // password twice; and set for the first time where a payment finds none (3001).
    @Test
    public void oldWalletPayPassword() {
        // A 3005 answer on the account path leaves the user without a new wallet. As this test
        // shows, update_pwd then opens UpdateOldPayPWDActivity, the SMS-code route, instead of the
        // password control.
        MainActivity main = withWallet(WalletJobsTest.USER, "{\"code\":\"3005\",\"msg\":\"未开户\"}");
        AccountSecurityActivity<?> security = security(main);
        code("POST", "trade/wallet/password-sms-code", "0", "验证码已发送");
        // checkSmsCode answers data "true", which lets the code screen move on to
        // SetPayPWDActivity.
        ApiStandIn.answer("GET", "trade/wallet/checkSmsCode", "{\"code\":\"0\",\"msg\":\"ok\",\"data\":\"true\"}");
        code("POST", "trade/wallet/modifyPayPassword", "0", "修改成功");
        App.tap(security, R.id.update_pwd);
        UpdateOldPayPWDActivity<?> update = App.open(security);
        assertEquals("修改支付密码", text(update, R.id.tv_title_content));
        App.tap(update, R.id.btn_getcode);
        sent("trade/wallet/password-sms-code", 1);
        assertEquals(View.VISIBLE, update.findViewById(R.id.code_l).getVisibility());
        // Typing the four-digit code is enough to send checkSmsCode; no button is tapped, and the
        // query is just code=4321.
        type(update, R.id.code_edt, "4321");
        assertEquals("code=4321", sent("trade/wallet/checkSmsCode", 1).query);
        SetPayPWDActivity<?> set = App.open(update);
        newPassword(set, "246802");
        String body = sent("trade/wallet/modifyPayPassword", 1).body;
        // The new password and the checked code are sent together in modifyPayPassword, after
        // which the set screen finishes.
        assertTrue(body, body.contains("\"payPassword\":\"246802\"") && body.contains("\"code\":\"4321\""));
        assertTrue(set.isFinishing());
    }

    // The new wallet's pay password: changed through the password control (old and new), and
    // recovered with the picked card's SMS code and a new password.
    @Test
    public void lianLianPayPassword() {
        // A NORMAL account holding the two cards from CARDS makes update_pwd use the password
        // control, and it gives recovery two cards to choose from.
        MainActivity main = withWallet(WalletJobsTest.USER, ok(account("NORMAL", false, WalletJobsTest.CARDS)));
        AccountSecurityActivity<?> security = security(main);
        code("POST", "trade/lian-pay/password/password-change", "0", "修改成功");
        App.tap(security, R.id.update_pwd);
        // One tap opens the control with two fields. password fills the old password first and the
        // new one second, then confirms.
        password("111111", "222222");
        String body = sent("trade/lian-pay/password/password-change", 1).body;
        assertTrue(body, body.contains("\"password\":\"111111\"") && body.contains("\"passwordNew\":\"222222\""));
        assertEquals("修改成功", toast());

        // The security screen is opened again from the same MainActivity for the recovery part.
        security = security(main);
        answer("POST", "trade/lian-pay/password/find-password-apply", "{\"findPasswordToken\":\"fpt-1\"}");
        code("POST", "trade/lian-pay/password/find-password-verify", "0", "找回成功");
        // The recovery screen reads the account again to list the cards, so the account path is
        // answered once more before the tap.
        ApiStandIn.answer("POST", WalletJobsTest.ACCOUNT, ok(account("NORMAL", false, WalletJobsTest.CARDS)));
        App.tap(security, R.id.retrieve_pwd);
        UpdatePayPWDActivity<?> recover = App.open(security);
        // The first card is preselected and shown with its bank and bound phone in brackets.
        awaitText(recover, "招商银行(13800138000)");
        App.tap(recover, R.id.btn_getcode);
        // Without an SMS code, btn_getcode only toasts 请输入验证码.
        assertEquals("请输入验证码", toast());
        App.tap(recover, R.id.ll_phone_bank);
        // ll_phone_bank shows a card list. Tapping the second card's label switches the shown
        // bank, and tv_getcode then sends find-password-apply with that card's account number.
        App.tap(App.latestDialog().getWindow().getDecorView(), "建设银行  储蓄卡(5678)");
        assertEquals("建设银行(13800138000)", text(recover, R.id.phone));
        App.tap(recover, R.id.tv_getcode);
        assertTrue(sent("trade/lian-pay/password/find-password-apply", 1).body.contains("6217000022225678"));
        type(recover, R.id.phone_code, "778899");
        App.tap(recover, R.id.btn_getcode);
        // With the code typed, btn_getcode asks for the new password. find-password-verify then
        // carries the code, the findPasswordToken from the apply answer and the new password.
        password("333333");
        body = sent("trade/lian-pay/password/find-password-verify", 1).body;
        assertTrue(body, body.contains("778899") && body.contains("fpt-1") && body.contains("\"password\":\"333333\""));
        assertEquals("找回成功", toast());
    }

    // Closing the LianLian wallet asks first, then takes the password and reads the account again.
    @Test
    public void closeTheWallet() {
        // An account without cards is enough here; the NORMAL status is what leads account_wallet
        // to the wallet-closing prompt.
        MainActivity main = withWallet(WalletJobsTest.USER, ok(account("NORMAL", false, "[]")));
        AccountSecurityActivity<?> security = security(main);
        ApiStandIn.answer("POST", "trade/lian-pay/user-account/close-account-apply", "{\"code\":\"0\",\"msg\":\"ok\",\"data\":null}");
        App.tap(security, R.id.account_wallet);
        assertTrue(App.texts(dialog(AlertDialog.class)).contains("是否确认注销钱包？"));
        App.tap(dialog(AlertDialog.class), "确认");
        // After 确认, the password control asks for the password. The code-0 answer from
        // close-account-apply gives the 钱包已注销 toast and finishes the security screen.
        password("135790");
        assertTrue(sent("trade/lian-pay/user-account/close-account-apply", 1).body.contains("\"password\":\"135790\""));
        assertEquals("钱包已注销", toast());
        assertTrue(security.isFinishing());
    }

    // Closing the account: confirmed, an SMS code, then the cooling-off countdown, which can
    // be undone; the 我的 tab then blocks its entries with 账号注销中.
    @Test
    public void closeTheAccount() {
        MainActivity main = withWallet(WalletJobsTest.USER, "{\"code\":\"3005\",\"msg\":\"未开户\"}");
        AccountSecurityActivity<?> security = security(main);
        code("POST", "login-center/v1/jdd-app/logoff-sms-code", "0", "验证码已发送");
        ApiStandIn.answer("POST", "login-center/v1/jdd-app/logoff", "{\"code\":\"0\",\"msg\":\"ok\",\"data\":0}");
        ApiStandIn.answer("GET", "user/userDetail/cancelLogOut", "{\"code\":\"0\",\"msg\":\"已撤销注销\",\"data\":\"true\"}");
        App.tap(security, R.id.account_cancellation);
        CancellationActivity<?> cancel = App.open(security);
        // On the security screen, account_cancellation opens CancellationActivity, which names the
        // bound phone with the +86 prefix.
        assertTrue(App.texts(cancel).contains("+86 " + App.PHONE + " 绑定的账号"));
        App.tap(cancel, R.id.confirm);
        App.tap(dialog(AlertDialogs.class), "确认");
        Intent toSignOut = App.next(cancel);
        // The intent is kept and opened through App.follow, so that RESULT_OK can later be fed
        // back to CancellationActivity for this same intent.
        SignOutActivity<?> signOut = App.follow(toSignOut);
        assertEquals("注销账号", text(signOut, R.id.tv_title_content));
        App.tap(signOut, R.id.btn_getcode);
        sent("login-center/v1/jdd-app/logoff-sms-code", 1);
        type(signOut, R.id.code_edt, "8642");
        // Typing the code sends logoff with no further tap. After that, the stored user status
        // reads "0".
        assertTrue(sent("login-center/v1/jdd-app/logoff", 1).body.contains("\"code\":\"8642\""));
        assertEquals("0", Constants.userData.getUserStatus());
        // Feeding RESULT_OK for the kept intent back to CancellationActivity is what opens
        // CancellingActivity, the cooling-off page, whose day field reads 6.
        shadowOf(cancel).receiveResult(toSignOut, Activity.RESULT_OK, null);
        CancellingActivity<?> cooling = App.open(cancel);
        assertEquals("6", text(cooling, R.id.day));
        // With the status at "0", the 我的 tab's change_identity entry is blocked by a TextDialog
        // saying the account is being closed.
        App.tap(main, R.id.change_identity);
        assertTrue(App.texts(dialog(TextDialog.class)).contains("您的账号注销中！"));

        // Undoing asks for confirmation first. The msg from cancelLogOut becomes the toast, and
        // the user status goes back to "1".
        App.tap(cooling, R.id.btn_cancel);
        App.tap(dialog(AlertDialogs.class), "确认");
        sent("user/userDetail/cancelLogOut", 1);
        assertEquals("已撤销注销", toast());
        assertEquals("1", Constants.userData.getUserStatus());
    }
}
