/*
 * Binds user search results into a list where each row carries a count picker, and forwards picker
 * changes with the row's position to a caller-supplied listener. On each bind, convert resets the
 * selection icon and the picker to their defaults, fills in the avatar, nickname and club name,
 * hides the animation view, and applies identity styling to the name.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.ToolUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.dialog.ImSelectMenberOrderNumberView;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.SearchInfoBean;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

public class ShareNotFriendAdapter extends BaseQuickAdapter<SearchInfoBean.DataBean, BaseViewHolder> {
    private Activity activity;
    private OnShearNumberListener listener;

    public ShareNotFriendAdapter(int layoutResId, OnShearNumberListener listener , Activity activity) {
        super(layoutResId);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchInfoBean.DataBean item) {
        final ImageView itemImg = helper.getView(R.id.iv_imchoose);
        final ImSelectMenberOrderNumberView numberView = helper.getView(R.id.order_number_item);
        itemImg.setImageResource(R.mipmap.select_ic01);
        // Every bind resets the picker to 1 with a floor of 1, so a recycled row never shows a
        // count left over from another item. A count the user changed is not restored on rebind.
        numberView.setDefaultValue(1);
        numberView.setMin(1);
        numberView.setVisibility(View.VISIBLE);
        numberView.setOnValueChangeListener(new ImSelectMenberOrderNumberView.OnValueChangeListener() {
            @Override
            public void onValueChange(String value) {
                if(listener!=null){
                    // The picker reports its value as a string, which ToolUtil.str2Int converts.
                    // The holder's position is read when the value changes, not when the row is
                    // bound.
                    listener.shareNumChange(ToolUtil.str2Int(value),helper.getPosition());
                }
            }
        });

        GlideEngine.loadRoundUserIcon(helper.getView(R.id.item_img), item.userAvatar);
        ((NeonTextView) helper.getView(R.id.item_name)).setText(item.userNickName);
        SVGAnimationView svgaAnimationView = helper.getView(com.hjq.shape.R.id.image);
        svgaAnimationView.setVisibility(View.GONE);
        ((TextView) helper.getView(R.id.item_club)).setText(item.clubName);
        GsonUtils.DetermineIdentityLevel(helper.getView(R.id.item_name), "0", "0");
    }

    public interface OnShearNumberListener{
        void shareNumChange(int num,int position);
    }
}
