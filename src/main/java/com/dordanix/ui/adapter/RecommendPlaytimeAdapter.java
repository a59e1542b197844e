/*
 * Binds recommended companion cards: a rounded avatar, an optional voice intro with play state,
 * name, signature, member and order counts, a gender icon, an optional charm level icon and a row
 * of tag chips. Avatars load through Glide with the application context from TUILogin. An empty
 * avatar clears any pending load so a recycled card does not show the previous image. The voice
 * section's state comes from each item's isPlay and playTime, which the adapter only reads. Taps
 * on the card body and on the voice section reach the host as child clicks.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.ToolUtil;
import com.dordanix.view.PersonalFlowLayout;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.HomeRecommendBean;

public class RecommendPlaytimeAdapter extends BaseQuickAdapter<HomeRecommendBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public RecommendPlaytimeAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean.DataBean.RowsBean item) {
        if (!TextUtils.isEmpty(item.user.avatar)) {
            // Loads the avatar as a bitmap, center-cropped and then rounded with a 20 pixel
            // radius. A failed load falls back to user_defult_img.
            RequestBuilder<Bitmap> builder = Glide.with(TUILogin.getAppContext()).asBitmap().load(item.user.avatar);
            RequestOptions roundCornersTransform = new RequestOptions().centerCrop().error(R.mipmap.user_defult_img);
            builder.apply(roundCornersTransform.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20))))
                    .into((ImageView) helper.getView(R.id.item_img));
        } else {
            ImageView avatarImg = helper.getView(R.id.item_img);
            // clear cancels any load still bound to this recycled view before the default image is
            // set, so a late load cannot overwrite it.
            Glide.with(TUILogin.getAppContext()).clear(avatarImg);
            avatarImg.setImageResource(R.mipmap.user_defult_img);
        }

        if (TextUtils.isEmpty(item.userVoiceWall)) {
            helper.getView(R.id.audio_tips).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.audio_tips).setVisibility(View.VISIBLE);
            ImageView imageView = helper.getView(R.id.audio_play);
            // While playing, the text in playTime is shown. Otherwise the full duration is
            // measured from userVoiceWall by ToolUtil.getDuration and formatted by getDuration01,
            // on every bind.
            if (item.isPlay) {
                helper.setText(R.id.audio_time,item.playTime);
                imageView.setImageResource(R.mipmap.audiolog_play01);
            } else {
                helper.setText(R.id.audio_time, ToolUtil.getDuration01(ToolUtil.getDuration(item.userVoiceWall)));
                imageView.setImageResource(R.mipmap.audiolog_play);
            }
        }

        // Set on every bind, so a recycled card always shows bottom_l and hides bottom_view01.
        helper.getView(R.id.bottom_l).setVisibility(View.VISIBLE);
        helper.getView(R.id.bottom_view01).setVisibility(View.GONE);
        helper.setText(R.id.item_name, item.user.name)
                .setText(R.id.item_txt, item.user.signature)
                .setText(R.id.personal_num, ToolUtil.formatBigNum(item.club.memberCount))
                .setText(R.id.text, ToolUtil.formatBigNum(item.club.orderCount));
        ImageView sex_img = helper.getView(R.id.sex_img);
        // Gender "0" hides the icon, "1" shows my_icon_boy, and any other string, including empty,
        // shows girl_ic. A null gender throws on equals.
        if (item.user.gender.equals("0")) {
            sex_img.setVisibility(View.GONE);
        } else if (item.user.gender.equals("1")) {
            sex_img.setVisibility(View.VISIBLE);
            sex_img.setImageResource(R.mipmap.my_icon_boy);
        } else {
            sex_img.setVisibility(View.VISIBLE);
            sex_img.setImageResource(R.mipmap.girl_ic);
        }

        ImageView level_img = helper.getView(R.id.level_img);
        if (TextUtils.isEmpty(item.user.charmLevelIcon)) {
            level_img.setVisibility(View.GONE);
        } else {
            level_img.setVisibility(View.VISIBLE);
            GlideEngine.loadImage(level_img, item.user.charmLevelIcon);
        }

        PersonalFlowLayout flow_l = helper.getView(R.id.flow_l);
        // Chips from the previous binding are removed first. Without this a recycled card would
        // show both its old and new tags.
        flow_l.removeAllViews();
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Margins are raw pixel values, 8 on the left and right and none above or below.
        layoutParams.setMargins(8, 0, 8, 0);
        // Each tag string inflates one chip. An empty list leaves the layout empty, while a null
        // tags list throws here.
        for (int i = 0; i < item.user.tags.size(); i++) {
            View personalIncomeSubView = LayoutInflater.from(activity)
                    .inflate(R.layout.channel_item04, null);
            TextView title = personalIncomeSubView.findViewById(R.id.txt);
            title.setText(item.user.tags.get(i));
            flow_l.addView(personalIncomeSubView, layoutParams);
        }

        helper.addOnClickListener(R.id.item_view);
        helper.addOnClickListener(R.id.audio_tips);
    }
}
