/*
 * Binds each VoiceBean to a list row. It shows the name and formatted duration, hides the share
 * button for the "userinfo" source, and styles uploaded items differently from others. While an
 * item is playing, the row shows its elapsed time and a playing icon. The row, share and more
 * views are registered so that taps on them reach the adapter's child-click listener.
 */
package com.dordanix.ui.test;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.ToolUtil;
import com.zallenex.svga.model.VoiceBean;

/**
 * 语音列表
 */
public class VoiceAdapter extends BaseQuickAdapter<VoiceBean, BaseViewHolder> {
    private Activity activity;
    private String from;

    public VoiceAdapter(int layoutResId, String from, Activity activity) {
        super(layoutResId);
        this.activity = activity;
        this.from = from;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VoiceBean item) {
        helper.setText(R.id.item_title, item.name)
                .setText(R.id.item_length, ToolUtil.getDuration01(item.duration));
        // Share is hidden only when from is exactly "userinfo"; from must be non-null or equals
        // throws.
        if (from.equals("userinfo")) {
            helper.getView(R.id.item_share).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_share).setVisibility(View.VISIBLE);
        }
        LinearLayout item_view = (LinearLayout) helper.getView(R.id.item_view);
        // Uploaded rows get a shape background from ToolUtil.getShapeDrawable, with #F6F7F9 for
        // both colours and 10, and no divider line. Other rows get a transparent background and a
        // visible divider.
        if (item.isUpLoad) {
            helper.getView(R.id.is_upload).setVisibility(View.VISIBLE);

            ToolUtil.getShapeDrawable(item_view, "#F6F7F9", "#F6F7F9", 10);
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.is_upload).setVisibility(View.GONE);

            item_view.setBackgroundColor(0);
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        ImageView item_ic = (ImageView) helper.getView(R.id.item_ic);
        if (item.isPlayer) {
            helper.getView(R.id.item_playtime).setVisibility(View.VISIBLE);
            // The trailing "/" makes the elapsed time read in front of the total length, as in
            // "elapsed/length".
            helper.setText(R.id.item_playtime, ToolUtil.getDuration01(item.play_time) + "/");
            item_ic.setImageResource(R.mipmap.test_img05);
        } else {
            helper.getView(R.id.item_playtime).setVisibility(View.GONE);
            item_ic.setImageResource(R.mipmap.test_img04);
        }

        // These ids are reported to the adapter's child-click listener, which receives the clicked
        // view and the row position.
        helper.addOnClickListener(R.id.item_view);
        helper.addOnClickListener(R.id.item_share);
        helper.addOnClickListener(R.id.item_more);
    }
}
