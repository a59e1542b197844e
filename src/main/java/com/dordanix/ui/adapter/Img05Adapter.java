/*
 * Shows the pictures of a dynamic's detail view as thumbnails, and passes taps through the child
 * click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.DynamicDetailBean;
import com.zallenex.svga.view.ImageViewPlus;

public class Img05Adapter extends BaseQuickAdapter<DynamicDetailBean.DataBean.PullMomentElementVoBean.ObjEntityBean, BaseViewHolder> {
    private Activity activity;

    public Img05Adapter(int resLayoutId, Activity activity) {
        super(resLayoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder mHelper, DynamicDetailBean.DataBean.PullMomentElementVoBean.ObjEntityBean entity) {
        ImageViewPlus imageView = mHelper.getView(R.id.imge_view);

        Glide
                .with(activity)
                .load(entity.url + "?x-oss-process=image/resize,m_lfit,w_200,h_200") // 加载的数据
                .placeholder(R.drawable.gry_bg)
                .apply(new RequestOptions().error(R.drawable.gry_bg)) // 加载失败图
                .into(imageView); // 目标控件

        mHelper.addOnClickListener(R.id.imge_view);
    }
}
