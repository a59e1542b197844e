package com.dordanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.WindowManagerGlobal;
import apiserver.ApiServer;
import com.dordanix.testing.App;
import com.dordanix.view.CodeEditText;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start (not a test): runs the API stand-in on this machine with a data folder, boots
 * the app from its manifest in Robolectric (its host here), follows the launcher as a person would
 * (consent, phone sign-in with the example number and code) and leaves each screen's visible texts
 * and a PNG of it in target/start. Run: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Settings: -Dstart.data=<folder> (default examples/start), -Dstart.phone, -Dstart.code, and
 * -Dstart.steps=<file>: after the main tabs, one step a line on whatever is in front (the top dialog,
 * sheet or popup, else the front screen): "tap <id name or visible text>", "type <id name> <text>",
 * "back", "# comment".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final File out = new File("target/start");
    private int shot;
    /** The screens open now, the front one last, each with the request code it was started for (or -1). */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();

    @Test
    public void start() throws Exception {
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

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        Activity activity = open(launch);

        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            save(consent.getWindow().getDecorView(), "consent");
            click(consent.getWindow().getDecorView(), "agree");
            activity = next(activity);
        }
        if (activity.getClass().getSimpleName().equals("LoginActivity")) {
            click(activity.getWindow().getDecorView(), "agree"); // 我已阅读并同意《用户协议》...
            click(activity.getWindow().getDecorView(), "login_phone");
            activity = next(activity);
            View screen = activity.getWindow().getDecorView();
            ((EditText) find(screen, "phone_edt")).setText(System.getProperty("start.phone", "13800138000"));
            click(screen, "btn_login");
            settle();
            save(screen, activity.getClass().getSimpleName());
            ((CodeEditText) find(screen, "code_edt")).setText(System.getProperty("start.code", "1234"));
            settle();
            activity = next(activity);
        }
        String steps = System.getProperty("start.steps");
        if (steps != null) {
            int n = 0;
            for (String step : Files.readAllLines(Paths.get(steps))) {
                step = step.trim();
                if (!step.isEmpty() && !step.startsWith("#")) {
                    step(step);
                    save(front(), String.format("step%02d-%s", ++n, step.replaceAll("[^\\p{L}\\p{N}]+", "_")));
                }
            }
        }
        for (ApiServer.Request request : server.requests()) {
            System.out.println("sent: " + request);
        }
        server.stop();
        System.out.println("start: screens and texts in " + out.getAbsolutePath());
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.push(screen);
        Activity activity = screen.get();
        settle();
        save(activity.getWindow().getDecorView(), type.getSimpleName());
        return activity;
    }

    /** The activity the last one started (or the same one if it started none). */
    private Activity next(Activity from) throws Exception {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null || intent.getComponent() == null) {
            return from;
        }
        return open(intent);
    }

    /** Does one step on the front, then follows a screen it started, or goes back under one that finished. */
    private void step(String step) throws Exception {
        View front = front();
        String[] words = step.split(" ", 3);
        if (words[0].equals("back")) {
            front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            String target = step.substring(words[0].length()).trim();
            View view = words[0].equals("type") && words.length == 3 ? App.find(front, words[1]) : App.find(front, target);
            if (view == null || (words[0].equals("type") && !(view instanceof EditText)) || !words[0].matches("tap|type")) {
                throw new AssertionError("step \"" + step + "\": nothing to " + words[0] + " there; ids: " + ids(front, new ArrayList<>())
                        + "; texts: " + App.texts(front));
            }
            Thread.sleep(1100); // a person's pace: the app ignores a second tap within a second
            if (view instanceof EditText) {
                ((EditText) view).setText(words.length == 3 ? words[2] : "");
            } else {
                view.performClick();
            }
        }
        settle();
        Activity top = screens.peek().get();
        if (shadowOf(top).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
            Activity started = next(top);
            requestCodes.put(started, forResult == null ? -1 : forResult.requestCode);
        }
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = screens.pop();
            Activity under = screens.peek().get();
            Integer requestCode = requestCodes.remove(done.get());
            if (requestCode != null && requestCode >= 0) {
                shadowOf(under).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(),
                        shadowOf(done.get()).getResultIntent());
            }
            done.pause().stop().destroy();
            screens.peek().resume();
            settle();
        }
    }

    /** The top window that shows: a dialog, sheet or popup if one does, else the front screen. */
    private static View front() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).getVisibility() == View.VISIBLE && windows.get(i).isAttachedToWindow()) {
                return windows.get(i);
            }
        }
        throw new AssertionError("no window shows");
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

    /** Lets the main looper run and answers arrive from the stand-in. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static View find(View root, String idName) {
        return App.find(root, idName);
    }

    private static void click(View root, String idName) throws InterruptedException {
        Thread.sleep(1100); // a person's pace: the app ignores a second tap within a second
        find(root, idName).performClick();
        settle();
    }

    private void save(View root, String name) throws IOException {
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
        }
        System.out.println("start: " + file);
    }
}
