/*
 * Fills one bill row with the record's time, title, method text and change amount, all shown as
 * given, and registers the whole row as a child click for the owning screen.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.LianLianBillBean;

public class LianLianBillAdapter extends BaseQuickAdapter<LianLianBillBean.DataDTO.RowsDTO, BaseViewHolder> {

    private Activity activity;
    public LianLianBillAdapter(int layoutResId,Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LianLianBillBean.DataDTO.RowsDTO item) {

        helper.setText(R.id.item_time, item.getTime());
        TextView item_money = helper.getView(R.id.item_money);
        helper.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_yue,item.getTxMethod());
        // The change is shown unformatted; any sign or currency must already be in the string.
        item_money.setText(item.getChange());

        helper.addOnClickListener(R.id.item_view);//item点击事件
    }
}
