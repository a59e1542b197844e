/*
 * Shows each string item as a news title in a list row, next to a fixed time text and a fixed
 * message body.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;

public class OfficialNewsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Activity activity;

    public OfficialNewsAdapter(int layoutResId,Activity activity) {
        super(layoutResId);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only the title comes from the item; the time and body are constant literals, so every
        // row shows the same values for them.
        helper.setText(R.id.news_time,"2028-09-13")
                .setText(R.id.title_news,item)
                .setText(R.id.info_news,"消息内容。消息内容。消息内容。消息内容。消息内容。消息内容。消息内容。消息内容。消息内容。");

    }



}
