// Stand-in for the Tencent chat UI kit, TUIChat (not served by any registry here): the kit's
// permission helper. It answers at once from what the app has been granted; what is not granted it
// also asks the system for, through the front activity, so the user can grant it for the next try.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;

import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class PermissionHelper {
    // the types the app asks for
    private static final int TYPE_SAVE_IMAGE = 3;
    private static final int TYPE_ALBUM = 4;
    private static final int TYPE_CAMERA = 5;
    private static final int TYPE_MICROPHONE = 6;
    // request code of the system dialog
    private static final int REQUEST_CODE = 1026;

    // Calls onGranted when every permission of the type is granted, else onDenied (also for an
    // unknown type), before returning.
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
        if (!granted && permissions != null && ActivityUtils.getTopActivity() != null) {
            ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(), permissions, REQUEST_CODE);
        }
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
