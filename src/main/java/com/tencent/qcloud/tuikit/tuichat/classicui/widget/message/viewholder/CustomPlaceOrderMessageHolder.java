/*
 * Shows an order message card with its order type and remark and, when tapped, joins the group
 * that the message names. The tap calls the SDK's joinGroup, ignores both its success and its
 * error, and then renews the registration of one shared group listener. Padding adjustments run at
 * the end of every bind.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomPlaceOrderMessageBean;

import java.util.List;

/***
 *  下单消息
 * */
public class CustomPlaceOrderMessageHolder extends MessageContentHolder {
    /**
     * Static, so every holder and every tap shares one instance, which lets remove-then-add keep
     * it registered once.
     */
    private static final V2TIMGroupListener ORDER_GROUP_LISTENER = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
        }
    };

    public CustomPlaceOrderMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_place_order_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        LinearLayout ll_order;
        TextView tv_title, tv_time, tv_remark;
        ll_order = (LinearLayout) itemView.findViewById(R.id.ll_order);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
        if (msg instanceof CustomPlaceOrderMessageBean) {
            CustomPlaceOrderMessageBean bean = (CustomPlaceOrderMessageBean) msg;
            // Concatenating with an empty string turns a null value into the text null instead of
            // throwing.
            tv_title.setText(bean.getOrderType() + "");
            tv_remark.setText(bean.getRemark() + "");
        }

        // Wired for every bound message, and it casts that message to CustomPlaceOrderMessageBean
        // to read the group id.
        ll_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks are empty, so the user gets no feedback on whether the join
                // succeeded.
                V2TIMManager.getInstance().joinGroup(((CustomPlaceOrderMessageBean) msg).getGroupId(), "it's me!", new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });

                // A single shared group listener is registered, whose onMemberEnter does nothing.
                V2TIMManager.getInstance().removeGroupListener(ORDER_GROUP_LISTENER);
                // Removing before adding means repeated taps do not stack the listener.
                V2TIMManager.getInstance().addGroupListener(ORDER_GROUP_LISTENER);
            }
        });

        // Returns false so the long press is not consumed.
        ll_order.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                }
                return false;
            }
        });
        if (msg.getMessageReactBean() == null || msg.getMessageReactBean().getReactSize() <= 0) {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
        }
        // Start and end padding are applied even when reactions keep the bubble.
        setStartEndPadding();
    }
}
