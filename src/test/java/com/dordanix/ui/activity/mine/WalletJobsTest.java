/*
 * Drives the wallet screens end to end under Robolectric and holds the helpers that
 * SettingsJobsTest imports. Each test registers answers per method and path with ApiStandIn,
 * drives screens with App taps and typing, then reads back the recorded requests. begin stores the
 * request count at the start so that since and sent see only this test's requests, and settle
 * waits for calls in flight. wallet taps the 我的 tab's wallet entry with a chosen account answer,
 * and the answer's code or status picks the screen that opens. password, pad and photo act for a
 * person using the password control, the old wallet's number pad and the photo picker.
 */
package com.dordanix.ui.activity.mine;

import static com.dordanix.testing.App.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;
import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.testing.ApiStandIn;
import com.dordanix.testing.App;
import com.dordanix.ui.activity.MainActivity;
import com.dordanix.view.dialog.AlertDialog;
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs;
import com.dordanix.view.dialog.BankListDialog;
import com.dordanix.view.dialog.ChangeAliPayDialog;
import com.dordanix.view.dialog.PayPasswordDialog;
import com.dordanix.view.dialog.TextDialog;
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog;
import com.dordanix.ui.activity.mine.group_manage.BillCommissionActivity;
import com.dordanix.ui.activity.mine.group_manage.ClubBillActivity;
import com.dordanix.ui.activity.mine.group_manage.ClubOldBillActivity;
import com.dordanix.ui.activity.mine.group_manage.SetGroupNumActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import lianlian.PasswordControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Wallet, bills and real name, from the launch, on data given to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WalletJobsTest {

    /**
     * A plain user with no extra fields, and the default for mine().
     */
    static final String USER = App.user("ORDINARY", null);
    /**
     * The account path the wallet entry posts to. Recorded paths begin with a slash, so count
     * callers add it, while since adds it itself.
     */
    static final String ACCOUNT = "trade/lian-pay/user-account/user-account-info";

    /**
     * The index into ApiStandIn.requests() where the current test's requests begin. It is static
     * so the static helpers, including those SettingsJobsTest calls, read the same value.
     */
    private static int start;

    @Before
    public void before() {
        begin();
    }

    /** Resets the app and marks where this test's requests begin. */
    static void begin() {
        App.reset();
        // Taken after the reset, so any request recorded before this point is skipped by since and
        // sent.
        start = ApiStandIn.requests().size();
    }

    @After
    public void after() {
        // confirmPayments is a static flag that the withdraw test turns on. Setting it back means
        // later tests start with payments not confirmed by the password control.
        PasswordControl.confirmPayments = false;
        App.reset();
    }

    /** A signed-in launch showing the 我的 tab. */
    static MainActivity mine() {
        return mine(USER);
    }

    static MainActivity mine(String user) {
        MainActivity main = App.signedIn(user);
        // radio5 is the bottom-bar button that shows the 我的 tab.
        App.tap(main, R.id.radio5);
        return main;
    }

    static void answer(String method, String path, String data) {
        // Wraps data in an envelope with code "0" and msg "ok". data is pasted in raw, so callers
        // pass JSON text such as an object, an array or "null".
        ApiStandIn.answer(method, path, "{\"code\":\"0\",\"msg\":\"ok\",\"data\":" + data + "}");
    }

    static void code(String method, String path, String code, String msg) {
        // An envelope without data, for calls whose result is only the code and message; for
        // example, a code of 3001 sends the screen down its missing-password route.
        ApiStandIn.answer(method, path, "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"}");
    }

    /** The wallet account the wallet entry asks for, with this status. */
    static String account(String status, boolean oldBalance, String banks) {
        // status goes into user.lianUserStatus and oldBalance into isOldWalletHasBalance. banks is
        // pasted raw as the bankList array, so callers pass "[]" or CARDS. The remark and balances
        // are fixed, and several tests assert them.
        return "{\"isOldWalletHasBalance\":" + oldBalance + ",\"user\":{\"lianUserStatus\":\"" + status
                + "\",\"remark\":\"资料不清晰\"},\"account\":{\"balance\":\"120.50\",\"available\":\"100.50\","
                + "\"canWithdraw\":\"80.00\",\"withdrawRemark\":\"每日限提一次\"},\"bankList\":" + banks + "}";
    }

    /** Taps the 我的 tab's wallet entry on this answer and opens the screen it starts. */
    static <A extends Activity> A wallet(MainActivity main, String accountAnswer) {
        ApiStandIn.answer("POST", ACCOUNT, accountAnswer);
        // The count taken before the tap lets the wait end on this tap's request rather than an
        // earlier one; for example, with 2 earlier account requests it waits for a 3rd.
        int before = count("/" + ACCOUNT);
        App.tap(main, R.id.wallet_to_see);
        ApiStandIn.await(() -> count("/" + ACCOUNT) > before);
        settle();
        // The type A is the one the caller assigns to, so each test names the screen it expects
        // the answer to open.
        A screen = App.open(main);
        settle(); // the screen's own calls have come back
        return screen;
    }

    static int count(String path) {
        int n = 0;
        for (ApiServer.Request request : ApiStandIn.requests()) {
            // Compares whole paths, leading slash included, over every recorded request, not only
            // this test's.
            n += request.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    /** Waits for the n-th request (since the test began) to this path and gives it. */
    static ApiServer.Request sent(String path, int n) {
        // Waits until at least n matching requests exist since the test began, then lets their
        // answers land before returning the n-th. For example, sent(p, 2) returns the second
        // request to p.
        ApiStandIn.await(() -> since(path).size() >= n);
        settle();
        return since(path).get(n - 1);
    }

    /** Waits until no call to the server is under way and its answer has reached the screen. */
    static void settle() {
        App.callsDone();
    }

    /** The dialog of this kind shown last. */
    static android.app.Dialog shown(Class<?> kind) {
        android.app.Dialog found = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Walks every dialog shown so far and keeps the last one of this kind. A newer dialog
            // therefore wins, and a dialog that has since closed can still be returned.
            found = kind.isInstance(dialog) ? dialog : found;
        }
        assertTrue("no " + kind.getSimpleName() + " shown", found != null);
        return found;
    }

    /** The shown dialog of this kind: its texts and views. */
    static View shownView(Class<?> kind) {
        return shown(kind).getWindow().getDecorView();
    }

    static List<ApiServer.Request> since(String path) {
        List<ApiServer.Request> found = new ArrayList<>();
        List<ApiServer.Request> all = ApiStandIn.requests();
        // Looks only at requests from start onward, and matches the path exactly after adding the
        // leading slash.
        for (ApiServer.Request request : all.subList(start, all.size())) {
            if (request.path.equals("/" + path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Waits until the screen shows this text. */
    static void awaitText(Activity activity, String text) {
        try {
            ApiStandIn.await(() -> App.texts(activity).contains(text));
        } catch (AssertionError e) {
            // On timeout, the failure is replaced by one that lists the texts the screen did show.
            throw new AssertionError(text + " is not among " + App.texts(activity));
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Unlike TeenModeJobsTest's type, this does not idle. Text watchers run during setText, and
     * callers wait through sent or awaitText where the server's answer matters.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }


    /** Picks a photo for the view: its pick popup, 从相册选择, the album answering with a picture. */
    static void photo(Activity activity, int id) throws Exception {
        // Both read permissions are granted first, so the tap goes on to the pick popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        App.tap(activity, id);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup is the latest PopupWindow, and the album choice is tapped by the name
        // btnChooseFromAlbum.
        App.tap(popup, "btnChooseFromAlbum");
        // The file is named after the view id, so each view gets its own file in the cache
        // directory, named card, then the id, then .jpg.
        File file = new File(activity.getCacheDir(), "card" + id + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40 by 30 bitmap as a JPEG at quality 90, which is enough for the upload and
            // OCR calls to receive a .jpg.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picture is returned as the RESULT_OK answer to the intent the album tap started,
        // with the file's Uri as its data. Idling then lets the screen handle it.
        shadowOf(activity).receiveResult(App.next(activity), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        App.idle();
    }

    /** Types into the password control's fields (old first when it asks for two) and confirms. */
    static void password(String... typed) {
        // Uses the latest AlertDialog, so the password control must have been shown just before.
        // Its EditTexts are filled in the order collect finds them. More typed values than fields
        // fail with an IndexOutOfBoundsException before the positive button is tapped.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<EditText> fields = new ArrayList<>();
        App.collect(dialog.getWindow().getDecorView(), EditText.class, fields);
        for (int i = 0; i < typed.length; i++) {
            fields.get(i).setText(typed[i]);
        }
        App.tap(dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
    }

    static void ocrAnswers() {
        // Answers the STS token and both sides of the ID-card OCR in one place. The front fills
        // the name and ID number, and the back's eight-digit std and exp values are shown with
        // dashes after the year and the month.
        answer("GET", "thirdParty/oss/stsToken", "{\"accessKeyId\":\"sts-id\",\"accessKeySecret\":\"sts-secret\",\"securityToken\":\"sts-token\"}");
        answer("POST", "thirdParty/v1/ocr/id-card/front", "{\"name\":\"林一\",\"idCardNo\":\"11010119900101123X\",\"address\":\"北京市东城区\"}");
        answer("POST", "thirdParty/v1/ocr/id-card/back", "{\"std\":\"20200101\",\"exp\":\"20400101\"}");
    }

    // 1009 from the wallet entry opens real name; the ID photos go through OSS and OCR, the SMS
    // code and the new pay password open the account, and the review status is shown.
    @Test
    public void realNameOpensTheWallet() throws Exception {
        MainActivity main = mine();
        // A 1009 answer on the account path routes the entry to RealNameActivity, which shows the
        // signed-in phone.
        RealNameActivity<?> real = wallet(main, "{\"code\":\"1009\",\"msg\":\"请先实名\"}");
        assertEquals(App.PHONE, text(real, R.id.tv_phone));

        App.tap(real, R.id.tv_sms_code); // the agreement is not ticked yet
        assertEquals("请勾选并同意连连支付协议", toast());
        // Without the agreement, no open-account SMS request is recorded.
        assertTrue(since("trade/lian-pay/user-account/open-account/sms-code").isEmpty());

        ocrAnswers();
        photo(real, R.id.img_zheng);
        // The uploaded front photo's url is read from the OCR request body with Gson, because the
        // open-account body must later carry the same url as idCardPortrait.
        String front = new com.google.gson.JsonParser().parse(sent("thirdParty/v1/ocr/id-card/front", 1).body)
                .getAsJsonObject().get("url").getAsString();
        assertTrue(front, front.endsWith(".jpg"));
        assertEquals("林一", text(real, R.id.user_name));
        assertEquals("11010119900101123X", text(real, R.id.user_number));
        photo(real, R.id.img_fan);
        sent("thirdParty/v1/ocr/id-card/back", 1);
        assertEquals("2020-01-01", text(real, R.id.tv_std));
        assertEquals("2040-01-01", text(real, R.id.tv_exp));
        // A second back photo whose exp is 长期 is shown exactly as it came, not reformatted like a
        // date.
        answer("POST", "thirdParty/v1/ocr/id-card/back", "{\"std\":\"20200101\",\"exp\":\"长期\"}"); // a card that never expires
        photo(real, R.id.img_fan);
        sent("thirdParty/v1/ocr/id-card/back", 2);
        assertEquals("长期", text(real, R.id.tv_exp));

        answer("GET", "trade/lian-pay/user-account/open-account/sms-code", "null");
        answer("POST", "trade/lian-pay/user-account/open-account", "{\"txNo\":\"tx-7\",\"lianPayToken\":\"llt-7\"}");
        answer("POST", "trade/lian-pay/user-account/open-account-verify", "{\"userStatus\":\"CHECK_PENDING\"}");
        // radio ticks the agreement, so tv_sms_code now sends the open-account SMS request.
        App.tap(real, R.id.radio);
        App.tap(real, R.id.tv_sms_code);
        sent("trade/lian-pay/user-account/open-account/sms-code", 1);
        assertEquals("验证码已发送", toast());
        type(real, R.id.et_sms_code, "246810");
        // Submitting sends open-account with the code, the OCR name, the raw std value and the
        // front url.
        App.tap(real, R.id.btn_submit);
        String body = sent("trade/lian-pay/user-account/open-account", 1).body;
        assertTrue(body, body.contains("\"code\":\"246810\"") && body.contains("林一") && body.contains("\"idCardStd\":\"20200101\"")
                && body.contains("\"idCardPortrait\":\"" + front + "\""));

        // The new pay password triggers open-account-verify, which carries the txNo and
        // lianPayToken from the open-account answer.
        password("135790");
        body = sent("trade/lian-pay/user-account/open-account-verify", 1).body;
        assertTrue(body, body.contains("\"password\":\"135790\"") && body.contains("llt-7") && body.contains("tx-7"));
        // The CHECK_PENDING answer from open-account-verify opens LianWalletCheckActivity,
        // labelled 认证审核中.
        Activity check = App.open(real);
        assertTrue(check instanceof LianWalletCheckActivity);
        assertEquals("认证审核中", text(check, R.id.tv_status));
    }

    // A paused wallet (3006) opens the real-name fix with the stored data; a photo comes from the
    // album or the camera as picked; a cleared name is refused, the fixed address is sent with the stored photos and dates.
    @Test
    public void fixTheRealNameData() {
        MainActivity main = mine();
        // The stored real-name data is answered before the entry tap, because EditRealNameActivity
        // requests user/v2/user-cert/info as it opens.
        answer("POST", "user/v2/user-cert/info", "{\"name\":\"林一\",\"idCardNo\":\"11010119900101123X\",\"address\":\"旧地址\","
                + "\"idCardStd\":\"2020-01-01\",\"idCardExp\":\"2040-01-01\",\"idCardFront\":\"k/front.jpg\",\"idCardBack\":\"k/back.jpg\"}");
        // A 3006 answer on the account path routes the entry to EditRealNameActivity.
        EditRealNameActivity<?> edit = wallet(main, "{\"code\":\"3006\",\"msg\":\"钱包已暂停\"}");
        sent("user/v2/user-cert/info", 1);
        assertEquals("林一", text(edit, R.id.user_name));
        assertEquals("2040-01-01", text(edit, R.id.tv_exp));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        App.tap(edit, R.id.img_zheng);
        App.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "btnChooseFromAlbum");
        // App.next takes the album intent without answering it, so the front photo stays the
        // stored key that the submit body carries.
        assertEquals(Intent.ACTION_GET_CONTENT, App.next(edit).getAction()); // 从相册选择: the album
        App.tap(edit, R.id.img_fan);
        App.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "btnTakePhoto");
        // The back photo's 拍照 choice starts the camera, and it too is left unanswered.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, App.next(edit).getAction()); // 拍照: the camera

        type(edit, R.id.user_name, "");
        // An empty name is refused with a toast, and no user-info request is recorded.
        App.tap(edit, R.id.btn_submit);
        assertEquals("姓名不能为空", toast());
        assertTrue(since("trade/lian-pay/user-account/user-info").isEmpty());

        answer("POST", "trade/lian-pay/user-account/user-info", "{\"txNo\":\"tx-8\"}");
        type(edit, R.id.user_name, "林一");
        type(edit, R.id.user_address, "新地址");
        App.tap(edit, R.id.btn_submit);
        // The body carries the new address along with the stored photo keys and both dates exactly
        // as stored, dashes included.
        String body = sent("trade/lian-pay/user-account/user-info", 1).body;
        assertTrue(body, body.contains("新地址") && body.contains("k/front.jpg") && body.contains("k/back.jpg"));
        assertTrue(body, body.contains("\"idCardStd\":\"2020-01-01\"") && body.contains("\"idCardExp\":\"2040-01-01\""));
        assertEquals("提交成功,请耐心等待审核!", toast());
        assertTrue(edit.isFinishing());
    }

    // The review status page for each status the wallet entry routes to it, and its way on.
    @Test
    public void reviewStatusLeadsToTheFixOrANewVerification() {
        MainActivity main = mine();
        // Each wallet call below starts again from the same MainActivity. The status in the
        // account answer picks what LianWalletCheckActivity shows.
        LianWalletCheckActivity<?> paused = wallet(main, "{\"code\":\"0\",\"data\":" + account("PAUSE", false, "[]") + "}");
        assertEquals("认证已暂停", text(paused, R.id.tv_status));
        // A paused check offers tv_recharge_again, which starts EditRealNameActivity.
        App.tap(paused, R.id.tv_recharge_again);
        assertEquals(EditRealNameActivity.class.getName(), App.next(paused).getComponent().getClassName());

        LianWalletCheckActivity<?> closed = wallet(main, "{\"code\":\"0\",\"data\":" + account("CANCEL", false, "[]") + "}");
        assertEquals("认证已销户", text(closed, R.id.tv_status));
        // A closed account shows the remark from the account answer and leads to RealNameActivity
        // with type "authentication".
        assertEquals("资料不清晰", text(closed, R.id.tv_content));
        App.tap(closed, R.id.tv_recharge_again);
        Intent again = App.next(closed);
        assertEquals(RealNameActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("authentication", again.getStringExtra("type"));

        LianWalletCheckActivity<?> pending = wallet(main, "{\"code\":\"0\",\"data\":" + account("ACTIVATE_PENDING", false, "[]") + "}");
        // An ACTIVATE_PENDING status gets its own label.
        assertEquals("认证已登记获开户失败", text(pending, R.id.tv_status));
        LianWalletCheckActivity<?> review = wallet(main, "{\"code\":\"0\",\"data\":" + account("CHECK_PENDING", false, "[]") + "}");
        // Under review there is no way to try again, and tv_recharge just closes the page.
        assertEquals(View.GONE, review.findViewById(R.id.tv_recharge_again).getVisibility());
        App.tap(review, R.id.tv_recharge);
        assertTrue(review.isFinishing());
    }

    // A NORMAL wallet shows its balances; the old wallet's balance is offered for withdrawal,
    // and withdrawing without a card asks for one.
    @Test
    public void walletShowsBalances() {
        MainActivity main = mine();
        LianLianWalletActivity<?> wallet = wallet(main, "{\"code\":\"0\",\"data\":" + account("NORMAL", true, "[]") + "}");
        // The account path is requested twice here: once by the entry and once by the screen.
        sent(ACCOUNT, 2); // the entry's and the screen's own
        assertEquals("120.50", text(wallet, R.id.tv_balance));
        // The available and withdrawable amounts get a ¥ prefix, while the balance is shown bare.
        assertEquals("¥100.50", text(wallet, R.id.tv_available));
        assertEquals("¥80.00", text(wallet, R.id.tv_withdraw_jie));
        // Because isOldWalletHasBalance is true, the wallet offers to go to the old wallet. Its
        // right_btn starts MyWalletActivity.
        android.app.Dialog offer = shown(AlertDialog.class);
        assertTrue(App.texts(offer.getWindow().getDecorView()).contains("您的钱包有没提现的余额是否前往提现"));
        App.tap(offer.findViewById(R.id.right_btn));
        assertEquals(MyWalletActivity.class.getName(), App.next(wallet).getComponent().getClassName());

        // With an empty bankList, withdrawing first asks for a debit card, and right_btn leads to
        // binding one.
        App.tap(wallet, R.id.tv_withdraw);
        android.app.Dialog card = shown(AlertDialog.class);
        assertTrue(App.texts(card.getWindow().getDecorView()).contains("使用提现功能需添加一张支持提现的储蓄卡"));
        App.tap(card.findViewById(R.id.right_btn));
        assertEquals(LianLianWithdrawBindBankActivity.class.getName(), App.next(wallet).getComponent().getClassName());
    }

    static String ok(String data) {
        return "{\"code\":\"0\",\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /**
     * Two cards with the same phone. The withdraw screen preselects the first and labels each card
     * as its bank, two spaces, 储蓄卡, then the last four digits in brackets.
     */
    static final String CARDS = "[{\"bankName\":\"招商银行\",\"bankCode\":\"03080000\",\"account\":\"6214000011111234\",\"mobile\":\"13800138000\"},"
            + "{\"bankName\":\"建设银行\",\"bankCode\":\"01050000\",\"account\":\"6217000022225678\",\"mobile\":\"13800138000\"}]";

    /** The screen comes back to the front (after the pay app, say). */
    static void backToFront(Activity activity) {
        // Pausing and resuming runs the screen's onResume work, such as the top-up's bill status
        // check, and idling lets that work go out.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        App.idle();
    }

    // Top up from the wallet: an empty amount is refused; the amount and the chosen way to pay
    // are sent, Alipay answers not paid, and back on the screen the bill status is asked; the gift
    // panel's action opens the same screen.
    @Test
    public void topUp() {
        LianLianWalletActivity<?> wallet = wallet(mine(), ok(account("NORMAL", false, "[]")));
        App.tap(wallet, R.id.tv_recharge);
        LianLianTopUpActivity<?> topUp = App.open(wallet);
        App.tap(topUp, R.id.btn_pay);
        // An empty amount gives a toast and nothing is sent to trade/ll-recharge/submit.
        assertEquals("请输入充值金额", toast());
        assertTrue(since("trade/ll-recharge/submit").isEmpty());

        answer("POST", "trade/ll-recharge/submit", "{\"orderNo\":\"R-1\",\"payload\":\"alipay-order\"}");
        // The bill status answers PROCESSING, so the check only toasts its msg and the top-up
        // screen stays open.
        ApiStandIn.answer("GET", "trade/ll-order/getLlBillStatus", "{\"code\":\"0\",\"msg\":\"支付处理中\",\"data\":{\"transactionStatus\":\"PROCESSING\"}}");
        type(topUp, R.id.et_money, ".5"); // the amount field keeps the digits after a leading point
        // type does not idle, so the main looper is run to let the field's own reformatting land,
        // which turns .5 into 0.5.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("0.5", ((TextView) topUp.findViewById(R.id.et_money)).getText().toString());
        type(topUp, R.id.et_money, "50");
        // pay_ali picks the ALIPAY_NATIVE way to pay, which the submit body must carry along with
        // the amount.
        App.tap(topUp, R.id.pay_ali);
        App.tap(topUp, R.id.btn_pay);
        String body = sent("trade/ll-recharge/submit", 1).body;
        assertTrue(body, body.contains("\"amount\":\"50\"") && body.contains("ALIPAY_NATIVE"));
        // The payment step ends with the 支付已取消 toast before the screen is brought back to the
        // front.
        ApiStandIn.await(() -> App.toasted("支付已取消"));
        backToFront(topUp);
        assertEquals("payOrderNo=R-1", sent("trade/ll-order/getLlBillStatus", 1).query);
        assertEquals("支付处理中", toast());
        assertTrue(!topUp.isFinishing());

        // The action string my.android.action.lianliantopupactivity opens LianLianTopUpActivity as
        // well.
        assertTrue(App.follow(new Intent("my.android.action.lianliantopupactivity")) instanceof LianLianTopUpActivity);
    }

    // A card by photo: the OCR fills the number, the password control's password asks for
    // the SMS code, and the code binds the card.
    @Test
    public void addABankCard() throws Exception {
        LianLianWalletActivity<?> wallet = wallet(mine(), ok(account("NORMAL", false, "[]")));
        App.tap(wallet, R.id.tv_withdraw);
        App.tap(shown(AlertDialog.class).findViewById(R.id.right_btn)); // 添加储蓄卡
        LianLianWithdrawBindBankActivity<?> bind = App.open(wallet);
        App.tap(bind, R.id.tv_sms_code);
        // Before any card photo has been recognised, asking for the code gives the 请先识别银行卡 toast.
        assertEquals("请先识别银行卡", toast());

        answer("GET", "thirdParty/oss/stsToken", "{\"accessKeyId\":\"sts-id\",\"accessKeySecret\":\"sts-secret\",\"securityToken\":\"sts-token\"}");
        answer("POST", "thirdParty/v1/ocr/bank-card", "{\"bankCardNumber\":\"6214000011111234\"}");
        answer("POST", "trade/lian-pay/bank/bind-card", "{\"bindCardToken\":\"bct-1\",\"txNo\":\"btx-1\"}");
        answer("POST", "trade/lian-pay/bank/bind-verify", "null");
        // The photo's .jpg url is sent to bank-card OCR. The recognised number fills
        // et_card_number, and the signed-in phone fills et_phone.
        photo(bind, R.id.iv_scan);
        assertTrue(sent("thirdParty/v1/ocr/bank-card", 1).body.contains(".jpg"));
        assertEquals("6214000011111234", text(bind, R.id.et_card_number));
        assertEquals(App.PHONE, text(bind, R.id.et_phone));

        // tv_sms_code asks for the password first. bind-card then carries the card number, that
        // password and the phone.
        App.tap(bind, R.id.tv_sms_code);
        password("135790");
        String body = sent("trade/lian-pay/bank/bind-card", 1).body;
        assertTrue(body, body.contains("\"bankAccount\":\"6214000011111234\"") && body.contains("\"password\":\"135790\"")
                && body.contains(App.PHONE));
        type(bind, R.id.et_sms_code, "112233");
        // tv_next sends bind-verify with the bindCardToken and txNo from bind-card plus the SMS
        // code. A success toasts and finishes the screen.
        App.tap(bind, R.id.tv_next);
        body = sent("trade/lian-pay/bank/bind-verify", 1).body;
        assertTrue(body, body.contains("bct-1") && body.contains("btx-1") && body.contains("112233"));
        assertEquals("添加成功", toast());
        assertTrue(bind.isFinishing());
    }

    // Withdraw to a card: the card list offers both cards; paying is not confirmed by the
    // password control (nothing is sent); with a confirmed password (set by the test) the
    // withdrawal is applied for and its SMS code validated.
    @Test
    public void withdraw() {
        LianLianWalletActivity<?> wallet = wallet(mine(), ok(account("NORMAL", false, CARDS)));
        App.tap(wallet, R.id.tv_withdraw);
        LianLianWithdrawActivity<?> withdraw = App.open(wallet);
        // The first card in CARDS is preselected.
        assertEquals("招商银行  储蓄卡(1234)", text(withdraw, R.id.tv_title));
        App.tap(withdraw, R.id.ll_bank);
        android.app.Dialog cards = shown(BankListDialog.class);
        assertTrue(App.texts(cards.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("招商银行  储蓄卡(1234)", "建设银行  储蓄卡(5678)")));
        App.tap(cards.getWindow().getDecorView(), "建设银行  储蓄卡(5678)");
        assertEquals("建设银行  储蓄卡(5678)", text(withdraw, R.id.tv_title));

        // With no amount, submit only toasts.
        App.tap(withdraw, R.id.tv_submit);
        assertEquals("请输入提现金额", toast());
        type(withdraw, R.id.et_money, "30");
        // With an amount of 30 but confirmPayments false, the password control does not confirm,
        // so no apply request is recorded even after idling.
        App.tap(withdraw, R.id.tv_submit);
        App.idle();
        assertTrue(since("trade/lian-pay/withdrawal/apply").isEmpty());

        PasswordControl.confirmPayments = true;
        // apply answers 3009 with a withdrawal token and txNo, so the screen shows SmsCodeDialog
        // instead of finishing.
        ApiStandIn.answer("POST", "trade/lian-pay/withdrawal/apply", "{\"code\":\"3009\",\"msg\":\"请输入短信验证码\","
                + "\"data\":{\"withdrawalToken\":\"wt-1\",\"txNo\":\"wtx-1\",\"totalAmt\":\"30\"}}");
        code("POST", "trade/ll-order/validation-sms", "0", "提现申请已提交");
        App.tap(withdraw, R.id.tv_submit);
        password("135790");
        String body = sent("trade/lian-pay/withdrawal/apply", 1).body;
        // The apply body holds the amount, the account of the chosen second card and the password.
        assertTrue(body, body.contains("\"totalAmt\":\"30\"") && body.contains("6217000022225678") && body.contains("135790"));
        // Setting et_content's text alone sends validation-sms with the token, the txNo and the
        // code, and the withdraw screen then finishes.
        android.app.Dialog sms = shown(SmsCodeDialog.class);
        ((TextView) App.find(sms.getWindow().getDecorView(), "et_content")).setText("654321");
        body = sent("trade/ll-order/validation-sms", 1).body;
        assertTrue(body, body.contains("wt-1") && body.contains("wtx-1") && body.contains("654321"));
        assertTrue(withdraw.isFinishing());
    }

    /**
     * Two records of different txType, ORDER and WITHDRAWAL, so tapping each opens a different
     * detail screen, plus the month's income and expense totals.
     */
    static final String BILLS = "{\"income\":\"+300.00\",\"expenditure\":\"-45.00\",\"rows\":["
            + "{\"id\":\"b1\",\"title\":\"订单支付\",\"time\":\"2026-12-01 10:00\",\"txMethod\":\"余额\",\"txType\":\"ORDER\",\"change\":\"-45.00\"},"
            + "{\"id\":\"b2\",\"title\":\"提现\",\"time\":\"2026-12-02 11:00\",\"txMethod\":\"银行卡\",\"txType\":\"WITHDRAWAL\",\"change\":\"-30.00\"}]}";

    // Bills from the wallet: the month's records and totals, a record's detail by its type
    // with its link on to the order, a withdrawal's detail, and the search by keyword.
    @Test
    public void bills() {
        LianLianWalletActivity<?> wallet = wallet(mine(), ok(account("NORMAL", false, "[]")));
        App.tap(wallet, R.id.btn_bill);
        BillSelectDetailActivity<?> hub = App.open(wallet);
        // ll_club_bill stays hidden for USER, who belongs to no club; clubBills checks that it is
        // shown for OWNER.
        assertEquals(View.GONE, hub.findViewById(R.id.ll_club_bill).getVisibility()); // not a club owner
        answer("POST", "trade/transfer-record/page", BILLS);
        App.tap(hub, R.id.ll_my_bill);
        LianLianBillActivity<?> bills = App.open(hub);
        String body = sent("trade/transfer-record/page", 1).body;
        java.util.Calendar now = java.util.Calendar.getInstance();
        // The first page request carries the current year from Calendar and walletType SETTLE.
        assertTrue(body, body.contains("\"year\":" + now.get(java.util.Calendar.YEAR)) && body.contains("\"walletType\":\"SETTLE\""));
        awaitText(bills, "提现");
        assertTrue(App.texts(bills).containsAll(java.util.Arrays.asList("+300.00", "-45.00", "订单支付", "余额", "-30.00")));
        // The list asks for both directions, IN and OUT, in separate page requests to the same
        // path.
        assertTrue(since("trade/transfer-record/page").stream().anyMatch(r -> r.body.contains("\"action\":\"IN\""))
                && since("trade/transfer-record/page").stream().anyMatch(r -> r.body.contains("\"action\":\"OUT\"")));
        App.tap(bills, R.id.choose_month); // another month
        // Calendar.MONTH counts from 0, so in June this gives 5, one below the current month's
        // number. In January it would give 0, so 2 is used instead.
        int month = now.get(java.util.Calendar.MONTH) == 0 ? 2 : now.get(java.util.Calendar.MONTH);
        // The month NumberPicker is found by child positions inside DatePickDialog's content view,
        // so this path depends on that dialog's layout.
        android.widget.NumberPicker months = (android.widget.NumberPicker) ((ViewGroup) ((ViewGroup) ((ViewGroup) shownView(
                com.codbking.widget.DatePickDialog.class).findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(1);
        months.setValue(month);
        // The count of page requests before 确定 lets sent wait for the one the new month brings.
        // For example, after 3 earlier pages it waits for the 4th, whose body holds the month.
        int pages = since("trade/transfer-record/page").size();
        App.tap(shownView(com.codbking.widget.DatePickDialog.class), "确定");
        assertTrue(sent("trade/transfer-record/page", pages + 1).body.contains("\"month\":" + month));
        assertEquals(String.valueOf(month), text(bills, R.id.choose_month));

        answer("GET", "trade/transfer-record/info", "{\"amount\":\"-45.00\",\"orderNo\":\"O-9\",\"remark\":\"已到账\",\"otherInfo\":{\"createTime\":\"2026-12-02 11:00\",\"receiptTime\":\"2026-12-03 09:00\",\"refuseReason\":\"\"},\"labels\":["
                + "{\"title\":\"交易类型\",\"value\":\"订单支付\",\"isLink\":false},{\"title\":\"订单号\",\"value\":\"O-9\",\"isLink\":true}]}");
        // Tapping the ORDER record opens BillDetailsActivity, which requests its info with id=b1
        // as the query.
        App.tap(bills.getWindow().getDecorView(), "订单支付");
        BillDetailsActivity<?> detail = App.open(bills);
        assertEquals("id=b1", sent("trade/transfer-record/info", 1).query);
        assertEquals("-45.00", text(detail, R.id.money_txt));
        // The 订单号 label has isLink true. Tapping its value starts OrderDetailActivity with that
        // order number as orderId.
        App.tap(detail.getWindow().getDecorView(), "O-9");
        Intent order = App.next(detail);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("O-9", order.getStringExtra("orderId"));

        App.tap(bills.getWindow().getDecorView(), "提现");
        WithdrawalDetailsActivity<?> withdrawal = App.open(bills);
        // The WITHDRAWAL record fetches info as well, the second such request, but opens
        // WithdrawalDetailsActivity with the remark and the other times.
        sent("trade/transfer-record/info", 2);
        assertTrue(App.texts(withdrawal).containsAll(java.util.Arrays.asList("已到账", "2026-12-02 11:00")));

        App.tap(bills, R.id.imgRight);
        LianLianBillSearchActivity<?> search = App.open(bills);
        App.tap(search, R.id.btn_search);
        // Searching with an empty field shows a TextDialog asking for content.
        assertTrue(App.texts(shownView(TextDialog.class)).contains("请输入搜索内容"));
        type(search, R.id.search_edt, "订单");
        App.tap(search, R.id.btn_search);
        awaitText(search, "订单支付");
        assertTrue(since("trade/transfer-record/page").stream().anyMatch(r -> r.body.contains("\"keyword\":\"订单\"")));
    }

    /**
     * The old wallet's detail: a balance of 88.00, a minimum single withdrawal of 10, a pay
     * password already set and a bound account. oldWallet, pendingPayment and walletAnswerCodes
     * each reuse it.
     */
    static final String OLD_WALLET = "{\"moneyStr\":\"88.00\",\"diamondStr\":\"120\",\"txAlipay\":\"ali@example.com\",\"alipayName\":\"林一\","
            + "\"totalStr\":\"60.00\",\"allTotalStr\":\"88.00\",\"handlingFee\":\"1%\",\"freezeMoney\":\"28.00\",\"isPayPassword\":true,"
            + "\"withdrawalConfig\":{\"singleWithdrawalMin\":\"10\",\"autoWithdrawalThreshold\":\"\",\"singleWithdrawal\":\"500\",\"dailyWithdrawalCount\":\"3\"}}";

    /** Types on the old wallet's pay-password pad. */
    static void pad(String digits) {
        // Each digit is tapped by its text on the shown PayPasswordDialog, so the pad must be
        // showing; "123456" means six taps.
        View pad = shownView(PayPasswordDialog.class);
        for (char digit : digits.toCharArray()) {
            App.tap(pad, String.valueOf(digit));
        }
    }

    // The old wallet: balance and diamonds, recharge by Alipay (not installed: not paid), a
    // withdrawal to Alipay under its limits with the pay password, a new Alipay account, old bills.
    @Test
    public void oldWallet() {
        MainActivity main = mine(App.user("ORDINARY", "{\"userIsCertification\":\"1\"}"));
        answer("GET", "trade/wallet/getWalletDetail", OLD_WALLET);
        answer("GET", "trade/payConfig/selectPayConfig", "[{\"payId\":\"p1\",\"payName\":\"60钻石\",\"payPrice\":\"6\"},"
                + "{\"payId\":\"p2\",\"payName\":\"300钻石\",\"payPrice\":\"30\"}]");
        answer("POST", "trade/alipay/alipayRecharge", "{\"responseBody\":\"alipay-order\"}");
        code("POST", "trade/alipay/alipayWithdrawal", "0", "ok");
        code("POST", "trade/wallet/bindAccount", "0", "绑定成功");
        LianLianWalletActivity<?> wallet = wallet(main, ok(account("NORMAL", true, "[]")));
        // The right_btn of the old-balance offer starts MyWalletActivity.
        App.tap(shown(AlertDialog.class).findViewById(R.id.right_btn)); // 前往
        MyWalletActivity<?> old = App.open(wallet);
        sent("trade/wallet/getWalletDetail", 1);
        awaitText(old, "300钻石");
        assertTrue(App.texts(old).containsAll(java.util.Arrays.asList("88.00", "120", "60钻石", "¥6", "¥30")));
        // The first pay option is preselected with its price on btn_pay. Picking 300钻石 changes the
        // button to 支付¥30.
        assertEquals("支付¥6", text(old, R.id.btn_pay));
        App.tap(old.getWindow().getDecorView(), "300钻石");
        assertEquals("支付¥30", text(old, R.id.btn_pay));
        App.tap(old, R.id.pay_ali);
        // the person leaves the app and comes back: Alipay stays the choice
        androidx.fragment.app.FragmentManager pages = old.getSupportFragmentManager();
        pages.beginTransaction().setMaxLifecycle(old.getFragment(), androidx.lifecycle.Lifecycle.State.STARTED).commitNow();
        pages.beginTransaction().setMaxLifecycle(old.getFragment(), androidx.lifecycle.Lifecycle.State.RESUMED).commitNow();
        App.tap(old, R.id.btn_pay);
        // The recharge goes out with amount 30 and payId p2 from the picked option. Because the
        // pay app is not installed, the toast says so.
        String body = sent("trade/alipay/alipayRecharge", 1).body;
        assertTrue(body, body.contains("\"amount\":\"30\"") && body.contains("\"payId\":\"p2\""));
        assertEquals("您未安装‘支付宝app’", toast());

        App.tap(old.getWindow().getDecorView(), "我要提现");
        // The withdrawal page shows the bound name and account from the wallet detail, joined by
        // two spaces.
        assertEquals("林一  ali@example.com", text(old, R.id.ali_number));
        type(old, R.id.tx_money, "5");
        App.tap(old, R.id.btn_withdrew);
        // 5 is below singleWithdrawalMin of 10, so it is refused with a toast; 20 then reaches the
        // pay pad.
        assertEquals("单次提现不能低于10元", toast());
        type(old, R.id.tx_money, "20");
        App.tap(old, R.id.btn_withdrew);
        pad("123456");
        body = sent("trade/alipay/alipayWithdrawal", 1).body;
        assertTrue(body, body.contains("\"amount\":\"20\"") && body.contains("\"payPassword\":\"123456\""));
        // A sent withdrawal starts WithdrawalSuccessActivity, which shows the amount and the
        // account.
        Intent done = App.next(old);
        assertEquals(WithdrawalSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(App.texts(App.follow(done)).containsAll(java.util.Arrays.asList("20", "ali@example.com")));

        App.tap(old, R.id.update_ali);
        App.tap(shown(ChangeAliPayDialog.class).findViewById(R.id.right_btn)); // 更换
        BindingAliActivity<?> bind = App.open(old);
        App.tap(bind, R.id.to_binding);
        // Unchanged details are refused with a toast. A new account asks for the pay password on
        // the pad and sends bindAccount with it.
        assertEquals("您的支付宝信息没有改变", toast());
        type(bind, R.id.real_account, "new@example.com");
        App.tap(bind, R.id.to_binding);
        pad("123456");
        body = sent("trade/wallet/bindAccount", 1).body;
        assertTrue(body, body.contains("new@example.com") && body.contains("\"payPassword\":\"123456\""));

        answer("POST", "trade/walletRecord/getWalletRecord", "{\"income\":\"+66.00\",\"expenditure\":\"-20.00\",\"rows\":["
                + "{\"title\":\"充值\",\"time\":\"2026-11-01\",\"balanceMoney\":\"余额 88.00\",\"totalMoney\":\"+66.00\"},"
                + "{\"title\":\"提现\",\"time\":\"2026-11-02\",\"balanceMoney\":\"余额 68.00\",\"totalMoney\":\"-20.00\"}]}");
        App.tap(old, R.id.btn_bill);
        BillActivity<?> bills = App.open(old);
        // The old bills are requested with userId "42", the same id the club tests expect for the
        // signed-in user.
        assertTrue(sent("trade/walletRecord/getWalletRecord", 1).body.contains("\"userId\":\"42\""));
        awaitText(bills, "余额 68.00");
        assertTrue(App.texts(bills).containsAll(java.util.Arrays.asList("充值", "+66.00", "-20.00")));
    }

    /**
     * A user of kind CLUBS who is the admin owner of the single club c1. For this user the bills
     * hub shows its club rows, and the club pages use clubId c1.
     */
    static final String OWNER = App.user("CLUBS", "{\"joinClubList\":[{\"clubId\":\"c1\",\"clubName\":\"星河俱乐部\",\"clubIdentity\":\"OWNER\",\"admin\":true}]}");

    /** The bills hub (收支明细) from the wallet, for this user. */
    static BillSelectDetailActivity<?> billsHub(String user) {
        // Reaches the wallet through a NORMAL account without cards, then opens its btn_bill.
        LianLianWalletActivity<?> wallet = wallet(mine(user), ok(account("NORMAL", false, "[]")));
        App.tap(wallet, R.id.btn_bill);
        return App.open(wallet);
    }

    // The commission records: totals and rows for the signed-in user, and the search.
    @Test
    public void commissionRecords() {
        BillSelectDetailActivity<?> hub = billsHub(OWNER);
        answer("POST", "club/v1/club-cut-settle/cut-log-page", "{\"toBeSettledAmount\":\"12.5\",\"settleAmount\":\"40\",\"settledAmount\":\"52.5\",\"rows\":["
                + "{\"orderNo\":\"O-1\",\"cutTypeRemark\":\"订单抽成\",\"createTime\":\"2026-12-01\",\"fromAmount\":\"100\",\"toAmount\":\"90\",\"cutAmount\":\"10\","
                + "\"fromUser\":{\"name\":\"老板甲\",\"avatar\":\"\"},\"toUser\":{\"name\":\"大神乙\",\"avatar\":\"\"},\"cutUser\":{\"name\":\"Lin\",\"avatar\":\"\"}},"
                + "{\"orderNo\":\"O-2\",\"cutTypeRemark\":\"礼物抽成\",\"createTime\":\"2026-12-02\",\"fromAmount\":\"50\",\"toAmount\":\"47.5\",\"cutAmount\":\"2.5\"}]}");
        App.tap(hub, R.id.ll_commission_bill);
        BillCommissionActivity<?> cuts = App.open(hub);
        // The commission page asks for the signed-in user's id as cutUid.
        assertTrue(sent("club/v1/club-cut-settle/cut-log-page", 1).body.contains("\"cutUid\":\"42\""));
        awaitText(cuts, "订单抽成");
        assertTrue(App.texts(cuts).containsAll(java.util.Arrays.asList("待结算：12.5元", "已结算：40元", "结算总金额：52.5元",
                "订单号：O-1", "老板甲", "大神乙", "10元")));
        androidx.recyclerview.widget.RecyclerView rows = cuts.findViewById(R.id.rv_mine_order_recycView);
        rows.getLayoutManager().setItemPrefetchEnabled(false); // no binding left behind for a later test's frame
        // Scrolling by one list height brings the second record into view, so its row is bound
        // before its texts are read.
        rows.scrollBy(0, rows.getHeight()); // the next record
        assertTrue(App.texts(cuts).containsAll(java.util.Arrays.asList("礼物抽成", "2.5元")));

        App.tap(cuts, R.id.imgRight);
        BillCommissionSearchActivity<?> search = App.open(cuts);
        type(search, R.id.search_edt, "O-2");
        App.tap(search, R.id.btn_search);
        // The search sends the keyword, and the page requests to this path include the club id c1.
        ApiStandIn.await(() -> since("club/v1/club-cut-settle/cut-log-page").stream().anyMatch(r -> r.body.contains("\"keyword\":\"O-2\"")));
        assertTrue(since("club/v1/club-cut-settle/cut-log-page").stream().anyMatch(r -> r.body.contains("\"clubId\":\"c1\"")));
    }

    // Club bills, new wallet (with its search) and old wallet, for the club owner.
    @Test
    public void clubBills() {
        BillSelectDetailActivity<?> hub = billsHub(OWNER);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_club_bill).getVisibility());
        answer("POST", "club/v1/club-bill/page", "{\"income\":\"+500.00\",\"expenditure\":\"-80.00\",\"rows\":["
                + "{\"amount\":\"+300.00\",\"billTypeRemark\":\"群费\",\"createTime\":\"2026-12-01\",\"fromUser\":{\"name\":\"成员甲\",\"avatar\":\"\"}},"
                + "{\"amount\":\"-80.00\",\"billTypeRemark\":\"提现\",\"createTime\":\"2026-12-02\",\"fromUser\":{\"name\":\"Lin\",\"avatar\":\"\"}}]}");
        App.tap(hub, R.id.ll_club_bill);
        ClubBillActivity<?> bills = App.open(hub);
        // The club bill page is first asked for with action ALL.
        ApiStandIn.await(() -> since("club/v1/club-bill/page").stream().anyMatch(r -> r.body.contains("\"action\":\"ALL\"")));
        awaitText(bills, "成员甲");
        assertTrue(App.texts(bills).containsAll(java.util.Arrays.asList("+500.00", "-80.00", "群费", "+300.00")));
        App.tap(bills, R.id.imgRight);
        ClubBillSearchActivity<?> search = App.open(bills);
        type(search, R.id.search_edt, "成员");
        App.tap(search, R.id.btn_search);
        ApiStandIn.await(() -> since("club/v1/club-bill/page").stream().anyMatch(r -> r.body.contains("\"keyword\":\"成员\"")));

        answer("POST", "club/v1/club-wallet/bill", "{\"income\":\"+20.00\",\"expenditure\":\"-5.00\",\"rows\":["
                + "{\"title\":\"入会费\",\"time\":\"2025-01-01\",\"balanceMoney\":\"余额 20.00\",\"totalMoney\":\"+20.00\"},"
                + "{\"title\":\"罚款\",\"time\":\"2025-01-02\",\"balanceMoney\":\"余额 15.00\",\"totalMoney\":\"-5.00\"}]}");
        App.tap(hub, R.id.ll_club_old_bill);
        ClubOldBillActivity<?> old = App.open(hub);
        // The old club bill is asked for with type 2.
        assertTrue(sent("club/v1/club-wallet/bill", 1).body.contains("\"type\":2"));
        awaitText(old, "罚款");
        assertTrue(App.texts(old).containsAll(java.util.Arrays.asList("入会费", "余额 15.00")));
    }

    // The club wallet's balance, and the club pay password set twice the same (a mismatch is refused).
    @Test
    public void clubWallet() {
        MainActivity main = mine(OWNER);
        answer("GET", "club/v1/club-wallet", "{\"moneyStr\":\"1288.00\"}");
        code("POST", "club/v1/club-wallet/password", "0", "设置成功");
        // club_wallet on the 我的 tab opens ClubWalletActivity, which shows the club wallet's
        // moneyStr.
        App.tap(main, R.id.club_wallet);
        ClubWalletActivity<?> club = App.open(main);
        sent("club/v1/club-wallet", 1);
        assertEquals("1288.00", text(club, R.id.money01));
        App.tap(club, R.id.set_pwd);
        SetPayPWDActivity<?> set = App.open(club);
        type(set, R.id.pwd_edt, "112233");
        type(set, R.id.pwd_edt01, "112234");
        // A second entry that differs gives a toast at once, and ok_btn then sends no password
        // request.
        assertEquals("两次输入密码不一致", toast());
        App.tap(set, R.id.ok_btn);
        assertTrue(since("club/v1/club-wallet/password").isEmpty());
        App.tap(set, R.id.iv_title_left); // back to the first entry
        // newPassword types both entries again. The body carries the password and userId "42", and
        // the screen finishes.
        SettingsJobsTest.newPassword(set, "112233");
        String body = sent("club/v1/club-wallet/password", 1).body;
        assertTrue(body, body.contains("\"password\":\"112233\"") && body.contains("\"userId\":\"42\""));
        assertTrue(set.isFinishing());
    }

    // More club groups paid on the pending-payment page (no H5 pay page is set): Alipay is
    // not installed (not paid); the balance with the pay password pays, and the purchase closes.
    @Test
    public void pendingPayment() {
        MainActivity main = mine(OWNER);
        answer("GET", "club/v1/club-member/member-club", "{\"club\":{\"clubId\":\"c1\",\"clubName\":\"星河俱乐部\",\"clubCode\":\"8888\","
                + "\"clubLogo\":\"\",\"breakUpTime\":\"\",\"breakUpStartTime\":\"\"},\"clubMemberNumber\":\"12\"}");
        // Three groups at 50.0 each. The page below shows 100.0, and both pay requests send
        // groupNumber "5", consistent with the one btn_add tap adding two groups to the three.
        answer("GET", "club/v1/club-group/info/c1", "{\"groupNumber\":3,\"groupPrice\":50.0}");
        answer("GET", "trade/wallet/getWalletDetail", OLD_WALLET);
        answer("POST", "club/v1/club-group/alipay", "{\"responseBody\":\"alipay-order\"}");
        code("POST", "club/v1/club-group/pay", "0", "支付成功");
        App.tap(main, R.id.club_management);
        Activity manage = App.open(main);
        sent("club/v1/club-member/member-club", 1);
        App.tap(manage, R.id.set_num_l);
        SetGroupNumActivity<?> groups = App.open(manage);
        sent("club/v1/club-group/info/c1", 1);
        App.tap(groups, R.id.btn_add);
        App.tap(groups, R.id.btn_pay);
        Intent toPay = App.next(groups);
        // The pay page is opened from the kept intent, so its result can be fed back to
        // SetGroupNumActivity at the end.
        PendingPaymentPageActivity<?> pay = App.follow(toPay);
        sent("trade/wallet/getWalletDetail", 1);
        assertTrue(App.texts(pay).containsAll(java.util.Arrays.asList("100.0", "余额: 88.00")));

        App.tap(pay, R.id.pay_ali);
        App.tap(pay, R.id.btn_pay);
        // Paying through the pay app sends club-group/alipay with the club and group number;
        // because the app is not installed, only a toast follows.
        String body = sent("club/v1/club-group/alipay", 1).body;
        assertTrue(body, body.contains("\"clubId\":\"c1\"") && body.contains("\"groupNumber\":\"5\""));
        assertEquals("您未安装‘支付宝app’", toast());

        // pay_gold pays from the balance, which asks for the pay pad. The code-0 answer from
        // club-group/pay finishes the pay page.
        App.tap(pay, R.id.pay_gold);
        App.tap(pay, R.id.btn_pay);
        pad("123456");
        body = sent("club/v1/club-group/pay", 1).body;
        assertTrue(body, body.contains("\"password\":\"123456\"") && body.contains("\"groupNumber\":\"5\""));
        assertTrue(pay.isFinishing());
        // Feeding RESULT_OK for the kept intent back to SetGroupNumActivity makes it finish as
        // well.
        shadowOf(groups).receiveResult(toPay, Activity.RESULT_OK, null);
        assertTrue(groups.isFinishing());
    }

    // The wallets' answer codes: 3001 (no pay password) leads to setting one, 1009 (no real
    // name) to real name, from the old wallet's withdrawal; a top-up answered 1009 opens real name
    // through its action, and 3009 asks for the SMS code and sends it.
    @Test
    public void walletAnswerCodes() {
        MainActivity main = mine(App.user("ORDINARY", "{\"userIsCertification\":\"1\"}"));
        answer("GET", "trade/wallet/getWalletDetail", OLD_WALLET);
        answer("GET", "trade/payConfig/selectPayConfig", "[]");
        // The withdrawal answers 3001 first and is re-answered with 1009 below, so the same screen
        // meets both codes in turn.
        code("POST", "trade/alipay/alipayWithdrawal", "3001", "未设置支付密码");
        code("POST", "trade/wallet/setPayPassword", "0", "设置成功");
        LianLianWalletActivity<?> wallet = wallet(main, ok(account("NORMAL", true, "[]")));
        App.tap(shown(AlertDialog.class).findViewById(R.id.right_btn)); // 前往 the old wallet
        MyWalletActivity<?> old = App.open(wallet);
        sent("trade/wallet/getWalletDetail", 1);
        App.tap(old.getWindow().getDecorView(), "我要提现");
        type(old, R.id.tx_money, "20");
        App.tap(old, R.id.btn_withdrew);
        pad("123456");
        sent("trade/alipay/alipayWithdrawal", 1);
        // A 3001 answer shows AlertDialogs with 去设置, which starts the password screen with type
        // "set".
        assertTrue(App.texts(shownView(AlertDialogs.class)).contains("你未设置支付密码"));
        App.tap(shownView(AlertDialogs.class), "去设置");
        Intent set = App.next(old);
        assertEquals("set", set.getStringExtra("type"));
        // newPassword on that screen sends setPayPassword with the new password.
        SettingsJobsTest.newPassword(App.follow(set), "102030");
        assertTrue(sent("trade/wallet/setPayPassword", 1).body.contains("\"payPassword\":\"102030\""));

        // Re-answered with 1009, the same withdrawal now offers 去认证, which starts
        // RealNameActivity.
        code("POST", "trade/alipay/alipayWithdrawal", "1009", "未实名");
        App.tap(old, R.id.btn_withdrew);
        pad("123456");
        sent("trade/alipay/alipayWithdrawal", 2);
        App.tap(shownView(AlertDialogs.class), "去认证");
        assertEquals(RealNameActivity.class.getName(), App.next(old).getComponent().getClassName());

        App.tap(wallet, R.id.tv_recharge);
        LianLianTopUpActivity<?> topUp = App.open(wallet);
        type(topUp, R.id.et_money, "50");
        // A top-up answered 1009 starts a screen that opens as RealNameActivity.
        ApiStandIn.answer("POST", "trade/ll-recharge/submit", "{\"code\":\"1009\",\"msg\":\"未实名\",\"data\":null}");
        App.tap(topUp, R.id.btn_pay);
        sent("trade/ll-recharge/submit", 1);
        assertTrue(App.follow(App.next(topUp)) instanceof RealNameActivity);
        // A 3009 answer carries a token. The SmsCodeDialog's et_content text alone sends smsverify
        // with that token and the code.
        ApiStandIn.answer("POST", "trade/ll-recharge/submit", "{\"code\":\"3009\",\"msg\":\"请输入验证码\",\"data\":{\"token\":\"sms-t\"}}");
        code("POST", "trade/ll-order/smsverify", "0", "支付成功");
        App.tap(topUp, R.id.btn_pay);
        sent("trade/ll-recharge/submit", 2);
        ((TextView) App.find(shownView(SmsCodeDialog.class), "et_content")).setText("123123");
        String body = sent("trade/ll-order/smsverify", 1).body;
        assertTrue(body, body.contains("sms-t") && body.contains("123123"));
    }
}
