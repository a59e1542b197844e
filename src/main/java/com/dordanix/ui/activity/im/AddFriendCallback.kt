/*
 * Shows a short toast when a friend request finishes: on success the text in the pair's second
 * value, on any error a fixed failure message.
 */
package com.dordanix.ui.activity.im

import android.util.Pair
import com.blankj.utilcode.util.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback

class AddFriendCallback : IUIKitCallback<Pair<Int, String>>() {
    public override fun onSuccess(data: Pair<Int, String>) {
        ToastUtils.showShort(data.second)
    }

    public override fun onError(module: String, errCode: Int, errMsg: String) {
        ToastUtils.showShort("添加失败")
    }
}
