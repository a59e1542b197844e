/*
 * Binds shop search results with an animated preview. Each row shows a selection mark from
 * isSelect, plays the animation loaded from val, shows the sale price and name, and reports taps
 * on the row through the child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.SearchBean;

public class ShopSearchAdapter extends BaseQuickAdapter<SearchBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public ShopSearchAdapter(int layoutResId, Activity activity) {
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
        SVGAnimationView svgaAnimationView = helper.getView(com.hjq.shape.R.id.image);
        // A new load starts on every bind, including when the same row is rebound after scrolling.
        SVGALoader.with(activity).from(item.val).into(svgaAnimationView);
        helper.setText(R.id.item_price, item.saleAmount+"")
                .setText(R.id.item_name, item.name);
                helper.addOnClickListener(R.id.item_view);
    }
}
