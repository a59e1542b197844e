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

/**
 * Club members to fill a recommendation slot: check mark, avatar with frame, name, gender and the
 * VIP tag. Taps on the row or on the avatar reach the child-click listener.
 */
public class AddRecommendedAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {

    private Activity activity;

    public AddRecommendedAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean item) {
        // The selection lives on the bean. Both branches set the icon so recycled rows don't keep
        // the previous state.
        ImageView select = helper.getView(R.id.select);
        if (item.isSelect) {
            select.setImageResource(R.mipmap.select_ic01);
        } else {
            select.setImageResource(R.mipmap.select_off);
        }
        GlideEngine.loadRoundUserIcon((ImageView) helper.getView(R.id.iv_head), item.getUser().avatar);
        SVGAnimationView animationView = helper.getView(com.hjq.shape.R.id.image);
        // Hidden first so a recycled row never keeps another member's frame.
        animationView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getUser().avatarFrame)) {
            animationView.setVisibility(View.VISIBLE);
            SVGALoader.with(activity)
                    .from(item.getUser().avatarFrame)
                    .into(animationView);
        }
        helper.setText(R.id.item_name, item.getUser().name);

        ImageView sex_img = helper.getView(R.id.sex_img);
        // "0" hides the icon, "1" uses the boy icon and any other value the girl icon.
        sex_img.setVisibility(View.VISIBLE);
        if ("0".equals(item.getUser().gender)) {
            sex_img.setVisibility(View.GONE);
        } else if ("1".equals(item.getUser().gender)) {
            sex_img.setImageResource(R.mipmap.my_icon_boy);
        } else {
            sex_img.setImageResource(R.mipmap.girl_ic);
        }

        // up_text is shown for any VIP level other than "0" (or none).
        if (TextUtils.isEmpty(item.getUser().userVipLevel) || "0".equals(item.getUser().userVipLevel)) {
            helper.getView(R.id.up_text).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.up_text).setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.item_view).addOnClickListener(R.id.iv_head);
    }
}
