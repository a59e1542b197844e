/*
 * Binds joined clubs to rows with a circular logo, the club name and a button whose icon depends
 * on whether the club is pinned. setShow turns that button on or off for all rows at once and
 * rebinds every row.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuicore.TUILogin;
import com.zallenex.svga.model.HomeJoinedClubBean;

public class HomeMyClubsAdapter extends BaseQuickAdapter<HomeJoinedClubBean.DataBean, BaseViewHolder> {
    /**
     * False by default, so the button stays hidden until setShow(true) is called.
     */
    private boolean isShow = false;

    private Activity activity;

    public HomeMyClubsAdapter(int resLayoutId, Activity activity) {
        super(resLayoutId);
        this.activity = activity;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder mHelper, HomeJoinedClubBean.DataBean info) {
        ImageView imageView = (ImageView) mHelper.getView(R.id.item_head);
        // Loads with the application context and crops to a circle, using the default club image
        // both while loading and on failure.
        Glide.
                with(TUILogin.getAppContext())
                .load(info.clubLogo).apply( RequestOptions.bitmapTransform(new CircleCrop()) )
                .placeholder(R.mipmap.club_defoult_ic)
                .apply(new RequestOptions().error(R.mipmap.club_defoult_ic))
                .into(imageView);
        mHelper.setText(R.id.item_title, info.clubName);

        ImageView btn = (ImageView) mHelper.getView(R.id.btn);
        // Pinned clubs get one icon and the rest the other; taps reach the caller through the
        // child click listener registered below.
        if (info.top) {
            btn.setImageResource(R.mipmap.jian_ic01);
        } else {
            btn.setImageResource(R.mipmap.jia_ic);
        }

        if (isShow) {
            mHelper.getView(R.id.btn).setVisibility(View.VISIBLE);
        }else {
            mHelper.getView(R.id.btn).setVisibility(View.GONE);
        }

        mHelper.addOnClickListener(R.id.btn);
    }
}
