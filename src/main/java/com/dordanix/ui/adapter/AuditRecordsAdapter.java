/*
 * Binds reviewed naming requests into rows, each showing the namer and the named user with
 * avatars, the naming text, the special effect, the days and the amount. The status label, its
 * color and whether the time line shows all follow the single type field.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.NamingPageBean;

/**
 * Reviewed naming requests. type "0" lists approved ones, with the time the naming runs; any other
 * value lists refused ones.
 */
public class AuditRecordsAdapter extends BaseQuickAdapter<NamingPageBean.DataBean.RowBean, BaseViewHolder> {
    private Activity activity;
    private String type;

    /**
     * type has no setter, so one adapter instance holds only approved rows or only refused rows.
     */
    public AuditRecordsAdapter(int layoutResId, String type, Activity activity) {
        super(layoutResId);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NamingPageBean.DataBean.RowBean item) {
        // Only the first row shows the top line; setting both states also resets a recycled view
        // moved to another position.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.line_top).setVisibility(View.GONE);
        }

        // fromUser and toUser are read without null checks, so every row needs both users present.
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.from_user_img), item.fromUser.avatar);
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.to_user_img), item.toUser.avatar);
        // For example, days 7 shows "7天" and amount 30 shows "¥30".
        helper.setText(R.id.naming_user, item.fromUser.name)//冠名人
                .setText(R.id.to_naming_user, item.toUser.name)//被冠名人
                .setText(R.id.naming_value, item.namingText)
                .setText(R.id.naming_effects, item.specialEffect)
                .setText(R.id.day, item.days + "天")
                .setText(R.id.money, "¥" + item.amount);

        TextView status = helper.getView(R.id.tv_status);
        if ("0".equals(type)) {
            status.setText("审核通过");
            status.setTextColor(activity.getResources().getColor(R.color.color_AD88FE));
            // For example "…～…（7天）", as on the naming list.
            helper.setText(R.id.time, item.startTime + "～" + item.endTime + "（" + item.days + "天）");
            helper.getView(R.id.time).setVisibility(View.VISIBLE);
        } else {
            status.setText("已驳回");
            status.setTextColor(activity.getResources().getColor(R.color.color_666666));
            // A refused naming never runs, so there is no time range to show.
            helper.getView(R.id.time).setVisibility(View.GONE);
        }
    }
}
