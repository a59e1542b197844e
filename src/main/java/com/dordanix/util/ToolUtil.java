/*
 * Static helpers for an Android app: dp/px conversion and screen metrics, keyboard and popup
 * tweaks, app version lookup, toasts, rounded gradient backgrounds, string masking, encoding and
 * number formatting, bitmap and audio file handling, a view animation, cached moment cleanup,
 * logout, and sharing through the UMeng share SDK. The background builders convert their corner
 * radius through dip2px with the application context. getCacheBitmapFromView renders a view and
 * hands a copy to saveBitmapToSdCard. clearHistory and start both work on MMKV storage through
 * MmkvSpUtil, and start also resets the session fields in Constants before opening the login
 * screen. getDuration yields milliseconds, the unit that getDuration01 formats as mm:ss.
 */
package com.dordanix.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.TIMAppService;
import com.dordanix.ui.activity.login.LoginActivity;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.zallenex.svga.model.FindBean;
import com.zallenex.svga.model.ShareConfigBean;
import com.zallenex.svga.model.UserInfo;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.utils.MmkvSpUtil;
import com.youth.banner.loader.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods plus two static nested banner image loaders, so there is no instance
 * state to manage.
 */
public class ToolUtil {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Multiplying by density and adding 0.5 before the int cast rounds to the nearest pixel
        // for non-negative input: at density 1.5, 15 dp gives 22.5 + 0.5 = 23 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px with the same add-0.5 rounding: 45 px at density 3 gives 15 + 0.5 =
        // 15.5, truncated to 15 dp.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5F);
    }

    /**
     * Returns the dialog without showing it, so the caller must call show() and later dismiss it;
     * the back key cancels it but touches outside do not.
     */
    public static ProgressDialog getDialog(String message, Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        // 实例化
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置风格为圆形，旋转的
        dialog.setCancelable(true);
        // 设置是否可以取消
        dialog.setMessage(message);
        // 设置ProgressDialog 提示信息
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework status_bar_height dimension by name; the identifier is 0 when the
        // resource is absent, and then 0 is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static void hintKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists, because hideSoftInputFromWindow needs that token; HIDE_NOT_ALWAYS
        // leaves a keyboard that was forced open.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            // The view is made focusable and given focus first, since the input method attaches to
            // the focused view; a null view is ignored.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 占满状态栏
     *
     * @param mPopupWindow        mPopupWindow
     * @param isNeedFullScreenNew isNeedFullScreenNew
     */
    public static void fitPopupWindowOverStatusBar(PopupWindow mPopupWindow, boolean isNeedFullScreenNew) {
        // Below API 21 the popup is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setClippingEnabled(false);
                // Writes the private PopupWindow field mLayoutInScreen through reflection;
                // together with disabled clipping this lets the popup lay out over the status bar
                // area. If the field cannot be found or set, the exception is only printed and the
                // popup keeps its normal layout.
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(isNeedFullScreenNew);
                mLayoutInScreen.set(mPopupWindow, isNeedFullScreenNew);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取程序版本名称
     */
    public static String getVerName(Context context) {
        // Starts as the empty string, which is returned if the package lookup fails.
        String verName = "";
        try {
            verName = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Reads the same versionName as getVerName, but on failure returns a fixed Chinese message
     * instead of an empty string.
     */
    public static String getVersion(Context context)//获取版本号
    {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "无法获取到版本号";
    }


    /**
     * No gravity is set, so the toast appears at the platform's default position.
     */
    public static void showCenter(Context context, String text) {
        try {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            //解决在子线程中调用Toast的异常情况处理
            // The toast is shown from the main thread, so this thread returns at once.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_LONG).show());
        }
    }


    /**
     * Percent-encodes a string: ASCII letters, digits and the four characters . - * _ pass
     * through; every other char becomes its bytes in the default charset, each written as %XY in
     * upper-case hex. Example: "a b" becomes "a%20b", and with UTF-8 as default "é" becomes
     * "%C3%A9". Spaces become %20, never +.
     */
    public static String encode(String rawParam) {
        final String allows = ".-*_";
        // Sixteen extra chars of room are reserved, since each escaped byte takes three output
        // chars.
        StringBuilder buf = new StringBuilder(rawParam.length() + 16);
        for (int i = 0; i < rawParam.length(); i++) {
            char ch = rawParam.charAt(i);
            if (ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z'
                    || ch >= '0' && ch <= '9' || allows.indexOf(ch) > -1) {
                buf.append(ch);
            } else {
                byte[] bs = new String(new char[]{ch}).getBytes();
                for (int j = 0; j < bs.length; j++) {
                    buf.append('%');
                    // The high nibble is masked, then shifted, and the low nibble only masked, so
                    // a negative byte such as 0xC3 still maps to table indexes 12 and 3.
                    buf.append("0123456789ABCDEF".charAt((bs[j] & 0xf0) >> 4));
                    buf.append("0123456789ABCDEF".charAt(bs[j] & 0xf));
                }
            }
        }
        return buf.toString();
    }

    /**
     * 设置带圆角的渐变背景
     *
     * @param view
     * @param color1
     * @param color2
     */
    public static void getShapeDrawable(View view, String color1, String color2, int px) {
        // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for unparsable text; with no orientation set, the gradient uses
        // GradientDrawable's default top-to-bottom direction.
        int[] colors = {Color.parseColor(color1), Color.parseColor(color2)};//分别为开始颜色，结束颜色
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The px argument is treated as dp and converted through the application context.
        gradientDrawable.setCornerRadius(dip2px(MyApplication.app, px));  //弧度
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(colors);//添加颜色组
        view.setBackground(gradientDrawable);    //对view设置背景
    }

    public static void getShapeDrawable01(View tv_yes, String color1, String color2, int px) {
        int[] colors = {Color.parseColor(color1), Color.parseColor(color2)};//分别为开始颜色，结束颜色
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dip2px(MyApplication.app, px));  //弧度
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(colors);//添加颜色组
        // This orientation is the only difference from getShapeDrawable: the colors run left to
        // right.
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        tv_yes.setBackground(gradientDrawable);    //对view设置背景
    }

    /**
     * Outline-only background: rounded corners and a stroke in the given color, with no fill color
     * set.
     */
    public static void getShapeDrawable(View tv_modify, String color, int px) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dip2px(MyApplication.app, px));  //弧度
        // Stroke width is in raw pixels, not converted from dp.
        int strokeWidth = 1;
        gradientDrawable.setStroke(strokeWidth, Color.parseColor(color));
        tv_modify.setBackground(gradientDrawable);
    }

    /**
     * 退出IM
     */
    public static void outIM() {
        // Logout is asynchronous; stored user info is cleared only in the success callback, and a
        // failure shows a toast with the error code and description.
        TUILogin.logout(new TUICallback() {
            @Override
            public void onSuccess() {
                UserInfo.getInstance(TIMAppService.getAppContext()).cleanUserInfo();
                Bundle bundle = new Bundle();
                bundle.putBoolean("logout", true);

            }

            @Override
            public void onError(int code, final String desc) {
                ToastUtil.toastLongMessage("logout fail: " + code + "=" + desc);
            }
        });
    }

    /**
     * 用星号替换指定区间的字符
     *
     * @param originalString
     * @param startIndex
     * @param endIndex
     * @return
     */
    public static String replaceWithAsterisk(String originalString, int startIndex, int endIndex) {
        // Returns the input unchanged for an invalid range; endIndex must be strictly below the
        // length, so the last character can never be masked, and a null string throws.
        if (startIndex < 0 || endIndex >= originalString.length() || startIndex > endIndex) {
            // 检查起始索引和结束索引的合法性
            return originalString;
        }

        String replacementString = "";
        // One asterisk per index from startIndex up to endIndex - 1, so the char at endIndex is
        // kept: ("13812345678", 3, 7) gives "138****5678", and equal indexes leave the string
        // unchanged.
        for (int i = 0; i < endIndex - startIndex; i++) {
            replacementString += "*";
        }

        String modifiedString = originalString.substring(0, startIndex) + replacementString + originalString.substring(endIndex);
        return modifiedString;
    }

    /**
     * Banner loader that loads the path through Glide and falls back to the gry_bg drawable on
     * error; the image views it creates crop to fill.
     */
    public static class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).apply(new RequestOptions().error(R.drawable.gry_bg)).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
    }

    /**
     * Banner loader that hands loading to GlideEngine.loadUserIcon and leaves view creation to the
     * ImageLoader base.
     */
    public static class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // A null context skips loading and leaves the image view as it was.
            if (context != null) {
                GlideEngine.loadUserIcon(imageView, path, 6);
            }
        }
    }

    public static String saveFacePicToLocal(Context mContext, Bitmap bitmap) {
        // The file sits in app-private storage under a name built from the current millisecond, so
        // repeated calls normally produce separate files that accumulate.
        String photoPath = mContext.getFilesDir() + "/" + "img"
                + System.currentTimeMillis() + ".jpg";
        File file = new File(photoPath);

        Matrix matrix = new Matrix();
        float scale = 1f;

        // 宽度超过300时按比例缩小
        if (bitmap.getWidth() > 300) {
            scale = 300f / bitmap.getWidth();
        }
        matrix.setScale(scale, scale);
        Bitmap targetBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try {
            // Failures here and while opening the stream are only logged; photoPath is still
            // returned, so the return value does not show whether the file was written.
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            Log.e("FaceRecognition", "保存失败" + e.toString() + "," + photoPath);
            e.printStackTrace();
        }

        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (outStream != null) {
            BufferedOutputStream boutputStream = new BufferedOutputStream(
                    outStream);
            // JPEG at quality 100; closing the buffered stream also closes the file stream beneath
            // it.
            targetBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    boutputStream);
            try {
                boutputStream.flush();
                boutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("FaceRecognition", e.toString());
            }
        }
        // At scale 1 createBitmap may hand back the caller's own bitmap, which stays the caller's.
        if (targetBitmap != bitmap) {
            targetBitmap.recycle();
        }
        return photoPath;
    }

    /**
     * 判断是否安装了alipay_client
     *
     * @param context context
     * @return boolean
     */
    public static boolean checkaliPayInstalled(Context context) {
        // Resolves a view intent for this scheme; true when at least one installed activity can
        // handle it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 字符串转 int 型的值
     *
     * @param s 字符串
     * @return 返回 int 型的值
     */
    public static int str2Int(String s) {
        // Throws NumberFormatException for anything that is not a plain decimal int, such as null
        // or "1.5".
        return Integer.valueOf(s);
    }


    /**
     * 字符串转 float 型的数值
     *
     * @param s 字符串
     * @return 转换成 float 型的数值
     */
    public static float str2Float(String s) {
        // Strips all commas first, so "1,234.5" becomes "1234.5"; s must not be null, since this
        // runs outside the try. Text that still fails to parse yields 0 instead of an exception.
        if (s.contains(",")) {
            String[] split = s.split(",");
            String sf = "";
            for (int i = 0; i < split.length; i++) {
                sf = sf + split[i];
            }

            s = sf;
        }
        float f = 0;
        try {
            f = Float.valueOf(s);
        } catch (Exception e) {
        }
        return f;
    }


    public static Uri getCacheBitmapFromView(Context context, View view) {
        final boolean drawingCacheEnabled = true;
        // Turns on the view's drawing cache and renders it; when no cache bitmap is produced, null
        // is returned.
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        view.buildDrawingCache(drawingCacheEnabled);
        final Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache != null) {
            // The cache bitmap belongs to the view and is released when caching is turned off, so
            // a copy is made before disabling it.
            Bitmap bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
            return saveBitmapToSdCard(context, bitmap);
        }
        return null;
    }

    public static Uri saveBitmapToSdCard(Context context, Bitmap mybitmap) {
        String currentTimeMillis = System.currentTimeMillis() + ".png";
        OutputStream output = null;
        try {
            File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            File file = new File(filePath, currentTimeMillis);
            output = new FileOutputStream(file);
            mybitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            String[] paths = new String[]{file.getAbsolutePath()};
            MediaScannerConnection.scanFile(context, paths, null, null);
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isExitsSdcard() {
        // Only the fully mounted state counts; storage mounted read-only returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;

    }

    // 获取音频时长
    public static long getDuration(String tul) {
        // prepare() is synchronous, so the call blocks until the source is read, which can take
        // long for a network path; the result is in milliseconds and the player is released before
        // returning.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(tul);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 返回音频时长(毫秒)
        long duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        return duration;
    }

    // 毫秒转换
    public static String getDuration01(long tt) {
        // Formats milliseconds as mm:ss, dropping leftover milliseconds; minutes are not wrapped
        // into hours, so 125000 gives "02:05" and 3725000 gives "62:05".
        long seconds = tt / 1000;
        long minute = seconds / 60;
        String m;
        if (minute < 10) {
            m = "0" + minute;
        } else
            m = minute + "";
        long s = seconds % 60;
        String ss;
        if (s < 10) {
            ss = "0" + s;
        } else
            ss = s + "";
        return m + ":" + ss;
    }


    /**
     * 缩放并旋转一周的动画
     *
     * @param flower_ic
     * @param animatorListener
     */
    public static void beginTransAnimation(View flower_ic, Animator.AnimatorListener animatorListener) {
        // All three animators run together for 500 ms: the view grows to twice its size and back
        // while turning one full circle; the listener, if given, is attached to the whole set.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(flower_ic, "scaleX", 1f, 2f, 1f);
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(flower_ic, "scaleY", 1f, 2f, 1f);
        ObjectAnimator rotateObjectAnimator = ObjectAnimator.ofFloat(flower_ic, "rotation", 0f, 360f);

        animatorSet.setDuration(500);
        animatorSet.play(xObjectAnimator).with(yObjectAnimator).with(rotateObjectAnimator);
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.start();
    }

    /**
     * 格式化超过1000的数字
     *
     * @param setNum
     * @return
     */
    public static String formatBigNum(int setNum) {
        // Below 1000 the number is printed as is; 1000 to 9999 are divided by 1000 with suffix k;
        // then by 10000 with w; from 100000000 up by that value with 亿.
        try {
            StringBuffer sb = new StringBuffer();
            BigDecimal bd1000 = new BigDecimal("1000");
            BigDecimal bd10000 = new BigDecimal("10000");
            BigDecimal bd100000000 = new BigDecimal("100000000");
            BigDecimal bigDecimal = new BigDecimal(setNum);
            String end = "";
            String company = "";
            if (bigDecimal.compareTo(bd1000) == -1) {
                sb.append(bigDecimal.toString());
            } else if (bigDecimal.compareTo(bd1000) == 0 || bigDecimal.compareTo(bd1000) == 1 && bigDecimal.compareTo(bd10000) == -1) {
                // Dividing by a power of ten always terminates, so BigDecimal.divide does not
                // throw here; 1500 gives "1.5" and 2000 gives "2".
                end = bigDecimal.divide(bd1000).toString();
                company = "k";
            } else if (bigDecimal.compareTo(bd10000) == 0 && bigDecimal.compareTo(bd10000) == 1 || bigDecimal.compareTo(bd100000000) == -1) {
                end = bigDecimal.divide(bd10000).toString();
                company = "w";
            } else if (bigDecimal.compareTo(bd100000000) == 0 || bigDecimal.compareTo(bd100000000) == 1) {
                end = bigDecimal.divide(bd100000000).toString();
                company = "亿";
            }
            // At most one decimal is kept, by truncation: "1.5" stays "1.5k", 12345 gives "1.2345"
            // and then "1.2w", and a first decimal of 0 drops the decimals, so 1050 gives "1.05"
            // and then "1k".
            if (!"".equals(end)) {
                int i = end.indexOf(".");
                if (i == -1) {
                    sb.append(end);
                    sb.append(company);
                } else {
                    if (end.substring((i + 1), (i + 2)).equals("0")) {
                        sb.append(end.substring(0, (i + 1) - 1));
                        sb.append(company);
                    } else {
                        sb.append(end.substring(0, (i + 1) + 1));
                        sb.append(company);
                    }
                }
            }
            if (sb.length() == 0) {
                return "0";
            } else {
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; the plain number is returned then.
        return setNum + "";
    }

    /**
     * 清空朋友圈记录
     *
     * @param id
     * @param isClubMember
     */
    public static void clearHistory(String id, boolean isClubMember) {
        // The moments cache is one JSON string under "WechatMoments"; an empty or missing value
        // means there is nothing to clear.
        String data = MmkvSpUtil.decodeString("WechatMoments");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        FindBean findBean = GsonUtils.jsonToBean(data, FindBean.class);
        // Matches are gathered first and removed after the loop, so the indexed loop never sees
        // the list shrink beneath it.
        List<FindBean.DataBean.MomentsBean> list = new ArrayList<>();
        for (int i = 0; i < findBean.getData().momentsList.size(); i++) {
            FindBean.DataBean.MomentsBean momentsBean = findBean.getData().momentsList.get(i);
            // For a non-club-member the match is on clubId, for a club member on senderId, both
            // compared with id.
            if (!isClubMember) {
                if (momentsBean.clubId.equals(id)) {
                    list.add(momentsBean);
                }
            } else {
                if (momentsBean.senderId.equals(id)) {
                    list.add(momentsBean);
                }
            }
        }
        findBean.getData().momentsList.removeAll(list);
        // An emptied list is stored as the empty string rather than JSON, which the early return
        // above then treats as no data.
        if (findBean.getData().momentsList.size() > 0) {
            //更新缓存
            MmkvSpUtil.encode("WechatMoments", GsonUtils.beanToJson(findBean));
        } else {
            MmkvSpUtil.encode("WechatMoments", "");
        }
    }

    /**
     * 清除登录信息并跳转到登录页
     *
     * @param mContext
     */
    public static void start(Context mContext) {
        // The in-memory session fields are cleared first, then every stored key is wiped.
        Constants.USER_TOKEN = "";
        Constants.USER_ID = "";
        Constants.userData = null;
        MmkvSpUtil.clearAll();
        // Written after clearAll so the first-open flag survives the wipe, stored as the string
        // "false".
        MmkvSpUtil.encode("firstOpen", "false");
        Bundle bundle = new Bundle();
        bundle.putBoolean("logout", true);
        Intent loginIntent = new Intent(mContext, LoginActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(mContext instanceof Activity)) {
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(loginIntent);
    }

    /**
     * 判断是否是GIF图片
     *
     * @param imagePath 图片路径
     * @return 是GIF图片返回true，否则返回false
     */
    public static boolean isGifImage(String imagePath) {
        boolean isGif = false;
        try {
            FileInputStream fis = new FileInputStream(imagePath);
            // GIF files begin with the signature GIF87a or GIF89a, so a three-letter prefix check
            // covers both; files shorter than six bytes or unreadable paths give false.
            byte[] header = new byte[6];
            int bytesRead = fis.read(header);
            fis.close();

            if (bytesRead == 6 && new String(header).startsWith("GIF")) {
                isGif = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isGif;
    }

    public static String getMp3Path(String url) {
        // Returns the text between the last '-' and the last '.': "audio/rec-abc123.mp3" yields
        // "abc123". With no '-' the result starts at index 0; a missing '.' or one before the last
        // '-' makes substring throw.
        return url.substring(url.lastIndexOf("-") + 1, url.lastIndexOf("."));
    }


    /**
     * 分享链接到平台
     *
     * @param mContext
     * @param dataBean
     */
    public static void shareUrl(Activity mContext, ShareConfigBean.DataBean dataBean, SHARE_MEDIA platform, UMShareListener shareListener) {
        // Link card: url, title, thumbnail and description come from dataBean, and the share
        // result is reported to shareListener.
        UMWeb web = new UMWeb(dataBean.url);
        web.setTitle(dataBean.title);//标题
        web.setThumb(new UMImage(mContext, dataBean.icon));  //缩略图
        web.setDescription(dataBean.content);//描述
        new ShareAction(mContext).withMedia(web).setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享小程序
     *
     * @param mContext
     * @param dataBean
     */
    public static void wechat(Activity mContext, ShareConfigBean.DataBean dataBean, String typeId, String userId, SHARE_MEDIA platform, UMShareListener shareListener) {
        UMMin umMin = new UMMin("http://www.qq.com");//兼容低版本的网页链接
        // Falls back to the bundled card_bg image when the config has no icon.
        if (!TextUtils.isEmpty(dataBean.icon)) {
            umMin.setThumb(new UMImage(mContext, dataBean.icon));// 小程序消息封面图片
        } else {
            umMin.setThumb(new UMImage(mContext, R.mipmap.card_bg));// 小程序消息封面图片
        }
        umMin.setTitle(dataBean.title);//小程序消息title
        // typeId and userId are joined into the query as given, without percent-encoding.
        umMin.setPath("/packageA/member/memberInfoPage?orderTypeId=" + typeId + "&userId=" + userId);//小程序页面路径
        umMin.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");//小程序原始id,在微信平台查询
        new ShareAction(mContext).setPlatform(platform)
                .withMedia(umMin)
                .setCallback(shareListener)
                .share();
    }
}
