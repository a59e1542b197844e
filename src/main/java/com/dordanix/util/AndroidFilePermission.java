/*
 * Asks the user for Android runtime permissions (storage, camera, photo reading, audio recording,
 * location) before a feature runs, and calls an optional isOkPermissionListener once access is
 * held. Each request method first checks its permissions against the application context held in
 * MyApplication.app. If they are already granted, it calls the listener immediately. If not, it
 * shows an AlertDialogs explanation, and only the right-hand button starts the XXPermissions
 * request; the left-hand button just closes the dialog. The request callbacks show toasts, call
 * the listener only on a full grant, and send permanently denied permissions to the app's system
 * settings page.
 */
package com.dordanix.util;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dordanix.MyApplication;
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs;

import java.util.List;

public class AndroidFilePermission {
    /**
     * Checked and requested by initCameraPermission; the set contains only the CAMERA permission.
     */
    private static String[] CAMERASTORAGE = {
            Manifest.permission.CAMERA
    };
    /**
     * Checked and requested by initPhotoPermission.
     */
    private static String[] PHOTORASTORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Passed to ActivityCompat.requestPermissions in initOpenFile, so the grant result goes to the
     * activity's onRequestPermissionsResult rather than to any callback in this class.
     */
    private static String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
    };
    /**
     * Both coarse and fine location are in the set, so a full grant, and with it the listener
     * call, needs the user to allow both.
     */
    private static String[] LOCATIONSTORAGE = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 初始化打开文件管理器的时候需要对应的磁盘权限
     * @param activity 当前的页面
     */
    public static void initOpenFile(Activity activity, isOkPermissionListener listener){
        // All-files access is checked with isExternalStorageManager only on API 30 and above;
        // lower levels rely on the initPermission call below, which runs on every API level
        // whichever branch is taken, so on API 30+ with access held the listener can be called
        // twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 先判断有没有权限
            if (!Environment.isExternalStorageManager()) {
                // The dialog text explains why storage access is needed; nothing is requested
                // until the user presses the right-hand button.
                AlertDialogs dialogs = new AlertDialogs(activity, "读写权限说明", "", "便于您使用该功能读取手机相册图片，拍摄照片、视频用于更换头像、发布动态，保存录制的音频用于试音墙列表。请您确认授权，否则无法使用该功能。", "取消", "确定");
                dialogs.setListener(new AlertDialogs.BtnListener() {
                    @Override
                    public void LeftBtnClick() {
                        dialogs.dismiss();
                    }

                    @Override
                    public void RightBtnClick() {
                        dialogs.dismiss();
                        // Request code 1 identifies this request in the activity's result
                        // callback; the listener is not called from this path.
                        ActivityCompat.requestPermissions(activity, STORAGE, 1);
                    }
                });
                dialogs.show();
            } else {
                if (listener != null){
                    listener.isAgreePermission();
                }
            }
        }
        // Reached unconditionally, so the Permission.Group.STORAGE check and its dialog also run
        // after the all-files dialog above.
        initPermission(activity, listener);
    }

    /**
     * 申请读写磁盘的权限
     * @param activity 当前的页面
     */
    public static void initPermission(Activity activity, isOkPermissionListener listener) {
        // The check uses the application context, so it works even if the activity is finishing,
        // but the request below still needs the live activity.
        if (XXPermissions.isGranted(MyApplication.app, Permission.Group.STORAGE)) {
            if (listener != null){
                listener.isAgreePermission();
            }
        }else {
            // Cancelling this dialog only dismisses it: the listener is not called and no toast
            // appears, so callers get no signal for a cancel.
            AlertDialogs dialogs = new AlertDialogs(activity, "读写权限说明", "", "便于您使用该功能读取手机相册图片，拍摄照片、视频用于更换头像、发布动态，保存录制的音频用于试音墙列表。请您确认授权，否则无法使用该功能。", "取消", "确定");
            dialogs.setListener(new AlertDialogs.BtnListener() {
                @Override
                public void LeftBtnClick() {
                    dialogs.dismiss();
                }

                @Override
                public void RightBtnClick() {
                    dialogs.dismiss();
                    // The dialog is dismissed first so the system permission prompt is not covered
                    // by it.
                    XXPermissions.with(activity)
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                    // allGranted is false when only part of the storage group was
                                    // granted; the method then stops with a toast and the listener
                                    // is not called.
                                    if (!allGranted) {
                                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                                        return;
                                    }
                                    // The listener runs before the success toast here, while the
                                    // camera and audio paths show their toast first.
                                    if (listener != null){
                                        listener.isAgreePermission();
                                    }
                                    ToastUtils.showShort("获取读写权限成功");
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never is true when the system will no longer show the
                                    // prompt, so the only route left is the app's permission
                                    // settings page opened with the denied list.
                                    if (never) {
                                        ToastUtils.showShort("被永久拒绝授权，请手动授予读写权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(activity, permissions);
                                    } else {
                                        ToastUtils.showShort("获取读写权限失败");
                                    }
                                }
                            });
                }
            });
            dialogs.show();
        }
    }

    public static void initCameraPermission(Activity activity, isOkPermissionListener listener){
        // The same check-then-explain-then-request flow as initPermission, applied to the
        // CAMERA-only set.
        if (XXPermissions.isGranted(MyApplication.app, CAMERASTORAGE)) {
            if (listener != null){
                listener.isAgreePermission();
            }
        }else {
            AlertDialogs dialogs = new AlertDialogs(activity, "拍摄权限说明", "", "便于您使用该功能扫描二维码，人脸录入;拍照，拍摄视频用于更画头像，发布动态，保存录制的音频用于发送常用语音列表。请您确认授权，否则无法使用该功能。", "取消", "确定");
            dialogs.setListener(new AlertDialogs.BtnListener() {
                @Override
                public void LeftBtnClick() {
                    dialogs.dismiss();
                }

                @Override
                public void RightBtnClick() {
                    dialogs.dismiss();
                    XXPermissions.with(activity)
                            .permission(CAMERASTORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                    // A partial grant ends with a toast and no listener call.
                                    if (!allGranted) {
                                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                                        return;
                                    }
                                    // The toast is shown before the listener so it still appears
                                    // if the listener starts another screen.
                                    ToastUtils.showShort("获取相机、麦克风权限成功");
                                    if (listener != null){
                                        listener.isAgreePermission();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Permanent denial opens the settings page; an ordinary denial
                                    // only shows a failure toast.
                                    if (never) {
                                        ToastUtils.showShort("被永久拒绝授权，请手动授予相机、麦克风权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(activity, permissions);
                                    } else {
                                        ToastUtils.showShort("获取相机、麦克风权限失败");
                                    }
                                }
                            });
                }
            });
            dialogs.show();
        }
    }
    /**
     * 获取相册权限
     * @param activity
     * @param listener
     */
    public static void initPhotoPermission(Activity activity, isOkPermissionListener listener) {
        // Only READ_EXTERNAL_STORAGE is checked, so this can pass even when write access is
        // missing.
        if (XXPermissions.isGranted(MyApplication.app, PHOTORASTORAGE)) {
            if (listener != null){
                listener.isAgreePermission();
            }
        }else {
            AlertDialogs dialogs = new AlertDialogs(activity, "相册权限说明", "", "便于您使用该功能用于更换个人头像。请您确认授权，否则无法使用该功能。", "取消", "确定");
            dialogs.setListener(new AlertDialogs.BtnListener() {
                @Override
                public void LeftBtnClick() {
                    dialogs.dismiss();
                }

                @Override
                public void RightBtnClick() {
                    dialogs.dismiss();
                    XXPermissions.with(activity)
                            .permission(PHOTORASTORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                    // A partial grant returns without calling the listener; a full
                                    // grant calls it with no success toast on this path.
                                    if (!allGranted) {
                                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                                        return;
                                    }
                                    if (listener != null){
                                        listener.isAgreePermission();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Only permanent denial is handled; an ordinary denial
                                    // produces no toast and no callback, so the user sees nothing
                                    // happen.
                                    if (never) {
                                        ToastUtils.showShort("被永久拒绝授权，请手动授予相册权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(activity, permissions);
                                    }
                                }
                            });
                }
            });
            dialogs.show();
        }
    }

    /**
     * 获取录音权限
     * @param activity
     */
    public static void initAUDIOPermission(Activity activity, isOkPermissionListener listener){
        // A single permission string is checked, so allGranted in the callback below reflects just
        // RECORD_AUDIO.
        if (XXPermissions.isGranted(MyApplication.app, Manifest.permission.RECORD_AUDIO)) {
            if (listener != null){
                listener.isAgreePermission();
            }
        }else {
            AlertDialogs dialogs = new AlertDialogs(activity, "录音权限说明", "", "便于您使用该功能保存录制的音频用于试音墙列表。请您确认授权，否则无法使用该功能。", "取消", "确定");
            dialogs.setListener(new AlertDialogs.BtnListener() {
                @Override
                public void LeftBtnClick() {
                    dialogs.dismiss();
                }

                @Override
                public void RightBtnClick() {
                    dialogs.dismiss();
                    // The request is made only after the explanation dialog is dismissed via its
                    // right-hand button.
                    XXPermissions.with(activity)
                            // 申请单个权限
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                    if (!allGranted) {
                                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                                        return;
                                    }
                                    ToastUtils.showShort("获取麦克风权限成功");
                                    if (listener != null){
                                        listener.isAgreePermission();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Permanent denial sends the user to settings with the denied
                                    // list; otherwise a failure toast is shown.
                                    if (never) {
                                        ToastUtils.showShort("被永久拒绝授权，请手动授予麦克风权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(activity, permissions);
                                    } else {
                                        ToastUtils.showShort("获取麦克风权限失败");
                                    }
                                }
                            });
                }
            });
            dialogs.show();
        }
    }
    /**
     * 获取定位权限
     * @param activity
     */
    public static void initLocationPermission(Activity activity, isOkPermissionListener listener) {
        // Unlike the other methods, location goes straight to the system prompt with no
        // explanation dialog when not yet granted.
        if (XXPermissions.isGranted(MyApplication.app, LOCATIONSTORAGE)) {
            if (listener != null){
                listener.isAgreePermission();
            }
        } else {
            XXPermissions.with(activity)
                    .permission(LOCATIONSTORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            // If the user grants only approximate location, allGranted is false
                            // and the listener is not called.
                            if (!allGranted) {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            ToastUtils.showShort("获取定位权限成功");
                            if (listener != null){
                                listener.isAgreePermission();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A permanent denial of either location permission opens the settings
                            // page with the denied ones.
                            if (never) {
                                ToastUtils.showShort("被永久拒绝授权，请手动授予定位权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(activity, permissions);
                            } else {
                                ToastUtils.showShort("获取定位权限失败");
                            }
                        }
                    });
        }
    }


    /**
     * Called only once every requested permission is held, either already granted or fully granted
     * by the request; denial, a partial grant or a cancelled dialog never call it.
     */
    public interface isOkPermissionListener {
        void isAgreePermission();
    }

}
