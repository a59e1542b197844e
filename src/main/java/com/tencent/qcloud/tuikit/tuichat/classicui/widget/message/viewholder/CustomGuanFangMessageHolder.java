/*
 * Renders an official message by copying the bean's title and text content into
 * custom_guanfang_layout. The guild holder renders the same layout in the same way, except that
 * here the bubble styling runs before the long-press listener is attached. Any other bean type
 * leaves the texts untouched.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomGuanFangMessageBean;

/**
 * 官方消息渲染
 */
public class CustomGuanFangMessageHolder extends MessageContentHolder {

    public CustomGuanFangMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        // Uses the same layout as the guild holder, so the tv_title, tv_content and ll_change ids
        // must exist in it.
        return R.layout.custom_guanfang_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvContent = itemView.findViewById(R.id.tv_content);
        LinearLayout llChange = itemView.findViewById(R.id.ll_change);

        if (msg instanceof CustomGuanFangMessageBean) {
            CustomGuanFangMessageBean bean = (CustomGuanFangMessageBean) msg;

            // Concatenating with "" turns a null title into the text "null".
            tvTitle.setText("" + bean.getTitle());
            tvContent.setText("" + bean.getTxtContent());


        }

        // Styling is applied only when the message has no reactions (a null react bean or a size
        // of 0 or less).
        if (null == msg.getMessageReactBean() || msg.getMessageReactBean().getReactSize() <= 0) {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();

            maxWidthCustem();

            getUserIconView(1);
        }



        // Returning false leaves the long press unconsumed.
        llChange.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }
}
