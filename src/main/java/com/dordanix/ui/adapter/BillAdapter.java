package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.BillBean;

/**
 * One wallet bill row: time, title, balance after the entry and the amount, all shown as the
 * server sends them.
 */
public class BillAdapter extends BaseQuickAdapter<BillBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public BillAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean.DataBean.RowsBean listBean) {
        helper.setText(R.id.item_time, listBean.time)
                .setText(R.id.item_title, listBean.title)
                .setText(R.id.item_yue, listBean.balanceMoney);
        TextView item_money = helper.getView(R.id.item_money);
        item_money.setText(listBean.totalMoney);

        // A tap on the row opens the record's details through the child-click listener.
        helper.addOnClickListener(R.id.item_view);//item点击事件
    }
}
