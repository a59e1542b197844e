/*
 * Shows one of three cards held in a single layout: a red packet, a gift or an order. All three
 * are hidden first, and then the one matching the bean's message type is shown. Each card forwards
 * a tap to the shared item click listener, passing the tapped view, the position and the message.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomJianDanDMessageBean;

/**
 * 红包 礼物 订单的渲染
 */
public class CustomJianDanDMessageHolder extends MessageContentHolder {

    public CustomJianDanDMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.red_envelope_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        LinearLayout llRed = itemView.findViewById(R.id.red);
        TextView tv_gift = itemView.findViewById(R.id.gift);
        LinearLayout llOrder = itemView.findViewById(R.id.order);

        if (msg instanceof CustomJianDanDMessageBean) {
            // The holder is reused across messages, so all three cards are reset first. Example:
            // after a bind as "red", a rebind as "order" would otherwise leave llRed visible as
            // well.
            llRed.setVisibility(View.GONE);
            tv_gift.setVisibility(View.GONE);
            llOrder.setVisibility(View.GONE);

            CustomJianDanDMessageBean bean = (CustomJianDanDMessageBean) msg;
            // The strings are matched exactly, and any other value leaves all three cards hidden.
            // A null message type makes the switch throw NullPointerException.
            switch (bean.getMessageType()) {
                case "red":
                    llRed.setVisibility(View.VISIBLE);
                    break;
                case "git":
                    tv_gift.setVisibility(View.VISIBLE);
                    break;
                case "order":
                    llOrder.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The listeners are attached outside the instanceof check. onItemClickListener is read
        // when the tap happens, which is why each listener null-checks it then. Passing v lets the
        // receiver tell which card was tapped.
        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            }
        });

        llRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            }
        });

        tv_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            }
        });

        // Only the background and padding are changed here; no width or avatar calls are made.
        if (null == msg.getMessageReactBean() || msg.getMessageReactBean().getReactSize() <= 0) {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
        }
    }
}
