/*
 * Binds shop search results as text-only rows: a selection mark from isSelect, the sale price,
 * original price, name and val as plain text, and a child-click on the row. Nothing is animated
 * here.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.SearchBean;

public class ShopSearch02Adapter extends BaseQuickAdapter<SearchBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public ShopSearch02Adapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchBean.DataBean.RowsBean item) {
        // Both branches set visibility, so a recycled row never keeps another item's mark.
        if (item.isSelect) {
            helper.getView(R.id.select_img).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.select_img).setVisibility(View.GONE);
        }
        helper.setText(R.id.item_price, item.saleAmount + "")
                .setText(R.id.item_price_old, item.markerAmount + "")
                .setText(R.id.item_name, item.name)
                .setText(R.id.item_value, item.val);
        helper.addOnClickListener(R.id.item_view);
    }
}
