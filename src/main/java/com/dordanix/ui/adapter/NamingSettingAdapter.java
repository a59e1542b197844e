/*
 * Lists naming records between two users, and type, fixed at construction, switches every row
 * between two presentations. Each row shows both avatars and names, the naming text, the effect,
 * the days and the amount. Type "0" shows the day line, an agree button labelled 同意, a refuse
 * button and the amount. Any other type shows a date range and then either the topping label or
 * the agree button relabelled for pinning. Taps on item_agree and item_refuse go to the
 * child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.noober.background.view.BLTextView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.NamingPageBean;

public class NamingSettingAdapter extends BaseQuickAdapter<NamingPageBean.DataBean.RowBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Compared with equals on every bind, so it must be non-null.
     */
    private String type;

    public NamingSettingAdapter(int layoutResId, String type, Activity activity) {
        super(layoutResId);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NamingPageBean.DataBean.RowBean item) {

        // Only the first row shows the top divider; both branches run because rows are reused.
        if (helper.getPosition() == 0) {
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.line_top).setVisibility(View.GONE);
        }

        GlideEngine.loadRoundUserIcon(helper.getView(R.id.from_user_img), item.fromUser.avatar);
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.to_user_img), item.toUser.avatar);
        helper.setText(R.id.from_user_name, item.fromUser.name)
                .setText(R.id.to_user_name, item.toUser.name)
                .setText(R.id.naming_value, item.namingText)
                .setText(R.id.special_effects, item.specialEffect)
                .setText(R.id.day, item.days + "天")
                .setText(R.id.money, "¥" + item.amount)
                .setText(R.id.money_w, "¥" + item.amount);

        BLTextView blTextView = helper.getView(R.id.item_agree);
        // Both views are hidden before branching, so each case turns on only what it needs.
        helper.getView(R.id.topping).setVisibility(View.GONE);
        blTextView.setVisibility(View.GONE);

        if (type.equals("0")) {
            helper.getView(R.id.day_l).setVisibility(View.VISIBLE);
            helper.getView(R.id.time_l).setVisibility(View.GONE);
            helper.getView(R.id.line_bottom).setVisibility(View.GONE);
            blTextView.setVisibility(View.VISIBLE);
            blTextView.setText("同意");
            helper.getView(R.id.item_refuse).setVisibility(View.VISIBLE);
            helper.getView(R.id.money).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.day_l).setVisibility(View.GONE);
            helper.getView(R.id.time_l).setVisibility(View.VISIBLE);
            helper.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
            // The time id comes from com.hjq.shape.R, not the app's R.
            helper.setText(com.hjq.shape.R.id.time, item.startTime + "～" + item.endTime + "（" + item.days + "天）");
            TextView textView = helper.getView(R.id.topping);
            textView.setVisibility(View.GONE);
            // A topped record shows only the topping label; otherwise the agree button, hidden
            // above, is shown again as the pin action.
            if (item.topping) {
                textView.setVisibility(View.VISIBLE);
            } else {
                blTextView.setText("置顶冠名");
                blTextView.setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.item_refuse).setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the amount's space in the layout.
            helper.getView(R.id.money).setVisibility(View.INVISIBLE);
        }
        // Both listeners are registered in both modes; a hidden button cannot receive taps.
        helper.addOnClickListener(R.id.item_agree);
        helper.addOnClickListener(R.id.item_refuse);
    }
}
