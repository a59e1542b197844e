/*
 * Binds task rows to list items, showing the name, the completed count and a status label chosen
 * from the row's status code.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.DateListBean;

public class FileListAdapter extends BaseQuickAdapter<DateListBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public FileListAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DateListBean.DataBean.RowsBean item) {
        helper.setText(R.id.item_name, item.name)
                .setText(R.id.item_num, item.completedCount);
        // Maps the four known status codes to display labels, and any other value leaves
        // item_state as it was. status is expected to be non-null, because equals is called on it.
        if(item.status.equals("IN_PROGRESS")){helper.setText(R.id.item_state,"进行中");}
        else if(item.status.equals("COMPLETED")){helper.setText(R.id.item_state,"已完成");}
        else if(item.status.equals("NOT_ATTEND")){helper.setText(R.id.item_state,"不存在");}
        else if(item.status.equals("NOT_COMPLETED")){helper.setText(R.id.item_state,"未完成");}
    }
}
