/*
 * Renders a package-order message with a countdown to its expiry time and a join button that is
 * shown while the countdown runs. Tapping join first checks whether the user is already a member
 * of the order's group (bizId). If so, the group chat opens. On any error the holder asks the
 * presenter whether this user can take the order. The holder is the presenter's BaseView, so the
 * replies come back to onSuccess. There, a passed check leads to a calling-card request, and a
 * passed request leads to joining the group and opening its chat. requestBean and requestMsg carry
 * the tapped order across these asynchronous steps.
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
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMealOrderMessageBean;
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

/**
 * 套餐订单消息渲染
 */
public class CustomMealOrderMessageHolder extends MessageContentHolder implements BaseView {

    /**
     * Order bean from the latest bind; the join listener reads it when tapped.
     */
    private CustomMealOrderMessageBean bean;
    /**
     * Is 1 while a countdown is ticking (set on every tick) and 0 after it ends or when the order
     * had already expired; the join tap is refused while it is 0.
     */
    private int timerOwer = 0;
    private TUIMessageBean msgBean;
    /**
     * These three flags are copied from the latest successful CheckPlayWithStateBean reply and
     * decide which outcome the join flow takes.
     */
    private boolean existence = false;
    private boolean hasCallingCard = false;
    private boolean isReceivingOrders = false;
    private MyPresenter myPresenter;
    /**
     * Kept so that the next bind can cancel the timer still running for the previous message.
     */
    private CountDownTimer countDownTimer;
    /**
     * requestBean and requestMsg are a snapshot of the order taken when join is tapped. Presenter
     * replies use this snapshot, not bean, which a later bind may replace.
     */
    private CustomMealOrderMessageBean requestBean;
    private TUIMessageBean requestMsg;

    public CustomMealOrderMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_meal_order_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // A new presenter is created on every bind, so its callbacks reach this holder, which
        // uses the order recorded when join was tapped.
        myPresenter = new MyPresenter(itemView.getContext(), this);
        msgBean = msg;
        // The views are looked up from the same itemView, so an old timer would keep writing its
        // time and button state into the new message's views if it were not cancelled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        LinearLayout llGr = itemView.findViewById(R.id.ll_gr);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvTime = itemView.findViewById(R.id.tv_time);
        TextView tvRemork = itemView.findViewById(R.id.tv_remork);
        BLTextView btvGroup = itemView.findViewById(R.id.btv_group);

        if (msg instanceof CustomMealOrderMessageBean) {
            bean = (CustomMealOrderMessageBean) msg;
            tvTitle.setText("" + bean.getTitle());
            tvRemork.setText("备注：" + bean.getContent().getRemark());

            long curTime = System.currentTimeMillis();
            // The expiry timestamp is in seconds and is scaled to milliseconds. Example: an expiry
            // 1000 s after now gives totalTime = 1,000,000 ms.
            long totalTime = bean.getContent().getExpiredTimeStamp() * 1000L - curTime;
            if (totalTime > 0) {
                // Ticks every 1000 ms. Each tick sets timerOwer to 1 and shows the button, so both
                // depend on the timer having ticked.
                CountDownTimer timer = new CountDownTimer(totalTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 剩余时间拆分为天、时、分、秒，只显示分:秒
                        long dayTotal = 24 * 60 * 60 * 1000;
                        long dayC = millisUntilFinished / dayTotal;
                        long hourTotal = 60 * 60 * 1000;
                        long hourC = (millisUntilFinished - dayC * dayTotal) / hourTotal;
                        long minTotal = 60 * 1000;
                        long minC = (millisUntilFinished - dayC * dayTotal - hourC * hourTotal) / minTotal;
                        // Example: millisUntilFinished = 3,725,000 (1 h 2 min 5 s) gives dayC 0,
                        // hourC 1, minC 2 and 5 seconds, so the text is "2:5".
                        long maxCountDownCount = (millisUntilFinished - dayC * dayTotal - hourC * hourTotal - minC * minTotal) / 1000;

                        tvTime.setText(minC + ":" + maxCountDownCount);
                        timerOwer = 1;
                        btvGroup.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onFinish() {
                        cancel();
                        tvTime.setText("已结束");
                        timerOwer = 0;
                        btvGroup.setVisibility(View.GONE);
                    }
                };
                countDownTimer = timer;
                timer.start();
            } else {
                tvTime.setText("已结束");
                timerOwer = 0;
                btvGroup.setVisibility(View.GONE);
            }
        }

        btvGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timerOwer == 0) {
                    ToastUtil.toastShortMessageCenter("订单已结束");
                } else {
                    // Snapshot taken before any asynchronous call, so the presenter replies refer
                    // to this tapped order.
                    requestBean = bean;
                    requestMsg = msg;
                    // The stored identity must be non-null, since equals is called on it. ORDINARY
                    // users go on only when they sent the order message themselves; every other
                    // identity goes on regardless of the sender.
                    if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")) {
                        if (msg.getV2TIMMessage().getSender().equals(V2TIMManager.getInstance().getLoginUser())) {
                            List<String> userIDList = new ArrayList<String>();
                            userIDList.add(V2TIMManager.getInstance().getLoginUser());
                            // Asks for the logged-in user's own member info in group bizId.
                            // Success opens the group chat directly (type 2, "Public"). Any error,
                            // whatever its code, falls through to the presenter's eligibility
                            // check.
                            V2TIMManager.getGroupManager().getGroupMembersInfo(bean.getBizId(), userIDList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                                    ContactStartChatUtils.startChatActivity(requestBean.getBizId(), 2, requestBean.getContent().getGroupName(), "Public");
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    myPresenter.checkPlayWithState(V2TIMManager.getInstance().getLoginUser(), requestBean.getContent().getOrderTypeId());
                                }
                            });
                        } else {
                            ToastUtil.toastShortMessageCenter("老板不能加入");
                        }
                    } else {
                        // Same membership probe as above, without the sender check.
                        List<String> userIDList = new ArrayList<String>();
                        userIDList.add(V2TIMManager.getInstance().getLoginUser());
                        V2TIMManager.getGroupManager().getGroupMembersInfo(bean.getBizId(), userIDList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                                ContactStartChatUtils.startChatActivity(requestBean.getBizId(), 2, requestBean.getContent().getGroupName(), "Public");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                myPresenter.checkPlayWithState(V2TIMManager.getInstance().getLoginUser(), requestBean.getContent().getOrderTypeId());
                            }
                        });
                    }

                }
            }
        });

        // Returning false leaves the long press unconsumed.
        llGr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // Styling is applied only without reactions (a null react bean or a size of 0 or less).
        if (null == msg.getMessageReactBean() || msg.getMessageReactBean().getReactSize() <= 0) {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();

            maxWidthCustemGame();
        }
    }

    /**
     * Dispatches presenter replies by result type. Replies whose code is not "0" are ignored. The
     * method relies on requestBean and requestMsg having been set by a join tap.
     */
    @Override
    public void onSuccess(Object t) {
        if (t instanceof CheckPlayWithStateBean) {
            CheckPlayWithStateBean checkPlayWithStateBean = (CheckPlayWithStateBean) t;
            if (checkPlayWithStateBean.getCode().equals("0")) {
                existence = checkPlayWithStateBean.getData().isExistence();
                hasCallingCard = checkPlayWithStateBean.getData().isHasCallingCard();
                isReceivingOrders = checkPlayWithStateBean.getData().isReceivingOrders();

                // Acts only when the order message came from someone else. The checks run in this
                // order: an ongoing order, then the order-taking state, then the calling card.
                // Example: existence false, isReceivingOrders true and hasCallingCard false ends
                // in the no-game-card toast.
                if (!requestMsg.getV2TIMMessage().getSender().equals(V2TIMManager.getInstance().getLoginUser())) {
                    if (existence) {//是否存在进行中的订单
                        ToastUtil.toastShortMessageCenter("您有正在进行中的订单 无法加入");
                    } else {
                        if (isReceivingOrders) {
                            if (hasCallingCard) {
                                // The request body carries the order type and the content's
                                // groupId. The membership probe and the join use bizId instead.
                                Map<String, Object> map = new HashMap<>();
                                map.put("orderTypeId", requestBean.getContent().getOrderTypeId());
                                map.put("groupId", requestBean.getContent().getGroupId());
                                myPresenter.sendCallingCard(map);
                            } else {
                                ToastUtil.toastShortMessageCenter("您未设置该游戏的名片 无法加入");
                            }
                        } else {
                            ToastUtil.toastShortMessageCenter("您当前的接单状态为 [不可接单]");
                        }
                    }

                }
            }
        } else if (t instanceof SendCallingCardBean) {
            SendCallingCardBean sendCallingCardBean = (SendCallingCardBean) t;
            if (sendCallingCardBean.getCode().equals("0")) {
                // A true data flag joins group bizId and then opens its chat; false offers to add
                // a game card instead.
                if (sendCallingCardBean.isData()) {
                    // The local copy lets the join callbacks keep referring to this order even if
                    // a later tap replaces requestBean.
                    CustomMealOrderMessageBean orderBean = requestBean;
                    V2TIMManager.getInstance().joinGroup(orderBean.getBizId(), "it's me!", new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.toastShortMessageCenter("加入群成功");
                            ContactStartChatUtils.startChatActivity(orderBean.getBizId(), 2, orderBean.getContent().getGroupName(), "Public");
                        }

                        @Override
                        public void onError(int code, String desc) {
                            ToastUtil.toastShortMessageCenter("加入群失败：" + desc);
                        }
                    });
                } else {
                    AlertDialogs alertDialogs = new AlertDialogs(itemView.getContext(), "你未设置此类型游戏名片，是否前往添加？", "", "", "取消", "去添加");

                    alertDialogs.setListener(new AlertDialogs.BtnListener() {
                        @Override
                        public void LeftBtnClick() {
                            alertDialogs.dismiss();
                        }

                        @Override
                        public void RightBtnClick() {
                            // When isFastClick reports a rapid repeat, the tap does nothing and
                            // the dialog stays open.
                            if (!AntiDoubleClickHelper.isFastClick()) {
                                Intent intent = new Intent();
                                // Implicit intent resolved by action and default category;
                                // startActivity throws ActivityNotFoundException if no activity
                                // declares this action.
                                intent.setAction("my.android.action.gamecardactivity");
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                itemView.getContext().startActivity(intent);
                                alertDialogs.dismiss();
                            }
                        }
                    });

                    alertDialogs.show();
                }
            }
        }
    }

    /**
     * Presenter failures end the join flow here with nothing shown to the user.
     */
    @Override
    public void onFailed(String errorMessage) {

    }
}
