/*
 * Fills each bill row with the bean's time, title, balance and total strings exactly as given,
 * with no formatting. It registers item_view so that taps arrive through the adapter's child-click
 * listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.BillBean;

public class BillOldAdapter extends BaseQuickAdapter<BillBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;
    public BillOldAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean.DataBean.RowsBean listBean) {

        helper.setText(R.id.item_time, listBean.time);
        TextView textView = ((TextView)helper.getView(R.id.item_money));

        helper.setText(R.id.item_title, listBean.title).setText(R.id.item_yue, listBean.balanceMoney);

        textView.setText(listBean.totalMoney);

        // Only item_view is registered, so taps on other views in the row produce no child-click
        // events.
        helper.addOnClickListener(R.id.item_view);
    }
}
