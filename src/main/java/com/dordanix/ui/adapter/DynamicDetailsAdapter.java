/*
 * Binds each comment of a moment detail into a row: avatar with an optional animated frame, name
 * styled by rank, relative time and the comment body. When the comment answers another user, the
 * body is prefixed with 回复 and the target's name, and that name becomes a tinted, tappable link to
 * their homepage. FaceManager renders emoji in the body in both cases.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.ui.activity.im.PersonalHomepageActivity;
import com.dordanix.util.DateUtil;
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.DynamicDetailBean;
import com.zallenex.svga.utils.AntiDoubleClickHelper;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

public class DynamicDetailsAdapter extends BaseQuickAdapter<DynamicDetailBean.DataBean.CommentBean, BaseViewHolder> {
    private Activity activity;


    public DynamicDetailsAdapter(int layoutResId,Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailBean.DataBean.CommentBean item) {

        GlideEngine.loadRoundUserIcon((ImageView) helper.getView(R.id.item_user_img),item.senderAvatar);
        SVGAnimationView svgaImage = helper.getView(R.id.header_view);
        // The frame view is hidden first and shown only when the comment has a frame source, so a
        // recycled row does not keep an earlier sender's frame.
        svgaImage.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(item.senderAvatarFrame)){
            svgaImage.setVisibility(View.VISIBLE);
            //加载头像框
            SVGALoader.with(activity)
                    .from(item.senderAvatarFrame)
                    .into(svgaImage);
        }

        helper.setText(R.id.item_name, item.senderName).setText(R.id.item_time,DateUtil.getGapCount01(DateUtil.timeStamp5Date(item.createTime)));
        NeonTextView textView = helper.getView(R.id.item_name);
        //身份判断
        GsonUtils.DetermineIdentityLevel(textView,item.senderNobleLevel,item.senderVipLevel);
        TextView comment = helper.getView(R.id.item_comment);
        // A receiverId of "0" marks a comment that answers no one. receiverId must be non-null,
        // and receiverName must be non-null in the reply branch.
        if (!item.receiverId.equals("0")){
            String targetUserName=item.receiverName;
            String content="回复"+targetUserName+item.content;
            // The span starts at 2 because the 回复 prefix is two characters. For receiverName "abc"
            // and content "hi", the text is 回复abchi and the span covers indices 2 to 5.
            int start=2;
            int end=start+targetUserName.length();
            SpannableStringBuilder spannableString=new SpannableStringBuilder();
            spannableString.append(content);
            ClickableSpan clickableSpan=new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Rapid repeat taps are dropped before the homepage opens; the page receives
                    // the receiver id under the "content" extra.
                    if (AntiDoubleClickHelper.isFastClick()) return;
                    Intent intent = new Intent(activity, PersonalHomepageActivity.class);
                    intent.putExtra("content",item.receiverId);
                    activity.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Only the underline is removed; the tint comes from the separate color span.
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#AD88FE")),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            FaceManager.handlerEmojiText(comment, spannableString, false);
            // LinkMovementMethod is what routes taps on the text to the clickable span.
            comment.setMovementMethod(LinkMovementMethod.getInstance());
        }else FaceManager.handlerEmojiText(comment,item.content,false);
        // These ids go to the adapter's child-click listener for reply, avatar and row taps.
        helper.addOnClickListener(R.id.reply_btn);
        helper.addOnClickListener(R.id.item_user_img);
        helper.addOnClickListener(R.id.item_view);

    }
}
