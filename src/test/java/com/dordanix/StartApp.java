package com.dordanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import apiserver.ApiServer;
import com.dordanix.view.CodeEditText;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start (not a test): runs the API stand-in on this machine with a data folder, boots
 * the app from its manifest in Robolectric (its host here), follows the launcher as a person would
 * (consent, phone sign-in with the example number and code) and leaves each screen's visible texts
 * and a PNG of it in target/start. Run: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Settings: -Dstart.data=<folder> (default examples/start), -Dstart.phone, -Dstart.code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final File out = new File("target/start");
    private int shot;

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(Paths.get(System.getProperty("start.data", "examples/start"))).start(0);
        System.setProperty("dordanix.api.baseUrl", server.url());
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
        for (ApiServer.Request request : server.requests()) {
            System.out.println("sent: " + request);
        }
        server.stop();
        System.out.println("start: screens and texts in " + out.getAbsolutePath());
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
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

    /** Lets the main looper run and answers arrive from the stand-in. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", "com.dordanix");
        return root.findViewById(id);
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
            texts(root, texts);
        }
        System.out.println("start: " + file);
    }

    private static void texts(View view, PrintWriter texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
