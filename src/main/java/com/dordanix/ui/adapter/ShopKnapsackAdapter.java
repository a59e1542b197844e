/*
 * Binds backpack items, choosing for each row between an animated preview and a static image with
 * a stack count. The two rename types use the static image and count, and add the is_bonding
 * marker when the item is not tradable; every other type plays its animation. An in-use row shows
 * its badge and reports its position to the listener from inside convert, so the listener hears it
 * again each time that row is bound. Selection state, expiry text and a child-click on the row
 * finish each bind.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.R;
import com.dordanix.util.DateUtil;
import com.noober.background.view.BLTextView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.BackpackBean;

public class ShopKnapsackAdapter extends BaseQuickAdapter<BackpackBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;
    private IsUsingPositionListener listener;

    public ShopKnapsackAdapter(int layoutResId, IsUsingPositionListener listener, Activity activity) {
        super(layoutResId);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, BackpackBean.DataBean.RowsBean item) {
        SVGAnimationView svgaAnimationView = helper.getView(R.id.image);
        ImageView img = helper.getView(com.dordanix.R.id.image_card);
        BLTextView item_num = helper.getView(com.dordanix.R.id.item_num);
        BLTextView is_bonding = helper.getView(com.dordanix.R.id.is_bonding);
        // The marker is hidden first so a recycled row doesn't keep it; only the static branch can
        // show it again.
        is_bonding.setVisibility(View.GONE);
        // Only the two rename types show a pile count and a static image; every other itemType
        // goes to the animation branch.
        if (!item.itemType.equals("RENAME_CARD")&&!item.itemType.equals("RENAME_CLUB")) {
            item_num.setVisibility(View.GONE);
            svgaAnimationView.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            SVGALoader.with(activity).from(item.iconUrl).into(svgaAnimationView);
        } else {
            item_num.setText(item.pileUp + "");
            item_num.setVisibility(View.VISIBLE);
            svgaAnimationView.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            GlideEngine.loadImage(img, item.iconUrl);
            // A tradable value of zero or below shows the is_bonding marker.
            if(item.tradable<=0){
                is_bonding.setVisibility(View.VISIBLE);
            }

        }
        BLTextView is_use = helper.getView(com.dordanix.R.id.is_use);
        // Any isUsing value other than "0" counts as in use. The listener call sits inside
        // convert, so scrolling a row back into view reports it again.
        if(!item.isUsing.equals("0")){
            is_use.setVisibility(View.VISIBLE);
            if(listener!=null){
                listener.onUsing(helper.getPosition());
            }
        }else{
            is_use.setVisibility(View.GONE);
        }
        if (item.isSelect) {
            helper.getView(com.dordanix.R.id.select_img).setVisibility(View.VISIBLE);
        } else {
            helper.getView(com.dordanix.R.id.select_img).setVisibility(View.GONE);
        }
        // Appending "000" to the text of expiredTime multiplies it by 1000 before DateUtil formats
        // it; for example, 1700000000 becomes 1700000000000.
        helper.setText(com.dordanix.R.id.item_price, DateUtil.timeStamp4Date(item.expiredTime + "000") + "到期")
                .setText(com.dordanix.R.id.item_name, item.specificationName)
        ;
        // For -1, the date text set above, which was built from "-1000", is replaced with the
        // permanent label.
        if(item.expiredTime.intValue()==-1){
            helper.setText(com.dordanix.R.id.item_price, "永久有效");
        }
        helper.addOnClickListener(com.dordanix.R.id.item_view);
    }

    public interface IsUsingPositionListener{
        void onUsing(int position);
    }
}
