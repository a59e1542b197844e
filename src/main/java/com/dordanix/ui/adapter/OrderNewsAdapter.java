/*
 * Shows each string item as an order message title in a list row, with fixed order details. The
 * paid or unpaid state alternates by row position.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;

public class OrderNewsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Activity activity;

    public OrderNewsAdapter(int layoutResId,Activity activity) {
        super(layoutResId);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.news_time,"2028-09-13")
                .setText(R.id.title_news,item)
                .setText(R.id.order_type_item,"订单类型：哄睡单")
                .setText(R.id.order_time_item,"下单时间：2022-06-12 20:20:32")
                .setText(R.id.order_money_item,"支付金额：36元");
        // The state depends on position, not on the item. Position 0 shows unpaid with the pay
        // button, position 1 shows paid and hides it, and so on.
        if (helper.getAdapterPosition()%2==0){
            helper.setText(R.id.order_state_item,"未支付");
            helper.setVisible(R.id.order_pay_item,true);
        }else {
            helper.setText(R.id.order_state_item,"已支付");
            helper.setVisible(R.id.order_pay_item,false);
        }
        // Registers the pay button as a child view, so its taps go to the adapter's item-child
        // click listener rather than a handler defined here.
        helper.addOnClickListener(R.id.order_pay_item);
    }



}
