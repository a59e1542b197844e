/*
 * Renders a system notice about a red packet passing from one user to another. It fills
 * tv_title_two with the sender's name plus a possessive suffix, and tvTitleOne with the
 * recipient's name. When either side is the logged-in user, a fixed "you"/"your" text is set at
 * once. Otherwise the label is cleared and the nickname is fetched with the IM SDK's getUsersInfo.
 * Each label's tag holds the user ID it should show, which lets a reply that arrives after the
 * holder was rebound be recognised and dropped.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomGiveRedSysMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包系统提示界面渲染
 */
public class CustomGiveRedSysMessageHolder extends MessageContentHolder {

    /**
     * Shows the recipient's name; its tag holds the recipient ID of the current bind, which the
     * nickname callback compares against.
     */
    public TextView tvTitleOne;
    /**
     * Shows the sender's name with a possessive suffix; its tag holds the sender ID of the current
     * bind.
     */
    public TextView tv_title_two;
    private LinearLayout llCon;

    public CustomGiveRedSysMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_give_red_sys_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        tvTitleOne = itemView.findViewById(R.id.tv_title_one);
        tv_title_two = itemView.findViewById(R.id.tv_title_two);
        llCon = itemView.findViewById(R.id.ll_con);

        if (msg instanceof CustomGiveRedSysMessageBean) {
            CustomGiveRedSysMessageBean bean = (CustomGiveRedSysMessageBean) msg;
            // Tags are set before either request starts, so each callback can test them. Example:
            // the holder is bound to a message from A, then rebound to one from B, and A's reply
            // arrives late; the tag now holds B, so the reply is discarded.
            tv_title_two.setTag(bean.getContent().getFromUserId());
            tvTitleOne.setTag(bean.getContent().getToUserId());
            // getFromUserId and getToUserId must be non-null, because equals is called on them
            // directly.
            if (bean.getContent().getFromUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                tv_title_two.setText("你的");
            }

            // This is the exact negation of the test above, so only one of the two paths runs for
            // the sender label.
            if (!bean.getContent().getFromUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                List<String> userIDList = new ArrayList<String>();
                userIDList.add(bean.getContent().getFromUserId());
                final String fromUserId = bean.getContent().getFromUserId();
                tv_title_two.setText("");
                // The nickname arrives asynchronously. Until onSuccess runs, and after onError,
                // the view stays empty. A reply for an earlier bind is ignored.
                V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> result) {
                        if (!fromUserId.equals(tv_title_two.getTag())) {
                            return;
                        }
                        for (int i = 0; i < result.size(); i++) {
                            try {
                                // Only the first returned entry's nickname is used. Any exception
                                // while reading it is swallowed, so the label keeps the empty text
                                // set before the request.
                                tv_title_two.setText(result.get(0).getNickName() + "的");
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
            }

            if (bean.getContent().getToUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                tvTitleOne.setText("你");
            }

            // Same flow as the sender path, with no suffix and with the reply checked against
            // tvTitleOne's tag.
            if (!bean.getContent().getToUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                List<String> userIDList = new ArrayList<String>();
                userIDList.add(bean.getContent().getToUserId());
                final String toUserId = bean.getContent().getToUserId();
                tvTitleOne.setText("");
                V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> result) {
                        if (!toUserId.equals(tvTitleOne.getTag())) {
                            return;
                        }
                        for (int i = 0; i < result.size(); i++) {
                            try {
                                tvTitleOne.setText("" + result.get(0).getNickName());
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
            }


            // Returning false reports the long press as not consumed.
            llCon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });


            // Bubble background and padding are stripped only when the message has no reactions,
            // meaning a null react bean or a size of 0 or less; otherwise these calls are skipped.
            if (null == msg.getMessageReactBean() || msg.getMessageReactBean().getReactSize() <= 0) {
                setMessageBubbleBackground(null);
                setMessageBubbleZeroPadding();

                maxWidthCustem();

                getUserIconView(1);
            }

        }
    }
}
