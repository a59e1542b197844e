/*
 * Binds one order-type row per DataBean, showing its name and two buttons, with the divider shown
 * on the first row only.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.R;
import com.zallenex.svga.model.OrderTypeBean;

public class SettingExcractionAdapter extends BaseQuickAdapter<OrderTypeBean.DataBean, BaseViewHolder> {

    private Activity activity;

    public SettingExcractionAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTypeBean.DataBean item) {
        // The line view shows only on row 0. This R is com.hjq.shape.R; the other ids use
        // com.dordanix.R.
        if (helper.getPosition() == 0) {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.line).setVisibility(View.GONE);
        }
        helper.setText(com.dordanix.R.id.item_title, item.orderTypeName);
        // Both buttons report to the same child-click listener, which tells them apart by view id.
        helper.addOnClickListener(com.dordanix.R.id.btn);
        helper.addOnClickListener(com.dordanix.R.id.btn_edt);
    }
}
