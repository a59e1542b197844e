/*
 * Shows moment preview pictures as square tiles with rounded corners, and passes each tap on a
 * tile through the child click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.ToolUtil;
import com.zallenex.svga.model.PersonalInfoBean;

public class Img02Adapter extends BaseQuickAdapter<PersonalInfoBean.DataClass.MomentPreviewBean, BaseViewHolder> {
    private Activity activity;

    public Img02Adapter(int resLayoutId, Activity activity) {
        super(resLayoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder mHelper, PersonalInfoBean.DataClass.MomentPreviewBean url) {
        ImageView imageView = (ImageView) mHelper.getView(R.id.imge_view);

        //动态设置宽度
        int itemWidth = (ToolUtil.getScreenWidth(activity) - ToolUtil.dip2px(activity,100) ) / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);

        imageView.setLayoutParams(layoutParams);

        // Center-crops the image to fill the square before rounding its corners with a 12 px
        // radius; the grey drawable shows while it loads.
        Glide.with(activity)
                .load(url.picUrl)
                .placeholder(R.drawable.gry_bg)
                //应用于圆角ImageView
                .transform(new CenterCrop(),new RoundedCorners(12))
                .into(imageView);
        mHelper.addOnClickListener(R.id.imge_view);
    }
}
