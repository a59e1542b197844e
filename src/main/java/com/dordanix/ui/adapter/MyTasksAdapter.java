/*
 * Binds the user's own tasks: name, days left, fine, completed orders against the required count,
 * icon and progress bar, with taps on item_btn passed to the child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.TaskBean;

public class MyTasksAdapter extends BaseQuickAdapter<TaskBean.DataBean, BaseViewHolder> {
    private Activity activity;

    public MyTasksAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskBean.DataBean item) {

        helper
                .setText(R.id.item_title, item.taskName)
                .setText(R.id.item_time, "剩余" + item.days + "天")
                .setText(R.id.item_info, "罚款:  " + item.fineAmount + "元")
                .setText(R.id.progress_txt, item.completedOrderCount + "/" + item.taskCondition);
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.item_img), item.taskIcon);
        ProgressBar progressBar = helper.getView(R.id.progress_view);
        // Percent is completed over required, times 100, truncated; 7 of 20 gives 35. Both
        // operands are doubles, so a taskCondition of zero gives NaN or Infinity rather than an
        // exception.
        progressBar.setProgress((int) ((Double.valueOf(item.completedOrderCount) / Double.valueOf(item.taskCondition)) * 100));

        helper.addOnClickListener(R.id.item_btn);
    }
}
