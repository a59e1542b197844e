/*
 * Lists the user's clubs with logo, name and formatted join time, hides the extra club-name line
 * in the shared layout, and passes to_see taps to the child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.DateUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.MyClubPageBean;

public class MyClubsAdapter extends BaseQuickAdapter<MyClubPageBean.DataDTO.RowsDTO, BaseViewHolder> {
    private Activity activity;

    public MyClubsAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyClubPageBean.DataDTO.RowsDTO item) {
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.item_img), item.getClubLogo());
        // group_name exists in the layout but has no use here, so it is hidden on every bind.
        helper.getView(R.id.group_name).setVisibility(View.GONE);
        helper.setText(R.id.group_title, item.getClubName())
                .setText(R.id.group_num, "加入时间:  " + DateUtil.timeStamp3Date(item.getJoinTime()));

        helper.addOnClickListener(R.id.to_see);
    }
}
