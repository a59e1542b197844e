/*
 * Drives the app from its launcher screen through consent, sign-in and the main screen under
 * Robolectric, with server answers scripted through ApiStandIn and checked against the requests it
 * records. A test seeds MMKV storage or a session, launches, then moves screen to screen by taking
 * each started Intent with next and building its activity with follow. The assertions read MMKV
 * keys such as firstOpen, access_token and user_id and the static fields of Constants, which all
 * tests share. Clicks idle the main looper so work posted by a listener has run before anything is
 * checked.
 */
package com.dordanix.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import apiserver.ApiServer;
import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.TIMAppService;
import com.dordanix.ui.activity.BaseMainActivity;
import com.dordanix.ui.activity.MainActivity;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.view.dialog.AgreementDialog;
import com.dordanix.view.dialog.RemindDialog;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.tencent.imsdk.v2.V2TIMManager;
import com.zallenex.svga.model.UserInfo;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.MmkvSpUtil;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From the launcher, as a user goes, on data given to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StartAndLoginJobsTest {

    private static final String PHONE = App.PHONE;
    /**
     * The profile JSON App.user builds for an ORDINARY user with no extra fields; storeSession and
     * the getUserByToken answer both use it.
     */
    private static final String USER = App.user("ORDINARY", null);

    /**
     * Running both before and after each test means no test starts from, or leaves behind, the
     * MMKV keys and Constants values another test set.
     */
    @Before
    @After
    public void reset() {
        App.reset();
    }

    private static void clickAgain() {
        App.clickAgain();
    }

    private static Activity launch() {
        return App.launch();
    }

    private static Intent next(Activity from) {
        // Taking the intent removes it from the shadow's queue, so a second call on the same
        // activity returns the start after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Asserting here makes a missing navigation fail with this message rather than a
        // NullPointerException on the next line.
        assertNotNull("no screen was started", intent);
        return intent;
    }

    private static <A extends Activity> A follow(Intent intent) {
        return App.follow(intent);
    }

    private static void click(View view) {
        view.performClick(); // a RadioButton has no click listener: performClick checks it and returns false
        // Idling the main looper runs whatever the click posted, such as a dialog dismissal or an
        // activity start, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int sent() {
        return ApiStandIn.requests().size();
    }

    private static ApiServer.Request last() {
        List<ApiServer.Request> requests = ApiStandIn.requests();
        // Throws IndexOutOfBoundsException if nothing was sent yet, so callers first wait for the
        // request they expect.
        return requests.get(requests.size() - 1);
    }

    private static void storeSession() {
        App.storeSession(USER);
    }

    // The first run asks for consent; agreeing stores it, starts the SDKs and goes to login.
    @Test
    public void firstRunAgreeingStoresTheChoiceStartsTheSdksAndOpensLogin() {
        Activity splash = launch();

        Dialog dialog = App.latestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.agree)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.to_still)).getText().toString().contains("《用户协议》"));
        // Before any choice, firstOpen decodes as the empty string, the Umeng envelope context is
        // unset and the splash has started nothing, so each later check shows a change the agree
        // tap caused.
        assertEquals("", MmkvSpUtil.decodeString("firstOpen"));
        assertNull(UMSLEnvelopeBuild.mContext);
        assertNull(shadowOf(splash).getNextStartedActivity());

        click(dialog.findViewById(R.id.agree));

        assertFalse(dialog.isShowing());
        assertEquals("false", MmkvSpUtil.decodeString("firstOpen"));
        assertTrue(MmkvSpUtil.decodeBoolean("SetShock"));
        assertTrue(MmkvSpUtil.decodeBoolean("SetVoice"));
        assertSame(MyApplication.app, UMSLEnvelopeBuild.mContext); // initSDK ran
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        // The splash finishes as it opens login, so Back from login does not return to the consent
        // dialog.
        assertTrue(splash.isFinishing());
    }

    // Decline: the second page offers leaving; the code then calls System.exit(0), which
    // would end the test JVM, so the test stops at the page the user leaves from.
    @Test
    public void firstRunDecliningShowsTheLeavePageAndStoresNothing() {
        launch();
        Dialog dialog = App.latestDialog();

        // to_basic swaps first_layout for two_layout inside the same dialog; no new dialog is
        // shown.
        click(dialog.findViewById(R.id.to_basic));

        assertEquals(View.GONE, dialog.findViewById(R.id.first_layout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.two_layout).getVisibility());
        assertEquals("不同意并退出", ((TextView) dialog.findViewById(R.id.no_use)).getText().toString());
        click(dialog.findViewById(R.id.no_agree)); // back to page one
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.first_layout).getVisibility());
        // Neither page change writes firstOpen, so a run that has not agreed stays a first run on
        // the next launch.
        assertEquals("", MmkvSpUtil.decodeString("firstOpen"));
    }

    // Basic mode opens the shell with two panels and a radio switch; nothing is agreed.
    @Test
    public void basicModeOpensTheShellWhosePanelsSwitch() throws Exception {
        Activity splash = launch();
        Dialog dialog = App.latestDialog();
        click(dialog.findViewById(R.id.to_basic));
        // agree_go on the second page opens BaseMainActivity without storing consent or starting
        // the SDKs.
        click(dialog.findViewById(R.id.agree_go));

        assertFalse(dialog.isShowing());
        Intent intent = next(splash);
        assertEquals(BaseMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("", MmkvSpUtil.decodeString("firstOpen"));
        assertNull(UMSLEnvelopeBuild.mContext);

        Activity shell = follow(intent);
        assertEquals(View.VISIBLE, shell.findViewById(R.id.main01).getVisibility());
        // radio1 and radio2 each show one panel and hide the other, so exactly one of main01 and
        // main02 is visible.
        click(shell.findViewById(R.id.radio2));
        assertEquals(View.GONE, shell.findViewById(R.id.main01).getVisibility());
        assertEquals(View.VISIBLE, shell.findViewById(R.id.main02).getVisibility());
        click(shell.findViewById(R.id.radio1));
        assertEquals(View.VISIBLE, shell.findViewById(R.id.main01).getVisibility());
        assertEquals(View.GONE, shell.findViewById(R.id.main02).getVisibility());

        // a tap on a panel asks for consent; agreeing stores it, starts the SDKs and opens login
        clickAgain();
        click(shell.findViewById(R.id.main01));
        Dialog remind = App.latestDialog();
        assertTrue(remind instanceof RemindDialog);
        assertTrue(remind.isShowing());
        assertEquals("温馨提示", ((TextView) remind.findViewById(R.id.tv_ui_title)).getText().toString());
        click(remind.findViewById(R.id.tv_ui_confirm));
        assertFalse(remind.isShowing());
        // firstOpen now holds "false", the value that sends a later launch down the no-dialog
        // branch shown in laterLaunchWithoutASessionOpensLogin.
        assertEquals("false", MmkvSpUtil.decodeString("firstOpen"));
        assertSame(MyApplication.app, UMSLEnvelopeBuild.mContext);
        assertEquals(LoginActivity.class.getName(), next(shell).getComponent().getClassName());
        assertTrue(shell.isFinishing());
    }

    // A later launch with a stored session goes straight to the main screen.
    @Test
    public void laterLaunchWithAStoredSessionOpensMain() {
        // With a stored session the splash skips the consent dialog and loads the user id, token
        // and profile into Constants before it opens MainActivity.
        storeSession();

        Activity splash = launch();

        assertFalse(App.latestDialog() instanceof AgreementDialog);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals("42", Constants.USER_ID);
        assertEquals("tok-42", Constants.USER_TOKEN);
        assertEquals("Lin", Constants.userData.getUserNickname());
        assertNull(UMSLEnvelopeBuild.mContext); // the Splash's later-launch branch does not call initSDK
    }

    // A later launch without a session opens login.
    @Test
    public void laterLaunchWithoutASessionOpensLogin() {
        // Only firstOpen is written, and no token; that alone marks a later launch, so the splash
        // opens login and USER_TOKEN stays empty.
        MmkvSpUtil.encode("firstOpen", "false");

        Activity splash = launch();

        assertFalse(App.latestDialog() instanceof AgreementDialog);
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals("", Constants.USER_TOKEN);
    }

    // Phone + SMS code sign-in, from the launcher to the main screen and its tabs.
    @Test
    public void phoneAndSmsCodeSignInOpensMainWhoseTabsSwitch() throws Exception {
        MmkvSpUtil.encode("firstOpen", "false");
        // Answers are keyed by method and a path without its leading slash; the recorded requests
        // checked below carry the slash.
        ApiStandIn.answer("GET", "login-center/v1/jdd-app/login-sms-code/" + PHONE,
                "{\"code\":\"0\",\"msg\":\"验证码已发送\"}");
        ApiStandIn.answer("POST", "login-center/v1/jdd-app/mobile-sms-code",
                "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"userId\":\"42\",\"token\":\"tok-42\"}}");
        ApiStandIn.answer("GET", "user/appUser/getUserByToken", USER);

        // With no session stored, the splash's first start is LoginActivity, which is built at
        // once.
        Activity login = follow(next(launch()));
        ((CheckBox) login.findViewById(R.id.agree)).setChecked(true);
        click(login.findViewById(R.id.login_phone));
        Intent toPhone = next(login);
        assertEquals(LoginPhoneActivity.class.getName(), toPhone.getComponent().getClassName());

        Activity phone = follow(toPhone);
        App.callsDone(); // the screens' own calls have come back: a late answer's toast would come after the checks
        EditText number = phone.findViewById(R.id.phone_edt);
        View send = phone.findViewById(R.id.btn_login);

        // an empty or short number is refused: no request
        int before = sent();
        click(send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits, short of a full mobile number, so it is refused with the same toast as the
        // empty field.
        number.setText("1380013");
        click(send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, sent());

        // the code is asked for the number typed
        number.setText(PHONE);
        click(send);
        // The answer arrives asynchronously, so the test waits for the code panel to appear before
        // it reads the request and the hint text.
        ApiStandIn.await(() -> phone.findViewById(R.id.code_l).getVisibility() == View.VISIBLE);
        assertEquals("/login-center/v1/jdd-app/login-sms-code/" + PHONE, last().path);
        assertEquals("GET", last().method);
        assertEquals("验证码已发送至+86 " + PHONE,
                ((TextView) phone.findViewById(R.id.code_hint)).getText().toString());
        assertFalse(send.isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        // typing the 4-digit code signs in
        ((EditText) phone.findViewById(R.id.code_edt)).setText("1234");
        ApiStandIn.await(phone::isFinishing);
        ApiServer.Request signIn = last();
        assertEquals("POST", signIn.method);
        assertEquals("/login-center/v1/jdd-app/mobile-sms-code", signIn.path);
        assertTrue(signIn.body, signIn.body.contains("\"mobile\":\"" + PHONE + "\""));
        assertTrue(signIn.body, signIn.body.contains("\"code\":\"1234\""));
        // The token from the sign-in answer ends up in Constants and in MMKV, where the next
        // launch's stored-session branch finds it.
        assertEquals("tok-42", Constants.USER_TOKEN);
        assertEquals("42", MmkvSpUtil.decodeString("user_id"));
        assertEquals("tok-42", MmkvSpUtil.decodeString("access_token"));
        assertTrue(UserInfo.getInstance(TIMAppService.getAppContext()).isAutoLogin());
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());

        // the main screen opens on the home tab, and its tabs switch
        Intent toMain = next(phone);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        FragmentActivity main = follow(toMain);
        // The main screen's profile call is awaited, then its Authorization header must be "Bearer
        // " plus the token from the sign-in answer.
        ApiStandIn.await(() -> ApiStandIn.requests().stream()
                .anyMatch(r -> r.path.equals("/user/appUser/getUserByToken")));
        assertEquals("Bearer tok-42", ApiStandIn.requests().stream()
                .filter(r -> r.path.equals("/user/appUser/getUserByToken")).findFirst().get().header("Authorization"));
        assertSame(main, MyApplication.mainActivity);
        assertEquals("42", V2TIMManager.getInstance().getLoginUser());
        // Tab ids and fragment names differ: radio3 shows MainFragment3 but radio5 shows
        // MainFragment4.
        assertEquals("MainFragment1", visibleTab(main));
        click(main.findViewById(R.id.radio3));
        assertEquals("MainFragment3", visibleTab(main));
        click(main.findViewById(R.id.radio5));
        assertEquals("MainFragment4", visibleTab(main));
        click(main.findViewById(R.id.radio1));
        assertEquals("MainFragment1", visibleTab(main));
    }

    private static String visibleTab(FragmentActivity main) {
        // Returns the simple class name of the fragment App.shownTab reports for the activity.
        return App.shownTab(main).getClass().getSimpleName();
    }

    // An answer with code 11011 clears the session and sends the app back to login.
    @Test
    public void aDeadTokenClearsTheSessionAndReturnsToLogin() throws Exception {
        storeSession();
        // Here code is the number 11011, not a string as in the other answers.
        ApiStandIn.answer("GET", "user/appUser/getUserByToken", "{\"code\":11011,\"msg\":\"token expired\"}");

        Activity splash = launch();
        Intent toMain = next(splash);
        Activity main = follow(toMain);
        // The clearing happens after the profile answer comes back, so the test waits for the
        // token to empty instead of checking at once.
        ApiStandIn.await(() -> Constants.USER_TOKEN.isEmpty());

        // Login is started from the application context rather than from main, so the intent is
        // read from the application's shadow.
        ApiStandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent names an action and no class, so the manifest's intent filter has to map it
        // to LoginActivity.
        assertEquals("my.android.action.LoginActivity", back.getAction());
        assertEquals("update-token", back.getStringExtra("from"));
        assertEquals("", Constants.USER_ID);
        assertNull(Constants.userData);
        assertEquals("", MmkvSpUtil.decodeString("access_token"));
        assertEquals("", MmkvSpUtil.decodeString("user_id"));
        assertEquals("", MmkvSpUtil.decodeString("userInfoData"));
        // firstOpen stays "false": the dead token removes the session but not the consent, so no
        // agreement dialog returns.
        assertEquals("false", MmkvSpUtil.decodeString("firstOpen"));

        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0);
        assertNotNull("the action resolves through the manifest", target);
        assertEquals(LoginActivity.class.getName(), target.activityInfo.name);

        // A copy of the action intent with the resolved class set, keeping the update-token extra
        // that LoginActivity reads.
        Intent explicit = new Intent(back).setClassName(target.activityInfo.packageName, target.activityInfo.name);
        Activity login = follow(explicit);
        assertFalse(login.isFinishing());
        // the extra MyRetrofit sends is the one LoginActivity reads: the IM sign-in is forgotten
        // and the main screen closed
        assertFalse(UserInfo.getInstance(TIMAppService.getAppContext()).isAutoLogin());
        assertTrue(main.isFinishing());
    }
}
