/*
 * Shows a customer-service rating card in the chat list and lets the user send a star rating with
 * a note. layoutVariableViews fills the card from a CustomServiceMessageBean. Tapping the card
 * opens dialogService, a bottom sheet that is read-only once the message is rated. Submit calls
 * MyPresenter.evaluate, and this holder, acting as the BaseView, gets onSuccess or onFailed. On
 * response code "0", onSuccess writes the note, the whole-star count and state "1" into the rated
 * message's custom JSON and asks the IM SDK to modify the message. The fields getMsg, ratedMsg,
 * rCount and strDesc carry state from the dialog to that callback.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCompleteCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomNewServiceMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomServiceMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.CustomRatingBar;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

import java.util.HashMap;
import java.util.Map;

public class CustomServiceMessageHolder extends MessageContentHolder implements BaseView {
    private MyPresenter myPresenter;
    private CustomServiceMessageBean bean;
    private TUIMessageBean getMsg;
    /**
     * The message the last submitted rating belongs to, used by onSuccess.
     */
    private TUIMessageBean ratedMsg;
    /**
     * A one-element array so the anonymous rating listener can write to it. It holds the last star
     * value picked, starting at 5.0. Only that listener writes it, so a later dialog starts from
     * the previous pick until the user changes the stars.
     */
    private final float[] rCount = {5.0f};
    /**
     * The note text captured at submit time, which onSuccess writes into the message payload.
     */
    private String strDesc = "";

    public CustomServiceMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_service_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        // Kept so the dialog acts on the message bound most recently.
        getMsg = msg;
        // A new presenter is made on each bind, tied to this item's context, with this holder as
        // the view that receives results.
        myPresenter = new MyPresenter(itemView.getContext(), this);
        LinearLayout llChange = itemView.findViewById(R.id.ll_change);
        RatingBar ratingBar = itemView.findViewById(R.id.ratingBar);
        TextView tvDetails = itemView.findViewById(R.id.tv_details);
        View viewLine = itemView.findViewById(R.id.view_line);
        if (msg instanceof CustomServiceMessageBean) {
            bean = (CustomServiceMessageBean) msg;
            // An empty star count leaves the rating bar unchanged; otherwise it is parsed as a
            // float, so "4" gives 4.0.
            if (!TextUtils.isEmpty(bean.getStarCount())) {
                ratingBar.setRating(Float.parseFloat(bean.getStarCount()));
            }
            if (bean.getRatingState().equals("1")) {
                tvDetails.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                tvDetails.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
        }

        // When the message has reactions, the bubble styling is left as it is. Otherwise the
        // background is removed and the padding is zeroed.
        if (msg.getMessageReactBean() != null && msg.getMessageReactBean().getReactSize() > 0) {
        } else {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
            maxWidthCustemGame();
        }
        llChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogService();
            }
        });
        llChange.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so it can reach other
                // handlers.
                return false;
            }
        });

    }

    public void dialogService() {
        // This reads bean, so it depends on the last bind having received a
        // CustomServiceMessageBean.
        Dialog dialog = new Dialog(itemView.getContext(), R.style.recharge_pay_dialog);
        View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.custom_service_dialog, null);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        LinearLayout llClose = view.findViewById(R.id.ll_close);
        EditText edtDesc = view.findViewById(R.id.edt_desc);
        TextView satisfaction = view.findViewById(R.id.satisfaction);
        dialog.setContentView(view);
        // The window is pinned to the bottom at full width and content height, and the decor
        // padding is cleared so the sheet reaches the screen edges.
        ViewGroup.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        ((WindowManager.LayoutParams) layoutParams).gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        dialog.show();
        CustomRatingBar customRatingBar = view.findViewById(R.id.rb);
        customRatingBar.setClickable(true);
        customRatingBar.setStar(5.0f);
        // Half steps are allowed, so rCount can hold values such as 3.5.
        customRatingBar.setStepSize(CustomRatingBar.StepSize.Half);
        customRatingBar.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                rCount[0] = RatingCount;
                // The label is chosen by the truncated whole value, so 3.5 gives 3 and the third
                // label. A value below 1, such as 0.5, matches no branch and leaves the label
                // unchanged.
                int ratingCount = (int) RatingCount;
                if (ratingCount == 1) {
                    satisfaction.setText("很不满意");
                } else if (ratingCount == 2) {
                    satisfaction.setText("不满意");
                } else if (ratingCount == 3) {
                    satisfaction.setText("一般");
                } else if (ratingCount == 4) {
                    satisfaction.setText("满意");
                } else if (ratingCount == 5) {
                    satisfaction.setText("非常满意");
                }
            }
        });
        // When already rated, submit is hidden, the note is disabled and the bar shows the stored
        // count. Otherwise the bar is reset to 5 stars for a new rating.
        if (bean.getRatingState().equals("1")) {
            tvSubmit.setVisibility(View.GONE);
            edtDesc.setEnabled(false);
            customRatingBar.setClickable(false);
            customRatingBar.setStar(Float.parseFloat(bean.getStarCount()));
        } else {
            tvSubmit.setVisibility(View.VISIBLE);
            edtDesc.setEnabled(true);
            customRatingBar.setClickable(true);
            customRatingBar.setStar(5.0f);
        }
        // Shows the stored note, or a hint when none exists.
        if (TextUtils.isEmpty(bean.getDesc())) {
            edtDesc.setHint("暂无评价");
        } else {
            edtDesc.setText(bean.getDesc());
        }
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                strDesc = edtDesc.getText().toString();
                // The message is pinned here so that a later rebind, which replaces getMsg, cannot
                // redirect the result handled in onSuccess.
                ratedMsg = getMsg;
                Map<String, Object> map = new HashMap<>();
                map.put("toUser", getMsg.getUserId());
                // Both starCount and satisfaction send the truncated value, so a 4.5 pick is sent
                // as 4.
                map.put("starCount", (int) rCount[0]);
                map.put("satisfaction", (int) rCount[0]);
                map.put("desc", edtDesc.getText().toString());
                // The loading indicator shown here is hidden by both onSuccess and onFailed.
                showLoading();
                myPresenter.evaluate(map);
            }
        });
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof BaseBean) {
            BaseBean bean = (BaseBean) model;
            // Only code "0" updates the message; any other code shows the server's message. A
            // model that is not a BaseBean just hides the loading indicator.
            if (bean.getCode().equals("0")) {
                V2TIMMessage v2TIMMessage = ratedMsg.getV2TIMMessage();
                // The custom payload bytes are decoded with the platform default charset, parsed,
                // updated and re-encoded below.
                String strMessage = new String(v2TIMMessage.getCustomElem().getData());
                Gson gson = new Gson();
                CustomNewServiceMessageBean messageBean = gson.fromJson(strMessage, CustomNewServiceMessageBean.class);
                messageBean.setDesc(strDesc);
                messageBean.setRatingState("1");
                messageBean.setStarCount(String.valueOf((int) rCount[0]));
                v2TIMMessage.getCustomElem().setData(gson.toJson(messageBean).getBytes());
                V2TIMManager.getMessageManager().modifyMessage(v2TIMMessage, new V2TIMCompleteCallback<V2TIMMessage>() {
                    @Override
                    public void onComplete(int code, String desc, V2TIMMessage message) {
                        // The toast reports whether the modify callback succeeded (code 0).
                        if (code == 0) {
                            ToastUtil.toastShortMessageCenter("已评价");
                        } else {
                            ToastUtil.toastShortMessageCenter(desc);
                        }
                    }
                });
            } else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String string) {
        // A failed request hides the loading indicator and shows the error text; the message is
        // left unchanged.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(string);
    }
}
