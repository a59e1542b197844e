/*
 * Binds one settings row per UserConfigRelationBean: the config name, an on/off icon, and a
 * divider on every row except the first.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.R;
import com.zallenex.svga.model.UrlBean;

public class SetMessageAdapter extends BaseQuickAdapter<UrlBean.DataBean.UserConfigRelationBean, BaseViewHolder> {

    private Activity activity;

    public SetMessageAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UrlBean.DataBean.UserConfigRelationBean item) {
        // The line view is hidden on the first row only. This R is com.hjq.shape.R, so the other
        // ids name com.dordanix.R explicitly.
        if (helper.getPosition() == 0) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        helper.setText(com.dordanix.R.id.title_name, item.configName);
        ImageView receiveIc = (ImageView) helper.getView(com.dordanix.R.id.receive_ic);
        // Only the exact value "ON" shows the on icon. Any other value, including lowercase "on",
        // shows the off icon.
        if (item.configValue.equals("ON")) {
            receiveIc.setImageResource(com.dordanix.R.mipmap.choose_on);
        } else {
            receiveIc.setImageResource(com.dordanix.R.mipmap.choose_off);
        }
        // A tap on the icon goes to the adapter's child-click listener. The icon follows
        // configValue alone, so it changes only when the row is bound again with an updated value.
        helper.addOnClickListener(com.dordanix.R.id.receive_ic);
    }
}
