/*
 * Renders one gift's ranking list with each entry's avatar, name and count. The top entry gets a
 * rank badge and gold text, while other entries show their rank number in white.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.GiftWallDealBean;

public class GiftWallDealAdapter extends BaseQuickAdapter<GiftWallDealBean.DataDTO.RankRowsDTO, BaseViewHolder> {
    private Activity activity;

    public GiftWallDealAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftWallDealBean.DataDTO.RankRowsDTO item) {
        ImageView userimg = helper.getView(R.id.item_img);
        ImageView rankimg = helper.getView(R.id.img_rank);
        TextView tv_rank = helper.getView(R.id.tv_rank);
        TextView userName = helper.getView(R.id.tv_userName);
        TextView countName = helper.getView(R.id.tv_countName);
        userName.setText(item.getName());
        countName.setText(item.getCount());
        GlideEngine.loadRoundUserIcon(userimg, item.getAvatar());
        // Rank is compared as a string, so only exactly "1" gets the badge, and "01" would take
        // the numbered branch.
        if (item.getRank().equals("1")) {
            // Each branch sets visibility and color on every affected view, so a recycled holder
            // that last showed first place is fully reset.
            rankimg.setVisibility(View.VISIBLE);
            tv_rank.setVisibility(View.GONE);
            // #FDC223 is an opaque RGB color, applied to both the name and the count of the
            // first-place entry.
            userName.setTextColor(Color.parseColor("#FDC223"));
            countName.setTextColor(Color.parseColor("#FDC223"));
        } else {
            rankimg.setVisibility(View.GONE);
            tv_rank.setVisibility(View.VISIBLE);
            tv_rank.setText(item.getRank());
            userName.setTextColor(Color.parseColor("#FFFFFF"));
            countName.setTextColor(Color.parseColor("#FFFFFF"));
        }

    }

}
