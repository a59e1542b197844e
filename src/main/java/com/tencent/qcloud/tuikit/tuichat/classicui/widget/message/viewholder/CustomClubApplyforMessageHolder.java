/*
 * Renders a club membership application as a card with a title, the applicant's nickname and,
 * while the application is still pending, a refuse/agree button row, then sends the decision to
 * the server through MyPresenter. Refuse posts at once. Agree first opens a fee dialog and posts
 * from that dialog's callback. Both paths show a loading indicator and record the chosen operation
 * in lastOperate, which onSuccess reads to pick its toast once the presenter reports back to this
 * holder as its BaseView.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomClubApplyforMessageBean;
import com.zallenex.svga.dialog.SettingMenberFeeDialog;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

import java.util.HashMap;
import java.util.Map;

public class CustomClubApplyforMessageHolder extends MessageContentHolder implements BaseView {

    public CustomClubApplyforMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_club_applyfor_layout;
    }

    /**
     * Rebuilt on every bind with this holder as its view, so request results arrive in this
     * holder's onSuccess and onFailed.
     */
    private MyPresenter myPresenter;
    /**
     * Set to "REFUSE" or "AGREE" just before each request, so it names the latest operation sent
     * from this holder.
     */
    private String lastOperate;
    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        myPresenter = new MyPresenter(itemView.getContext(),this);
        TextView tv_title = itemView.findViewById(R.id.tv_title);
        TextView tv_content = itemView.findViewById(R.id.tv_content);
        TextView tvturn_down = itemView.findViewById(R.id.tv_turn_down);
        TextView btvconsent = itemView.findViewById(R.id.btv_consent);
        LinearLayout llchat = itemView.findViewById(R.id.ll_chat);
        LinearLayout llcon = itemView.findViewById(R.id.ll_con);

        if (msg instanceof CustomClubApplyforMessageBean) {
            CustomClubApplyforMessageBean customClubApplyforMessageBean = (CustomClubApplyforMessageBean) msg;
            tv_title.setText(""+customClubApplyforMessageBean.getTitle());
            tv_content.setText(customClubApplyforMessageBean.getContent().getMemberNickname()+"申请绑定俱乐部");
            // Only the exact string "0" shows the button row; any other agree value hides it.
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


        // Both click handlers cast msg without checking, so they assume this holder is only bound
        // to CustomClubApplyforMessageBean; each request body carries operate, the applicant's
        // userId and the clubId.
        tvturn_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("operate","REFUSE");
                lastOperate = "REFUSE";
                map.put("userId",((CustomClubApplyforMessageBean) msg).getContent().getMemberUserId());
                map.put("clubId",((CustomClubApplyforMessageBean) msg).getContent().getClubId());
                showLoading();
                myPresenter.club_member_examine(map);
            }
        });

        msg.getV2TIMMessage();
        btvconsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree goes through the fee dialog; the request is built only inside toPreserve,
                // after the dialog is dismissed.
                SettingMenberFeeDialog settingMenberFeeDialog = new SettingMenberFeeDialog(itemView.getContext(), R.style.BottomSheetDialog);
                settingMenberFeeDialog.setListener(new SettingMenberFeeDialog.OnPreserveListener() {
                    @Override
                    public void toPreserve(String contentStr,boolean state) {
                        settingMenberFeeDialog.dismiss();
                        Map<String, Object> map = new HashMap<>();
                        map.put("operate","AGREE");
                        lastOperate = "AGREE";
                        map.put("userId",((CustomClubApplyforMessageBean) msg).getContent().getMemberUserId());
                        map.put("clubId",((CustomClubApplyforMessageBean) msg).getContent().getClubId());
                        // A blank fee is sent as "0", while input such as "50" is sent unchanged;
                        // the dialog's boolean is forwarded as namingTaskIgnore.
                        map.put("groupFee",TextUtils.isEmpty(contentStr)?"0":contentStr);
                        map.put("namingTaskIgnore",state);
                        showLoading();
                        myPresenter.club_member_examine(map);
                    }
                });
                settingMenberFeeDialog.show();
            }
        });
        // Returning false leaves the long press unconsumed.
        llchat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    @Override
    public void onSuccess(Object data) {

        dismissLoading();
        // Only BaseBean results are handled; any other data type just clears the loading
        // indicator.
        if(data instanceof BaseBean){
            BaseBean signBean = (BaseBean) data;
            // Refuse and agree share this callback, so code "0" shows a toast for the last sent
            // operation. Other codes show the server message.
            if(signBean.getCode().equals("0")){
                ToastUtil.toastShortMessageCenter("REFUSE".equals(lastOperate) ? "已拒绝" : "已同意");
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
