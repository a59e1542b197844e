/*
 * Binds each moment of a feed into one row layout; the row at position 0 also shows a profile
 * header built from the user fields passed to the constructor. For every row, convert first shows
 * or hides the header sections by position. It then hides the item body and stops if the moment
 * has no id; otherwise it fills the date, text, counters, like state and one media area chosen by
 * moment type. Owner-only controls are shown by comparing ids with Constants.USER_ID. Header and
 * item child clicks are only registered here and reach whatever child-click listener is set on
 * this adapter.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.ui.activity.find.VideoPlayActivity;
import com.dordanix.util.DateUtil;
import com.dordanix.util.ToolUtil;
import com.dordanix.view.player.WeChatPlayerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.FindBean;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.view.ImageViewPlus;
import com.zallenex.svga.view.NeonTextView;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<FindBean.DataBean.MomentsBean, BaseViewHolder> {
    private Activity activity;
    /**
     * The header values are fixed at construction and nothing in the class changes them, so
     * showing a different profile needs a new adapter.
     */
    private String Avatar = "";
    private String AvatarFrame= "";
    private String userNickname= "";
    private String userVipLevel;
    private String userNobilityLevel;
    /**
     * Compared with Constants.USER_ID to decide whether the today_l section appears in the header.
     */
    private String mId= "";

    /**
     * Values are stored as given. The two level strings have no default and may be null, which the
     * TextUtils.isEmpty checks in convert allow for.
     */
    public DynamicAdapter(int layoutResId, String id,String Avatar,String AvatarFrame,String userNickname,String userNobilityLevel,String userVipLevel,Activity activity) {
        super(layoutResId);
        this.activity = activity;
        this.mId = id;
        this.Avatar = Avatar;
        this.AvatarFrame = AvatarFrame;
        this.userNickname = userNickname;
        this.userNobilityLevel = userNobilityLevel;
        this.userVipLevel = userVipLevel;

    }

    /**
     * Rows are recycled, so a view that one branch changes is set again in the other branch, as
     * with top_l and today_l, and a holder never keeps a previous moment's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, FindBean.DataBean.MomentsBean item) {
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.top_l).setVisibility(View.VISIBLE);
             // The static id is the receiver of equals, so a null mId gives false rather than
             // throwing, as long as Constants.USER_ID itself is set.
             if (Constants.USER_ID.equals(mId)) {
                 helper.getView(R.id.today_l).setVisibility(View.VISIBLE);
             }else {
                 helper.getView(R.id.today_l).setVisibility(View.GONE);
             }
            GlideEngine.loadRoundUserIcon((ImageView) helper.getView(R.id.top_header_img), Avatar);
            // The frame animation is loaded only when a frame source was given; an empty string
            // skips loading.
            if (!TextUtils.isEmpty(AvatarFrame)) {
                //加载头像框
                SVGALoader.with(activity)
                        .from(AvatarFrame)
                        .into((SVGAnimationView) helper.getView(R.id.header_view));
            }
            helper.setText(R.id.top_name, userNickname);
            NeonTextView textView = helper.getView(R.id.top_name);
            //身份判断
            if(!TextUtils.isEmpty(userNobilityLevel)&&!userNobilityLevel.equals("0")){
                textView.setNeonMode(true);
            }else if (!TextUtils.isEmpty(userVipLevel) && !userVipLevel.equals("0")) {
                textView.setNeonMode(false);
                textView.setNormalTextColor(1);
            }else {
                textView.setNeonMode(false);
                textView.setNormalTextColor(Color.parseColor("#ffffff"));
            }


            // These header ids are registered only while binding row 0, so clicks on them reach
            // the child-click listener only from the first row.
            helper.addOnClickListener(R.id.add_dynamic);
            helper.addOnClickListener(R.id.top_header_img);
            helper.addOnClickListener(R.id.top_view);

        } else {
            helper.getView(R.id.top_l).setVisibility(View.GONE);
            helper.getView(R.id.today_l).setVisibility(View.GONE);
        }

        // A moment with an empty id is treated as a placeholder: its divider and item body are
        // hidden and binding stops. On row 0 the header set above still shows with no moment under
        // it.
        if (TextUtils.isEmpty(item.id)) {
            helper.getView(com.hjq.shape.R.id.line).setVisibility(View.GONE);
            helper.getView(R.id.item_layout).setVisibility(View.GONE);
            return;
        }
        // The date is split on dashes, with the third part taken as the day and the second as the
        // month; a string "a-b-c" sets day "c" and month "b月". Any failure, including fewer than
        // three parts, blanks both fields instead of failing the bind.
        try {
            String day = DateUtil.timeStamp4Date(item.createTime);
            String[] split = day.split("-");
            helper.setText(R.id.item_day, split[2]).setText(R.id.item_month, split[1] + "月");
        } catch (Exception e) {
            helper.setText(R.id.item_day, "").setText(R.id.item_month, "");
        }

            // Set back to VISIBLE because a recycled holder may have last shown a placeholder row
            // with these views hidden.
            helper.getView(R.id.item_layout).setVisibility(View.VISIBLE);
            helper.getView(com.hjq.shape.R.id.line).setVisibility(View.VISIBLE);
            // The relative time and the three counters are formatted on every bind;
            // ToolUtil.formatBigNum produces the counter text.
            helper.setText(R.id.item_info, item.content)
                .setText(R.id.item_time, DateUtil.getGapCount01(DateUtil.timeStamp5Date(item.createTime)))
                .setText(2131297383, ToolUtil.formatBigNum(item.likeCount))
                .setText(R.id.like_txt, ToolUtil.formatBigNum(item.commentCount))
                    .setText(R.id.item_sendFlower, ToolUtil.formatBigNum(item.flowerCount));


        TextView content = helper.getView(R.id.item_info);
        TextView all_info = helper.getView(R.id.all_info);
        // The collapsed state is restored on each bind, so a recycled row that was expanded starts
        // again at five lines with the 全文 label.
        content.setMaxLines(5);
        content.setEllipsize(TextUtils.TruncateAt.END);
        all_info.setText("全文");
        // The line count is only known after layout, so it is read in a one-shot pre-draw
        // listener. Removing the listener first keeps it from running on every later frame, and
        // returning true lets this draw proceed.
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                // 获取TextView 实际行数
                int lineCount = content.getLineCount();
                // The threshold matches the five-line cap, so any text that reaches the cap gets
                // the toggle; shorter text hides it.
                if (lineCount >= 5) {
                    all_info.setVisibility(View.VISIBLE);
                    all_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The toggle state is read back from the label text: 全文 expands to at
                            // most 100 lines and changes the label to 收起, and any other label
                            // collapses back to five lines.
                            if (all_info.getText().toString().equals("全文")) {
                                content.setMaxLines(100);
                                all_info.setText("收起");
                            } else {
                                content.setMaxLines(5);
                                content.setEllipsize(TextUtils.TruncateAt.END);
                                all_info.setText("全文");
                            }
                        }
                    });
                } else {
                    all_info.setVisibility(View.GONE);
                }
                return true;
            }
        });


        //点赞
        ImageView like_img = helper.getView(R.id.like_img);
        // The liked flag picks both the counter color and the icon, so both stay in step on
        // recycled rows.
        if (item.liked) {
            ((TextView) helper.getView(2131297383)).setTextColor(activity.getResources().getColor(R.color.color_AD88FE));
            like_img.setImageResource(R.mipmap.like_on_ic);
        } else {
            ((TextView) helper.getView(2131297383)).setTextColor(activity.getResources().getColor(R.color.color_999999));
            like_img.setImageResource(R.mipmap.like_off_ic);
        }
        // All three media views are hidden before the type branch, so a recycled row shows only
        // the view the current moment uses. Any other moment type ends with all three hidden.
        RecyclerView recyclerView = helper.getView(R.id.item_img_lis);
        ImageViewPlus by_img = helper.getView(R.id.item_img01);
        by_img.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        helper.getView(R.id.glide_player).setVisibility(View.GONE);


        // momentType must be non-null, because equals is called on it.
        if (item.momentType.equals("PICTURE")) {//图片
            List<LocalMedia> medias = new ArrayList<>();
            // picCount, not the list size, picks the layout: above 1 gives a three-column grid,
            // exactly 1 gives a single larger image, and 0 or less shows no image.
            if (item.picCount > 1) {
                recyclerView.setVisibility(View.VISIBLE);
                // Vertical scrolling is disabled, so the grid places all its cells inside the
                // outer list instead of scrolling on its own.
                LinearLayoutManager linearLayoutManager = new GridLayoutManager(activity, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                recyclerView.setLayoutManager(linearLayoutManager);
                // A new ImgAdapter is made on each bind and given objEntityList, while medias
                // wraps the same urls in the same order for the previewer. A tapped child index i
                // therefore opens the matching picture.
                ImgAdapter imgAdapter = new ImgAdapter(R.layout.img_item, activity);
                recyclerView.setAdapter(imgAdapter);
                recyclerView.removeAllViews();
                for (int i = 0; i < item.objEntityList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setMimeType("image/jpeg");//设置类型图片
                    localMedia.setPath(item.objEntityList.get(i).url);
                    // Thumbnails add an image-processing query that bounds the picture to 200 by
                    // 200, while setPath keeps the full url for preview.
                    localMedia.setCompressPath(item.objEntityList.get(i).url + "?x-oss-process=image/resize,m_lfit,w_200,h_200");
                    medias.add(localMedia);
            }
                imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        //预览
                        PictureSelector.create(activity)
                                .themeStyle(R.style.picture_WeChat_style)
                                .loadImageEngine(com.dordanix.view.GlideEngine.createGlideEngine())
                                .openExternalPreview(i, medias);
                    }
                });
                imgAdapter.setNewData(item.objEntityList);
            } else if (item.picCount == 1) {
                by_img.setVisibility(View.VISIBLE);
                // The single image is displayed bounded to 500 by 500, larger than the grid
                // thumbnails. Its preview list holds just this one entry, opened at index 0.
                GlideEngine.loadImage(by_img, item.objEntityList.get(0).url + "?x-oss-process=image/resize,m_lfit,w_500,h_500");
                LocalMedia localMedia = new LocalMedia();
                localMedia.setMimeType("image/jpeg");//设置类型图片
                localMedia.setCompressPath(item.objEntityList.get(0).url + "?x-oss-process=image/resize,m_lfit,w_200,h_200");
                localMedia.setPath(item.objEntityList.get(0).url);
                medias.add(localMedia);
                by_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //预览
                        PictureSelector.create(activity)
                                .themeStyle(R.style.picture_WeChat_style)
                                .loadImageEngine(com.dordanix.view.GlideEngine.createGlideEngine())
                                .openExternalPreview(0, medias);
                    }
                });
            }
        } else if (item.momentType.equals("VIDEO")) {
            //视频
            WeChatPlayerView weChatPlayerView = helper.getView(R.id.glide_player);
            weChatPlayerView.setVisibility(View.VISIBLE);
            // Only on row 0 does the player get a callback that starts it. Other rows clear the
            // callback, so a recycled player does not keep one from an earlier bind.
            if(helper.getPosition() == 0){
                weChatPlayerView.setListener(()->{
                    weChatPlayerView.start();
                });
            }else {
                weChatPlayerView.setListener(null);
            }
            // The video url goes through the application's proxy, both for inline playback and for
            // the full-screen player opened on click.
            weChatPlayerView.setVideoSource( MyApplication.getProxy(activity).getProxyUrl(item.videoPath), item.thumbnailPath);
            weChatPlayerView.setOnClickListener(v ->{
                            new VideoPlayActivity.Builder()
                                    .setLoopPlay(true)
                                    .setVideoSource( MyApplication.getProxy(activity).getProxyUrl(item.videoPath))
                                    .setImageSource(item.thumbnailPath)
                                    .setActivityOrientation(Configuration.ORIENTATION_PORTRAIT)
                                    .start(activity);
            });

        }
        // senderId must be non-null. The delete icon appears only on the current user's own
        // moments.
        if (item.senderId.equals(Constants.USER_ID)) helper.getView(R.id.delete_ic).setVisibility(View.VISIBLE);
        else helper.getView(R.id.delete_ic).setVisibility(View.GONE);

        // These item ids are registered on every row, unlike the header ids above.
        helper.addOnClickListener(R.id.item_view);
        helper.addOnClickListener(R.id.item_btn);
        helper.addOnClickListener(R.id.delete_ic);
        helper.addOnClickListener(2131296989);
        helper.addOnClickListener(R.id.item_sendFlower);

    }
}
