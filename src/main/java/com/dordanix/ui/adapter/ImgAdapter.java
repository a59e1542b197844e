/*
 * Shows the pictures of a feed moment as square thumbnails of one fixed size, and passes taps
 * through the child click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.ToolUtil;
import com.zallenex.svga.model.FindBean;
import com.zallenex.svga.view.ImageViewPlus;

public class ImgAdapter extends BaseQuickAdapter<FindBean.DataBean.MomentsBean.ObjEntityBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Tile side in pixels, computed once in the constructor and reused for every row.
     */
    int with = 0;

    public ImgAdapter(int resLayoutId, Activity activity) {
        super(resLayoutId);
        this.activity = activity;
        // A third of the screen width left after 150 dp: if the screen is 1080 px and 150 dp is
        // 450 px, each side is 210 px.
        with = (ToolUtil.getScreenWidth(activity) - ToolUtil.dip2px(activity,150) ) / 3;
    }

    @Override
    protected void convert(BaseViewHolder mHelper, FindBean.DataBean.MomentsBean.ObjEntityBean entity) {
        ImageViewPlus imageView = mHelper.getView(R.id.imge_view);

        imageView.setLayoutParams(new LinearLayout.LayoutParams(with, with));
        Glide
                .with(activity)
                .load(entity.url + "?x-oss-process=image/resize,m_lfit,w_200,h_200") // 加载的数据
                .placeholder(R.drawable.gry_bg)
                .apply(new RequestOptions().error(R.drawable.gry_bg)) // 加载失败图
                .into(imageView); // 目标控件

        mHelper.addOnClickListener(R.id.imge_view);
    }
}
