/*
 * Binds each member's task progress into a row: avatar, name, completed-over-required order count
 * and a progress bar, with taps on item_btn passed to the adapter's child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.DateListBean;

public class MemberTasksDetailAdapter extends BaseQuickAdapter<DateListBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public MemberTasksDetailAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DateListBean.DataBean.RowsBean item) {
        // item.user is read for both avatar and name, so every row needs a non-null user.
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.item_img), item.user.avatar);
        helper
                .setText(R.id.item_title, item.user.name)
                .setText(R.id.progress_txt, item.completedCount + "/" + item.taskCondition + "单");
        ProgressBar progressBar = helper.getView(R.id.progress_view);
        // Uses the same ratio as the count text above, times 100 and truncated: 5 of 10 gives 50,
        // and 2 of 3 gives 66.
        progressBar.setProgress((int) ((Double.valueOf(item.completedCount) / Double.valueOf(item.taskCondition)) * 100));
        helper.addOnClickListener(R.id.item_btn);
    }
}
