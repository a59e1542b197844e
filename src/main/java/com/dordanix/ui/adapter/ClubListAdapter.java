/*
 * Shows club log rows whose title suffix depends on a type given at construction. The type can be
 * changed later with setType, which rebinds every row. Each row also shows the creation time
 * formatted by DateUtil, the amount string and a round avatar.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.DateUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.LogPageBean;

public class ClubListAdapter extends BaseQuickAdapter<LogPageBean.DataBean.RowBean, BaseViewHolder> {
    private Activity activity;

    public ClubListAdapter(int resId, int type, Activity activity) {
        super(resId);
        this.activity = activity;
        this.type = type;
    }

    /**
     * The field initializer runs before the rest of the constructor body, so the constructor's
     * argument overwrites this default of 0.
     */
    int type = 0;

    public void setType(int type) {
        this.type = type;
        // Rebinding every row lets visible titles pick up the new suffix straight away.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LogPageBean.DataBean.RowBean listBean) {
        // Types 0 and 1 each have their own suffix; any other value, such as 2 or -1, falls
        // through to the last suffix.
        if (type == 0) {
            helper.setText(R.id.item_title, listBean.name + " - 接单");
        } else if (type == 1) {
            helper.setText(R.id.item_title, listBean.name + " - 下单");
        } else {
            helper.setText(R.id.item_title, listBean.name + " - 快速下单");
        }

        helper.setText(R.id.item_time, DateUtil.timeStamp3Date(listBean.createTime)).setText(R.id.item_num, listBean.amount);
        GlideEngine.loadRoundUserIcon(((ImageView) helper.getView(R.id.item_img)), listBean.avatar);
    }
}
