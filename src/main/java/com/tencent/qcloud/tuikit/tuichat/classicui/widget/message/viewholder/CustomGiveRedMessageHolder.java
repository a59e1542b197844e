/*
 * Renders a red packet message in chat and drives the claim flow for it. layoutVariableViews picks
 * a background, a label and a status line from the packet type (ONE, FIGHT_FOR_LUCK or EXCLUSIVE)
 * and the state string in txtContent ("0", "1" or "-1"). It then wires a click handler that either
 * opens a detail screen, shows a toast, or calls getRed. getRed shows a claim dialog whose button
 * fetches the logged-in user's profile, and submit then sends the claim through MyPresenter, which
 * reports back to onSuccess or onFailed via BaseView. redType, imFromUserName and imFromFaceUrl
 * are set on the way in and read when that result arrives.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomGiveRedMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.DrawGroupRedOffActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.DrawRedOffActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.DrawRedOnActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.OpenDrawRedActivity;
import com.zallenex.svga.model.OpenRedBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements BaseView so the presenter created in layoutVariableViews can deliver the claim result
 * back to this holder.
 */
public class CustomGiveRedMessageHolder extends MessageContentHolder implements BaseView {

    /**
     * view holder, by which to get view from layout file
     *
     * @param itemView
     */
    public CustomGiveRedMessageHolder(View itemView) {
        super(itemView);
    }

    /**
     * Packet of the last bound message. The click handler reads it at tap time, so after a recycle
     * it sees the newest bind.
     */
    private CustomGiveRedMessageBean bean;
    /**
     * Display name of the claiming user: the nickname from the profile lookup, or the user id when
     * the nickname is null.
     */
    private String imToUserName;
    /**
     * Sender name and avatar passed into getRed. They are copied here when the profile lookup
     * succeeds, so that onSuccess can show them.
     */
    private String imFromUserName;
    private String imFromFaceUrl;
    private TUIMessageBean tuiMessageBean;

    @Override
    public int getVariableLayout() {
        return R.layout.custom_give_red_layout;
    }

