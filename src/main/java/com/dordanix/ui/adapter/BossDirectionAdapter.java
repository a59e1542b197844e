/*
 * Treats each string item as an image source and loads it as a round icon into item_img. The title
 * and time text are the same two fixed strings on every row, so only the picture varies with the
 * data.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;

public class BossDirectionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Activity activity;
    public BossDirectionAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String listBean) {
        GlideEngine.loadRoundUserIcon(((ImageView)helper.getView(R.id.item_img)),listBean);
        helper.setText(R.id.item_title, "加入某某俱乐部")
                .setText(R.id.item_time,"2022.12.23 22:00");
    }
}
