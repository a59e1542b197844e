/*
 * Shows one club bill record per row. It loads the sender's avatar as a round icon and fills in
 * the sender's name, creation time, bill type remark and amount from the row's getters. No child
 * views are registered for clicks.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.CutBillPageBean;

public class ClubBillAdapter extends BaseQuickAdapter<CutBillPageBean.DataDTO.RowsDTO, BaseViewHolder> {
    private Activity activity;

    public ClubBillAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CutBillPageBean.DataDTO.RowsDTO listBean) {

        // getFromUser() is dereferenced here and again below, so every row must carry a non-null
        // sender.
        GlideEngine.loadRoundUserIcon(((ImageView) helper.getView(R.id.item_avatar)), listBean.getFromUser().getAvatar());
        helper.setText(R.id.item_name, listBean.getFromUser().getName())
                .setText(R.id.item_time, listBean.getCreateTime())
                .setText(R.id.item_type, listBean.getBillTypeRemark())
                .setText(R.id.item_money, listBean.getAmount());
    }
}
