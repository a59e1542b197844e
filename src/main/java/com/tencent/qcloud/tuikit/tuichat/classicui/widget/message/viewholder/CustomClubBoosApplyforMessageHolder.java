/*
 * Renders a club binding request from a boos with the same layout as the member application, and
 * posts AGREE or REFUSE through MyPresenter.club_member_boos_examine. Unlike the member flow,
 * agree sends at once without a fee dialog, and each button is gated by an AntiDoubleClickHelper
 * check before loading starts. Results come back to this holder's onSuccess and onFailed, which
 * clear the loading indicator and toast the server text.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomClubBoosApplyforMessageBean;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.AntiDoubleClickHelper;

import java.util.HashMap;
import java.util.Map;

public class CustomClubBoosApplyforMessageHolder extends MessageContentHolder implements BaseView {

    public CustomClubBoosApplyforMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_club_applyfor_layout;
    }

    /**
     * Rebuilt on every bind with this holder as its view, so club_member_boos_examine results come
     * back here.
     */
    private MyPresenter myPresenter;
    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        myPresenter = new MyPresenter(itemView.getContext(),this);
        LinearLayout llchat = itemView.findViewById(R.id.ll_chat);
        LinearLayout llcon = itemView.findViewById(R.id.ll_con);
        TextView tvtitle = itemView.findViewById(R.id.tv_title);
        TextView tvcontent = itemView.findViewById(R.id.tv_content);
        TextView btvconsent = itemView.findViewById(R.id.btv_consent);
        TextView tvturn_down = itemView.findViewById(R.id.tv_turn_down);

        if (msg instanceof CustomClubBoosApplyforMessageBean) {
            CustomClubBoosApplyforMessageBean customClubApplyforMessageBean = (CustomClubBoosApplyforMessageBean) msg;
            tvtitle.setText(""+customClubApplyforMessageBean.getTitle());
            tvcontent.setText(customClubApplyforMessageBean.getContent().getBoosNickname()+"申请绑定俱乐部");
            // Only the exact string "0" shows the agree/refuse row; any other value hides it.
            if (customClubApplyforMessageBean.getContent().getAgree().equals("0")){
                llcon.setVisibility(View.VISIBLE);
            }else {
                llcon.setVisibility(View.GONE);
            }
        }


        if (msg.getMessageReactBean() != null && msg.getMessageReactBean().getReactSize() > 0) {
            // Messages with reactions keep the default bubble
        } else {
            // Without reactions the bubble background and padding are removed, so only the custom
            // card is drawn.
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
            maxWidthCustem();
            getUserIconView(1);
        }
        msg.getV2TIMMessage();
        btvconsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree is sent only when isFastClick returns false; the refuse handler below uses
                // isDoubleClick instead.
                if (!AntiDoubleClickHelper.isFastClick()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("operate", "AGREE");
                    // The userId sent is the boos user id from the message content, and the cast
                    // assumes the holder is only bound to CustomClubBoosApplyforMessageBean.
                    map.put("userId", ((CustomClubBoosApplyforMessageBean) msg).getContent().getBoosUserId());
                    map.put("clubId", ((CustomClubBoosApplyforMessageBean) msg).getContent().getClubId());
                    showLoading();
                    myPresenter.club_member_boos_examine(map);
                }
            }
        });
        tvturn_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiDoubleClickHelper.isDoubleClick()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("operate", "REFUSE");
                    map.put("userId", ((CustomClubBoosApplyforMessageBean) msg).getContent().getBoosUserId());
                    map.put("clubId", ((CustomClubBoosApplyforMessageBean) msg).getContent().getClubId());
                    showLoading();
                    myPresenter.club_member_boos_examine(map);
                }
            }
        });


        llchat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onSuccess(Object data) {

        dismissLoading();
        if(data instanceof BaseBean){
            BaseBean signBean = (BaseBean) data;
            // Every BaseBean result toasts its server message whatever the code.
            if(signBean.getCode().equals("0")){
                ToastUtil.toastShortMessageCenter(signBean.getMsg());
            }else {
                ToastUtil.toastShortMessageCenter(signBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {

        // Clears the loading indicator and shows the failure text as given.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
}
