package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.AssessmentBean;

/**
 * Members exempt from the naming assessment: avatar, name and gender, with a delete button that
 * reaches the child-click listener.
 */
public class AssessmentAdapter extends BaseQuickAdapter<AssessmentBean.DataBean.RowBean, BaseViewHolder> {

    private Activity activity;

    public AssessmentAdapter(int resLayoutId, Activity activity) {
        super(resLayoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder mHelper, AssessmentBean.DataBean.RowBean info) {
        // The first row hides the top line and all others show it, as in the fee list.
        if (mHelper.getAdapterPosition() == 0) {
            mHelper.getView(R.id.line_top).setVisibility(View.GONE);
        } else {
            mHelper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        }

        GlideEngine.loadRoundUserIcon((ImageView) mHelper.getView(R.id.iv_head), info.user.avatar);
        mHelper.setText(R.id.item_name, info.user.name);

        ImageView item_gender = (ImageView) mHelper.getView(R.id.item_gender);
        // "0" hides the icon, "1" shows the boy icon, and any other value shows the girl icon.
        if ("0".equals(info.user.gender)) {
            item_gender.setVisibility(View.GONE);
        } else if ("1".equals(info.user.gender)) {
            item_gender.setVisibility(View.VISIBLE);
            item_gender.setImageResource(R.mipmap.my_icon_boy);
        } else {
            item_gender.setVisibility(View.VISIBLE);
            item_gender.setImageResource(R.mipmap.girl_ic);
        }
        // Delete taps go to the adapter's child click listener.
        mHelper.addOnClickListener(R.id.delete_img);
    }
}
