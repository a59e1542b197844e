/*
 * Binds one playmate record from the home-page response into one list row: avatar, voice-wall
 * badge, name and signature, gender and charm icons, a row of tag chips, order-taking state and
 * unit price. The activity given to the constructor supplies resources and the inflater for the
 * chips. Rows are recycled, so the branches set a view's visible and hidden states explicitly, and
 * the chip layout is emptied before it is refilled. The whole row and the voice-wall area are
 * registered as child clicks, so the owning screen handles them through the adapter's child-click
 * listener.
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
import com.dordanix.view.PersonalFlowLayout;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.model.PageHomePageInfoBean;

import java.util.ArrayList;
import java.util.List;

public class JoinedClubPlaytimeAdapter extends BaseQuickAdapter<PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO, BaseViewHolder> {


    private Activity activity;

    public JoinedClubPlaytimeAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO item) {
        //设置头像
        if (!TextUtils.isEmpty(item.getUserAvatar())) {
            // Corner radius in pixels, passed to RoundedCorners below after a CenterCrop.
            int radius = 20;
            RequestBuilder<Bitmap> thumUrl = null;
            // Loading through the application context ties the request to the application rather
            // than to the activity; the query suffix asks the storage service for a copy fitted
            // within 200 by 200.
            thumUrl = Glide.with(TUILogin.getAppContext())
                    .asBitmap()
                    .load(item.getUserAvatar() + "?x-oss-process=image/resize,m_lfit,w_200,h_200");
            // The default avatar is shown if the download fails.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(activity.getResources().getDrawable(R.mipmap.user_defult_img));
            //配置圆角
            thumUrl.apply(options)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radius))))
                    .into((ImageView) helper.getView(R.id.user_img));
        } else {
            // With no avatar URL, clearing cancels any load still pending from the item this
            // recycled view showed before, so an old avatar cannot arrive later, and the image is
            // emptied.
            ImageView userImg = helper.getView(R.id.user_img);
            Glide.with(TUILogin.getAppContext()).clear(userImg);
            userImg.setImageDrawable(null);
        }
        //设置语音墙
        if (TextUtils.isEmpty(item.getUserVoiceWall())) {
            helper.getView(R.id.item_yuyinquan).setVisibility(View.GONE);
        } else {
            ImageView itemSvga = (ImageView) helper.getView(R.id.item_svga);
            helper.getView(R.id.item_yuyinquan).setVisibility(View.VISIBLE);
            // While the item's isPlay flag is set, the row shows its playTime text and the playing
            // icon; otherwise it shows the full voice duration and the idle icon.
            if (item.isPlay) {
                helper.setText(R.id.item_djs, item.playTime);
                itemSvga.setImageResource(R.mipmap.audiolog_play01);
            } else {
                // Concatenating with an empty string turns the duration into text, so the
                // CharSequence overload of setText is used.
                helper.setText(R.id.item_djs, item.getVoiceDuration() + "");
                itemSvga.setImageResource(R.mipmap.audiolog_play);
            }
        }

        // This list hides bottom_l and shows bottom_view01 for each row.
        helper.getView(R.id.bottom_l).setVisibility(View.GONE);
        helper.getView(R.id.bottom_view01).setVisibility(View.VISIBLE);


        //设置昵称，个性签名
        helper.setText(R.id.userName, item.getUserNickname()).setText(R.id.userYw, item.getUserSignature());

        //性别
        ImageView xb = helper.getView(R.id.xb);
        // Gender 0 hides the icon, 1 shows the boy icon, and any other value shows the girl icon.
        if (item.getUserGender() == 0) {
            xb.setVisibility(View.GONE);
        } else if (item.getUserGender() == 1) {
            xb.setVisibility(View.VISIBLE);
            xb.setImageResource(R.mipmap.my_icon_boy);
        } else {
            xb.setVisibility(View.VISIBLE);
            xb.setImageResource(R.mipmap.girl_ic);
        }

        //魅力等级
        ImageView mldj = helper.getView(R.id.mldj);
        if (TextUtils.isEmpty(item.getUserCharmPreviewVo().getIcon())) {
            mldj.setVisibility(View.GONE);
        } else {
            mldj.setVisibility(View.VISIBLE);
            GlideEngine.loadImage(mldj, item.getUserCharmPreviewVo().getIcon());
        }

        // 标签、勋章
        PersonalFlowLayout personal_kuang_layout = (PersonalFlowLayout) helper.getView(R.id.personal_kuang_layout);
        // Chips from the previous binding of this recycled row are removed first; without this
        // they would pile up on each rebind.
        personal_kuang_layout.removeAllViews();

        // One params object is shared by all chips: wrap-content size with 8 pixels on the left
        // and right.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(8, 0, 8, 0);// 4个参数按顺序分别是左上右下

        List<String> listStr = new ArrayList<>();
        // An empty special code or "0" falls back to the normal code; for example special "0" and
        // code "12345" give the chip "专属码：12345".
        if (TextUtils.isEmpty(item.getUserSpecialCode()) || item.getUserSpecialCode().equals("0")) {
            listStr.add("专属码：" + item.getUserCode());
        } else {
            listStr.add("专属码：" + item.getUserSpecialCode());
        }
        if (!(TextUtils.isEmpty(item.getTierName()))) {
            listStr.add(item.getTierName());
        }

        for (int i = 0; i < listStr.size(); i++) {
            // Inflated without a parent; the layout params are supplied when the chip is added.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.channel_item04, null);
            ((TextView) inflate.findViewById(R.id.txt)).setText(listStr.get(i));
            personal_kuang_layout.addView(inflate, layoutParams);
        }

        //是否可接单  用户类型
        ImageView jdImg = helper.getView(R.id.jd_img);
        TextView jdTxt = helper.getView(R.id.jd_txt);
        // The row reads as unavailable when the identity is "ORDINARY" or the accept-order value
        // is anything but "ON"; for example identity "GOD" with "OFF" still gives "不可接单".
        if (item.getUserIdentity().equals("ORDINARY") || !item.getUserIsAcceptOrder().equals("ON")) {
            jdImg.setImageResource(R.mipmap.unsmile_ic);
            jdTxt.setText("不可接单");
        } else {
            jdImg.setImageResource(R.mipmap.smile_ic);
            jdTxt.setText("可接单");
        }

        //设置订单价格
        helper.setText(R.id.order_txt, "" + item.getUnitPrice());

        helper.addOnClickListener(R.id.item_view);//item点击事件
        helper.addOnClickListener(R.id.item_yuyinquan);//播放语音墙
    }
}
