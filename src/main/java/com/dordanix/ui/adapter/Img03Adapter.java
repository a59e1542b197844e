/*
 * Shows each play-time record as its user's round avatar, and passes taps on the avatar through
 * the child click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.PlaytimeBean;

public class Img03Adapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public Img03Adapter(int resLayoutId, Activity activity) {
        super(resLayoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder mHelper, PlaytimeBean.DataBean.RowsBean url) {
        ImageView imageView = (ImageView) mHelper.getView(R.id.imge_view);

        // The image comes from the record's user object, not from the record itself.
        GlideEngine.loadRoundUserIcon(imageView, url.getUser().avatar);

        mHelper.addOnClickListener(R.id.imge_view);
    }
}
