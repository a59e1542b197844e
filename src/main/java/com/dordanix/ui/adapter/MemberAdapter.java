/*
 * Fills a simple member row with the user's round avatar and name from the record's user, and
 * registers the whole row as a child click for the owning screen.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.PlaytimeBean;

public class MemberAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {


    private Activity activity;

    public MemberAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean item) {

        // getUser() is read for both avatar and name, so each record is expected to carry a user.
        GlideEngine.loadRoundUserIcon((ImageView) helper.getView(R.id.item_img), item.getUser().avatar);
        helper.addOnClickListener(R.id.item_view);//item点击事件
        helper.setText(R.id.item_name, item.getUser().name);
    }
}
