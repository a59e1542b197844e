/*
 * Shows frozen members with a round avatar, name, and freeze and unfreeze times, and exposes the
 * unfreeze icon as a child-click target for the host.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.MemberFreezeListBean;

public class FreezePlayAdapter extends BaseQuickAdapter<MemberFreezeListBean.DataDTO, BaseViewHolder> {
    private Activity activity;

    public FreezePlayAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberFreezeListBean.DataDTO item) {
        // Reads the user and freeze sub-objects on each bind, so both must be present on every
        // DataDTO.
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.item_img), item.getUser().getAvatar());
        helper.setText(R.id.tv_name, item.getUser().getName())
                .setText(R.id.freeze_time, "冻结时间：" + item.getFreeze().getFreezeTime())
                .setText(R.id.unfreeze_time, "解冻时间：" + item.getFreeze().getUnfreezeTime());

        // Clicks on unfreeze_ic go to the adapter's item-child-click listener together with the
        // row position.
        helper.addOnClickListener(R.id.unfreeze_ic);

    }
}
