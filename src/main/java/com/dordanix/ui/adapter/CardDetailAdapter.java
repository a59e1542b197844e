/*
 * Renders one custom-config entry of a card per row, with no click handling. The label is the type
 * name with a full-width colon appended: an orderTypeName of "Level" shows as "Level：". The
 * entry's val appears beside it.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.CardDetailBean;

public class CardDetailAdapter extends BaseQuickAdapter<CardDetailBean.DataBean.CallingCardShowVoBean.CustomConfigBean, BaseViewHolder> {
    private Activity activity;

    public CardDetailAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardDetailBean.DataBean.CallingCardShowVoBean.CustomConfigBean listBean) {
        helper.setText(R.id.item_txt, listBean.orderTypeName + "：")
                .setText(R.id.item_info, listBean.val);
    }
}
