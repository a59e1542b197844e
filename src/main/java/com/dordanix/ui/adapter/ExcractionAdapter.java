/*
 * Binds one order type per row into a commission settings card. When the type is set up, its price
 * and four fee values are shown; otherwise those views are hidden and a not-set marker shows
 * instead. Each fee's unit label, % or 元, is chosen by that fee's own percentage flag whether or
 * not the type is set up. Taps on the row's button go to the adapter's child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.R;
import com.zallenex.svga.model.OrderTypeBean;

public class ExcractionAdapter extends BaseQuickAdapter<OrderTypeBean.DataBean, BaseViewHolder> {
    private Activity activity;


    public ExcractionAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTypeBean.DataBean item) {
        // Only the first row shows the top divider; every other row hides it, because holders are
        // reused.
        if(helper.getPosition()==0){
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.line).setVisibility(View.GONE);
        }
        helper.setText(com.dordanix.R.id.item_title,item.orderTypeName);
        TextView txtInfo01 = helper.getView(com.dordanix.R.id.txt_info01);
        TextView txtInfo02 = helper.getView(com.dordanix.R.id.txt_info02);
        TextView txtInfo03 = helper.getView(com.dordanix.R.id.txt_info03);
        TextView txtInfo04 = helper.getView(com.dordanix.R.id.txt_info04);

        // Both branches set the same six views to opposite states, so a recycled row never mixes
        // the two layouts.
        if(item.setup){
            helper.getView(com.dordanix.R.id.item_money).setVisibility(View.VISIBLE);
            helper.getView(com.dordanix.R.id.second_icon).setVisibility(View.VISIBLE);
            helper.getView(com.dordanix.R.id.not_setting).setVisibility(View.GONE);
            helper.getView(com.dordanix.R.id.m_line).setVisibility(View.VISIBLE);
            helper.getView(com.dordanix.R.id.top_view).setVisibility(View.VISIBLE);
            helper.getView(com.dordanix.R.id.second_view).setVisibility(View.VISIBLE);
            // direct_commission and club_commission show the player and club order fees; the "01"
            // views show the player and club send-order fees.
            helper.setText(com.dordanix.R.id.item_money,item.orderPrice).setText(com.dordanix.R.id.direct_commission,item.playerOrderFee).setText(com.dordanix.R.id.club_commission,item.clubOrderFee)
                    .setText(com.dordanix.R.id.direct_commission01,item.playerSendOrderFee)
                    .setText(com.dordanix.R.id.club_commission01,item.clubSendOrderFee);
        }else {
            helper.getView(com.dordanix.R.id.item_money).setVisibility(View.GONE);
            helper.getView(com.dordanix.R.id.second_icon).setVisibility(View.GONE);
            helper.getView(com.dordanix.R.id.not_setting).setVisibility(View.VISIBLE);
            helper.getView(com.dordanix.R.id.m_line).setVisibility(View.GONE);
            helper.getView(com.dordanix.R.id.top_view).setVisibility(View.GONE);
            helper.getView(com.dordanix.R.id.second_view).setVisibility(View.GONE);
        }

        // txtInfo01 to 04 follow the player order, club order, player send and club send fees in
        // that order; a true flag shows %, false shows 元.
        if (item.playerOrderFeeByPercentage){
            txtInfo01.setText("%");
        }else {
            txtInfo01.setText("元");
        }
        if (item.clubOrderFeeByPercentage){
            txtInfo02.setText("%");
        }else {
            txtInfo02.setText("元");
        }


        if (item.playerSendOrderFeeByPercentage){
            txtInfo03.setText("%");
        }else {
            txtInfo03.setText("元");
        }
        if (item.clubSendOrderFeeByPercentage){
            txtInfo04.setText("%");
        }else {
            txtInfo04.setText("元");
        }

        // Only the button is registered for child clicks, not the whole row.
        helper.addOnClickListener(com.dordanix.R.id.btn);

    }


}
