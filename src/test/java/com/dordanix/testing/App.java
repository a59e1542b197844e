package com.dordanix.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiServer;
import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.ui.activity.MainActivity;
import com.dordanix.ui.activity.login.SplashActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.zallenex.svga.model.UserInfo;
import com.zallenex.svga.utils.AntiDoubleClickHelper;
import com.zallenex.svga.utils.LoadingDialog;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.MmkvSpUtil;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.Observable;
import rx.Subscriber;
import rx.observers.SafeSubscriber;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.Subscriptions;

/** The app as a user drives it in the tests: a signed-in launch, the screens it starts, taps and the texts shown. */
public final class App {

    public static final String PHONE = "13800138000";

    private App() {
    }

    /**
     * A user record as the server sends it (the app reads these fields without null checks), of the given
     * identity (ORDINARY, PLAY_WITH, CLUBS), with the fields of {@code overrides} (a JSON object) put over it.
     */
    public static String user(String identity, String overrides) {
        JsonObject data = JsonParser.parseString("{\"id\":\"42\",\"userId\":\"42\","
                + "\"platformUserId\":\"42\",\"userPhone\":\"" + PHONE + "\",\"userCode\":\"100042\",\"userSpecialCode\":\"\","
                + "\"userBindingCode\":\"\",\"userStatus\":\"NORMAL\",\"userOnlineStatus\":\"ONLINE\",\"userNickname\":\"Lin\","
                + "\"userIdentity\":\"ORDINARY\",\"userAvatar\":\"\",\"userAvatarFrame\":\"\",\"userGender\":\"0\","
                + "\"userBirthday\":\"\",\"userCharm\":\"0\",\"userWealth\":\"0\",\"userCity\":\"\",\"userIsAcceptOrder\":\"0\","
                + "\"userSignature\":\"\",\"userTagPreviewVoList\":[],\"joinClubList\":[],\"userBackground\":\"\","
                + "\"userIsCertification\":\"0\",\"lianPayStatus\":\"0\",\"userLastLoginTime\":\"\",\"sex\":\"\","
                + "\"certificationName\":\"\",\"certificationIdcard\":\"\",\"bindPlaymate\":false,\"haveToBeJoinClub\":false}")
                .getAsJsonObject();
        data.addProperty("userIdentity", identity);
        if (overrides != null) {
            JsonParser.parseString(overrides).getAsJsonObject().entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer.toString();
    }

    /** Forgets what a test stored and the answers it gave: MmkvSpUtil's store outlives the test's application. Call before and after each test. */
    public static void reset() {
        ApiStandIn.clearAnswers();
        MmkvSpUtil.clearAll();
        UserInfo.getInstance(RuntimeEnvironment.getApplication()).cleanUserInfo();
        Constants.USER_TOKEN = "";
        Constants.USER_ID = "";
        Constants.userData = null;
        Constants.CODE = "";
        MyApplication.mainActivity = null;
        V2TIMManager.getInstance().reset();
        UMSLEnvelopeBuild.mContext = null;
        CALLS.clear();
        clickAgain();
    }

    /** The app's double-tap guard counts real time; a user's next tap comes later than a test's. */
    public static void clickAgain() {
        ReflectionHelpers.setStaticField(AntiDoubleClickHelper.class, "lastClickTime", 0L);
    }

    /** Stores a signed-in session as a sign-in leaves it (user 42, token tok-42). */
    public static void storeSession(String userJson) {
        MmkvSpUtil.encode("firstOpen", "false");
        MmkvSpUtil.encode("user_id", "42");
        MmkvSpUtil.encode("access_token", "tok-42");
        MmkvSpUtil.encode("userInfoData", userJson);
        UserInfo.getInstance(RuntimeEnvironment.getApplication()).setAutoLogin(true);
    }

    public static Activity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** A signed-in launch: Splash, then MainActivity once it has read the user from the stand-in, its teen-mode prompt closed. */
    public static MainActivity signedIn(String userJson) {
        MainActivity main = signedInWithPrompt(userJson);
        Dialog teen = latestDialog();
        if (teen != null && teen.isShowing() && teen.findViewById(R.id.btn_know) != null) {
            tap(teen.findViewById(R.id.btn_know)); // the teen-mode prompt: 我知道了
        }
        return main;
    }

    /** A signed-in launch that leaves the main screen's teen-mode prompt showing. */
    public static MainActivity signedInWithPrompt(String userJson) {
        storeSession(userJson);
        // the main screen's own calls, unless the test answers them: no failure toast arrives late
        ApiStandIn.answerUnlessGiven("GET", "trade/wallet/getWalletDetail", ok("{\"isPayPassword\":true}"));
        ApiStandIn.answerUnlessGiven("GET", "user/jddEmojiSet/getSelfEmojiSet", ok("[]"));
        ApiStandIn.answerUnlessGiven("GET", "order/v1/gift/video-urls", ok("[]"));
        ApiStandIn.answer("GET", "user/appUser/getUserByToken", userJson);
        int before = ApiStandIn.requests().size();
        MainActivity main = open(launch());
        ApiStandIn.await(() -> ApiStandIn.requests().stream().skip(before)
                .anyMatch(r -> r.path.equals("/user/appUser/getUserByToken")));
        callsDone(); // the main screen's own calls have come back
        return main;
    }

    /** The screen the activity (or the application) started last. */
    public static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Opens the screen an intent names, by class or by action through the manifest. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Intent intent) {
        clickAgain();
        if (intent.getComponent() == null) {
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("the manifest resolves " + intent, target);
            intent = new Intent(intent).setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            A activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the screen the activity started last. */
    public static <A extends Activity> A open(Activity from) {
        return follow(next(from));
    }

    /** Grants what the activity asked for last and answers its request, as a person does in the system dialog; the request, or null. */
    public static ShadowActivity.PermissionsRequest allow(Activity asking) {
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // the system's answer, as the activity gets it (so it may ask again)
            shadowOf(asking).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                    new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[request.requestedPermissions.length])); // all PERMISSION_GRANTED (0)
        }
        return request;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View view) {
        clickAgain();
        view.performClick();
        idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the view shown with this id name, else the (clickable parent of the) view that shows this text. */
    public static void tap(View root, String idNameOrText) {
        View view = find(root, idNameOrText);
        assertNotNull("nothing to tap: " + idNameOrText + " among " + texts(root), view);
        tap(view);
    }

    /** The first view shown with this id name, else the nearest clickable view around a shown text, or null. */
    public static View find(View root, String idNameOrText) {
        return find(root, idNameOrText, 1);
    }

    /**
     * The n-th view (from 1, in layout order) shown under root with this id name, else the nearest
     * clickable view around the n-th shown with this text; null if fewer show it. A view shows when
     * it and the views above it up to root are visible.
     */
    public static View find(View root, String idNameOrText, int n) {
        int id = root.getResources().getIdentifier(idNameOrText, "id", root.getContext().getPackageName());
        List<View> shown = new ArrayList<>();
        shown(root, view -> id != 0 && view.getId() == id, shown);
        boolean byText = shown.isEmpty();
        if (byText) {
            shown(root, view -> view instanceof TextView && idNameOrText.contentEquals(((TextView) view).getText()), shown);
        }
        View view = shown.size() < n ? null : shown.get(n - 1);
        while (byText && view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void shown(View view, Predicate<View> matches, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (matches.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), matches, found);
            }
        }
    }

    /** The texts a person sees under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Adds the views of this type under view to found, in layout order. */
    public static <V extends View> void collect(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Sets the number pickers of this date dialog, in order, to these values (year, month, day) and taps 确定. */
    public static void pick(View dialog, int... values) {
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog, NumberPicker.class, pickers);
        for (int i = 0; i < values.length; i++) {
            pickers.get(i).setValue(values[i]);
        }
        tap(dialog, "确定");
    }

    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The main screen's tab shown now. */
    public static Fragment shownTab(FragmentActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                shown = fragment;
            }
        }
        return shown;
    }

    /** A successful answer around data (a JSON value). */
    public static String ok(String data) {
        return "{\"code\":\"0\",\"msg\":\"\",\"data\":" + data + "}";
    }

    /** How long one wait may take in real time: long enough that a busy machine does not reach it. */
    public static final Duration LIMIT = Duration.ofSeconds(90);

    /** Runs the app (its clock too) until the condition holds; answers come back from the stand-in on other threads. */
    public static void until(BooleanSupplier condition) {
        long end = System.nanoTime() + LIMIT.toNanos();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for the app", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lists page on while rows come (the stand-in answers every page alike): from now on the next page is empty; runs the app until it asks nothing more. */
    public static void lastPage(String path) {
        answered(); // the pages asked for already get the rows
        ApiStandIn.answer("POST", path, ok("{\"rows\":[]}"));
        long end = System.nanoTime() + LIMIT.toNanos();
        for (int seen = -1; seen != ApiStandIn.requests().size(); ) {
            assertTrue("the app keeps asking for " + path, System.nanoTime() < end);
            seen = ApiStandIn.requests().size();
            settle();
        }
    }

    /** Runs the app until it shows these texts, and says what it shows if it never does. */
    public static void shows(Supplier<List<String>> texts, List<String> expected) {
        try {
            until(() -> texts.get().containsAll(expected));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + texts.get(), e);
        }
    }

    /** Lets the answers under way arrive, then the pagers and lists lay out and delayed loads run (the app's clock moves on), and their calls come back. */
    public static void settle() {
        callsDone();
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        callsDone();
    }

    /** Opens the screen the activity starts, once it has started one. */
    public static <A extends Activity> A openNext(Activity from) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return open(from);
    }

    /** The dialog shown last, passing over the loading dialogs that late answers open and close; or null. */
    public static Dialog latestDialog() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof LoadingDialog)).reduce((a, b) -> b).orElse(null);
    }

    /** The window of the dialog on screen that shows this text (the main screen may show its own dialogs too). */
    public static View dialogWith(String text) {
        Supplier<Dialog> find = () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)).reduce((a, b) -> b).orElse(null);
        until(() -> find.get() != null);
        return find.get().getWindow().getDecorView();
    }

    /** The text of the toast shown last: a plain one, or the one utilcodex's ToastUtils shows in its own view. */
    public static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        return toast == null || text != null || toast.getView() == null ? text : String.join("", texts(toast.getView()));
    }

    /** Whether a toast with this text was shown in this test. */
    public static boolean toasted(String text) {
        idle();
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && texts(toast.getView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The app's calls to the server (its RxJava subscriptions) whose end has not reached the main thread yet. */
    private static final Set<Subscriber<?>> CALLS = ConcurrentHashMap.newKeySet();

    static {
        RxJavaHooks.setOnObservableStart((observable, onSubscribe) -> (Observable.OnSubscribe<Object>) subscriber -> {
            if (subscriber instanceof SafeSubscriber) { // the app's subscribe(), not an operator's inner one
                CALLS.add(subscriber);
                subscriber.add(Subscriptions.create(() -> CALLS.remove(subscriber))); // ended, or given up
            }
            ((Observable.OnSubscribe<Object>) onSubscribe).call(subscriber);
        });
    }

    /** WeChat answers an auth request as it does: through the SDK's channel to the app's wxapi/WXEntryActivity. */
    public static void weChatAnswers(int errCode, String code) {
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        com.tencent.mm.opensdk.channel.MMessageActV2.send(app, args);
    }

    /** Waits until no call to the server is under way and its answer has reached the screen. */
    public static void callsDone() {
        idle();
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.zallenex.svga.myretrofit.MyRetrofit.getInstance().callFactory()).dispatcher();
        ApiStandIn.await(() -> CALLS.isEmpty() && calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        idle();
    }

    /** Waits until the stand-in has answered the calls under way; the main looper stays still meanwhile, so the app asks nothing new. */
    public static void answered() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.zallenex.svga.myretrofit.MyRetrofit.getInstance().callFactory()).dispatcher();
        long end = System.nanoTime() + LIMIT.toNanos();
        while (calls.runningCallsCount() > 0) {
            assertTrue("the stand-in does not answer", System.nanoTime() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a request went to this path, and lets its answer arrive. */
    public static void awaitSent(String path) {
        until(() -> sent(path) != null);
        settle();
    }

    /** Whether a request with this part in its body or query went to this path. */
    public static boolean sentWith(String path, String part) {
        return ApiStandIn.requests().stream().anyMatch(r -> r.path.equals(path)
                && (r.body.contains(part) || r.query != null && r.query.contains(part)));
    }

    /**
     * User from sends a custom message (data; description: its text) to a user or a group through the IM
     * loopback, as a friend or the server would; then the test's user 42 is signed in again.
     */
    public static void imSend(String from, String data, String description, String toUser, String group) {
        V2TIMManager.getInstance().login(from, "", NO_CALLBACK);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8), description, null);
        V2TIMManager.getMessageManager().sendMessage(message, toUser, group, (V2TIMValueCallback<V2TIMMessage>) null);
        V2TIMManager.getInstance().login("42", "", NO_CALLBACK);
        idle();
    }

    private static final V2TIMCallback NO_CALLBACK = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    /** The last request sent to this path, or null. */
    public static ApiServer.Request sent(String path) {
        ApiServer.Request found = null;
        for (ApiServer.Request request : ApiStandIn.requests()) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }
}
