package com.dordanix.ui.activity.mine

import android.app.Activity
import com.dordanix.util.PictureSelectorUtil
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper

/**
 * Camera permission answer for an ID card photo: once granted, the camera opens for one picture,
 * which comes back to the activity under PictureConfig.REQUEST_CAMERA. A denial does nothing.
 */
class CameraPermissionCallback(private val activity: Activity) : PermissionHelper.PermissionCallback {
    private val pictureSelectorUtil = PictureSelectorUtil()

    override fun onGranted() {
        pictureSelectorUtil.TakePhoto(activity, 1, ArrayList())
    }

    override fun onDenied() {
    }
}
