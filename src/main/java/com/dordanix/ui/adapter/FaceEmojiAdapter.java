/*
 * Binds custom emoji images into fixed-size grid cells and, in delete mode, overlays a selection
 * marker on each cell. The mode is kept in isShowDeiete and set from outside; convert only reads
 * it, so cells already on screen change only after they are bound again. In delete mode the cell
 * at position 0 is dimmed and gets no marker.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.util.ToolUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.FaceEmojiBean;
import com.zallenex.svga.view.ImageViewPlus;

public class FaceEmojiAdapter extends BaseQuickAdapter<FaceEmojiBean.DataBean, BaseViewHolder> {
    private Activity activity;
    private boolean isShowDeiete = false;

    public FaceEmojiAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    public void setShowDeiete(boolean showDeiete) {
        this.isShowDeiete = showDeiete;
    }

    public boolean isShowDeiete() {
        return isShowDeiete;
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceEmojiBean.DataBean item) {
        RelativeLayout relativeLayout = helper.getView(R.id.item_view);
        ImageViewPlus img = helper.getView(R.id.fiv);
        TextView select_txt = helper.getView(R.id.select_txt);

        // The cast means this adapter must sit under a GridLayoutManager. Cell size comes from the
        // dimensions held on MyApplication.app, with a 6dp bottom gap.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) relativeLayout.getLayoutParams();
        lp.width = MyApplication.app.imgWith;
        lp.height = MyApplication.app.imgHeight;
        lp.bottomMargin = ToolUtil.dip2px(activity, 6);
        relativeLayout.setLayoutParams(lp);

        // An empty url shows the add_img resource instead of loading an image.
        if (TextUtils.isEmpty(item.url)) {
            img.setImageResource(R.mipmap.add_img);
        } else {
            GlideEngine.loadUserIcon(img, item.url + "?x-oss-process=image/resize,m_lfit,w_500,h_500", 6);
        }

        // In delete mode, cells after position 0 show a marker. Selected cells are dimmed to 0.3
        // and show selectIndex on a #AD88FE shape from ToolUtil.getShapeDrawable; unselected ones
        // stay opaque and show the select_off image.
        if(isShowDeiete){
            if (helper.getPosition() > 0) {
                select_txt.setVisibility(View.VISIBLE);
                if (item.isSelect) {
                    img.setAlpha(0.3f);
                    select_txt.setText(item.selectIndex + "");
                    ToolUtil.getShapeDrawable(select_txt, "#AD88FE", "#AD88FE", 20);
                } else {
                    img.setAlpha(1f);
                    select_txt.setText("");
                    select_txt.setBackgroundResource(R.mipmap.select_off);
                }
            } else {
                select_txt.setVisibility(View.GONE);
                img.setAlpha(0.3f);
            }
        }else {
            // Outside delete mode the marker is hidden and alpha is reset, clearing any dimming
            // left on a recycled cell.
            select_txt.setVisibility(View.GONE);
            img.setAlpha(1f);
        }


        helper.addOnClickListener(R.id.item_view);

    }
}
