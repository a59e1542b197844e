/*
 * Binds recommendation slots, each either empty or holding a recommended member. A null data shows
 * the no_data placeholder. Otherwise the card shows the member's avatar with an optional animated
 * frame, name, charm, the recommendation period with days remaining, order count, a gender icon
 * and a VIP badge. Click listeners for the placeholder and the two buttons are registered on every
 * slot, whichever half is visible.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.RecommendBean;

public class RecommendedAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {

    private Activity activity;

    public RecommendedAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        RelativeLayout haveData = helper.getView(R.id.have_data);
        RelativeLayout noData = helper.getView(R.id.no_data);
        // Both containers are set in each branch, so a recycled slot switches fully between the
        // empty and filled states.
        if (item.data == null) {
            noData.setVisibility(View.VISIBLE);
            haveData.setVisibility(View.GONE);
        } else {
            haveData.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            GlideEngine.loadRoundUserIcon((ImageView) helper.getView(R.id.item_img), item.data.memberUser.avatar);
            // This id comes from another library's R class, unlike the other ids in this method.
            SVGAnimationView animationView = helper.getView(com.hjq.shape.R.id.image);
            // Hidden before the check, so a member without a frame does not keep a previous
            // member's animation.
            animationView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.data.memberUser.avatarFrame)){
                animationView.setVisibility(View.VISIBLE);
                SVGALoader.with(activity)
                        .from(item.data.memberUser.avatarFrame)
                        .into(animationView);
            }
            helper.setText(R.id.item_name, item.data.memberUser.name)
                    .setText(R.id.charm_num, item.data.memberUser.userCharm)
                    .setText(R.id.days, "周期: " + item.data.recommendDays+"天"+"(" + item.data.remainingDays + "天后到期)")
                    .setText(R.id.text, item.data.orderCount);

            ImageView sex_img = helper.getView(R.id.sex_img);
            // Made visible first, so a view hidden for a gender "0" row shows again. "1" sets
            // my_icon_boy and any other value sets girl_ic.
            sex_img.setVisibility(View.VISIBLE);
            if (item.data.memberUser.gender.equals("0")) {
                sex_img.setVisibility(View.GONE);
            } else if (item.data.memberUser.gender.equals("1")) {
                sex_img.setImageResource(R.mipmap.my_icon_boy);
            } else {
                sex_img.setImageResource(R.mipmap.girl_ic);
            }

            // Only the exact VIP level "0" hides up_text. Any other string, including empty, shows
            // it, and null throws.
            if (item.data.memberUser.userVipLevel.equals("0")) {
                helper.getView(R.id.up_text).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.up_text).setVisibility(View.VISIBLE);
            }

        }

        helper.addOnClickListener(R.id.no_data).addOnClickListener(R.id.jian_btn).addOnClickListener(R.id.change_btn);
    }
}
