/*
 * Renders management-fee records with their amount and management date. Each row switches between
 * an unpaid state, which shows a pay button, and a paid state, which shows the status and payment
 * date. Taps on the pay button are forwarded through the adapter's child-click callback that the
 * host registers.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.DateListBean;

public class FinancialManageAdapter extends BaseQuickAdapter<DateListBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public FinancialManageAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DateListBean.DataBean.RowsBean item) {

        // Only the first row shows top_line. Both branches set visibility because a recycled
        // holder keeps its previous state.
        if(helper.getAdapterPosition()==0){
            helper.getView(R.id.top_line).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.top_line).setVisibility(View.GONE);
        }
        helper.setText(R.id.pay, "缴纳金额:  " + item.amount + "元")
                .setText(R.id.pay_item, "管理日期:  " + item.manageDate);
        TextView textView = helper.getView(R.id.tv_pay_button);
        // Only exactly TO_BE_PAID counts as unpaid; every other payStatus takes the paid branch
        // and shows paidTime.
        if (item.payStatus.equals("TO_BE_PAID")) {
            textView.setVisibility(View.VISIBLE);
            helper.getView(R.id.pay_state).setVisibility(View.GONE);
            helper.getView(R.id.pay_time2).setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.GONE);
            helper.getView(R.id.pay_state).setVisibility(View.VISIBLE);
            helper.getView(R.id.pay_time2).setVisibility(View.VISIBLE);
            helper.setText(R.id.pay_time2, "缴纳日期:  " + item.paidTime);
        }
        // Registers tv_pay_button for the item-child-click callback on every bind, even when the
        // button is hidden.
        helper.addOnClickListener(R.id.tv_pay_button);
    }
}
