/*
 * Binds one service row per JddUnitPriceBean, showing title, icon and a price line, and dims the
 * row when the item has no calling card. Text colours and the item_view shape are applied before
 * the branch on every bind. A reused row that the no-card branch made transparent therefore gets
 * its shape back when it is bound to a priced item.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.ToolUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.PersonalInfoBean;

public class ServiceAdapter extends BaseQuickAdapter<PersonalInfoBean.DataClass.JddUnitPriceBean, BaseViewHolder> {

    private Activity activity;

    public ServiceAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalInfoBean.DataClass.JddUnitPriceBean item) {
        helper.setText(R.id.item_title, item.orderTypeName);
        ((TextView) helper.getView(R.id.item_title)).setTextColor(activity.getResources().getColor(R.color.color_333333));
        ((TextView) helper.getView(R.id.item_price)).setTextColor(activity.getResources().getColor(R.color.color_999999));
        ToolUtil.getShapeDrawable(helper.getView(R.id.item_view), "#999999", 7);
        GlideEngine.loadImage((ImageView) helper.getView(R.id.item_ic), item.orderTypeIcon);
        // Without a calling card the row is dimmed to half alpha, marked not bought and priced at
        // 0.00. Any click listener left on item_view from an earlier bind is cleared in that case.
        if (item.getCallingCardBase() == null) {
            helper.getView(R.id.item_view).setOnClickListener(null);
            helper.getView(R.id.no_buy).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_l).setAlpha(0.5f);
            helper.getView(R.id.item_view).setBackgroundColor(Color.TRANSPARENT);
            helper.setText(R.id.item_price, "0.00元起");
        } else {
            helper.getView(R.id.no_buy).setVisibility(View.GONE);
            helper.getView(R.id.item_l).setAlpha(1f);
            // Only priced rows register item_view as a child click, so only they reach the
            // adapter's child-click listener. The price shows getCallingCardBase().getPrice()
            // followed by the same suffix used in the no-card case.
            helper.addOnClickListener(R.id.item_view);
            helper.setText(R.id.item_price, item.getCallingCardBase().getPrice() + "元起");
        }
    }
}
