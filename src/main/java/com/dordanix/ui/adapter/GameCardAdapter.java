/*
 * Binds game calling cards: a background and an icon image, the order type and tier names, and a
 * region value looked up from the card's custom config list. convert relies on
 * getOrderTypeNameValue for that region line. Edit, delete and time views are reported to the host
 * as child clicks.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.GetSelfCallingCardBean;

import java.util.List;

public class GameCardAdapter extends BaseQuickAdapter<GetSelfCallingCardBean.DataDTO, BaseViewHolder> {
    private Activity activity;

    public GameCardAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSelfCallingCardBean.DataDTO item) {
        ImageView imageView = helper.getView(R.id.img_bg);
        ImageView icon = helper.getView(R.id.img_icon);
        TextView idtext = helper.getView(R.id.tv_game_id);
        GlideEngine.loadUserIcon(imageView, item.getBgUrl(), 13);
        Glide.with(activity).load(item.getIconUrl()).into(icon);
        // The title id comes from the R class of the com.bytedance.sdk.open.aweme package, not
        // this app's R.
        helper.setText(com.bytedance.sdk.open.aweme.R.id.tv_title, item.getOrderTypeName())
                .setText(R.id.tv_nickname, item.getTireName());
        // When no config entry has the 大区 key, the lookup returns null and the row falls back to
        // the 默认大区 label.
        String area = getOrderTypeNameValue(item.getCustomConfig(), "大区");
        if (area != null) {
            idtext.setText(area);
        } else {
            idtext.setText("默认大区");
        }
        helper.addOnClickListener(R.id.img_edt);
        helper.addOnClickListener(R.id.ll_delete);
        helper.addOnClickListener(R.id.time_view);

    }
    /**
     * Scans the list in order and returns the val of the first entry whose orderTypeName equals
     * the key, or null when none matches. The list must be non-null. For entries (大区, X) and (大区,
     * Y), the result is X.
     */
    public String getOrderTypeNameValue(List<GetSelfCallingCardBean.DataDTO.CustomConfigDTO> list, String orderTypeName) {
        for (GetSelfCallingCardBean.DataDTO.CustomConfigDTO item : list) {
            if (item.getOrderTypeName().equals(orderTypeName)) {
                return item.getVal();
            }
        }
        return null;
    }
}
