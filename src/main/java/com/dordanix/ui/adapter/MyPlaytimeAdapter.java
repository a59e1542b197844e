/*
 * Lists users together with the club they joined and the join time. Each row loads the avatar and,
 * when one is set, an animated frame. It then fills in the name, club name and formatted join
 * time, styles the name by nobility and VIP level, and passes to_see taps to the child-click
 * listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.R;
import com.dordanix.util.DateUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.PlaytimeBean;
import com.zallenex.svga.utils.GsonUtils;

public class MyPlaytimeAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public MyPlaytimeAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean item) {

        GlideEngine.loadRoundUserIcon(helper.getView(com.dordanix.R.id.item_img), item.getUser().avatar);

        // R resolves to the imported com.hjq.shape.R here; every other id in this method names
        // com.dordanix.R explicitly.
        SVGAnimationView imageView = helper.getView(R.id.image);
        // Reset to hidden so a reused row drops an earlier user's frame before the non-empty check
        // decides again.
        imageView.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(item.getUser().avatarFrame)) {
            imageView.setVisibility(View.VISIBLE);
            SVGALoader.with(activity).from(item.getUser().avatarFrame).into(imageView);
        }
        helper.setText(com.dordanix.R.id.group_title, item.getUser().name)
                .setText(com.dordanix.R.id.group_name, item.getClub().clubName)
                .setText(com.dordanix.R.id.group_num, "加入时间:  " + DateUtil.timeStamp3Date(item.getJoinTime()));
        GsonUtils.DetermineIdentityLevel(helper.getView(com.dordanix.R.id.group_title),item.getUser().userNobilityLevel,item.getUser().userVipLevel);
        helper.addOnClickListener(com.dordanix.R.id.to_see);
    }
}