    /**
     * Packet type of the claim in flight, set just before getRed and compared in onSuccess. The
     * initial value matches none of those comparisons, so a success with no type set launches no
     * screen.
     */
    private String redType = "red";

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        tuiMessageBean = msg;
        // A new presenter is created on every bind, and submit relies on it, so a claim can only
        // be submitted after at least one bind.
        myPresenter = new MyPresenter(itemView.getContext(), this);
        RelativeLayout ll_red = itemView.findViewById(R.id.ll_red);
        TextView tv_title = itemView.findViewById(R.id.tv_title);
        TextView tv_remork = itemView.findViewById(R.id.tv_remork);
        TextView tv_states = itemView.findViewById(R.id.tv_states);
        // Cleared first because a recycled holder may still show the status of a previously bound
        // packet. Only the branches below that set a status overwrite it.
        tv_states.setText("");
        if (msg instanceof CustomGiveRedMessageBean) {
            bean = (CustomGiveRedMessageBean) msg;

            // For a friend packet, "1" and "-1" use the received background with a status line,
            // and "0" uses the unclaimed background with no status. Any other state string leaves
            // the background and title untouched.
            if (bean.getContent().getRedPackageType().equals("ONE")) {
                tv_remork.setText("好友红包");
                if (bean.getTxtContent().equals("1") ) {
                    ll_red.setBackgroundResource(R.drawable.already_received_red_bg);
                    tv_title.setText("" + bean.getTitle());
                    tv_states.setText("红包已领完");
                } else if (bean.getTxtContent().equals("-1") ) {
                    ll_red.setBackgroundResource(R.drawable.already_received_red_bg);
                    tv_title.setText("" + bean.getTitle());
                    tv_states.setText("红包已过期");
                } else if (bean.getTxtContent().equals("0")) {
                    ll_red.setBackgroundResource(R.drawable.unclaimed_red_bg);
                    tv_title.setText("" + bean.getTitle());
                }
            } else if (bean.getContent().getRedPackageType().equals("FIGHT_FOR_LUCK")) {
                tv_remork.setText("普通红包");
                // A luck packet counts as used up when the number of receivers equals
                // redPacketCount. For example, 5 receivers with a count of 5 take this branch,
                // while 4 of 5 fall through to the per-user checks below.
                if (((CustomGiveRedMessageBean) msg).getContent().getReceiveUserIds().size() == ((CustomGiveRedMessageBean) msg).getContent().getRedPacketCount()) {
                    ll_red.setBackgroundResource(R.drawable.already_received_red_bg);
                    tv_title.setText("" + bean.getTitle());
                    tv_states.setText("红包已领完");
                }
                else {
                    if (bean.getTxtContent().equals("0")) {
                        tv_title.setText("" + bean.getTitle());
                        // receiveUserIds is keyed by user id, so containsKey tells whether the
                        // logged-in user has already taken a share.
                        if (((CustomGiveRedMessageBean) msg).getContent().getReceiveUserIds().containsKey(V2TIMManager.getInstance().getLoginUser())) {
                            ll_red.setBackgroundResource(R.drawable.already_received_red_bg);
                            tv_states.setText("红包已领取");
                        } else {
                            ll_red.setBackgroundResource(R.drawable.unclaimed_red_bg);
                        }
                    } else if (bean.getTxtContent().equals("-1")) {
                        ll_red.setBackgroundResource(R.drawable.already_received_red_bg);
                        tv_title.setText("" + bean.getTitle());
                        if (((CustomGiveRedMessageBean) msg).getContent().getReceiveUserIds().containsKey(V2TIMManager.getInstance().getLoginUser())) {
                            tv_states.setText("红包已领取");
                        } else {
                            tv_states.setText("红包已过期");
                        }

                    }
                }
            } else if (bean.getContent().getRedPackageType().equals("EXCLUSIVE")) {
                // Exclusive packets map "0" to the unclaimed background, and "1" and "-1" to the
                // received background with their own status lines.
                tv_remork.setText("专属红包");
                if (bean.getTxtContent().equals("0")) {
                    ll_red.setBackgroundResource(R.drawable.unclaimed_red_bg);
                    tv_title.setText("" + bean.getTitle());
                } else if (bean.getTxtContent().equals("1")) {
                    ll_red.setBackgroundResource(R.drawable.already_received_red_bg);
                    tv_title.setText("" + bean.getTitle());
                    tv_states.setText("红包已领取");
                } else if (bean.getTxtContent().equals("-1")) {
                    ll_red.setBackgroundResource(R.drawable.already_received_red_bg);
                    tv_title.setText("" + bean.getTitle());
                    tv_states.setText("红包已过期");
                }
            }
        }


