/*
 * Shows a custom emoji image whose source is the message's text content, loaded through
 * GlideEngine, and drops the bubble background and padding when the message has no reactions. Long
 * presses are forwarded to the shared item listener so the usual message menu still works.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomEmojIpacketMessageBean;

public class CustomEmojIpacketMessageHolder extends MessageContentHolder {
    /**
     * Holds the last bound emoji bean; it is only reassigned when msg is a
     * CustomEmojIpacketMessageBean.
     */
    private CustomEmojIpacketMessageBean bean;

    public CustomEmojIpacketMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_emoj_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        ImageView imgemoj = itemView.findViewById(R.id.img_emoj);
        LinearLayout llchange = itemView.findViewById(R.id.ll_change);


        if (msg instanceof CustomEmojIpacketMessageBean) {
            bean = (CustomEmojIpacketMessageBean) msg;
            GlideEngine.loadCustomEmoji(imgemoj,bean.getTxtContent());
        }

        if (msg.getMessageReactBean() != null && msg.getMessageReactBean().getReactSize() > 0) {
            // Messages with reactions keep the default bubble
        } else {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
        }


        // The empty listener makes ll_change clickable but does nothing on tap.
        llchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Forwards the long press with its position and message, and returns true so the event is
        // consumed even when no listener is set.
        llchange.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                }

                return true;
            }
        });
    }
}
