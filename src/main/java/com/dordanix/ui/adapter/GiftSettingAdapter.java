/*
 * Lists configurable gifts with their name, price and image, and exposes an edit button through
 * the adapter's child-click callback.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.GiftSettingBean;

public class GiftSettingAdapter extends BaseQuickAdapter<GiftSettingBean.DataDTO, BaseViewHolder> {
    private Activity activity;

    public GiftSettingAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftSettingBean.DataDTO item) {
        helper.setText(R.id.item_title, item.getGiftName())
                .setText(R.id.item_price, "￥" + item.getGiftPrice());
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.item_ic), item.getGiftResources());
        helper.addOnClickListener(R.id.btn_edt);
    }

}
