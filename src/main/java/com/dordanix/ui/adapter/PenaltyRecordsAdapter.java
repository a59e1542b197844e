/*
 * Binds penalty record rows: a round avatar, the user name, an amount prefixed with "¥", and a
 * time line whose text and colour depend on the payment status. An unpaid row (TO_BE_PAID) shows
 * its status remark in the AD88FE colour. Any other row shows its formatted payment time in the
 * 999999 colour.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.DateUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.PlaytimeBean;

public class PenaltyRecordsAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {

    private Activity activity;

    public PenaltyRecordsAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean item) {
        GlideEngine.loadRoundUserIcon((ImageView) helper.getView(R.id.item_img), item.getUser().avatar);
        helper.setText(R.id.item_name, item.getUser().name).setText(R.id.item_state, "¥" + item.getAmount());
        TextView item_time = helper.getView(R.id.item_time);
        // Rows are recycled, so both branches set the colour and the text. A row bound here never
        // keeps the previous row's styling.
        if (item.getPaymentStatus().equals("TO_BE_PAID")){
            item_time.setTextColor(activity.getResources().getColor(R.color.color_AD88FE));
                item_time.setText(item.getPaymentStatusRemark());
        }else {
            item_time.setTextColor(activity.getResources().getColor(R.color.color_999999));
            item_time.setText(DateUtil.timeStamp3Date(item.getPaymentTime()));
        }

    }

}
