/*
 * Shows a timed order card that invites users into a group, with a live countdown and a join
 * button that routes the user by role and group membership. On bind, a countdown toward the
 * content's expiry timestamp drives timerOwer, and a presenter check fills existence, the flag for
 * an unfinished order. A tap reads both flags. When time is left, it checks whether the current
 * user is already in the group named by the bean's bizId, opening the chat if so and otherwise
 * asking the presenter to send a calling card. The presenter's replies come back through
 * onSuccess, which either stores existence, joins the group or prompts for a missing game card.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomNewMealOrderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs;
import com.tencent.qcloud.tuikit.tuichat.util.MmkvSpUtil;
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ContactStartChatUtils;
import com.zallenex.svga.data.CheckPlayWithStateBean;
import com.zallenex.svga.model.SendCallingCardBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.AntiDoubleClickHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomNewMealOrderMessageHolder extends MessageContentHolder implements BaseView {
    public CustomNewMealOrderMessageHolder(View itemView) {
        super(itemView);
    }

    private MyPresenter myPresenter;
    /**
     * The message bound last; the click listener reads it through this field rather than a local
     * copy.
     */
    private CustomNewMealOrderMessageBean bean;
    /**
     * Copy of bean taken at tap time; the membership, calling card and join callbacks all read
     * this one.
     */
    private CustomNewMealOrderMessageBean requestBean;
    /**
     * Set to 1 on each countdown tick and to 0 once the countdown ends or the order was already
     * expired; the join tap proceeds only on 1.
     */
    private int timerOwer = 0;
    private CountDownTimer countDownTimer;
    /**
     * Filled from a CheckPlayWithStateBean reply; when true, the join path shows a toast instead
     * of requesting a calling card.
     */
    private boolean existence = false;

    @Override
    public int getVariableLayout() {
        return R.layout.custom_new_meal_order_layout;
    }

    private TUIMessageBean msgBean;

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        myPresenter = new MyPresenter(itemView.getContext(), this);
        this.msgBean = msg;
        // The holder is recycled, so a timer from the previous message is cancelled before a new
        // one starts; otherwise it would keep writing into the same tv_time and hiding btv_group.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        LinearLayout ll_gr;
        TextView tv_title, tv_time, tv_remork;
        BLTextView btv_group;
        ll_gr = (LinearLayout) itemView.findViewById(R.id.ll_gr);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_remork = (TextView) itemView.findViewById(R.id.tv_remork);
        btv_group = (BLTextView) itemView.findViewById(R.id.btv_group);
        if (msg instanceof CustomNewMealOrderMessageBean) {
            bean = (CustomNewMealOrderMessageBean) msg;
            tv_title.setText(bean.getTitle());
            tv_remork.setText(bean.getTxtContent());
            // 当前时间（单位：毫秒）
            long currentTimeMillis = System.currentTimeMillis();

            // 预定过期时间（单位：毫秒）
            long expiredTimeMillis = bean.getContent().getExpiredTimeStamp() * 1000L;

            // 计算剩余时间
            long remainingTimeMillis = expiredTimeMillis - currentTimeMillis;
            // Zero or negative remaining time takes the ended branch, and no timer is started.
            if (remainingTimeMillis > 0) {
                btv_group.setVisibility(View.VISIBLE);
                // The join tap reads existence, so the state check is asked for while the button shows.
                myPresenter.checkPlayWithState(V2TIMManager.getInstance().getLoginUser(), bean.getContent().getOrderTypeId());
                // Ticks once per second over the remaining time; timerOwer is set inside each
                // tick, so the join tap works once the first tick has run.
                countDownTimer = new CountDownTimer(remainingTimeMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into days, hours, minutes and seconds but
                        // shows only minutes and seconds, unpadded: 3,725,000 ms gives modulo 0,
                        // hour 1, remainder 125,000, min 2, sec 5, displayed as 2:5.
                        long modulo = millisUntilFinished / (24 * 3600 * 1000);
                        long remainder = millisUntilFinished - modulo * (24 * 3600 * 1000);
                        long hour = remainder / (3600 * 1000);
                        remainder = remainder - hour * (3600 * 1000);
                        long min = remainder / (60 * 1000);
                        remainder = remainder - min * (60 * 1000);
                        long sec = remainder / (1000);
                        tv_time.setText(min + ":" + sec);
                        timerOwer = 1;
                    }

                    @Override
                    public void onFinish() {
                        // On finish the text switches to the ended label, the flag drops to 0 and
                        // the join button is hidden.
                        cancel();
                        tv_time.setText("已结束");
                        timerOwer = 0;
                        btv_group.setVisibility(View.GONE);
                    }
                }.start();
            } else {
                tv_time.setText("已结束");
                btv_group.setVisibility(View.GONE);
                timerOwer = 0;
            }
        }
        btv_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 0 shows the ended toast instead of joining, even while the button is
                // still visible.
                if (timerOwer == 0) {
                    ToastUtil.toastShortMessageCenter("已结束");
                } else {
                    requestBean = bean;
                    // Users whose stored identity is ORDINARY may join only from a card they sent
                    // themselves, and any other sender gives a toast. Every other identity goes
                    // straight to the membership check.
                    if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")) {
                        if (msg.getV2TIMMessage().getSender().equals(V2TIMManager.getInstance().getLoginUser())){
                            List<String> list = new ArrayList<>();
                            list.add(V2TIMManager.getInstance().getLoginUser());
                            // Queries the user's own member info in the bizId group. Success is
                            // taken to mean the user already belongs, so the group chat opens; an
                            // error is taken to mean the user is not a member.
                            V2TIMManager.getGroupManager().getGroupMembersInfo(bean.getBizId(), list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                                //您已加入
                                @Override
                                public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                                    ContactStartChatUtils.startChatActivity(requestBean.getBizId(), 2, requestBean.getContent().getGroupName(), "Public");
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    //检查是否有单子在进行
                                    if (existence) {
                                        ToastUtil.toastShortMessageCenter("您有未完成的订单");
                                    } else {
                                        // Not a member and no open order: asks the presenter to
                                        // send a calling card with the order type and group id,
                                        // and the reply arrives in onSuccess as a
                                        // SendCallingCardBean.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("orderTypeId", requestBean.getContent().getOrderTypeId());
                                        map.put("groupId", requestBean.getContent().getGroupId());
                                        myPresenter.sendCallingCard(map);
                                    }
                                }
                            });
                        }else {
                            ToastUtil.toastShortMessageCenter("老板不能加入");
                        }
                    } else {
                        //同上
                        List<String> list = new ArrayList<>();
                        list.add(V2TIMManager.getInstance().getLoginUser());
                        V2TIMManager.getGroupManager().getGroupMembersInfo(bean.getBizId(), list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                                ContactStartChatUtils.startChatActivity(requestBean.getBizId(), 2, requestBean.getContent().getGroupName(), "Public");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                if (existence) {
                                    ToastUtil.toastShortMessageCenter("您有未完成的订单");
                                } else {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("orderTypeId", requestBean.getContent().getOrderTypeId());
                                    map.put("groupId", requestBean.getContent().getGroupId());
                                    myPresenter.sendCallingCard(map);
                                }
                            }
                        });
                    }
                }
            }
        });

        // Returns false so the long press is not consumed.
        ll_gr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                }
                return false;
            }
        });
        // Without reactions the card drops the bubble background and padding and uses the custom
        // max width.
        if (msg.getMessageReactBean() == null || msg.getMessageReactBean().getReactSize() <= 0) {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
            maxWidthCustem();
            getUserIconView(1);
        }
    }

    @Override
    public void onSuccess(Object model) {
        if (model instanceof CheckPlayWithStateBean) {
            CheckPlayWithStateBean checkPlayWithStateBean = (CheckPlayWithStateBean) model;
            if (checkPlayWithStateBean.getCode().equals("0")) {
                existence = checkPlayWithStateBean.getData().isExistence();
            }
        } else if (model instanceof SendCallingCardBean) {
            SendCallingCardBean cardBean = (SendCallingCardBean) model;
            if (cardBean.getCode().equals("0")) {
                // A true data flag leads straight to joinGroup, and the chat opens on success; on
                // error the SDK's description is toasted.
                if (cardBean.isData()) {
                    //有权限，直接加群
                    V2TIMManager.getInstance().joinGroup(requestBean.getBizId(), "it's me!",
                            new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtil.toastShortMessageCenter("加入群成功");
                                    ContactStartChatUtils.startChatActivity(requestBean.getBizId(), 2, requestBean.getContent().getGroupName(), "Public");
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastShortMessageCenter("加入群失败：" + desc);
                                }
                            });
                } else {
                    //没有游戏名片，提示前往添加
                    AlertDialogs dialogs = new AlertDialogs(itemView.getContext(), "你未设置此类型游戏名片，是否前往添加？", "", "", "取消", "去添加");
                    // A false flag shows a two-button dialog: the left button only closes it, and
                    // the right opens the game card screen through an implicit intent action.
                    dialogs.setListener(new AlertDialogs.BtnListener() {
                        @Override
                        public void LeftBtnClick() {
                            dialogs.dismiss();
                        }

                        @Override
                        public void RightBtnClick() {
                            // isFastClick guards against repeated taps launching the screen twice;
                            // a tap it rejects neither starts the screen nor dismisses the dialog.
                            if (!AntiDoubleClickHelper.isFastClick()) {
                                Intent intent = new Intent();
                                intent.setAction("my.android.action.gamecardactivity");
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                itemView.getContext().startActivity(intent);
                                dialogs.dismiss();
                            }
                        }
                    });

                    dialogs.show();
                }

            }
        }
    }

    /**
     * Failed presenter calls are ignored, which leaves existence at its previous value.
     */
    @Override
    public void onFailed(String msg) {

    }

}
