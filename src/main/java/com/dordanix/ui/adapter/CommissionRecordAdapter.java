/*
 * Shows club commission settlement records. It maps the settlement cycle code to a label and
 * appends "元" to the settled amount. It also shows the start, end and payment times as given.
 * ll_details is registered so that taps reach the host's child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.ClubCutSettlePageBean;

public class CommissionRecordAdapter extends BaseQuickAdapter<ClubCutSettlePageBean.DataDTO.RowsDTO, BaseViewHolder> {
    private Activity activity;

    public CommissionRecordAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }
    private String  state = "no_pay";
    /**
     * Stores the new state and rebinds every row through notifyDataSetChanged.
     */
    public void setState(String state) {
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubCutSettlePageBean.DataDTO.RowsDTO listBean) {
        TextView settle_status = helper.getView(R.id.tv_settle_status);//结算周期
        // Only "WEEK" and "MONTH" set text; any other code leaves the view's text untouched.
        // settleCycle must be non-null because equals is called on it.
        if (listBean.getSettleCycle().equals("WEEK")){
            settle_status.setText("周结算");
        }else if (listBean.getSettleCycle().equals("MONTH")){
            settle_status.setText("月结算");
        }
        // The amount goes through string concatenation, so a value of 120 shows as "120元".
        helper.setText(R.id.tv_settled_amount, listBean.getSettledAmount()+"元")//已结算金额
                .setText(R.id.tv_settle_start_time, listBean.getSettleStartTime())//开始时间
                .setText(R.id.tv_settle_end_time, listBean.getSettleEndTime())//结束时间
                .setText(R.id.tv_pay_time, listBean.getSettleTime());//支付时间
        helper.addOnClickListener(R.id.ll_details);
    }
}
