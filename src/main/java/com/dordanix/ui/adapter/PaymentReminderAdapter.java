/*
 * Binds payment reminder rows to a list item layout. Each row shows the user's round avatar, name
 * and amount prefixed with "¥", then sets its time fields and cancel button from the row's payment
 * status. A row still TO_BE_PAID shows the cancel button, only a creation time and its status
 * remark in the AD88FE colour. Any other status hides the button and adds the payment time, with
 * the remark in the 999999 colour. Taps on the cancel button reach the host through the adapter's
 * child click mechanism.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.DateUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.PlaytimeBean;

public class PaymentReminderAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {

    private String state = "no_pay";
    private int type = 0;
    /**
     * Used only to resolve colour resources while binding.
     */
    private Activity activity;

    public PaymentReminderAdapter(int layoutResId,Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    /**
     * Stores both values and calls notifyDataSetChanged, so every row already on screen is bound
     * again with the new values.
     */
    public void setState(String state, int type) {
        this.state = state;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean item) {
        GlideEngine.loadRoundUserIcon((ImageView) helper.getView(R.id.item_img), item.getUser().avatar);
        TextView toNoPay = helper.getView(R.id.to_no_pay);
        helper.setText(R.id.item_name, item.getUser().name).setText(R.id.item_state, "¥" + item.getAmount());

        TextView item_time = helper.getView(R.id.item_time);
        TextView item_create_time = helper.getView(R.id.item_create_time);
        TextView item_end_time = helper.getView(R.id.item_end_time);
        if (type == 0){
            toNoPay.setText("取消费用");
        }else {
            toNoPay.setText("取消费用");
        }
        // equals is called on the status, so a null status throws here. The match is exact, so for
        // example "to_be_paid" falls into the else branch.
        if (item.getPaymentStatus().equals("TO_BE_PAID")){
            toNoPay.setVisibility(View.VISIBLE);
            item_create_time.setText("创建时间：" + DateUtil.timeStamp3Date(item.getCreateTime()));
            item_end_time.setVisibility(View.GONE);
            item_time.setTextColor(activity.getResources().getColor(R.color.color_AD88FE));
            item_time.setText(item.getPaymentStatusRemark());
        }else {
            toNoPay.setVisibility(View.GONE);
            item_end_time.setVisibility(View.VISIBLE);
            item_create_time.setText("创建时间：" + DateUtil.timeStamp3Date(item.getCreateTime()));
            item_end_time.setText("支付时间：" + DateUtil.timeStamp3Date(item.getPaymentTime()));
            item_time.setTextColor(activity.getResources().getColor(R.color.color_999999));
            item_time.setText(item.getPaymentStatusRemark());
        }

        // Makes the cancel button a child click target, so the adapter's child click listener
        // receives the tap with this row's position.
        helper.addOnClickListener(R.id.to_no_pay);
    }
}
