/*
 * Static helpers for camera setup: choosing one preview size from the sizes a camera offers, and
 * checking that every permission in a set has been granted. The two methods share no state and can
 * be called in any order.
 */
package com.dordanix.view.capture;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import androidx.core.content.ContextCompat;

import java.util.List;

public class Util {

    /**
     * 通过对比得到与宽高比最接近的尺寸（如果有相同尺寸，优先选择）
     *
     * @param surfaceWidth  需要被进行对比的原宽
     * @param surfaceHeight 需要被进行对比的原高
     * @param preSizeList   需要对比的预览尺寸列表
     * @return 得到与原宽高比例最接近的尺寸
     */
    public static Camera.Size getCloselyPreSize(boolean screenPortrait, int surfaceWidth, int surfaceHeight,
                                                List<Camera.Size> preSizeList) {

        // 调整后的屏幕宽高尺寸
        int reqTmpWidth;
        int reqTmpHeight;
        // 当屏幕为垂直的时候需要把宽高值进行调换，保证宽大于高
        if (screenPortrait) {
            // The surface dimensions are swapped in portrait so that they are compared in the same
            // wide-over-high orientation as the preview sizes. For example, a 1080x1920 portrait
            // surface becomes a request for 1920x1080.
            reqTmpWidth = surfaceHeight;
            reqTmpHeight = surfaceWidth;
        } else {
            reqTmpWidth = surfaceWidth;
            reqTmpHeight = surfaceHeight;
        }

        //先查找preview中是否存在与surfaceview相同宽高的尺寸
        for (Camera.Size size : preSizeList) {
            // An exact match wins outright, even over an earlier size with the same ratio.
            if ((size.width == reqTmpWidth) && (size.height == reqTmpHeight)) {
                return size;
            }
        }

        // 得到与传入的宽高比最接近的size
        float reqRatio = ((float) reqTmpWidth) / reqTmpHeight;
        float curRatio;
        float deltaRatio;
        float deltaRatioMin = Float.MAX_VALUE;
        Camera.Size retSize = null;

        for (Camera.Size size : preSizeList) {
            curRatio = ((float) size.width) / size.height;
            deltaRatio = Math.abs(reqRatio - curRatio);
            // Strict less-than keeps the first of equally close sizes. An empty list returns null,
            // and so does a zero reqTmpHeight, because every delta is then infinite or NaN and
            // never beats the starting minimum.
            if (deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                retSize = size;
            }
        }
        return retSize;
    }

    /**
     * 检查权限是否全部授予
     *
     * @param context     上下文
     * @param permissions 权限数组
     * @return 是否都被授予权限
     */
    public static boolean checkPermissionAllGranted(Context context, String[] permissions) {
        // An empty array skips the loop and yields true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }
}
