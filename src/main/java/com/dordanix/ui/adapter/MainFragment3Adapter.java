/*
 * Binds one feed moment into a row: avatar with an optional animated frame, a display name fetched
 * asynchronously, club name, content that can expand and collapse, like, comment and flower
 * counts, the like state, a picture grid, single picture or video, and a delete icon on the user's
 * own posts. An item with an empty id hides the row's content and divider. The name is resolved in
 * three stages: the contact provider fetches the profile, a worker thread asks the shared
 * presenter whether the sender is a friend, and a second worker waits on a latch for that answer
 * before posting the name to the UI thread. A tag on the name view holding the moment id lets late
 * results be dropped when the row has since been rebound to another moment.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.MyApplication;
import com.dordanix.ui.activity.find.VideoPlayActivity;
import com.dordanix.util.DateUtil;
import com.dordanix.util.ToolUtil;
import com.dordanix.view.player.WeChatPlayerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.FindBean;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.ImageViewPlus;
import com.zallenex.svga.view.NeonTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class MainFragment3Adapter extends BaseQuickAdapter<FindBean.DataBean.MomentsBean, BaseViewHolder> {

    /**
     * One presenter is shared by all rows and is used only for the friend check.
     */
    private FriendProfilePresenter presenter = new FriendProfilePresenter();
    private Activity activity;
    public MainFragment3Adapter(int layoutResId, Activity activity) {
            super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindBean.DataBean.MomentsBean item) {
        // A moment with an empty id hides both the row layout and the divider line.
        if(TextUtils.isEmpty(item.id)){
            helper.getView(com.hjq.shape.R.id.line).setVisibility(View.GONE);
            helper.getView(R.id.item_layout).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.item_layout).setVisibility(View.VISIBLE);
            helper.getView(com.hjq.shape.R.id.line).setVisibility(View.VISIBLE);

            GlideEngine.loadRoundUserIcon((ImageView) helper.getView(R.id.item_user_img), item.userAvatar);
            //头像挂件
            helper.getView(R.id.item_user_svg).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.userAvatarFrame)) {
                helper.getView(R.id.item_user_svg).setVisibility(View.VISIBLE);
                SVGALoader.with(activity).from(item.userAvatarFrame).into((SVGAnimationView) helper.getView(R.id.item_user_svg));
            }

            //设置用户昵称
            ArrayList<String> ids = new ArrayList<>();
            ids.add(item.senderId);
            // Filled in by the profile callback and read by the UI update after the friend check
            // finishes.
            ContactItemBean contactItemBean = new ContactItemBean();
            // Records which moment this row is bound to; the UI update compares it before writing
            // the name.
            helper.getView(R.id.item_user_name).setTag(item.id);
            new ContactProvider()
                    .getUserInfo(ids, new IUIKitCallback<List<ContactItemBean>>() {
                        @Override
                        public void onSuccess(List<ContactItemBean> data) {
                            super.onSuccess(data);
                            // Only a result of exactly one profile is used; null, empty or several
                            // results leave the name unchanged.
                            if (data == null || data.size() != 1) return;
                            ContactItemBean bean = data.get(0);
                            contactItemBean.setNickName(bean.getNickName());
                            contactItemBean.setId(bean.getId());
                            contactItemBean.setAvatarUrl(bean.getAvatarUrl());
                            contactItemBean.setSignature(bean.getSignature());

                            // Count of one, released by either the success or the error callback,
                            // so the waiting task proceeds whichever way the friend check ends.
                            CountDownLatch latch = new CountDownLatch(1);
                            ThreadUtils.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The profile bean is passed in and setFriend stores the
                                    // answer on it when the check succeeds.
                                    presenter.isFriend(item.senderId,contactItemBean,new IUIKitCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean data) {
                                            contactItemBean.setFriend(data);
                                            latch.countDown();
                                        }

                                        @Override
                                        public void onError(String module, int errCode
                                                , String errMsg) {
                                            latch.countDown();
                                        }
                                    });
                                }
                            });
                            // Waiting happens on a second worker so the UI thread never blocks; if
                            // interrupted, the trace is printed and the update still runs.
                            ThreadUtils.execute(() -> {
                                try {
                                    latch.await();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                ThreadUtils.runOnUiThread(() -> {
                                    // For example, a row bound to moment "a" and then rebound to
                                    // "b" has tag "b", so the name fetched for "a" is discarded.
                                    if (!item.id.equals(helper.getView(R.id.item_user_name).getTag())) return;
                                    // Name precedence is remark, then nickname, then the user id.
                                    if (!TextUtils.isEmpty(contactItemBean.getRemark())) {
                                        helper.setText(R.id.item_user_name,contactItemBean.getRemark());
                                    } else if (!TextUtils.isEmpty(contactItemBean.getNickName())) {
                                        helper.setText(R.id.item_user_name, contactItemBean.getNickName());
                                    } else {
                                        helper.setText(R.id.item_user_name, contactItemBean.getId());
                                    }
                                });
                            });
                        }
                    });

            NeonTextView item_user_name = (NeonTextView) helper.getView(R.id.item_user_name);
            // Name styling depends on the sender's nobility and VIP levels.
            GsonUtils.DetermineIdentityLevel(item_user_name, item.userNobilityLevel, item.userVipLevel);

            //设置公会名称
            helper.setText(R.id.item_name, item.clubName)
                    .setText(R.id.item_content, item.content)
                    .setText(R.id.item_date, DateUtil.getGapCount01(DateUtil.timeStamp5Date(item.createTime)))
                    .setText(R.id.item_dz_txt, ToolUtil.formatBigNum(item.likeCount))
                    .setText(R.id.item_pl, ToolUtil.formatBigNum(item.commentCount))
                    .setText(R.id.item_flower, ToolUtil.formatBigNum(item.flowerCount));

            //内容是否超过5行
            TextView content = helper.getView(R.id.item_content);
            TextView all_info = helper.getView(R.id.all_info);
            // Reset on each bind so a row that was expanded for another moment starts collapsed
            // with the "全文" label.
            content.setMaxLines(5);
            content.setEllipsize(TextUtils.TruncateAt.END);
            all_info.setText("全文");
            // The line count exists only after layout, so it is read in a pre-draw pass; the
            // listener removes itself so it runs once per bind rather than on each frame.
            content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                    int lineCount = content.getLineCount();
                    // With at most 5 lines laid out, reaching 5 shows the toggle; shorter content
                    // hides it.
                    if (lineCount >= 5) {
                        all_info.setVisibility(View.VISIBLE);
                        all_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The toggle's current state is read from its label: "全文" expands
                                // to 100 lines and switches to "收起", otherwise the text is cut
                                // back to 5 lines.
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
                    // Returning true lets this frame draw.
                    return true;
                }
            });
            if (TextUtils.isEmpty(item.clubName)) {
                helper.getView(R.id.item_name).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.item_name).setVisibility(View.VISIBLE);
            }
            //点赞
            ImageView dianzan = helper.getView(R.id.item_dz);
            TextView dz_txt = helper.getView(R.id.item_dz_txt);
            // A liked moment gets the purple count colour and the filled icon; otherwise grey and
            // the outline icon.
            if (item.liked) {
                dz_txt.setTextColor(activity.getResources().getColor(R.color.color_AD88FE));
                dianzan.setImageResource(R.mipmap.like_on_ic);
            } else {
                dz_txt.setTextColor(activity.getResources().getColor(R.color.color_999999));
                dianzan.setImageResource(R.mipmap.like_off_ic);
            }

            RecyclerView yuyinquan = helper.getView(R.id.item_img_lis);
            ImageViewPlus itemImg01 = helper.getView(R.id.item_img01);
            // All three media views are hidden first; then at most one is shown, and a type other
            // than "PICTURE" or "VIDEO" shows none.
            itemImg01.setVisibility(View.GONE);
            yuyinquan.setVisibility(View.GONE);
            helper.getView(R.id.item_video).setVisibility(View.GONE);
            if (item.momentType.equals("PICTURE")) {
                ArrayList<LocalMedia> medias = new ArrayList<>();
                // More than one picture uses the grid, exactly one uses the single image view, and
                // zero shows nothing.
                if (item.picCount > 1) {
                    yuyinquan.setVisibility(View.VISIBLE);
                    // Three columns with vertical scrolling turned off, so the grid does not
                    // scroll inside the outer list.
                    yuyinquan.setLayoutManager(new GridLayoutManager(activity, 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return false; //禁止滑动
                        }
                    });
                    // A new grid adapter is made on each bind, replacing whatever the recycled
                    // view held.
                    ImgAdapter imgAdapter = new ImgAdapter(R.layout.img_item, activity);
                    yuyinquan.setAdapter(imgAdapter);
                    yuyinquan.removeAllViews();
                    // The preview list follows objEntityList, not picCount, and keeps the same
                    // index as the grid, so a tapped position maps straight to its picture.
                    for (int i = 0; i < item.objEntityList.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setMimeType("image/jpeg");
                        localMedia.setPath(item.objEntityList.get(i).url);
                        // The preview's compressed path is the 200 by 200 fitted copy, while the
                        // path keeps the full image.
                        localMedia.setCompressPath(item.objEntityList.get(i).url
                                + "?x-oss-process=image/resize,m_lfit,w_200,h_200");
                        medias.add(localMedia);
                    }
                    imgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter,
                                                     View view, int position) {
                            // Opens the external preview at the tapped position over all pictures
                            // of this moment.
                            PictureSelector.create(activity)
                                    .themeStyle(R.style.picture_WeChat_style)
                                    .loadImageEngine(com.dordanix.view.GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, medias);
                        }
                    });
                    // The grid adapter gets the raw entity list; the LocalMedia list is used only
                    // for the preview.
                    imgAdapter.setNewData(item.objEntityList);
                } else if (item.picCount == 1) {
                    itemImg01.setVisibility(View.VISIBLE);
                    // The single picture is shown from the 500 by 500 fitted copy; the preview
                    // below uses the full URL.
                    com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine.loadImage(
                            itemImg01,item.objEntityList.get(0).url + "?x-oss-process=image/resize,m_lfit,w_500,h_500");
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setMimeType("image/jpeg");
                    localMedia.setPath(item.objEntityList.get(0).url);
                    medias.add(localMedia);

                    itemImg01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PictureSelector.create(activity)
                                    .themeStyle(R.style.picture_WeChat_style)
                                    .loadImageEngine(com.dordanix.view.GlideEngine.createGlideEngine())
                                    .openExternalPreview(0, medias);
                        }
                    });
                }
            } else if (item.momentType.equals("VIDEO")) {
                WeChatPlayerView videoView = helper.getView(R.id.item_video);
                videoView.setVisibility(View.VISIBLE);
                // Only the row at adapter position 1 gets a listener that calls start(); other
                // rows clear it so a recycled view does not keep the previous row's listener.
                if(helper.getPosition() == 1){
                    videoView.setListener(()-> videoView.start());
                }else{
                    videoView.setListener(null);
                }
                // The video URL is routed through the application's proxy, both here and for the
                // full-screen player.
                videoView.setVideoSource(MyApplication.getProxy(activity).getProxyUrl(item.videoPath),
                        item.thumbnailPath);
                // Tapping the video opens the full-screen player looping, with the thumbnail and
                // orientation 1.
                videoView.setOnClickListener(v -> new VideoPlayActivity.Builder()
                        .setLoopPlay(true)
                        .setVideoSource(MyApplication.getProxy(activity).getProxyUrl(item.videoPath))
                        .setImageSource(item.thumbnailPath)
                        .setActivityOrientation(1)
                        .start(activity));
            }

            // The delete icon shows only when the sender is the logged-in user held in
            // Constants.USER_ID.
            if (item.senderId.equals(Constants.USER_ID)) {
                helper.getView(R.id.delete_ic).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.delete_ic).setVisibility(View.GONE);
            }

            // These ids are registered as child clicks, so the owning screen tells them apart in
            // its child-click listener.
            helper.addOnClickListener(R.id.item_club_name);
            helper.addOnClickListener(R.id.item_dz_layout);
            helper.addOnClickListener(R.id.item_flower);
            helper.addOnClickListener(R.id.item_flower_layout);
            helper.addOnClickListener(R.id.user_img);
            helper.addOnClickListener(R.id.item_view);//item点击事件
            helper.addOnClickListener(R.id.item_user_img);//头像点击事件
            helper.addOnClickListener(R.id.delete_ic);//删除动态

        }
    }
}
