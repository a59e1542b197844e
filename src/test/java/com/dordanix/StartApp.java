package com.dordanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Toast;
import android.view.WindowManagerGlobal;
import apiserver.ApiServer;
import com.dordanix.testing.App;
import com.dordanix.testing.HeardRecorder;
import com.dordanix.view.CodeEditText;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The program's start (not a test): runs the API stand-in on this machine with a data folder, boots
 * the app from its manifest in Robolectric (its host here), follows the launcher as a person would
 * (consent, phone sign-in with the example number and code) and leaves each screen's visible texts
 * and a PNG of it in target/start. Run: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Settings: -Dstart.data=<folder> (default examples/start), -Dstart.phone, -Dstart.code,
 * -Dstart.signIn=false (consent and sign-in are left to the steps), and -Dstart.steps=<file>: after
 * the main tabs, one step a line on whatever is in front (the top dialog, sheet or popup, else the
 * front screen): "tap <id name or visible text>", "type <id name> <text>", "back", "allow",
 * "pick <file>", "wechat <errCode> [code]", "# comment".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the device's screen is the PNG's (1080x1920 at mdpi): what it draws is laid out and takes taps; its microphone (see device())
@Config(qualifiers = "w1080dp-h1920dp", shadows = HeardRecorder.class)
public class StartApp {

    private final File out = new File("target/start");
    private int shot;
    /** The screens open now, the front one first, each with the start that opened it (intent and request code) and the screen it started from. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Map<Activity, ShadowActivity.IntentForResult> starts = new HashMap<>();
    private final Map<Activity, Activity> startedFrom = new HashMap<>();
    /** The system picker or camera (or another app) that a screen started last and that has not answered yet. */
    private ShadowActivity.IntentForResult outside;
    private Activity outsideFor;
    private int toastsSeen;
    /** The app's clock: it moves on with real time as the start waits. */
    private static long clock;

    @Test
    public void start() throws Exception {
        clock = System.currentTimeMillis();
        ApiServer server = new ApiServer(Paths.get(System.getProperty("start.data", "examples/start"))).start(0);
        System.setProperty("dordanix.api.baseUrl", server.url());
        File im = new File(System.getProperty("start.data", "examples/start"), "im"); // the IM server's side, and its business ids
        if (im.isDirectory()) {
            System.setProperty("dordanix.im.data", im.getPath());
            Properties ids = new Properties();
            try (java.io.Reader in = Files.newBufferedReader(im.toPath().resolve("businessIds.properties"))) {
                ids.load(in);
            }
            ids.forEach((bean, id) -> System.setProperty("dordanix.im.businessId." + bean, (String) id));
        }
        out.mkdirs();
        for (File old : out.listFiles()) { // this run's screens only
            old.delete();
        }
        device();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        open(launch);

        Dialog consent = ShadowDialog.getLatestDialog();
        boolean signIn = Boolean.parseBoolean(System.getProperty("start.signIn", "true"));
        if (signIn && consent != null && consent.isShowing()) {
            click(consent.getWindow().getDecorView(), "agree");
            follow();
        }
        Activity activity = screens.peek().get();
        if (signIn && activity.getClass().getSimpleName().equals("LoginActivity")) {
            click(activity.getWindow().getDecorView(), "agree"); // 我已阅读并同意《用户协议》...
            click(activity.getWindow().getDecorView(), "login_phone");
            follow();
            activity = screens.peek().get();
            View screen = activity.getWindow().getDecorView();
            ((EditText) find(screen, "phone_edt")).setText(System.getProperty("start.phone", "13800138000"));
            click(screen, "btn_login");
            settle();
            save(screen, activity.getClass().getSimpleName());
            ((CodeEditText) find(screen, "code_edt")).setText(System.getProperty("start.code", "1234"));
            settle();
        }
        follow();
        toasts().forEach(toast -> System.out.println("toast: " + toast));
        String steps = System.getProperty("start.steps");
        if (steps != null) {
            int n = 0;
            for (String step : Files.readAllLines(Paths.get(steps))) {
                step = step.trim();
                if (!step.isEmpty() && !step.startsWith("#")) {
                    step(step);
                    List<String> toasts = toasts();
                    toasts.forEach(toast -> System.out.println("toast: " + toast));
                    save(front(), String.format("step%02d-%s", ++n, step.replaceAll("[^\\p{L}\\p{N}]+", "_")), toasts);
                }
            }
        }
        for (ApiServer.Request request : server.requests()) {
            System.out.println("sent: " + request);
        }
        server.stop();
        System.out.println("start: screens and texts in " + out.getAbsolutePath());
    }

