/*
 * Binds task names into a list, hiding the line view on the first row and showing it on every
 * other row, and reports taps on the title through the child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.R;
import com.zallenex.svga.model.TaskBean;

public class TaskAdapter extends BaseQuickAdapter<TaskBean.DataBean, BaseViewHolder> {
    private Activity activity;

    public TaskAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TaskBean.DataBean item) {
        // The line is set in both branches, so recycling never carries a hidden line onto a later
        // row or a visible one onto row 0.
        if(helper.getAdapterPosition()==0){
            helper.getView(R.id.line).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        helper.setText(com.dordanix.R.id.item_title, item.taskName);
        helper.addOnClickListener(com.dordanix.R.id.item_title);
    }
}
