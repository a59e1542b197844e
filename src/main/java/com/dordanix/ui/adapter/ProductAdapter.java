/*
 * Binds selectable product SKU rows showing the SKU, the sale amount followed by "/", and the
 * marker amount. The SKU and sale texts are coloured by the item's isSelect flag. The adapter only
 * reads isSelect, so a change shows once the row is bound again.
 */
package com.dordanix.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.R;
import com.dordanix.MyApplication;
import com.zallenex.svga.model.SkuInfoBean;

public class ProductAdapter extends BaseQuickAdapter<SkuInfoBean.DataBean, BaseViewHolder> {

    public ProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuInfoBean.DataBean item) {
        // Only the row at position 0 hides its divider. Positions 1 and up show it, and both
        // branches are set because views are recycled.
        if (helper.getPosition() == 0){
            helper.getView(R.id.line).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        helper.setText(com.dordanix.R.id.item_txt, item.sku).setText(com.dordanix.R.id.item_info, item.saleAmount+"/").setText(com.dordanix.R.id.item_unit,item.markerAmount);

        TextView txt = helper.getView(com.dordanix.R.id.item_txt);
        TextView info = helper.getView(com.dordanix.R.id.item_info);

        if (item.isSelect){
            // Colours are resolved through MyApplication.context, since this adapter holds no
            // activity.
            txt.setTextColor(MyApplication.context.getResources().getColor(com.dordanix.R.color.color_AD88FE));
            info.setTextColor(MyApplication.context.getResources().getColor(com.dordanix.R.color.color_AD88FE));
        }else {
            txt.setTextColor(MyApplication.context.getResources().getColor(com.dordanix.R.color.color_333333));
            info.setTextColor(MyApplication.context.getResources().getColor(com.dordanix.R.color.color_333333));
        }
        // Taps on item_view reach the adapter's child click listener with the row position.
        helper.addOnClickListener(com.dordanix.R.id.item_view);
    }
}
