/*
 * Shows each new member as a row with a rounded avatar and name, and passes taps on the row
 * container to the adapter's child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.PlaytimeBean;

public class NewMemberAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public NewMemberAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean item) {
        // getUser() is read twice in this method, so each row needs a non-null user.
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.item_img), item.getUser().avatar);
        helper.addOnClickListener(R.id.item_view);
        helper.setText(R.id.item_name, item.getUser().name);
    }
}
