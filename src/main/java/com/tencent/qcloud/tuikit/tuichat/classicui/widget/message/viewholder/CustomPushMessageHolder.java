/*
 * Gives a message row the club apply-for layout and nothing else: the bind step is empty, so no
 * view in that layout is filled from the message.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;

public class CustomPushMessageHolder extends MessageContentHolder {
    public CustomPushMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_club_applyfor_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

    }
}
