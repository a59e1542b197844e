/*
 * Binds each fee record to a row showing its amount, creation time and payment state. A status of
 * "TO_BE_PAID" shows the unpaid label in one color and hides the payment time. Any other status
 * shows the paid label in a second color, with the payment time.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.DateUtil;
import com.zallenex.svga.model.PlaytimeBean;

public class GroupFeeAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {

    private Activity activity;

    public GroupFeeAdapter(int resLayoutId, Activity activity) {
        super(resLayoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder mHelper, PlaytimeBean.DataBean.RowsBean info) {
        // Only the first row shows the top divider. Both branches set visibility because rows are
        // recycled and would otherwise keep the last state.
        if (mHelper.getAdapterPosition() == 0) {
            mHelper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        } else {
            mHelper.getView(R.id.line_top).setVisibility(View.GONE);
        }

        mHelper.setText(R.id.item_money, "¥" + info.getAmount());

        TextView item_state = (TextView) mHelper.getView(R.id.item_state);

        // Both branches set the text, the color and the payment-time visibility, so a recycled row
        // never keeps the look of the other state.
        if (info.getPaymentStatus().equals("TO_BE_PAID")) {//未缴纳
            mHelper.setText(R.id.item_create_time, "创建时间：" + DateUtil.timeStamp3Date(info.getCreateTime()));
            item_state.setText("未缴纳");
            item_state.setTextColor(activity.getResources().getColor(R.color.color_AD88FE));
            mHelper.getView(R.id.item_time).setVisibility(View.GONE);
        } else {
            mHelper.setText(R.id.item_create_time, "创建时间：" + DateUtil.timeStamp3Date(info.getCreateTime()));
            mHelper.setText(R.id.item_time, "支付时间：" + DateUtil.timeStamp3Date(info.getPaymentTime()));
            item_state.setText("已缴纳");
            item_state.setTextColor(activity.getResources().getColor(R.color.color_666666));
            mHelper.getView(R.id.item_time).setVisibility(View.VISIBLE);
        }
    }
}
