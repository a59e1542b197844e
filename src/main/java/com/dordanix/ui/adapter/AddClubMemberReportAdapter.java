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
 * Club members to pick the one who settles a report: avatar with frame, name, gender and member
 * ID. A tap on the row reaches the child-click listener through item_ll.
 */
public class AddClubMemberReportAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public AddClubMemberReportAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean listBean) {
        GlideEngine.loadRoundUserIcon(((ImageView) helper.getView(R.id.item_img)), listBean.getUser().avatar);

        SVGAnimationView svgImage = helper.getView(com.hjq.shape.R.id.image);
        // It is hidden first so a recycled row drops the last member's frame.
        svgImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(listBean.getUser().avatarFrame)) {
            svgImage.setVisibility(View.VISIBLE);
            SVGALoader.with(activity).from(listBean.getUser().avatarFrame).into(svgImage);
        }

        helper.setText(R.id.item_name, listBean.getUser().name)
                .setText(R.id.item_time, "大神ID: " + listBean.getUser().code);
        ImageView isSex = helper.getView(R.id.item_sex);
        // gender "0" hides the icon, "1" shows the boy icon, and any other value shows the girl
        // icon.
        if ("0".equals(listBean.getUser().gender)) {
            isSex.setVisibility(View.GONE);
        } else if ("1".equals(listBean.getUser().gender)) {
            isSex.setVisibility(View.VISIBLE);
            isSex.setImageResource(R.mipmap.my_icon_boy);
        } else {
            isSex.setVisibility(View.VISIBLE);
            isSex.setImageResource(R.mipmap.girl_ic);
        }
        helper.addOnClickListener(R.id.item_ll);
    }
}