        // The handler reads the bean and state again at tap time and repeats the type and state
        // tests used for rendering to choose an action.
        ll_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getContent().getRedPackageType().equals("ONE")) {

                    if (bean.getTxtContent().equals("0")) {
                        // For an open friend packet, the sender sees the DrawRedOffActivity screen
                        // and only the named recipient gets the claim dialog. A tap by any other
                        // user does nothing.
                        if (bean.getContent().getFromUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                            Intent intent = new Intent(ll_red.getContext(), DrawRedOffActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK allows the start from the view's context even
                            // when that context is not an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("bizId", bean.getBizId());
                            intent.putExtra("avater", msg.getFaceUrl() + "");
                            intent.putExtra("name", msg.getNickName() + "");
                            ll_red.getContext().startActivity(intent);
                        } else if (bean.getContent().getToUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                            // redType must be set before getRed, because onSuccess reads it when
                            // the claim result returns.
                            redType = "ONE";
                            getRed(bean.getBizId() + "", ll_red.getContext(), msg.getNickName() + "", bean.getTitle() + "", msg.getFaceUrl());
                        }
                    } else if (bean.getTxtContent().equals("1")) {
                        Intent intent = new Intent(ll_red.getContext(), DrawRedOnActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("bizId", bean.getBizId());
                        intent.putExtra("avater", msg.getFaceUrl() + "");
                        intent.putExtra("name", msg.getNickName() + "");
                        ll_red.getContext().startActivity(intent);
                    }
                    // This is a separate if rather than part of the chain above, but the state
                    // strings differ, so at most one action runs per tap.
                    if (bean.getTxtContent().equals("-1")) {
                        ToastUtil.toastShortMessageCenter("红包已过期");
                    }

                } else if (bean.getContent().getRedPackageType().equals("FIGHT_FOR_LUCK")) {


                    // A used-up luck packet opens the group detail screen for every user, whatever
                    // txtContent says.
                    if (((CustomGiveRedMessageBean) msg).getContent().getReceiveUserIds().size() == ((CustomGiveRedMessageBean) msg).getContent().getRedPacketCount()) {
                        Intent intent = new Intent(ll_red.getContext(), DrawGroupRedOffActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("bizId", bean.getBizId());
                        ll_red.getContext().startActivity(intent);
                    } else {
                        if (bean.getTxtContent().equals("0")) {
                            // A user who already claimed sees the detail screen. Anyone else gets
                            // the claim dialog.
                            if (((CustomGiveRedMessageBean) msg).getContent().getReceiveUserIds().containsKey(V2TIMManager.getInstance().getLoginUser())) {
                                Intent intent = new Intent(ll_red.getContext(), DrawGroupRedOffActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("bizId", bean.getBizId());
                                ll_red.getContext().startActivity(intent);
                            } else {
                                redType = "FIGHT_FOR_LUCK";
                                getRed(bean.getBizId() + "", ll_red.getContext(), msg.getNickName() + "", bean.getTitle() + "", msg.getFaceUrl());
                            }

                        } else if (bean.getTxtContent().equals("-1")) {
                            if (((CustomGiveRedMessageBean) msg).getContent().getReceiveUserIds().containsKey(V2TIMManager.getInstance().getLoginUser())) {
                                Intent intent = new Intent(ll_red.getContext(), DrawGroupRedOffActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("bizId", bean.getBizId());
                                ll_red.getContext().startActivity(intent);
                            } else {
                                ToastUtil.toastShortMessageCenter("红包已过期");
                            }
                        }
                    }
                } else if (bean.getContent().getRedPackageType().equals("EXCLUSIVE")) {
                    if (bean.getTxtContent().equals("0")) {
                        // For an open exclusive packet, the sender and the recipient are tested
                        // independently, and a user who is neither gets a toast saying no claim is
                        // needed.
                        if (bean.getContent().getFromUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                            Intent intent = new Intent(ll_red.getContext(), DrawGroupRedOffActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("bizId", bean.getBizId());
                            ll_red.getContext().startActivity(intent);
                        }
                        if (bean.getContent().getToUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                            redType = "EXCLUSIVE";
                            getRed(bean.getBizId() + "", ll_red.getContext(), msg.getNickName() + "", bean.getTitle() + "", msg.getFaceUrl());
                        }
                        if (!bean.getContent().getToUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                            if (!bean.getContent().getFromUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
                                ToastUtil.toastShortMessageCenter("您无需领取");
                            }
                        }
                    } else if (bean.getTxtContent().equals("1")) {
                        // A claimed exclusive packet opens the group detail screen for any user.
                        Intent intent = new Intent(ll_red.getContext(), DrawGroupRedOffActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("bizId", bean.getBizId());
                        ll_red.getContext().startActivity(intent);
                    } else if (bean.getTxtContent().equals("-1")) {
                        ToastUtil.toastShortMessageCenter("红包已过期");
                    }
                }
            }
        });

        ll_red.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // Unlike the game card holder, start/end padding here is applied only when the bubble is
        // stripped for a message without reactions.
        if (msg.getMessageReactBean() == null || msg.getMessageReactBean().getReactSize() <= 0) {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
            setStartEndPadding();
        }
    }

    /**
     * Builds and shows a centered, full-width claim dialog with the sender's avatar, name and
     * title. The claim itself is sent only from the dialog's button. id is the packet's bizId and
     * is passed through to submit.
     */
    public void getRed(String id, Context context, String name, String title, String faceUrl) {
        Dialog dialog = new Dialog(context, R.style.recharge_pay_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewDia = inflater.inflate(R.layout.activity_getred_cvc, null);

        ImageView img_pic = viewDia.findViewById(R.id.img_pic);
        TextView tv_name = viewDia.findViewById(R.id.tv_name);
        TextView tv_title = viewDia.findViewById(R.id.tv_title);
        ImageView img_get = viewDia.findViewById(R.id.img_get);

        GlideEngine.loadRoundUserIcon(img_pic, faceUrl);
        tv_name.setText(name + "发出的红包");
        tv_title.setText(title + "");

        dialog.setContentView(viewDia);
        // The attributes are edited after setContentView and written back to the window. The decor
        // padding is zeroed so the content is not inset by the window's default padding.
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(wl);
        dialog.show();

        img_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup asks only for the logged-in user, so the callback reads its result at
                // index 0.
                List<String> userIDList = new ArrayList<>();
                userIDList.clear();
                userIDList.add(V2TIMManager.getInstance().getLoginUser());
                V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        if (v2TIMUserFullInfos.get(0).getNickName() != null) {
                            imToUserName = v2TIMUserFullInfos.get(0).getNickName();
                        } else {
                            imToUserName = v2TIMUserFullInfos.get(0).getUserID();
                        }
                        // The claim is submitted only after the profile lookup succeeds. onError
                        // shows the error, so a failed lookup sends no claim.
                        imFromUserName = name;
                        imFromFaceUrl = faceUrl;
                        submit(name, imToUserName, id);
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.toastShortMessageCenter(s);
                    }
                });
                // The dialog is dismissed as soon as the lookup is issued, before its callback
                // returns, so a lookup failure is reported only through the toast.
                dialog.dismiss();
            }
        });
    }

    /**
     * Packages the claim as a map of the packet id, the sender's name and the claiming user's name
     * for the presenter's redOpen call. The response arrives later in onSuccess or onFailed.
     */
    public void submit(String fromUserName, String toUser, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("fromUserName", fromUserName);
        map.put("toUserName", toUser);
        myPresenter.redOpen(map);
    }

    /**
     * Recreated on each bind in layoutVariableViews.
     */
    MyPresenter myPresenter;

    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof OpenRedBean) {
            // This local shadows the bean field: it holds the response, not the message.
            OpenRedBean bean = (OpenRedBean) model;
            if (bean.getCode().equals("0")) {
                ToastUtil.toastShortMessageCenter("已领取");
                if (redType.equals("ONE")) {
                    Intent intent = new Intent(TUIChatService.getAppContext(), OpenDrawRedActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("price", bean.getData().getPrice());
                    // The avatar and name are those of the packet's sender, kept when the claim
                    // was submitted.
                    intent.putExtra("avater", imFromFaceUrl + "");
                    intent.putExtra("name", imFromUserName + "");
                    TUIChatService.getAppContext().startActivity(intent);

                } else if (redType.equals("FIGHT_FOR_LUCK")) {
                    Intent intent = new Intent(TUIChatService.getAppContext(), OpenDrawRedActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("price", bean.getData().getPrice());
                    intent.putExtra("avater", imFromFaceUrl + "");
                    intent.putExtra("name", imFromUserName + "");
                    TUIChatService.getAppContext().startActivity(intent);
                } else if (redType.equals("EXCLUSIVE")) {
                    Intent intent = new Intent(TUIChatService.getAppContext(), OpenDrawRedActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("price", bean.getData().getPrice());
                    intent.putExtra("avater", imFromFaceUrl + "");
                    intent.putExtra("name", imFromUserName + "");
                    TUIChatService.getAppContext().startActivity(intent);
                }
            } else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
}
