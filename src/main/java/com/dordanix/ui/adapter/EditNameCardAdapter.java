/*
 * Binds one card product per row, showing its name, remark and sale amount, and picks one of two
 * backgrounds by product type; taps on the row go to the adapter's child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.SearchBean;

public class EditNameCardAdapter extends BaseQuickAdapter<SearchBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;


    public EditNameCardAdapter(int layoutResId,Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.DataBean.RowsBean item) {
        RelativeLayout relativeLayout = helper.getView(R.id.item_view);
        // Prepending "" turns saleAmount into text before it is set.
        helper.setText(R.id.item_name, item.name).setText(R.id.item_info,item.remark).setText(R.id.item_money,""+item.saleAmount);
        // Only the exact type RENAME_PERSONAL gets number_card_bg, and any other value gets
        // club_card_bg. virtualProductType must be non-null.
        if(item.virtualProductType.equals("RENAME_PERSONAL")){
            relativeLayout.setBackgroundResource(R.mipmap.number_card_bg);
        }else {
            relativeLayout.setBackgroundResource(R.mipmap.club_card_bg);
        }

        helper.addOnClickListener(R.id.item_view);

    }


}
