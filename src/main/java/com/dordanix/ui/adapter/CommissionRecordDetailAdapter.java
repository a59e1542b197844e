/*
 * Binds per-member settlement detail rows. Each row has a selection image mirroring isSelect, a
 * round avatar and the member's name. It also shows total, pending and settled amounts, each
 * suffixed with "元". ll_details_select is registered so that taps reach the host's child-click
 * listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.ClubCutSettleDetailPageBean;

public class CommissionRecordDetailAdapter extends BaseQuickAdapter<ClubCutSettleDetailPageBean.DataDTO.RowsDTO, BaseViewHolder> {
    private Activity activity;

    public CommissionRecordDetailAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubCutSettleDetailPageBean.DataDTO.RowsDTO listBean) {
        ImageView imageView = helper.getView(R.id.select);
        // Both branches set an image because recycled holders would otherwise keep the previous
        // row's selection state.
        if (listBean.isSelect) {
            imageView.setImageResource(R.mipmap.select_ic01);
        } else {
            imageView.setImageResource(R.mipmap.select_off);
        }
        GlideEngine.loadRoundUserIcon(((ImageView) helper.getView(R.id.item_img)), listBean.getAvatar());

        // Each amount is concatenated with the suffix, so a settle amount of 35.5 shows as
        // "35.5元".
        helper.setText(R.id.item_name, listBean.getName())
                .setText(R.id.item_total, listBean.getSettleAmount()+"元")
                .setText(R.id.item_wait, listBean.getToBeSettledAmount()+"元")
                .setText(R.id.item_settled, listBean.getSettledAmount()+"元");
        helper.addOnClickListener(R.id.ll_details_select);
    }
}
