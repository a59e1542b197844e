// Stand-in for the Tencent chat UI kit, TUIChat (not served by any registry here): the kit's
// permission helper. It answers at once when the app has been granted everything; else it asks the
// system through the front activity (by XXPermissions' replacement), and answers when the system's answer
// (the person's choice) reaches the activity.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.List;

public class PermissionHelper {
    // the types the app asks for
    private static final int TYPE_SAVE_IMAGE = 3;
    private static final int TYPE_ALBUM = 4;
    private static final int TYPE_CAMERA = 5;
    private static final int TYPE_MICROPHONE = 6;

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
            // XXPermissions' replacement asks the system and reports when its answer reaches the activity
            XXPermissions.with(ActivityUtils.getTopActivity()).permission(permissions).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> allowed, boolean allGranted) {
                    if (allGranted) {
                        report(callback, true);
                    }
                }

                @Override
                public void onDenied(List<String> refused, boolean never) {
                    report(callback, false);
                }
            });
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
