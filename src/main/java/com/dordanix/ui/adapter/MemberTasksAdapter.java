/*
 * Binds each task entry into a list row: task name, days left, fine amount, the
 * completed-over-attending count, a rounded task icon and a progress bar, with taps on the row
 * container passed to the adapter's child-click listener.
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

public class MemberTasksAdapter extends BaseQuickAdapter<TaskBean.DataBean, BaseViewHolder> {
    private Activity activity;

    public MemberTasksAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskBean.DataBean item) {

        helper
                .setText(R.id.item_title, item.taskName)
                .setText(R.id.item_time, "剩余" + item.days + "天")
                .setText(R.id.item_info, "罚款:  " + item.fineAmount + "元")
                .setText(R.id.progress_txt, item.completedCount + "/" + item.attendCount + "人");
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.item_img), item.taskIcon);
        ProgressBar progressBar = helper.getView(R.id.progress_view);
        // Percent done is completed over attending, times 100, with the int cast dropping any
        // fraction; 3 of 4 gives 0.75 × 100 = 75. Both operands are doubles, so an attendCount of
        // zero yields NaN or Infinity rather than an exception.
        progressBar.setProgress((int) ((Double.valueOf(item.completedCount) / Double.valueOf(item.attendCount)) * 100));
        helper.addOnClickListener(R.id.item_view);
    }
}
