package com.dordanix.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.ShopHomeBean;

/**
 * Rows that show a title and a value; a tap on the row opens the number (number_view).
 */
public class ShoppingNumberAdapter extends BaseQuickAdapter<ShopHomeBean.DataBean.AvatarFramesBean, BaseViewHolder> {
    private Activity activity;

    public ShoppingNumberAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopHomeBean.DataBean.AvatarFramesBean item) {
        helper.setText(R.id.header_name, item.title)
                .setText(R.id.item_number, item.val);
        // A tap on the row reports through the adapter's child-click listener as number_view, the id the home page reads.
        helper.addOnClickListener(R.id.number_view);
    }
}
