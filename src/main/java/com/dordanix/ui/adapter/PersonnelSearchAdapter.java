/*
 * Binds club member search results: the member's round avatar, an optional animated avatar frame,
 * name, club name and join time. The name view is also styled by nobility and VIP level through
 * GsonUtils. R is imported from another library's package, so ids written as com.dordanix.R belong
 * to this app and bare R ids come from that import.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.R;
import com.dordanix.util.DateUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.PlaytimeBean;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

public class PersonnelSearchAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {

    private Activity activity;

    public PersonnelSearchAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean item) {
        GlideEngine.loadRoundUserIcon((ImageView) helper.getView(com.dordanix.R.id.gruop_out), item.getUser().avatar);
        SVGAnimationView animationView = helper.getView(R.id.image);
        // Hidden first because the view is recycled, so a member without a frame does not keep the
        // previous member's animation.
        animationView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getUser().avatarFrame)){
            animationView.setVisibility(View.VISIBLE);
            // Loads the frame from the avatarFrame value into the animation view, using the
            // activity as the loader's context.
            SVGALoader.with(activity)
                    .from(item.getUser().avatarFrame)
                    .into(animationView);
        }
        helper.setText(com.dordanix.R.id.group_title, item.getUser().name)
                .setText(2131296678, item.getClub().clubName)
                .setText(com.dordanix.R.id.group_num, "加入时间:  "+ DateUtil.timeStamp3Date(item.getJoinTime()));

        // Receives the same view that shows the name, together with the member's nobility and VIP
        // levels.
        GsonUtils.DetermineIdentityLevel((NeonTextView) helper.getView(com.dordanix.R.id.group_title),item.getUser().userNobilityLevel,item.getUser().userVipLevel);

        // Only the to_see view is registered for child clicks in each row.
        helper.addOnClickListener( com.dordanix.R.id.to_see);

    }

}
