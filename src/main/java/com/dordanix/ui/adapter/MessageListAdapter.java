/*
 * Renders notices about interactions with the user's posts, one row per event. Every row shows the
 * sender's avatar, nickname, a relative time derived from createTime, and the post image.
 * behaviorType then picks the message text, the small icon, and whether the like strip or the text
 * content is visible. Taps on the row container reach the adapter's child-click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.DateUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.MessageBean;

public class MessageListAdapter extends BaseQuickAdapter<MessageBean.DataBean, BaseViewHolder> {
    private Activity activity;

    public MessageListAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageBean.DataBean item) {
        GlideEngine.loadRoundUserIcon(helper.getView(R.id.item_userimg), item.userAvatar);
        helper.setText(R.id.item_username, item.userNickName)
                .setText(R.id.item_time, DateUtil.getGapCount01(DateUtil.timeStamp5Date(item.createTime)));
        GlideEngine.loadImage(helper.getView(R.id.item_img), item.momentImg);
        // Only the LIKE and SEND_FLOWER branches set this icon; COMMENT and RECOVER leave whatever
        // image the reused view already holds.
        ImageView view = helper.getView(R.id.img_ic);

        // equals is called on behaviorType, so it must be non-null. A value outside the four
        // handled strings leaves the message text, icon and visibility as the reused row last had
        // them.
        if (item.behaviorType.equals("LIKE")) {
            helper.setText(R.id.item_meaasge, "赞了你的动态");
            view.setImageResource(R.mipmap.like_on_ic);
            helper.getView(R.id.item_like_l).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_content).setVisibility(View.GONE);
        } else if (item.behaviorType.equals("COMMENT")) {
            helper.setText(R.id.item_meaasge, "评论了你的动态")
                    .setText(R.id.item_content, item.context);
            helper.getView(R.id.item_like_l).setVisibility(View.GONE);
            helper.getView(R.id.item_content).setVisibility(View.VISIBLE);
        } else if (item.behaviorType.equals("RECOVER")) {
            helper.setText(R.id.item_meaasge, "回复了你的评论")
                    .setText(R.id.item_content, item.context);
            helper.getView(R.id.item_like_l).setVisibility(View.GONE);
            helper.getView(R.id.item_content).setVisibility(View.VISIBLE);
        } else if (item.behaviorType.equals("SEND_FLOWER")) {
            // The context text is set but then hidden, because this case shows the like strip
            // instead of item_content.
            helper.setText(R.id.item_meaasge, "给你送花")
                    .setText(R.id.item_content, item.context);
            view.setImageResource(R.mipmap.flower);
            helper.getView(R.id.item_like_l).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_content).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.item_view);
    }
}
