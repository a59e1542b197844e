/*
 * Lists user membership records, using one layout in two modes chosen by type. Each row loads the
 * user's avatar and an optional animated frame, and shows the name styled by nobility and VIP
 * level. Type 0 adds the club name and the join time, while any other type hides the club name and
 * shows the leave time. Taps on to_see reach the child-click listener.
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

public class MyBossAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;
    int type;

    public MyBossAdapter(int layoutResId, int type, Activity activity) {
        super(layoutResId);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean item) {

        GlideEngine.loadRoundUserIcon(helper.getView(com.dordanix.R.id.item_img), item.getUser().avatar);
        // R here is the imported com.hjq.shape.R. The other ids are named through
        // com.dordanix.R.
        SVGAnimationView imageView = helper.getView(R.id.image);
        // The frame is hidden first so a reused row never keeps an earlier user's frame; it is
        // shown and loaded only when avatarFrame is non-empty.
        imageView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getUser().avatarFrame)) {
            imageView.setVisibility(View.VISIBLE);
            SVGALoader.with(activity).from(item.getUser().avatarFrame).into(imageView);
        }
        helper.setText(com.dordanix.R.id.group_title, item.getUser().name);
        GsonUtils.DetermineIdentityLevel(helper.getView(com.dordanix.R.id.group_title), item.getUser().userNobilityLevel, item.getUser().userVipLevel);

        // type is fixed at construction, so every row in one adapter takes the same branch.
        if (type == 0) {
            helper.getView(com.dordanix.R.id.group_name).setVisibility(View.VISIBLE);
            helper.setText(com.dordanix.R.id.group_name, item.getClub().clubName);
            helper.setText(com.dordanix.R.id.group_num, "加入时间:  " + DateUtil.timeStamp3Date(item.getJoinTime()));
        } else {
            helper.getView(com.dordanix.R.id.group_name).setVisibility(View.GONE);
            helper.setText(com.dordanix.R.id.group_num, "离开时间:  " + DateUtil.timeStamp3Date(item.getOutTime()));
        }

        helper.addOnClickListener(com.dordanix.R.id.to_see);
    }
}
