/*
 * Binds category tabs that show each category's name. A selected tab gets white text on a themed
 * background, the others grey text on a transparent one, and taps on a tab report through the
 * child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.TabBean;

public class TabAdapter extends BaseQuickAdapter<TabBean.DataBean, BaseViewHolder> {
    private Activity activity;

    public TabAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TabBean.DataBean item) {
        TextView textView = helper.getView(R.id.btn01);
        textView.setText(item.categoryName);
            // Both branches set the text colour and the background, so a recycled tab never keeps
            // the look of the other state.
            if(item.isSelect){
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_rect_them25);
            }else{
                textView.setTextColor(activity.getResources().getColor(R.color.color_666666));
                textView.setBackgroundColor(Color.TRANSPARENT);
            }
        helper.addOnClickListener(R.id.btn01);
    }
}
