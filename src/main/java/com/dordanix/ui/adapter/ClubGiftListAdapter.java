/*
 * Lists gift records in one of two directions, chosen by the type field. Type 0 shows received
 * gifts, using the sender's name and avatar and prefixing the count with "+". Any other value
 * shows sent gifts, using the recipient's name and avatar with a "-" prefix. Times are formatted
 * through DateUtil.timeStamp3Date.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.DateUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.GiftListBean;

public class ClubGiftListAdapter extends BaseQuickAdapter<GiftListBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public ClubGiftListAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    /**
     * Defaults to 0, the received view. setType only stores the value, so rows already on screen
     * change only after the caller triggers a rebind.
     */
    int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean.DataBean.RowsBean listBean) {
        if (type == 0) {
            // For example, sender "Ann", gift "Rose" and count 3 produce a title of Ann, the fixed
            // verb character, then "(Rosex3)", and a count of "+3".
            helper.setText(R.id.item_title, listBean.fromUserNickname + "送(" + listBean.giftName + "x" + listBean.giftCount + ")")
                    .setText(R.id.item_time, DateUtil.timeStamp3Date(listBean.time))
                    .setText(R.id.item_num, "+" + listBean.giftCount);
            GlideEngine.loadRoundUserIcon(((ImageView) helper.getView(R.id.item_img)), listBean.fromUserAvatar);
        } else {
            helper.setText(R.id.item_title, "送" + listBean.toUserNickname + "(" + listBean.giftName + "x" + listBean.giftCount + ")")
                    .setText(R.id.item_time, DateUtil.timeStamp3Date(listBean.time))
                    .setText(R.id.item_num, "-" + listBean.giftCount);
            GlideEngine.loadRoundUserIcon(((ImageView) helper.getView(R.id.item_img)), listBean.toUserAvatar);
        }
        // This sits outside the branch because the gift image does not depend on direction.
        GlideEngine.loadRoundUserIcon(((ImageView) helper.getView(R.id.item_ic)), listBean.giftResources);

    }
}
