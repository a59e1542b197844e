package com.dordanix.ui.activity.mine

import android.app.Activity
import com.dordanix.util.PictureSelectorUtil
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper

/**
 * Storage permission answer for an ID card photo: once granted, the album opens for one image
 * (no videos), which comes back to the activity under PictureConfig.CHOOSE_REQUEST. A denial does
 * nothing.
 */
class AlbumPermissionCallback(private val activity: Activity) : PermissionHelper.PermissionCallback {
    private val pictureSelectorUtil = PictureSelectorUtil()

    override fun onGranted() {
        pictureSelectorUtil.PhotoAlbum01(activity, 1, ArrayList())
    }

    override fun onDenied() {
    }
}