    /**
     * The start's device, as the tests' device is: an external storage volume, a media player that
     * knows how long a sound lasts (15 s each: Robolectric decodes no media), a microphone whose
     * recording leaves a file (HeardRecorder, a shadow given in @Config above), and WeChat installed
     * (its package, signed with the certificate the served OpenSDK checks).
     */
    private static void device() throws IOException {
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        try (InputStream in = WXAPIFactory.class.getResourceAsStream("WXApiImplComm.class")) {
            Matcher hex = Pattern.compile("[0-9a-f]{1000,}").matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            if (hex.find()) {
                PackageInfo weChat = new PackageInfo();
                weChat.packageName = "com.tencent.mm";
                weChat.signatures = new Signature[] {new Signature(hex.group())};
                weChat.applicationInfo = new ApplicationInfo();
                weChat.applicationInfo.packageName = "com.tencent.mm";
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
            }
        }
    }

    /** Opens the screen; the one under it is paused and stopped, as Android does. */
    private Activity open(Intent intent) throws Exception {
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.push(screen);
        Activity activity = screen.get();
        settle();
        save(front(), type.getSimpleName()); // the screen, or a dialog it showed at once
        return activity;
    }

    /** Does one step on the front, then follows what the screens did. */
    private void step(String step) throws Exception {
        View front = front();
        String[] words = step.split(" ", 3);
        String target = step.substring(words[0].length()).trim();
        if (words[0].equals("back")) {
            front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (words[0].equals("allow")) {
            allow();
        } else if (words[0].equals("pick") && outside != null) {
            // the person picks this file in the system picker (or the camera hands it back)
            Intent picked = new Intent().setData(Uri.fromFile(new File(target).getAbsoluteFile()));
            shadowOf(outsideFor).receiveResult(outside.intent, Activity.RESULT_OK, picked);
            outside = null;
        } else if (words[0].equals("wechat")) {
            App.weChatAnswers(Integer.parseInt(words[1]), words.length == 3 ? words[2] : null);
            outside = null; // WeChat has answered
        } else {
            View view = words[0].equals("type") && words.length == 3 ? App.find(front, words[1]) : App.find(front, target);
            if (view == null && target.matches(".+#\\d+")) { // the n-th of several views shown with the id or text
                view = App.find(front, target.substring(0, target.lastIndexOf('#')), Integer.parseInt(target.substring(target.lastIndexOf('#') + 1)));
            }
            if (view == null || (words[0].equals("type") && !(view instanceof EditText)) || !words[0].matches("tap|type")) {
                throw new AssertionError("step \"" + step + "\": nothing to " + words[0] + " there; ids: " + ids(front, new ArrayList<>())
                        + "; texts: " + App.texts(front) + (outside == null ? "" : "; outside: " + outside.intent));
            }
            settle(1100); // a person's pace: the app ignores a second tap within a second
            if (view instanceof EditText) {
                ((EditText) view).setText(words.length == 3 ? words[2] : "");
            } else if (!tapRow(front, target)) {
                view.performClick();
            }
        }
        settle();
        follow();
    }

    /**
     * Follows what the screens did, as Android does, until nothing more happens: opens a screen one
     * started (by class, or by action through the manifest; what no screen of the app answers, such as
     * the system picker or camera, is left for "pick"), and closes the screens that finished, the one
     * that started one for a result getting it; the screen then in front resumes.
     */
    private void follow() throws Exception {
        for (boolean moved = true; moved; settle()) {
            moved = false;
            Activity top = screens.peek().get();
            ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
            if (started != null) {
                shadowOf(top).getNextStartedActivity(); // the same start, in Robolectric's other list
                Intent intent = started.intent;
                ResolveInfo target = intent.getComponent() != null ? null : top.getPackageManager().resolveActivity(intent, 0);
                if (target != null) {
                    intent = new Intent(intent).setClassName(target.activityInfo.packageName, target.activityInfo.name);
                }
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    System.out.println("start: the app asks for " + String.join(", ", // a step "allow" grants them
                            intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
                } else if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(top.getPackageName())) {
                    outside = started;
                    outsideFor = top;
                    System.out.println("start: outside the app: " + started.intent);
                } else {
                    Activity screen = open(intent);
                    starts.put(screen, started);
                    startedFrom.put(screen, top);
                }
                moved = true;
            }
            for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
                Activity done = screen.get();
                if (screens.size() > 1 && done.isFinishing()) {
                    boolean front = screen == screens.peek();
                    screens.remove(screen);
                    ShadowActivity.IntentForResult start = starts.remove(done);
                    Activity from = startedFrom.remove(done);
                    if (start != null && start.requestCode >= 0 && from != null && !from.isFinishing()) {
                        shadowOf(from).receiveResult(start.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    }
                    if (front) {
                        screen.pause().stop(); // a screen under the front one is stopped already
                    }
                    screen.destroy();
                    if (front) {
                        screens.peek().resume();
                    }
                    moved = true;
                }
            }
        }
    }

    /** Grants what the front screen asked for and answers its request, as a person does in the system dialog. */
    private void allow() {
        Activity asking = screens.peek().get();
        ShadowActivity.PermissionsRequest request = App.allow(asking);
        if (request == null) {
            throw new AssertionError("step \"allow\": " + asking.getClass().getSimpleName() + " asked for no permission");
        }
        System.out.println("start: allowed " + String.join(", ", request.requestedPermissions));
    }

    /** Taps the row of a list (a ListView's, an AlertDialog's items) that shows this text as an item click, as the list does; false if no row shows it. */
    private static boolean tapRow(View front, String text) {
        List<AbsListView> lists = new ArrayList<>();
        App.collect(front, AbsListView.class, lists);
        for (AbsListView list : lists) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                View inRow = App.find(row, text);
                if (App.texts(row).contains(text) && (inRow == null || !inRow.hasOnClickListeners())) {
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The window Android shows on top: of the front screen's windows, its last dialog (or sheet), else
     * the screen itself, whatever order they were added in; then the last popup shown over that window.
     */
    private View front() {
        Activity top = screens.peek().get();
        View front = top.getWindow().getDecorView();
        IBinder token = top.getWindow().getAttributes().token;
        List<View> windows = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.getVisibility() == View.VISIBLE && window.isAttachedToWindow()) {
                windows.add(window);
            }
        }
        for (View window : windows) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if (params.token == token && params.type > WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && params.type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW) {
                front = window;
            }
        }
        for (View popup = front; popup != null; ) {
            front = popup;
            popup = null;
            for (View window : windows) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if (params.token == front.getWindowToken() && params.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                        && params.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                    popup = window;
                }
            }
        }
        return front;
    }

    /** The texts of the toasts shown since the last look: a plain toast's text, or the texts of its own view. */
    private List<String> toasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        List<String> texts = new ArrayList<>();
        for (Toast toast : shown.subList(toastsSeen, shown.size())) {
            String text = ReflectionHelpers.getField(shadowOf(toast), "text");
            texts.add(text != null || toast.getView() == null ? text : String.join("", App.texts(toast.getView())));
        }
        toastsSeen = shown.size();
        return texts;
    }

    private static List<String> ids(View view, List<String> ids) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
                ids.add(view.getResources().getResourceEntryName(view.getId()));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    ids(((ViewGroup) view).getChildAt(i), ids);
                }
            }
        }
        return ids;
    }

    /** Lets the app run a while: answers arrive from the stand-in. */
    private static void settle() throws InterruptedException {
        settle(600);
    }

    /** Lets time pass as a person waits: the main looper runs, its clock moving on with real time. */
    private static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
        }
    }

    private static View find(View root, String idName) {
        return App.find(root, idName);
    }

    private static void click(View root, String idName) throws InterruptedException {
        settle(1100); // a person's pace: the app ignores a second tap within a second
        find(root, idName).performClick();
        settle();
    }

    private void save(View root, String name) throws IOException {
        save(root, name, List.of());
    }

    /** Leaves a PNG of the window and its texts (then the toasts given) in target/start. */
    private void save(View root, String name, List<String> toasts) throws IOException {
        String file = String.format("%02d-%s", ++shot, name);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream png = new FileOutputStream(new File(out, file + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter texts = new PrintWriter(new File(out, file + ".txt"), "UTF-8")) {
            App.texts(root).forEach(texts::println);
            toasts.forEach(toast -> texts.println("toast: " + toast));
        }
        System.out.println("start: " + file);
    }
}
