/*
 * Binds each YoungExitBean.DataDTO to a list row. It sets the title, turns the item's pic string
 * into a mipmap resource id in the app's own package, and loads that image through Glide with
 * rounded corners. Tapping the row opens YoungExitDetailActivity with the title and the raw pic
 * name as extras. The Activity given to the constructor supplies the resources, the package name
 * and the Glide lifecycle.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.ui.activity.mine.YoungExitDetailActivity;
import com.zallenex.svga.model.YoungExitBean;

public class YoungExitAdapter extends BaseQuickAdapter<YoungExitBean.DataDTO, BaseViewHolder> {
    private Activity activity;

    public YoungExitAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final YoungExitBean.DataDTO item) {
        ImageView imageView = helper.getView(R.id.img_young);
        helper.setText(R.id.tv_title, item.getTitle());

        // the picture name refers to a bundled mipmap resource
        int containerDrawable = activity.getResources().getIdentifier(item.getPic()
                , "mipmap"
                , activity.getPackageName()
        );
        // RoundedCorners takes a radius in pixels, so 10 px looks smaller on dense screens. If no
        // mipmap has the pic name, getIdentifier returns 0 and no real resource id reaches Glide.
        RequestOptions options2 = RequestOptions
                .bitmapTransform(new RoundedCorners(10));
        Glide.with(activity)
                .load(containerDrawable)
                .apply(options2)
                .into(imageView);

        // A new listener is set on every bind, and it captures this bind's final item, so a
        // recycled row always opens the item it currently shows.
        helper.getView(R.id.item_young).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YoungExitDetailActivity.class);
                // The detail screen gets the pic name string, not the resolved id, so it has to
                // resolve the name itself.
                intent.putExtra("title", item.getTitle());
                intent.putExtra("pic", item.getPic());
                mContext.startActivity(intent);
            }
        });
    }
}
