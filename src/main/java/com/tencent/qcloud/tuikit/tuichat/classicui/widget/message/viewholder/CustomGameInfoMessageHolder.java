/*
 * Shows a game profile message with a title, a game name and a personal game info id, and lets the
 * reader copy that id. layoutVariableViews fills the text views from a CustomGameInfoMessageBean
 * and wires the copy button. The bubble styling at the end depends on whether the message has
 * reactions.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomGameInfoMessageBean;

public class CustomGameInfoMessageHolder extends MessageContentHolder {

    /**
     * view holder, by which to get view from layout file
     *
     * @param itemView
     */
    public CustomGameInfoMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_game_info_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        LinearLayout ll_gr = itemView.findViewById(R.id.ll_gr);
        LinearLayout ll_copy = itemView.findViewById(R.id.ll_copy);
        TextView tv_title = itemView.findViewById(R.id.tv_title);
        TextView tv_nickname = itemView.findViewById(R.id.tv_nickname);
        TextView tv_ganmeid = itemView.findViewById(R.id.tv_ganmeid);
        if (msg instanceof CustomGameInfoMessageBean) {
            CustomGameInfoMessageBean bean = (CustomGameInfoMessageBean) msg;

            tv_title.setText(bean.getTitle());
            tv_nickname.setText(bean.getContent().getGameName());
            tv_ganmeid.setText(bean.getContent().getPersonalGameInfoId());
        }


        // The id is read from msg at tap time through a cast. It is written to the system
        // clipboard as plain text, and then a short centered toast confirms the copy.
        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) ll_gr.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                String copyInfo = ((CustomGameInfoMessageBean) msg).getContent().getPersonalGameInfoId();
                cm.setText(copyInfo);

                ToastUtil.toastShortMessageCenter("已复制至粘贴板");
            }
        });

        // A tap on this row runs no action.
        ll_gr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Only a message without reactions has its bubble stripped of background and padding and
        // gets maxWidthCustemGame applied. Messages with reactions keep the default bubble.
        if (msg.getMessageReactBean() == null || msg.getMessageReactBean().getReactSize() <= 0) {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
            maxWidthCustemGame();
        }
    }
}
