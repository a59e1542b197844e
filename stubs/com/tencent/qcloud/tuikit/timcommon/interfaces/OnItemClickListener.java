// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// clicks on a chat message's content.
package com.tencent.qcloud.tuikit.timcommon.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public interface OnItemClickListener {
    default void onMessageClick(View view, int position, TUIMessageBean messageInfo) {
    }

    default void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) {
    }
}
