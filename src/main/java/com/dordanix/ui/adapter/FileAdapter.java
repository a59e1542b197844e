/*
 * Binds Excel attachment entries to list rows, showing each file's name and a size label, and
 * opens a viewer screen when a row is tapped. Each tap builds an Intent for RegardActivity
 * carrying the file name as "title" and, as "url", an online-viewer address built from the file's
 * URL.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.ui.activity.mine.RegardActivity;
import com.zallenex.svga.model.TaskInfoBean;

public class FileAdapter extends BaseQuickAdapter<TaskInfoBean.DataBean.ExcelBean, BaseViewHolder> {
    /**
     * Host activity, used both as the Intent context and to start the viewer screen.
     */
    private Activity activity;

    public FileAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskInfoBean.DataBean.ExcelBean item) {
        // The size label divides excelSize by 1000, so a size of 2000 shows as "xlsx 2KB".
        helper.setText(R.id.file_name, item.excelName)
                .setText(R.id.file_size, "xlsx " + item.excelSize / 1000 + "KB");
        helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RegardActivity.class);
                intent.putExtra("title", item.excelName);
                // excelUrl is appended as-is after the viewer's src= parameter, so the viewer
                // receives it as that query value.
                intent.putExtra("url", "https://view.officeapps.live.com/op/view.aspx?src=" + item.excelUrl);
                activity.startActivity(intent);
            }
        });
    }
}
