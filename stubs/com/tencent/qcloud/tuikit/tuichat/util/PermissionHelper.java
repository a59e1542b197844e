// Stand-in for the Tencent chat UI kit, TUIChat (not served by any registry here): the kit's
// permission helper. It answers at once when the app has been granted everything; else it asks the
// system, through the front activity's ActivityResultRegistry, and answers when the system's answer (the
// person's choice) reaches the activity.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;

import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    // the types the app asks for
    private static final int TYPE_SAVE_IMAGE = 3;
    private static final int TYPE_ALBUM = 4;
    private static final int TYPE_CAMERA = 5;
    private static final int TYPE_MICROPHONE = 6;
    // Requests made so far: each one's key in the activity's result registry.
    private static int requests;

    // Calls onGranted when every permission of the type is granted; else asks the system and calls
    // onGranted or onDenied when its answer reaches the activity. An unknown type, or no front
    // activity to ask through, is denied at once.
    public static void requestPermission(int type, PermissionCallback callback) {
        String[] permissions = permissionsOf(type);
        boolean granted = permissions != null;
        Context context = TUIChatService.getAppContext();
        if (granted && permissions.length > 0) {
            for (String permission : permissions) {
                if (context == null || ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (!granted && permissions != null && ActivityUtils.getTopActivity() instanceof ComponentActivity) {
            // the system's answer comes to the activity's onRequestPermissionsResult, which hands it here
            List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
            launcher.add(((ComponentActivity) ActivityUtils.getTopActivity()).getActivityResultRegistry().register(
                    "PermissionHelper#" + (++requests), new ActivityResultContracts.RequestMultiplePermissions(), answer -> {
                        launcher.get(0).unregister();
                        boolean all = true;
                        for (String permission : permissions) {
                            all &= Boolean.TRUE.equals(answer.get(permission));
                        }
                        report(callback, all);
                    }));
            launcher.get(0).launch(permissions);
            return;
        }
        report(callback, granted);
    }

    private static void report(PermissionCallback callback, boolean granted) {
        if (callback == null) {
            return;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    private static String[] permissionsOf(int type) {
        switch (type) {
            case TYPE_SAVE_IMAGE:
                // saving into the shared pictures needs no permission from Android 10 on
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? new String[0] : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case TYPE_ALBUM:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                        : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            case TYPE_CAMERA:
                return new String[]{Manifest.permission.CAMERA};
            case TYPE_MICROPHONE:
                return new String[]{Manifest.permission.RECORD_AUDIO};
            default:
                return null;
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
