/*
 * Binds the top-selling avatar frames into header cards. The card's position picks the badge
 * background and flame icon; the card then shows the formatted sales volume and name, plays the
 * frame's animation from val, and reports taps through the child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.ToolUtil;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.ShopHomeBean;

public class ShoppingHeaderAdapter extends BaseQuickAdapter<ShopHomeBean.DataBean.AvatarFramesBean, BaseViewHolder> {
    private Activity activity;

    public ShoppingHeaderAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopHomeBean.DataBean.AvatarFramesBean item) {
        TextView item_text = helper.getView(R.id.item_text);
        LinearLayout view_fire = helper.getView(R.id.view_fire);
        ImageView ic_fire = helper.getView(R.id.ic_fire);
        // Positions 0 and 1 each get their own colour and icon, and every position from 2 on
        // shares the third pair. The colour depends only on position, so the list's order decides
        // which item gets which badge.
        if (helper.getPosition() == 0) {
            ToolUtil.getShapeDrawable(view_fire, "#F15A4E", "#F15A4E", 10);
            ic_fire.setImageResource(R.mipmap.shop_home_img10);
        } else if (helper.getPosition() == 1) {
            ToolUtil.getShapeDrawable(view_fire, "#F77D3E", "#F77D3E", 10);
            ic_fire.setImageResource(R.mipmap.shop_home_img12);
        } else {
            ToolUtil.getShapeDrawable(view_fire, "#FEAD2A", "#FEAD2A", 10);
            ic_fire.setImageResource(R.mipmap.shop_home_img11);
        }
        helper.setText(R.id.item_text, ToolUtil.formatBigNum(item.salesVolume))
                .setText(R.id.header_name, item.name);
        SVGAnimationView svgaAnimationView = helper.getView(com.hjq.shape.R.id.image);
        SVGALoader.with(activity).from(item.val).into(svgaAnimationView);
        helper.addOnClickListener(R.id.header_view);
    }
}
