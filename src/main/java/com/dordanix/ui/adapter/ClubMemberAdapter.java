/*
 * Binds playtime rows in a member-selection list. The select image mirrors isSelect, and an
 * optional SVGA animated frame is drawn over the round avatar. The row also shows the name and a
 * gender icon, with the user read through getUser(). The select view is registered so taps reach
 * the host's child-click listener, and the image changes only when the row is rebound.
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
import com.zallenex.svga.model.PlaytimeBean;

public class ClubMemberAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public ClubMemberAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean listBean) {
        ImageView imageView = helper.getView(R.id.select);
        // Both images are set explicitly because recycled holders keep whatever the previous row
        // showed.
        if (listBean.isSelect) {
            imageView.setImageResource(R.mipmap.select_ic01);
        } else {
            imageView.setImageResource(R.mipmap.select_off);
        }
        GlideEngine.loadRoundUserIcon(((ImageView) helper.getView(R.id.item_img)), listBean.getUser().avatar);


        SVGAnimationView svgImage = helper.getView(com.hjq.shape.R.id.image);
        // The frame starts hidden and is shown only for a non-empty avatarFrame, so a recycled row
        // never keeps a stale animation.
        svgImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(listBean.getUser().avatarFrame)) {
            svgImage.setVisibility(View.VISIBLE);
            SVGALoader.with(activity).from(listBean.getUser().avatarFrame).into(svgImage);
        }

        helper.setText(R.id.item_name, listBean.getUser().name);
        ImageView isSex = helper.getView(R.id.item_sex);
        // "0" hides the icon, "1" shows the boy icon, and anything else shows the girl icon.
        // gender must be non-null because equals is called on it.
        if (listBean.getUser().gender.equals("0")) {
            isSex.setVisibility(View.GONE);
        } else if (listBean.getUser().gender.equals("1")) {
            isSex.setVisibility(View.VISIBLE);
            isSex.setImageResource(R.mipmap.my_icon_boy);
        } else {
            isSex.setVisibility(View.VISIBLE);
            isSex.setImageResource(R.mipmap.girl_ic);
        }
        helper.addOnClickListener(R.id.select);
    }
}
