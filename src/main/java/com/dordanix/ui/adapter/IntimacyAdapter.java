/*
 * Lists intimacy nameplates with an icon, a name and an unlock condition. The text of nameplates
 * that are not lit shows at half opacity.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.IntimacyBean;

public class IntimacyAdapter extends BaseQuickAdapter<IntimacyBean.DataBean.NameplateBean, BaseViewHolder> {

    private Activity activity;

    public IntimacyAdapter(int resLayoutId, Activity activity) {
        super(resLayoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder mHelper, IntimacyBean.DataBean.NameplateBean info) {
        TextView item_title = (TextView) mHelper.getView(R.id.item_title);
        TextView item_info = (TextView) mHelper.getView(R.id.item_info);
        item_title.setText(info.name);
        item_info.setText(info.condition);
        GlideEngine.loadImage((ImageView) mHelper.getView(R.id.item_img),info.icon);
        // The else branch restores full opacity; without it, a recycled row that once showed an
        // unlit nameplate would stay dimmed.
        if (info.isLight == false) {
            item_title.setAlpha(0.5f);
            item_info.setAlpha(0.5f);
        }else {
            item_title.setAlpha(1f);
            item_info.setAlpha(1f);
        }
    }
}
