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
 * Club members to pick one to freeze: avatar with frame, name, gender and a check mark. A tap on
 * the row reaches the child-click listener through item_ll.
 */
public class AddClubMemberFreezeAdapter extends BaseQuickAdapter<PlaytimeBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;
    /**
     * The row last tapped, -1 before any tap.
     */
    private int selectedPosition = -1;

    public AddClubMemberFreezeAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaytimeBean.DataBean.RowsBean listBean) {
        // Before any tap the rows show their own flags, so members passed in as already frozen
        // show checked. After a tap only the tapped row can show checked, since a freeze is sent
        // for one member at a time.
        boolean checked = listBean.isSelect;
        if (selectedPosition != -1) {
            checked = checked && helper.getAdapterPosition() == selectedPosition;
        }
        ImageView imageView = helper.getView(R.id.select);
        if (checked) {
            imageView.setImageResource(R.mipmap.select_ic01);
        } else {
            imageView.setImageResource(R.mipmap.select_off);
        }
        GlideEngine.loadRoundUserIcon(((ImageView) helper.getView(R.id.item_img)), listBean.getUser().avatar);

        SVGAnimationView svgImage = helper.getView(com.hjq.shape.R.id.image);
        // It is hidden first so a recycled row drops the last member's frame.
        svgImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(listBean.getUser().avatarFrame)) {
            svgImage.setVisibility(View.VISIBLE);
            SVGALoader.with(activity).from(listBean.getUser().avatarFrame).into(svgImage);
        }

        helper.setText(R.id.item_name, listBean.getUser().name);
        setSex(helper, listBean.getUser().gender);
        helper.addOnClickListener(R.id.item_ll);
    }

    /**
     * gender "0" hides the icon, "1" shows the boy icon, and any other value shows the girl icon.
     */
    private void setSex(BaseViewHolder helper, String gender) {
        ImageView isSex = helper.getView(R.id.item_sex);
        if ("0".equals(gender)) {
            isSex.setVisibility(View.GONE);
        } else if ("1".equals(gender)) {
            isSex.setVisibility(View.VISIBLE);
            isSex.setImageResource(R.mipmap.my_icon_boy);
        } else {
            isSex.setVisibility(View.VISIBLE);
            isSex.setImageResource(R.mipmap.girl_ic);
        }
    }
}
