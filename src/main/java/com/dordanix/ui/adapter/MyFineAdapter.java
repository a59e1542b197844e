/*
 * Lists fine records with their reason, amount and one timestamp, marks the first row with a top
 * line, and passes btn_reason taps to the child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.DateUtil;
import com.zallenex.svga.model.PlaytimeBean;

public class MyFineAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public MyFineAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean item) {

        // Both branches set visibility because rows are reused; only position 0 shows the top
        // line.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.line_top).setVisibility(View.GONE);
        }

        helper.setText(R.id.item_title, item.getFineReason())
                .setText(R.id.item_money, "缴纳金额:  " + item.getAmount() + "元");

        // Fines with status TO_BE_PAID show their creation time, and every other status shows the
        // payment time. paymentStatus must be non-null for equals.
        if (item.getPaymentStatus().equals("TO_BE_PAID")) {
            helper.setText(R.id.time_item, DateUtil.timeStamp3Date(item.getCreateTime()));
        } else {
            helper.setText(R.id.time_item, DateUtil.timeStamp3Date(item.getPaymentTime()));
        }

        helper.addOnClickListener(R.id.btn_reason);
    }
}
