/*
 * Renders gift records in one of two modes fixed at construction. Type 0 shows received gifts with
 * the sender's avatar and a plus count. Any other type shows sent gifts with the receiver's avatar
 * and a minus count. Every row also shows the gift image and a time converted by DateUtil.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.DateUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.GiftListBean;

public class GiftListAdapter extends BaseQuickAdapter<GiftListBean.DataBean.RowsBean, BaseViewHolder> {
    /**
     * Mode flag: 0 selects the received layout, and anything else selects the sent layout.
     */
    int type = 0;
    private Activity activity;

    public GiftListAdapter(int layoutResId, int type, Activity activity) {
        super(layoutResId);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean.DataBean.RowsBean item) {
        if (type == 0) {
            // For example, sender A giving 3 of gift G produces the title "A送(Gx3)" and the count
            // "+3".
            helper.setText(R.id.item_title, item.fromUserNickname + "送(" + item.giftName + "x" + item.giftCount + ")")
                    .setText(R.id.item_time, DateUtil.timeStamp3Date(item.time))
                    .setText(R.id.item_num, "+" + item.giftCount);
            GlideEngine.loadRoundUserIcon(helper.getView(R.id.item_img), item.fromUserAvatar);
        } else {
            // The same gift sent to B produces "送B(Gx3)" and "-3".
            helper.setText(R.id.item_title, "送" + item.toUserNickname + "(" + item.giftName + "x" + item.giftCount + ")")
                    .setText(R.id.item_time, DateUtil.timeStamp3Date(item.time))
                    .setText(R.id.item_num, "-" + item.giftCount);
            GlideEngine.loadRoundUserIcon(helper.getView(R.id.item_img), item.toUserAvatar);
        }
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.item_ic), item.giftResources);
    }
}
