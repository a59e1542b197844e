/*
 * Binds hot-selling shop items into a numbered list. Each row plays the item's animation from val,
 * shows its formatted sales volume with a count suffix and its title, and reports taps on the row
 * through the adapter's child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.R;
import com.dordanix.util.ToolUtil;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.SearchBean;

public class ShopHotAdapter extends BaseQuickAdapter<SearchBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public ShopHotAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchBean.DataBean.RowsBean item) {
        SVGAnimationView svgaAnimationView = helper.getView(R.id.image);
        SVGALoader.with(activity).from(item.val).into(svgaAnimationView);
        // The number shown is the position plus 4, so position 0 reads 4 and position 1 reads 5.
        helper.setText(com.dordanix.R.id.item_price, ToolUtil.formatBigNum(item.salesVolume) + "次")
                .setText(com.dordanix.R.id.item_name, item.title)
                .setText(com.dordanix.R.id.item_number, (helper.getPosition() + 4) + "");
        helper.addOnClickListener(com.dordanix.R.id.item_view);
    }
}
