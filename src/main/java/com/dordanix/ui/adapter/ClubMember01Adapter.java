/*
 * Binds assessment rows in a member-selection list. The select image mirrors isSelect at bind
 * time, and an optional SVGA animated frame is drawn over the round avatar. The row also shows the
 * name, a gender icon and a VIP tag visible only for non-zero levels. Taps on the select view
 * reach the host's child-click listener, and a changed isSelect flag shows only once that row is
 * rebound.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.AssessmentBean;

public class ClubMember01Adapter extends BaseQuickAdapter<AssessmentBean.DataBean.RowBean, BaseViewHolder> {
    private Activity activity;

    public ClubMember01Adapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssessmentBean.DataBean.RowBean listBean) {
        // Both branches set an image because recycled holders would otherwise keep the previous
        // row's selection state.
        ImageView imageView = helper.getView(R.id.select);
        if (listBean.isSelect) {
            imageView.setImageResource(R.mipmap.select_ic01);
        } else {
            imageView.setImageResource(R.mipmap.select_off);
        }
        GlideEngine.loadRoundUserIcon(((ImageView) helper.getView(R.id.item_img)), listBean.user.avatar);

        SVGAnimationView svgImage = helper.getView(com.hjq.shape.R.id.image);
        // The frame is hidden first so that a recycled row whose user has no frame does not keep
        // showing the previous user's animation.
        svgImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(listBean.user.avatarFrame)) {
            svgImage.setVisibility(View.VISIBLE);
            SVGALoader.with(activity).from(listBean.user.avatarFrame).into(svgImage);
        }
        helper.setText(R.id.item_name, listBean.user.name);
        ImageView isSex = helper.getView(R.id.item_sex);
        // Gender "0" hides the icon, "1" shows the boy icon, and any other value shows the girl
        // icon. gender must be non-null because equals is called on it.
        if (listBean.user.gender.equals("0")) {
            isSex.setVisibility(View.GONE);
        } else if (listBean.user.gender.equals("1")) {
            isSex.setVisibility(View.VISIBLE);
            isSex.setImageResource(R.mipmap.my_icon_boy);
        } else {
            isSex.setVisibility(View.VISIBLE);
            isSex.setImageResource(R.mipmap.girl_ic);
        }

        // Any level other than exactly "0", including an empty string, shows the tag; userVipLevel
        // must be non-null.
        if (listBean.user.userVipLevel.equals("0")) {//VIP等级
            helper.getView(R.id.pub_tag).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.pub_tag).setVisibility(View.VISIBLE);
        }
        ImageView userlevel = helper.getView(R.id.user_level);

        helper.addOnClickListener(R.id.select);
    }
}
