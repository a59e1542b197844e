package com.dordanix.ui.activity.login;

import static com.dordanix.testing.App.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.TIMAppService;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.Contact.ExclusiveCodeActivity;
import com.dordanix.ui.activity.Contact.UserPreferences;
import com.dordanix.ui.activity.MainActivity;
import com.dordanix.ui.activity.mine.ClubsInfoActivity;
import com.dordanix.ui.activity.mine.RegardActivity;
import com.dordanix.ui.activity.mine.SettingActivity;
import com.dordanix.ui.activity.mine.SwitchAccountsActivity;
import com.dordanix.view.dialog.AgreementDialog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallenex.svga.model.User;
import com.zallenex.svga.model.UserInfo;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.MmkvSpUtil;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** WeChat sign-in, phone binding, password sign-in, appeal, agreements, accounts, log-out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AccountJobsTest {

    private static final String PHONE = App.PHONE;
    private static final String USER = App.user("ORDINARY", null);
    /**
     * A success envelope with code "0" for user 42 and token tok-42; the later checks for
     * "tok-42", "Bearer tok-42" and IM user "42" all come from this answer.
     */
    private static final String SIGNED_IN = "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"userId\":\"42\",\"token\":\"tok-42\"}}";
    /**
     * Registered without a leading slash, while recorded requests are looked up as "/" + WECHAT.
     */
    private static final String WECHAT = "login-center/v1/jdd-app/wechat";

    /**
     * App.reset runs both before and after each test, so whatever it restores is in place when
     * every test starts and when it ends.
     */
    @Before
    @After
    public void reset() {
        App.reset();
    }

    // ---- the user's side of the outside hosts, and small readers ----

    /** The login screen as a later launch without a session opens it, terms agreed. */
    private static ActivityController<Activity> loginScreen() throws Exception {
        // Setting firstOpen to "false" gives the later-launch path.
        // everyAgreementEntryOpensItsPage launches without it and meets the consent dialog first.
        MmkvSpUtil.encode("firstOpen", "false");
        ApiStandIn.answer("GET", "login-center/v1/jdd-app/login-background",
                "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"url\":\"" + ApiStandIn.server().url() + "media/login.mp4\"}}");
        // App.launch starts the first screen, App.next takes the intent that screen started, and
        // controller builds the login screen from that intent.
        ActivityController<Activity> login = controller(App.next(App.launch()));
        ((CheckBox) login.get().findViewById(R.id.agree)).setChecked(true);
        return login;
    }

    /** Builds the screen an intent names and keeps its lifecycle in hand. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> controller(Intent intent) throws Exception {
        App.clickAgain();
        // The screen class comes from the intent's component name, and the intent is passed on so
        // its extras reach the screen. setup() carries it through create, start and resume.
        ActivityController<Activity> controller = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        // Pending main-looper work is run here, so the views and requests a screen starts while it
        // is being set up are in place before the caller reads them.
        App.idle();
        return controller;
    }

    /** WeChat on the phone: its package, signed with the certificate the served OpenSDK checks. */
    private static void installWeChat() throws Exception {
        String certificate;
        // Reads the raw bytes of the OpenSDK class that sits beside WXAPIFactory on the classpath.
        try (InputStream in = WXAPIFactory.class.getResourceAsStream("WXApiImplComm.class")) {
            // ISO-8859-1 maps every byte to one char, so the regex sees the bytes unchanged. It
            // takes the first run of at least 1000 lowercase hex digits as the certificate the SDK
            // compares against.
            Matcher hex = Pattern.compile("[0-9a-f]{1000,}").matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            assertTrue(hex.find());
            certificate = hex.group();
        }
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Signature(String) takes the certificate as hex, so the installed package carries the
        // same signature the SDK expects to find.
        weChat.signatures = new Signature[]{new Signature(certificate)};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Without this install the WeChat button only shows a toast and starts nothing, as
        // signInRefusals checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat answers an auth request; WXEntryActivity takes it and closes. */
    private static void weChatAnswers(int errCode, String code) {
        // Once the answer is delivered, the app starts its entry activity. App.follow builds it
        // from the application's next started intent, and the screen must already be finishing
        // after handling the answer.
        App.weChatAnswers(errCode, code);
        Application app = RuntimeEnvironment.getApplication();
        Activity entry = App.follow(shadowOf(app).getNextStartedActivity());
        assertTrue(entry.isFinishing());
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Tests read this count before an action and compare it afterwards to show that a refused
     * input sent nothing.
     */
    private static int sent() {
        return ApiStandIn.requests().size();
    }

    private static ApiServer.Request sentNow(String path) {
        // Requests go out asynchronously, so this waits until one for the path has been recorded
        // and only then returns it.
        ApiStandIn.await(() -> App.sent(path) != null);
        return App.sent(path);
    }

    private static <A extends Activity> A opened(Class<A> type, Activity from) {
        // Takes the intent the screen started and checks its target class before App.follow builds
        // that screen.
        Intent intent = App.next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return App.follow(intent);
    }

    /** An agreement page: its title, and the address the web view was asked for. */
    private static void showsPage(Activity page, String title, String url) {
        assertTrue(page instanceof RegardActivity);
        assertEquals(title, text(page, R.id.tv_title_content));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    // WeChat sign-in from the login screen, its background video, the main screen.
    @Test
    public void weChatSignInSendsWeChatsCodeStoresTheTokenAndOpensMain() throws Exception {
        ApiStandIn.answer("POST", WECHAT, SIGNED_IN);
        ApiStandIn.answer("GET", "user/appUser/getUserByToken", USER);
        installWeChat();
        ActivityController<Activity> controller = loginScreen();
        Activity login = controller.get();

        // the background video plays the address the server gives, through the app's proxy
        VideoView video = login.findViewById(R.id.mPlayerView).findViewById(R.id.vv_player_view_video);
        // The video address is set only after the login-background answer arrives, so the test
        // waits for it instead of reading it at once.
        ApiStandIn.await(() -> shadowOf(video).getVideoURIString() != null);
        assertEquals(ApiStandIn.server().url() + "media/login.mp4", shadowOf(video).getVideoURIString());

        // the tap asks WeChat for a sign-in code
        App.tap(login, R.id.btn_wx_login);
        // The SDK's request is the intent the login screen started, aimed at the WeChat package.
        Intent toWeChat = App.next(login);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));

        // WeChat answers; back on the login screen the code is sent
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        // The code WeChat returned is held in Constants.CODE until the login screen resumes.
        assertEquals("wx-code-1", Constants.CODE);
        // The code is sent only when the login screen resumes. Without this pause and resume no
        // sign-in request goes out.
        controller.pause().resume();
        ApiStandIn.await(login::isFinishing);
        ApiServer.Request signIn = App.sent("/" + WECHAT);
        assertTrue(signIn.body, signIn.body.contains("\"wechatCode\":\"wx-code-1\""));
        assertTrue(signIn.body, signIn.body.contains("\"bindMobile\":false"));
        // After sending, CODE is emptied, so a later resume does not send the same code a second
        // time.
        assertEquals("", Constants.CODE);
        assertEquals("tok-42", MmkvSpUtil.decodeString("access_token"));
        assertEquals("42", MmkvSpUtil.decodeString("user_id"));

        MainActivity main = opened(MainActivity.class, login);
        // The main screen reads the user with the token just stored, sent as a Bearer header.
        assertEquals("Bearer tok-42", sentNow("/user/appUser/getUserByToken").header("Authorization"));
        assertEquals("42", V2TIMManager.getInstance().getLoginUser());
        assertFalse(main.isFinishing());
    }

    // A first WeChat sign-in (code 1005) binds the phone typed, signs in to IM and opens main.
    @Test
    public void aFirstWeChatSignInBindsThePhoneTyped() throws Exception {
        // Code 1005 on the first POST is the answer that sends the user on to bind a phone.
        ApiStandIn.answer("POST", WECHAT, "{\"code\":\"1005\",\"msg\":\"请绑定手机号\"}");
        ApiStandIn.answer("GET", "login-center/v1/jdd-app/bind-sms-code/WECHAT/" + PHONE, "{\"code\":\"0\",\"msg\":\"验证码已发送\"}");
        ApiStandIn.answer("GET", "user/appUser/getUserByToken", USER);
        installWeChat();
        Activity login = loginScreen().get();
        App.tap(login, R.id.login_phone);
        // The phone screen is kept as a controller because it must be paused and resumed before it
        // sends WeChat's code.
        ActivityController<Activity> phoneScreen = controller(App.next(login));
        Activity phone = phoneScreen.get();

        App.tap(phone, R.id.login_we);
        assertEquals("com.tencent.mm", App.next(phone).getComponent().getPackageName());
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-2");
        phoneScreen.pause().resume();
        // The bind screen starts only after the 1005 answer comes back, so the test waits for a
        // started intent.
        ApiStandIn.await(() -> shadowOf(phone).peekNextStartedActivity() != null);
        Intent toBind = App.next(phone);
        assertEquals(BindingPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        // WeChat's code reaches the bind screen in the extra named "openid".
        assertEquals("wx-code-2", toBind.getStringExtra("openid"));
        Activity bind = App.follow(toBind);
        assertEquals("Dordanix", text(bind, R.id.tv_title_content));

        // a short number is refused and nothing is sent
        int before = sent();
        // A seven-digit number is refused locally with a toast, and the request count stays
        // unchanged.
        type(bind, R.id.phone_edt, "1380013");
        App.tap(bind, R.id.get_code);
        assertEquals("请输入正确的手机号", toast());
        assertEquals(before, sent());

        type(bind, R.id.phone_edt, PHONE);
        App.tap(bind, R.id.get_code);
        // The code row appears once the bind-sms-code answer arrives, and the get-code button is
        // then disabled.
        ApiStandIn.await(() -> bind.findViewById(R.id.code_l).getVisibility() == View.VISIBLE);
        assertEquals("验证码已发送至+86 " + PHONE, text(bind, R.id.code_hint));
        assertFalse(bind.findViewById(R.id.get_code).isEnabled());

        // The WeChat path is answered again, so the second POST, the one carrying the phone and
        // SMS code, gets the signed-in answer instead of 1005.
        ApiStandIn.answer("POST", WECHAT, SIGNED_IN);
        type(bind, R.id.code_edt, "5678");
        // Typing the code is enough to submit it, with no tap; the screen finishes once the
        // sign-in answer has been handled.
        ApiStandIn.await(bind::isFinishing);
        String body = App.sent("/" + WECHAT).body;
        assertTrue(body, body.contains("\"wechatCode\":\"wx-code-2\""));
        assertTrue(body, body.contains("\"mobile\":\"" + PHONE + "\""));
        assertTrue(body, body.contains("\"bindMobile\":true"));
        assertTrue(body, body.contains("\"code\":\"5678\""));
        assertEquals("tok-42", Constants.USER_TOKEN);
        assertEquals("42", V2TIMManager.getInstance().getLoginUser());
        assertTrue(UserInfo.getInstance(TIMAppService.getAppContext()).isAutoLogin());
        // The bind screen sets RESULT_OK before it finishes and opens the main screen.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(MainActivity.class.getName(), App.next(bind).getComponent().getClassName());
    }

    // Password sign-in, then the identity choice and the club's exclusive code (no server call).
    @Test
    public void passwordSignInLeadsToAnIdentityAndItsExclusiveCode() throws Exception {
        Activity login = loginScreen().get();
        App.tap(login, R.id.btn_login);
        Intent toPassword = App.next(login);
        Activity password = App.follow(toPassword);
        // Nothing in this flow reaches the server, and the count taken here is compared again at
        // the end.
        int before = sent();

        // An empty phone field is refused first, with a toast.
        App.tap(password, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(password, R.id.phone_edt, PHONE);
        type(password, R.id.pwd_edt, "123456");
        App.tap(password, R.id.btn_login);
        // This password is refused by a local check: a toast is shown and no screen is started.
        assertEquals("密码不正确", toast());
        assertNull(shadowOf(password).getNextStartedActivity());

        // An accepted password finishes the password screen and opens the identity choice with no
        // server call.
        type(password, R.id.pwd_edt, "s3cret-pass");
        App.tap(password, R.id.btn_login);
        assertTrue(password.isFinishing());
        Activity choose = opened(ChooseIdentityActivity.class, password);
        // The result is handed back to the login screen by hand, and the login screen closes on
        // RESULT_OK.
        shadowOf(login).receiveResult(toPassword, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        // a companion applies through a club's code, a club binds one
        App.tap(choose, R.id.pic_peiwan);
        assertEquals("Apply_identity", App.next(choose).getStringExtra("from"));
        App.tap(choose, R.id.pic_julebu);
        Activity code = opened(ExclusiveCodeActivity.class, choose);
        List<String> texts = App.texts(code);
        assertTrue(texts.toString(), texts.containsAll(List.of("绑定俱乐部", "填写专属码即可绑定俱乐部", "请输入俱乐部专属码", "绑定")));

        // The spaces around the code are trimmed before the code is passed on as the "code" extra.
        type(code, R.id.exclusive_code, " 880088 ");
        App.tap(code, R.id.btn_submit);
        Intent toClub = App.next(code);
        assertEquals(ClubsInfoActivity.class.getName(), toClub.getComponent().getClassName());
        assertEquals("880088", toClub.getStringExtra("code"));
        assertEquals("my_clubs", toClub.getStringExtra("from"));
        // The whole flow, from password to club, sent no request.
        assertEquals(before, sent());
    }

    // An appeal with two screenshots: STS token, the uploads, then the complaint.
    @Test
    public void anAppealSendsItsTypePhoneTextAndUploadedScreenshots() throws Exception {
        // The STS token answer lets the uploads go ahead, and the complaint answer's message comes
        // back as the final toast.
        ApiStandIn.answer("GET", "thirdParty/oss/stsToken",
                "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"accessKeyId\":\"sts-id\",\"accessKeySecret\":\"sts-secret\",\"securityToken\":\"sts-token\"}}");
        ApiStandIn.answer("POST", "club/v1/complaint", "{\"code\":\"0\",\"msg\":\"申诉已提交\"}");
        Activity login = loginScreen().get();
        App.tap(login, R.id.login_phone);
        // App.open builds the screen the phone screen started after the appeal tap.
        Activity phone = App.open(login);
        App.tap(phone, R.id.appeal);
        Activity appeal = opened(AppealActivity.class, phone);
        assertTrue(App.texts(appeal).containsAll(List.of("账号申诉", "账号被封禁", "账号无法登录", "其他问题")));

        // Taps the appeal-type row found by its text anywhere in the window.
        App.tap(appeal.getWindow().getDecorView(), "账号被封禁");
        Activity form = opened(NumberAppealActivity.class, appeal);
        // The appeal list finishes once it opens the form for the chosen type.
        assertTrue(appeal.isFinishing());
        assertEquals("账号被封禁", text(form, R.id.type_txt));

        // an empty phone is refused and nothing is sent
        int before = sent();
        App.tap(form, R.id.btn_submit);
        assertEquals("请输入申诉手机号", toast());
        assertEquals(before, sent());
        type(form, R.id.phone_txt, PHONE);
        type(form, R.id.edit_content, "账号被误封");
        assertEquals("195", text(form, R.id.txt_length));

        // the add tile opens the photo sheet; the album hands back two pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // With no pictures picked, the grid's only child is the add tile, so child 0 is the tile
        // tapped.
        RecyclerView grid = form.findViewById(R.id.img_list);
        App.tap(grid.getChildAt(0).findViewById(R.id.fiv));
        // The photo sheet is shown as a PopupWindow, so its content view is read from the latest
        // popup rather than from the form.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        App.tap(sheet, "btnChooseFromAlbum");
        Intent pick = App.next(form);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent();
        // Two files written to the cache directory form a multi-item ClipData, the shape a
        // multi-select album answer takes.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(screenshot("a.jpg", "first")));
        clip.addItem(new ClipData.Item(Uri.fromFile(screenshot("b.jpg", "second"))));
        picked.setClipData(clip);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, picked);
        App.idle();
        assertEquals(3, grid.getAdapter().getItemCount()); // two pictures and the add tile

        // On submit the form fetches an STS token, uploads both pictures and then posts the
        // complaint; the test waits until the form finishes.
        App.tap(form, R.id.btn_submit);
        ApiStandIn.await(form::isFinishing);
        assertEquals("申诉已提交", toast());
        assertTrue(App.sent("/thirdParty/oss/stsToken") != null);
        String body = App.sent("/club/v1/complaint").body;
        assertTrue(body, body.contains("\"type\":\"账号被封禁\""));
        assertTrue(body, body.contains("\"mobile\":\"" + PHONE + "\""));
        assertTrue(body, body.contains("\"describe\":\"账号被误封\""));
        // Captures the two .jpg keys of screenshotList in order.
        Matcher keys = Pattern.compile("\"screenshotList\":\\[\"([^\"]+\\.jpg)\",\"([^\"]+\\.jpg)\"]").matcher(body);
        assertTrue(body, keys.find());
        // Uploaded objects land under the folder named by the dordanix.oss.dir property, or under
        // dordanix-oss in the temp directory when it is unset, in the jdd2023 subfolder.
        File stored = new File(System.getProperty("dordanix.oss.dir",
                new File(System.getProperty("java.io.tmpdir"), "dordanix-oss").getPath()), "jdd2023");
        // The second key's file holds "second", so the list keeps the order in which the pictures
        // were picked.
        assertEquals("second", Files.readString(new File(stored, keys.group(2)).toPath()));
    }

    private static File screenshot(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.writeString(file.toPath(), content);
        return file;
    }

    // Every entry to the agreements and About shows its title and asks the web view for its address.
    @Test
    public void everyAgreementEntryOpensItsPage() throws Exception {
        // the first run's consent dialog
        Activity splash = App.launch();
        // Without firstOpen set, the launch shows the consent dialog before any other screen.
        Dialog consent = App.latestDialog();
        assertTrue(consent instanceof AgreementDialog);
        // Index 1 is the second link span in the dialog's text.
        clickLink((TextView) consent.findViewById(R.id.txt), 1);
        showsPage(App.open(splash), "隐私政策", "https://agreement.example/protocol/privacy-policy.html");

        // the login screen's three links
        Activity login = loginScreen().get();
        TextView agree = login.findViewById(R.id.agree);
        // The three rows pair with the link spans in the order getSpans returns them.
        String[][] pages = {{"用户协议", "https://docs.example/protocol/user-agreement.html"},
                {"隐私政策", "https://docs.example/protocol/privacy-policy.html"},
                {"个人信息保护政策", "https://docs.example/protocol/personal-information-protection-policy.html"}};
        for (int i = 0; i < pages.length; i++) {
            clickLink(agree, i);
            showsPage(App.open(login), pages[i][0], pages[i][1]);
        }

        // the 我的 tab's About, and the settings' privacy policy
        MainActivity main = App.signedIn(USER);
        // radio5 selects the tab that holds About, the settings and the wallet.
        App.tap(main, R.id.radio5);
        View mine = App.shownTab(main).requireView();
        App.tap(mine, "about");
        showsPage(App.open(main), "关于我们", "https://agreement.example/protocol/about_us.html");
        App.tap(mine, "tv_setting");
        Activity settings = opened(SettingActivity.class, main);
        App.tap(settings, R.id.yinsi);
        showsPage(App.open(settings), "隐私政策", "https://agreement.example/protocol/privacy-policy.html");

        // the LianLian agreement: in an open wallet, and in the real-name form (code 1009: no real name yet)
        String account = "trade/lian-pay/user-account/user-account-info";
        String lianPay = "https://agreement.app.example/protocol/lianpay-agreement.html";
        // An account answer with a NORMAL status opens the wallet screen itself.
        ApiStandIn.answer("POST", account, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"isOldWalletHasBalance\":false,"
                + "\"user\":{\"lianUserStatus\":\"NORMAL\"},\"account\":{\"balance\":\"0\",\"available\":\"0\"},\"bankList\":[]}}");
        App.tap(mine, "wallet_to_see");
        // The wallet opens only after the account-info answer arrives, so the test waits for the
        // started intent.
        ApiStandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity wallet = App.open(main);
        App.tap(wallet, R.id.tv_agreement);
        showsPage(App.open(wallet), "连连支付协议", lianPay);
        // Answering the same path with 1009 sends the next wallet tap to the real-name form
        // instead.
        ApiStandIn.answer("POST", account, "{\"code\":\"1009\",\"msg\":\"未实名认证\"}");
        App.tap(mine, "wallet_to_see");
        ApiStandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity realName = App.open(main);
        App.tap(realName, R.id.tv_agreement_xy);
        showsPage(App.open(realName), "连连支付协议", lianPay);
    }

    /**
     * Runs a link span's onClick directly, as a tap would, on the index-th ClickableSpan in
     * getSpans order. An index past the number of spans throws ArrayIndexOutOfBoundsException.
     */
    private static void clickLink(TextView view, int index) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        App.clickAgain();
        // App.idle afterwards lets the screen the link starts be recorded before the caller opens
        // it.
        links[index].onClick(view);
        App.idle();
    }

    // The saved accounts: another is added by SMS, switching signs in with the stored token, edit mode removes one.
    @Test
    public void savedAccountsAreAddedSwitchedAndRemoved() throws Exception {
        MainActivity main = App.signedIn(USER);
        App.tap(main, R.id.radio5);
        // The first account is saved only after the getUserByToken answer, so the test waits until
        // exactly one is stored.
        ApiStandIn.await(() -> new UserPreferences(main).getUsers().size() == 1); // saved after getUserByToken
        App.tap(App.shownTab(main).requireView(), "tv_setting");
        Activity settings = opened(SettingActivity.class, main);
        App.tap(settings, R.id.login_cut);
        // The account switcher is kept as a controller so it can be resumed later to reload its
        // list.
        ActivityController<Activity> switchScreen = controller(App.next(settings));
        Activity switcher = switchScreen.get();
        assertTrue(switcher instanceof SwitchAccountsActivity);
        assertTrue(App.texts(switcher).containsAll(List.of("切换账号", "编辑", "Lin", "专属码：100042", "添加账号")));

        // another account signs in by SMS
        String other = "13900139000";
        ApiStandIn.answer("GET", "login-center/v1/jdd-app/login-sms-code/" + other, "{\"code\":\"0\",\"msg\":\"验证码已发送\"}");
        ApiStandIn.answer("POST", "login-center/v1/jdd-app/mobile-sms-code",
                "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"userId\":\"43\",\"token\":\"tok-43\"}}");
        // getUserByToken is answered again, so the added account reads as user 43 with code
        // 100043.
        ApiStandIn.answer("GET", "user/appUser/getUserByToken", App.user("PLAY_WITH",
                "{\"id\":\"43\",\"userId\":\"43\",\"userCode\":\"100043\",\"userNickname\":\"Mo\",\"userPhone\":\"" + other + "\"}"));
        App.tap(switcher, R.id.ll_add_accounts);
        Activity add = App.open(switcher);
        int before = sent();
        // A six-digit number is refused locally, with the request count unchanged.
        type(add, R.id.phone_edt, "139001");
        App.tap(add, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", toast());
        assertEquals(before, sent());
        type(add, R.id.phone_edt, other);
        App.tap(add, R.id.tv_get_code);
        // Waits for the SMS request before typing the code, so the login is sent after the code
        // request.
        sentNow("/login-center/v1/jdd-app/login-sms-code/" + other);
        type(add, R.id.phone_code, "2468");
        App.tap(add, R.id.btn_login);
        ApiStandIn.await(add::isFinishing);
        String body = App.sent("/login-center/v1/jdd-app/mobile-sms-code").body;
        assertTrue(body, body.contains("\"mobile\":\"" + other + "\"") && body.contains("\"code\":\"2468\""));
        // The new account's token is used for its first user read.
        assertEquals("Bearer tok-43", App.sent("/user/appUser/getUserByToken").header("Authorization"));

        // Resuming the switcher reloads the stored accounts, so its list now shows two rows.
        switchScreen.pause().resume();
        RecyclerView list = switcher.findViewById(R.id.recyclerView);
        App.idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(App.texts(switcher).containsAll(List.of("Mo", "专属码：100043", "Lin", "专属码：100042")));

        // switching back to Lin signs out of IM and in again with Lin's stored token
        ApiStandIn.answer("GET", "user/appUser/getUserByToken", USER);
        // Requests recorded before the switch are skipped when the paths below are checked.
        int switching = sent();
        // Picks the row by its nickname text and taps the toggle button inside it.
        App.tap(rowOf(list, "Lin"), "btn_login_toggle");
        ApiStandIn.await(switcher::isFinishing);
        String[] paths = {"/user/appUser/getUserByToken", "/user/jddEmojiSet/getSelfEmojiSet",
                "/trade/wallet/getWalletDetail", "/order/v1/gift/video-urls"};
        // Waits until each of the four paths has been requested at least once since the switch.
        App.until(() -> java.util.Arrays.stream(paths).allMatch(path -> ApiStandIn.requests().stream().skip(switching)
                .anyMatch(r -> r.path.equals(path)))); // the gift videos are asked for a second later
        App.callsDone(); // their answers have come back
        for (String path : paths) {
            assertTrue(path, ApiStandIn.requests().stream().skip(switching).anyMatch(r -> r.path.equals(path)));
            // Every one of these calls carries the first account's stored token.
            assertEquals(path, "Bearer tok-42", App.sent(path).header("Authorization"));
        }
        assertEquals("tok-42", MmkvSpUtil.decodeString("access_token"));
        assertEquals("42", V2TIMManager.getInstance().getLoginUser());
        assertEquals("Lin", Constants.userData.getUserNickname());

        // edit mode: the current account stays, another is removed
        App.tap(settings, R.id.login_cut);
        Activity edit = App.open(settings);
        // The title button turns on edit mode, and its text changes to mark that.
        App.tap(edit, R.id.titleRight);
        assertEquals("完成", text(edit, R.id.titleRight));
        RecyclerView rows = edit.findViewById(R.id.recyclerView);
        // Removing the account currently signed in is refused with a toast.
        App.tap(rowOf(rows, "Lin").findViewById(R.id.iv_imchoose));
        assertEquals("当前账号不可删除", toast());
        App.tap(rowOf(rows, "Mo").findViewById(R.id.iv_imchoose));
        // Removing the other account finishes the edit screen, and only the current account stays
        // stored.
        assertTrue(edit.isFinishing());
        List<User> left = new UserPreferences(edit).getUsers();
        assertEquals(1, left.size());
        assertEquals("tok-42", left.get(0).getAccToken());
    }

    /**
     * Searches only the rows the list has laid out as children. If no row shows the name it throws
     * AssertionError, which fails the test.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (App.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    // Log out from the settings: IM sign-out, the store cleared, back to login; the next launch asks to sign in.
    @Test
    public void loggingOutClearsTheSessionAndReturnsToLogin() throws Exception {
        MainActivity main = App.signedIn(USER);
        App.tap(main, R.id.radio5);
        App.tap(App.shownTab(main).requireView(), "tv_setting");
        Activity settings = opened(SettingActivity.class, main);
        App.callsDone(); // the tab's reading of the user has come back

        App.tap(settings, R.id.login_out);
        // Log-out first asks for confirmation in a dialog.
        Dialog ask = App.latestDialog();
        assertEquals("是否确认退出账号？", ((TextView) ask.findViewById(R.id.title)).getText().toString());
        App.tap(ask.findViewById(R.id.left_btn)); // 取消 keeps the session
        assertFalse(ask.isShowing());
        assertEquals("tok-42", Constants.USER_TOKEN);

        App.tap(settings, R.id.login_out);
        // The right button confirms, and log-out then runs.
        App.tap(App.latestDialog().findViewById(R.id.right_btn));
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertEquals("", Constants.USER_TOKEN);
        assertNull(Constants.userData);
        assertEquals("", MmkvSpUtil.decodeString("access_token"));
        assertEquals("", MmkvSpUtil.decodeString("userInfoData"));
        // firstOpen stays "false", so the next launch skips the consent dialog and goes straight
        // to login.
        assertEquals("false", MmkvSpUtil.decodeString("firstOpen"));
        assertFalse(UserInfo.getInstance(TIMAppService.getAppContext()).isAutoLogin());

        // The settings screen starts the first screen again, and that screen sends the user on to
        // login.
        Activity splash = opened(SplashActivity.class, settings);
        assertEquals(LoginActivity.class.getName(), App.next(splash).getComponent().getClassName());
        App.clickAgain();
        assertEquals(LoginActivity.class.getName(), App.next(App.launch()).getComponent().getClassName());
    }

    // Rules the sign-in rests on: terms first, WeChat missing or cancelled, a refused WeChat code kept for the next try.
    @Test
    public void signInRefusals() throws Exception {
        ActivityController<Activity> controller = loginScreen();
        Activity login = controller.get();
        ((CheckBox) login.findViewById(R.id.agree)).setChecked(false);
        // With the terms box unchecked, the phone entry is refused with a toast and no screen
        // starts.
        App.tap(login, R.id.login_phone);
        assertEquals("阅读并同意《用户协议》、《隐私协议》", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        ((CheckBox) login.findViewById(R.id.agree)).setChecked(true);

        // WeChat is not installed yet, so the tap only shows a toast and the application starts
        // nothing.
        App.tap(login, R.id.btn_wx_login);
        assertEquals("您还未安装微信客户端", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        installWeChat();
        App.tap(login, R.id.btn_wx_login);
        // Takes the intent to WeChat off the queue, so the next started intent is the entry
        // activity.
        App.next(login);
        // A cancelled auth shows a toast and leaves CODE empty.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("您已取消", toast());
        assertEquals("", Constants.CODE);

        // any code but 0 and 1005 fails the sign-in and drops WeChat's spent code: the next resume sends nothing
        ApiStandIn.answer("POST", WECHAT, "{\"code\":\"1009\",\"msg\":\"账号已冻结\"}");
        App.tap(login, R.id.btn_wx_login);
        App.next(login);
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-3");
        // The count is taken after WeChat answers and before the resume that sends its code.
        int before = sent();
        // This resume sends wx-code-3; the 1009 answer fails the sign-in, empties CODE and keeps
        // the login screen open.
        controller.pause().resume();
        ApiStandIn.await(() -> App.toasted("登录失败，请稍后重试！！"));
        assertEquals("", Constants.CODE);
        assertFalse(login.isFinishing());
        // A second resume finds CODE empty and sends nothing, so exactly one WeChat POST follows
        // the count.
        controller.pause().resume();
        App.callsDone();
        assertEquals(1, ApiStandIn.requests().stream().skip(before).filter(r -> r.path.equals("/" + WECHAT)).count());
        assertEquals("", Constants.USER_TOKEN);
    }
}
