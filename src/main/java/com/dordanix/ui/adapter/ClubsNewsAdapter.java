/*
 * Each string item becomes the news title. The time, message and amount text are the same fixed
 * strings on every row. The pay view is registered for child clicks so that the host handles
 * payment taps.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;

public class ClubsNewsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Activity activity;

    public ClubsNewsAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String listBean) {
        helper.setText(R.id.news_time, "3天前").setText(R.id.title_news, listBean)
                .setText(R.id.clubs_info_item, "你的团费还未支付，请立即支付！")
                .setText(R.id.clubs_money_item, "支付金额：34元");

        helper.addOnClickListener(R.id.clubs_pay_item);
    }
}
