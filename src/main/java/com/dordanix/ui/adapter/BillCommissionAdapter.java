package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.CutLogPageBean;

/**
 * One commission record: the kind of cut and its order number and time, then the payer, the
 * receiver and the one who took the cut, each with avatar, name and amount.
 */
public class BillCommissionAdapter extends BaseQuickAdapter<CutLogPageBean.DataDTO.RowsDTO, BaseViewHolder> {
    private Activity activity;

    public BillCommissionAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CutLogPageBean.DataDTO.RowsDTO listBean) {
        helper.setText(R.id.tv_mode_title, listBean.getCutTypeRemark())//抽成类型
                .setText(R.id.tv_order_no, "订单号：" + listBean.getOrderNo())
                .setText(R.id.time_txt, listBean.getCreateTime());
        // Amounts get a 元 suffix, so 12.5 shows "12.5元", like the totals above the list.
        setUser(helper, R.id.iv_from_head, R.id.tv_from_uname, listBean.getFromUser());//付款人
        helper.setText(R.id.tv_from_price, listBean.getFromAmount() + "元");
        setUser(helper, R.id.iv_to_head, R.id.tv_to_uname, listBean.getToUser());//收款人
        helper.setText(R.id.tv_to_price, listBean.getToAmount() + "元");
        setUser(helper, R.id.iv_cut_head, R.id.tv_cut_uname, listBean.getCutUser());//抽成人
        helper.setText(R.id.tv_cut_price, listBean.getCutAmount() + "元");
    }

    /**
     * A record without that party (no user object) shows an empty name and no user avatar.
     */
    private void setUser(BaseViewHolder helper, int headId, int nameId, CutLogPageBean.DataDTO.RowsDTO.UserDTO user) {
        if (user == null) {
            GlideEngine.loadRoundUserIcon((ImageView) helper.getView(headId), null);
            helper.setText(nameId, "");
            return;
        }
        GlideEngine.loadRoundUserIcon((ImageView) helper.getView(headId), user.getAvatar());
        helper.setText(nameId, user.getName());
    }
}
