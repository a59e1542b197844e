/*
 * Binds one member row per PlaytimeBean row: avatar with an optional animated frame, name, admin
 * badge, a time or ID line, and a button that toggles resource-member status. convert runs on
 * every bind, so each view whose state varies is either set on both branches or reset first;
 * otherwise a reused row would keep the previous member's frame, badge or button. Clicks on the
 * row and on the button are only registered here and reach whoever listens for child clicks on the
 * adapter.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.DateUtil;
import com.dordanix.util.ToolUtil;
import com.noober.background.view.BLTextView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.PlaytimeBean;
import com.zallenex.svga.utils.Constants;

public class ResourceMemberAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {

    private Activity activity;

    /**
     * Picks the third line. 0 shows the join time, 1 shows the leave time, and any other value
     * shows the user's code.
     */
    private int stateIndex = 0;

    /**
     * Read only when stateIndex is neither 0 nor 1. 0 picks the first ID label and any other value
     * picks the second.
     */
    int type = 0;

    public ResourceMemberAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean item) {
        GlideEngine.loadRoundUserIcon((ImageView) helper.getView(R.id.item_img), item.getUser().avatar);
        SVGAnimationView svgHead = helper.getView(com.hjq.shape.R.id.image);
        // Hidden first so that a reused row loses the previous member's frame when this member's
        // avatarFrame is empty.
        svgHead.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getUser().avatarFrame)) {
            svgHead.setVisibility(View.VISIBLE);
            SVGALoader.with(activity).from(item.getUser().avatarFrame).into(svgHead);
        }
        helper.setText(R.id.item_name, item.getUser().name);

        if (item.admin) {
            helper.getView(R.id.item_role).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_role).setVisibility(View.GONE);
        }
        if (stateIndex == 0) {
            helper.setText(R.id.item_time, "加入时间: " + DateUtil.timeStamp3Date(item.getJoinTime()));
        } else if (stateIndex == 1) {
            helper.setText(R.id.item_time, "离开时间: " + DateUtil.timeStamp3Date(item.getOutTime()));
        } else {
            if (type == 0) {
                helper.setText(R.id.item_time, "老板ID: " + item.getUser().code);
            } else {
                helper.setText(R.id.item_time, "大神ID: " + item.getUser().code);
            }
        }
        BLTextView toManagement = helper.getView(R.id.to_management);
        // The button starts hidden. It becomes visible only when status is exactly NORMAL and the
        // member's id differs from Constants.USER_ID.
        toManagement.setVisibility(View.GONE);
        if (item.getStatus().equals("NORMAL")) {
            // Members already marked get the cancel label, accent-coloured text and the
            // three-argument shape call. Others get the set label, white text and the
            // four-argument call that passes the accent colour twice.
            if (item.resourceMember) {
                toManagement.setText("取消资源大神");
                toManagement.setTextColor(activity.getResources().getColor(R.color.color_AD88FE));
                ToolUtil.getShapeDrawable(toManagement, "#AD88FE", 20);
            } else {
                toManagement.setText("设为资源大神");
                toManagement.setTextColor(Color.WHITE);
                ToolUtil.getShapeDrawable(toManagement, "#AD88FE", "#AD88FE", 20);
            }
            if (!item.getUser().id.equals(Constants.USER_ID)) {
                toManagement.setVisibility(View.VISIBLE);
            }
        }

        // Both ids are registered as child clicks. While the button is GONE it receives no taps.
        helper.addOnClickListener(R.id.item_rly_layout);
        helper.addOnClickListener(R.id.to_management);
    }
}
