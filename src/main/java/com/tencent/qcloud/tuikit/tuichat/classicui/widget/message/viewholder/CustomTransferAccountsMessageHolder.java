/*
 * Shows a money-transfer card in the chat list and opens its detail page on tap.
 * layoutVariableViews reads a CustomTransferAccountsMessageBean and compares its sender and
 * receiver ids with the logged-in user to set isFromSelf and isToSelf. It then picks the status
 * text and background from txtContent ("UNCLAIMED", "SUCCESS" or "TOBACK") and from isSecond. The
 * click listener reads these fields when tapped, so it acts on the latest bind. It opens
 * TransferAccountsDetaActivity for the sender or the receiver, or shows a toast for anyone else.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTransferAccountsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TransferAccountsDetaActivity;

public class CustomTransferAccountsMessageHolder extends MessageContentHolder {
    private CustomTransferAccountsMessageBean bean;
    private boolean isFromSelf = false;
    private boolean isToSelf = false;
    /**
     * True when the content's isSecond is "1". It picks the other wording for the completed and
     * returned states.
     */
    private boolean isSecond = false;

    public CustomTransferAccountsMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_transfer_accounts_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        LinearLayout llTc = itemView.findViewById(R.id.ll_tc);
        ImageView ivIcon = itemView.findViewById(R.id.img_picicon);
        TextView tvPic = itemView.findViewById(R.id.tv_pic);
        TextView tvChatType = itemView.findViewById(R.id.tv_chattype);
        TextView tvState = itemView.findViewById(R.id.tv_state);
        // the holder is reused for other messages, so the flags start clear each time
        isFromSelf = false;
        isToSelf = false;
        isSecond = false;
        if (msg instanceof CustomTransferAccountsMessageBean) {
            bean = (CustomTransferAccountsMessageBean) msg;
            // The amount is shown after a yuan sign, for example "¥100".
            tvPic.setText("¥" + bean.getContent().getMoney());
            if (bean.getContent().getFromUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                isFromSelf = true;
            }
            if (bean.getContent().getToUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                isToSelf = true;
            }
            if (bean.getContent().getIsSecond().equals("1")) {
                isSecond = true;
            }
            if (msg.isGroup()) {
                tvChatType.setText("群转账");
            } else {
                tvChatType.setText("好友转账");
            }
            // A viewer who is neither sender nor receiver sees the inactive background whatever
            // the status.
            if (!isFromSelf && !isToSelf) {
                tvState.setText("你无需收款");
                llTc.setBackgroundResource(R.drawable.chat_transfer_accounts_off_bg);
                ivIcon.setBackgroundResource(R.drawable.transfer_accounts_on_icon);
            } else {
                // A status other than the three handled keeps whatever text the reused view showed
                // before.
                if (bean.getTxtContent().equals("UNCLAIMED")) {
                    // If the user is both sender and receiver, the sender wording wins because
                    // isFromSelf is checked first.
                    if (isFromSelf) {
                        tvState.setText("你发起一笔转账");
                        llTc.setBackgroundResource(R.drawable.chat_transfer_accounts_on_bg);
                        ivIcon.setBackgroundResource(R.drawable.transfer_accounts_on_icon);
                    } else if (isToSelf) {
                        tvState.setText("向你发起一笔转账");
                        llTc.setBackgroundResource(R.drawable.chat_transfer_accounts_on_bg);
                        ivIcon.setBackgroundResource(R.drawable.transfer_accounts_on_icon);
                    }
                } else if (bean.getTxtContent().equals("SUCCESS")) {
                    llTc.setBackgroundResource(R.drawable.chat_transfer_accounts_off_bg);
                    ivIcon.setBackgroundResource(R.drawable.transfer_accounts_on_icon);
                    // isSecond decides which of the two wordings a completed transfer shows; the
                    // same applies to returned transfers below.
                    if (isSecond) {
                        tvState.setText("已收款");
                    } else {
                        tvState.setText("已被接收");
                    }

                } else if (bean.getTxtContent().equals("TOBACK")) {
                    llTc.setBackgroundResource(R.drawable.chat_transfer_accounts_off_bg);
                    ivIcon.setBackgroundResource(R.drawable.transfer_accounts_on_icon);
                    if (isSecond) {
                        tvState.setText("已拒收");
                    } else {
                        tvState.setText("已被退回");
                    }
                }
            }

        }

        llTc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sender check comes first, so a user who is both parties opens the page with
                // isSelf "0". Both branches send the same extras apart from isSelf.
                if (isFromSelf) {
                    Intent intent = new Intent(llTc.getContext(), TransferAccountsDetaActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isSelf", "0");
                    intent.putExtra("UserId", msg.getUserId());
                    intent.putExtra("id", bean.getContent().getTransferAccountId());
                    // Money, type and times are concatenated with "" so they are sent as String
                    // extras.
                    intent.putExtra("money", "" + bean.getContent().getMoney());
                    intent.putExtra("type", "" + bean.getTxtContent());
                    intent.putExtra("time", "" + bean.getContent().getPayTime());
                    // fetchTime is added only for a completed transfer, so the detail page gets it
                    // only in that state.
                    if (bean.getTxtContent().equals("SUCCESS")) {
                        intent.putExtra("fetchTime", "" + bean.getContent().getFetchTime());
                    }
                    llTc.getContext().startActivity(intent);

                } else {
                    if (isToSelf) {
                        Intent intent = new Intent(llTc.getContext(), TransferAccountsDetaActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("isSelf", "1");
                        intent.putExtra("UserId", msg.getUserId());
                        intent.putExtra("id", bean.getContent().getTransferAccountId());
                        intent.putExtra("money", "" + bean.getContent().getMoney());
                        intent.putExtra("type", "" + bean.getTxtContent());
                        intent.putExtra("time", "" + bean.getContent().getPayTime());
                        if (bean.getTxtContent().equals("SUCCESS")) {
                            intent.putExtra("fetchTime", "" + bean.getContent().getFetchTime());
                        }
                        llTc.getContext().startActivity(intent);
                    } else {
                        ToastUtil.toastShortMessageCenter("你无需收款");
                    }
                }

            }
        });
        llTc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                OnItemClickListener onItemClickListener = CustomTransferAccountsMessageHolder.this.onItemClickListener;
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


        // The bubble is restyled only when there are no reactions: its background is removed, its
        // padding is zeroed and setStartEndPadding is applied.
        if (msg.getMessageReactBean() != null && msg.getMessageReactBean().getReactSize() > 0) {
        } else {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
            setStartEndPadding();
        }

    }

}
