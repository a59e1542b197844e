/*
 * Binds each member row of an order list: avatar, frame animation, tags, gender, VIP and recommend
 * badges, charm icon, price and an optional voice clip. Clicks on the avatar and select areas go
 * to the onBtnClickListener with the row's current position. All rows share one AudioPlayer and
 * one AnimationDrawable. currentPlayingPosition records which row is playing, and a full rebind
 * after each start lets that row attach its listener and animation. Each bind also asks the IM SDK
 * for the user's profile and, if the row still shows that user, styles the name from the noble and
 * VIP levels in its custom data.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.CanAcceptOrdersUserBean;
import com.zallenex.svga.utils.AudioPlayer;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectMenberOrderListAdapter extends BaseQuickAdapter<CanAcceptOrdersUserBean.DataDTO.RowsDTO, BaseViewHolder> {
    private Context mContext;
    /**
     * Receives row clicks; the click handlers call it directly, so it must not be null.
     */
    private onBtnClickListener listener;
    /**
     * One player serves the whole list; only the row at currentPlayingPosition sets a listener on
     * it.
     */
    private AudioPlayer audioPlayer;
    /**
     * A single drawable instance is shared, so only the playing row is given it and every other
     * row clears its animation view.
     */
    private AnimationDrawable animDrawable;
    /**
     * A value of -1 means no row is playing.
     */
    private int currentPlayingPosition = -1; // 当前播放的音频位置


    public SelectMenberOrderListAdapter(int layoutResId,Context context,List<CanAcceptOrdersUserBean.DataDTO.RowsDTO>data, onBtnClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
        this.mContext = context;
        // 初始化音频播放器
        audioPlayer = new AudioPlayer();
        animDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.anim_voice);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CanAcceptOrdersUserBean.DataDTO.RowsDTO item) {
        FrameLayout flyAvatar = baseViewHolder.getView(R.id.fly_avatar);
        FrameLayout flySelect = baseViewHolder.getView(R.id.fly_select);
        TextView tvTagOne = baseViewHolder.getView(R.id.tv_tag_one);
        TextView tvTagTwo = baseViewHolder.getView(R.id.tv_tag_two);
        ImageView imgUsergender = baseViewHolder.getView(R.id.img_usergender);
        ImageView imgVip = baseViewHolder.getView(R.id.img_vip);
        ImageView imgCharm = baseViewHolder.getView(R.id.img_charm);
        NeonTextView tvUsername = baseViewHolder.getView(R.id.tv_username);
        LinearLayout llVoice = baseViewHolder.getView(R.id.ll_voice);
        ImageView imgVoice = baseViewHolder.getView(R.id.img_voice);
        ImageView imgAnim = baseViewHolder.getView(R.id.img_anim);
        TextView tvVoiceTime = baseViewHolder.getView(R.id.tv_voice_time);
        SVGAnimationView svgaImageView = baseViewHolder.getView(R.id.svg_head);

        ImageView imgRecommend = baseViewHolder.getView(R.id.img_recommend);
        tvUsername.setText(item.getUserNickname());
        baseViewHolder.setText(R.id.tv_price, "¥" + item.getUnitPrice() + "/单");
        GlideEngine.loadRoundUserIcon(baseViewHolder.getView(R.id.img_avater), item.getUserAvatar());
        tvVoiceTime.setText(item.getVoiceDuration());
        // At most two tags are shown. One tag hides the second view, and two or more fill both;
        // for example, three tags show tags 0 and 1 only.
        if (item.getUserTagPreviewVoList().size() > 0) {
            if (item.getUserTagPreviewVoList().size() == 1) {
                tvTagOne.setVisibility(View.VISIBLE);
                tvTagTwo.setVisibility(View.GONE);
                tvTagOne.setText(item.getUserTagPreviewVoList().get(0));
            } else if (item.getUserTagPreviewVoList().size() == 2) {
                tvTagOne.setVisibility(View.VISIBLE);
                tvTagTwo.setVisibility(View.VISIBLE);
                tvTagOne.setText(item.getUserTagPreviewVoList().get(0));
                tvTagTwo.setText(item.getUserTagPreviewVoList().get(1));

            } else {
                tvTagOne.setVisibility(View.VISIBLE);
                tvTagTwo.setVisibility(View.VISIBLE);
                tvTagOne.setText(item.getUserTagPreviewVoList().get(0));
                tvTagTwo.setText(item.getUserTagPreviewVoList().get(1));

            }
        } else {
            tvTagOne.setVisibility(View.GONE);
            tvTagTwo.setVisibility(View.GONE);
        }
        // Gender 1 selects the boy icon and 2 the girl icon; any other value hides the icon.
        if (item.getUserGender() == 1) {
            imgUsergender.setVisibility(View.VISIBLE);
            imgUsergender.setImageResource(R.drawable.boy_icon);

        } else if (item.getUserGender() == 2) {
            imgUsergender.setVisibility(View.VISIBLE);
            imgUsergender.setImageResource(R.drawable.girl_icon);
        } else {
            imgUsergender.setVisibility(View.GONE);
        }

        if (item.getUserVipLevel() > 0) {
            imgVip.setVisibility(View.VISIBLE);
        } else {
            imgVip.setVisibility(View.GONE);
        }

        if (item.isRecommend()) {
            imgRecommend.setVisibility(View.VISIBLE);
        } else {
            imgRecommend.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(item.getUserCharmPreviewVo().getIcon()).into(imgCharm);
        // A null or empty frame URL hides the SVGA view; otherwise the frame animation is loaded
        // from that URL.
        if (TextUtils.isEmpty(item.getUserAvatarFrame())) {
            svgaImageView.setVisibility(View.GONE);
        } else {
            svgaImageView.setVisibility(View.VISIBLE);
            SVGALoader  loader = SVGALoader.with(mContext);
            loader.from(item.getUserAvatarFrame()).into(svgaImageView);
        }
        flyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens rather than at bind time, so it
                // follows later moves of the row.
                listener.toDetail(baseViewHolder.getPosition(),item.getId());


            }
        });
        flySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.btnSelect(baseViewHolder.getPosition(),item);
            }
        });
        // Rows without a voice wall URL hide the voice area, so its click handler below cannot
        // fire for them.
        if (TextUtils.isEmpty(item.getUserVoiceWall())){
            llVoice.setVisibility(View.GONE);
        }else {
            llVoice.setVisibility(View.VISIBLE);
        }

        llVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the playing row pauses it and clears the position. Tapping another row
                // starts that row's URL and rebinds every row, so the old row resets its icons and
                // the new row attaches the listener.
                if (currentPlayingPosition==baseViewHolder.getPosition()){
                    // 暂停播放
                    audioPlayer.pauseAudio();
                    currentPlayingPosition=-1;

                }else {
                    // 播放选中的音频
                    if (currentPlayingPosition!=-1){
                        audioPlayer.resumeAudio();
                    }
                    audioPlayer.playAudioFromUrl(item.getUserVoiceWall());
                    currentPlayingPosition = baseViewHolder.getPosition();
                    notifyDataSetChanged();
                }

            }
        });
        // Only the playing row installs a listener, which replaces any earlier one on the shared
        // player. Its callbacks swap the voice icon and start or stop the shared animation.
        if (currentPlayingPosition == baseViewHolder.getPosition()) {
            imgAnim.setImageDrawable(animDrawable);
            // 设置监听器，根据播放状态更新动画和图标
            audioPlayer.setAudioPlayerListener(new AudioPlayer.AudioPlayerListener() {
                @Override
                public void onAudioStarted() {
                    animDrawable.start();
                    imgVoice.setImageResource(R.drawable.menber_voice_start_icon);
                }

                @Override
                public void onAudioPaused() {
                    animDrawable.stop();
                    imgVoice.setImageResource(R.drawable.menber_voice_stop_icon);
                }

                @Override
                public void onAudioResumed() {
                    animDrawable.start();
                    imgVoice.setImageResource(R.drawable.menber_voice_start_icon);
                }

                @Override
                public void onAudioStopped() {
                    animDrawable.stop();
                    imgVoice.setImageResource(R.drawable.menber_voice_stop_icon);
                }

                @Override
                public void onAudioCompleted() {
                    animDrawable.stop();
                    imgVoice.setImageResource(R.drawable.menber_voice_stop_icon);
                }

                // 当获取到音频总时长时调用此方法，parameter为音频文件的总时长（毫秒）
                @Override
                public void onAudioDurationRetrieved(long duration) {
                    // Checked again inside the callback because the holder may have been rebound
                    // to another position after the listener was set. The duration is shown in
                    // whole seconds; for example, 12500 ms shows as "12".
                    if (currentPlayingPosition == baseViewHolder.getPosition()) {
                        // 以秒为单位显示音频总时长
                        tvVoiceTime.setText(String.valueOf(duration / 1000));
                    }
                }
            });
        } else {
          // Rows that are not playing reset to the stopped icon and drop the shared animation,
          // since a recycled view may still hold it.
          imgVoice.setImageResource(R.drawable.menber_voice_stop_icon);
          imgAnim.setImageDrawable(null);

        }

        List<String>ids=new ArrayList<>();
        ids.clear();
        ids.add(item.getId());
        // The item id is stored as a tag so the asynchronous profile callback can tell whether
        // this view still shows the same user.
        tvUsername.setTag(R.id.tv_username, item.getId());
        // Resets the name styling to level 0 first, so a recycled view does not keep the previous
        // user's look while the lookup runs.
        GsonUtils.DetermineIdentityLevel(tvUsername, "0", "0");
        V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfo) {
                // Discards the result if the view has since been bound to another item.
                if (!TextUtils.equals(item.getId(), (String) tvUsername.getTag(R.id.tv_username))) {
                    return;
                }
                for (int i = 0;i<v2TIMUserFullInfo.size();i++){
                    // The profile's custom "data" entry holds JSON bytes. nobleLevel and vipLevel
                    // default to "0" when absent, and a parse failure leaves the level-0 styling
                    // set before the request.
                    if (v2TIMUserFullInfo.get(0).getCustomInfo().containsKey("data")){
                        try {
                            JSONObject jsonObject=new JSONObject(new String(v2TIMUserFullInfo.get(0).getCustomInfo().get("data")));
                            String  nobleLevel="0";
                            String  vipLevel="0";
                            if (jsonObject.has("nobleLevel")){
                                nobleLevel=jsonObject.getString("nobleLevel");

                            }
                            if (jsonObject.has("vipLevel")){
                                vipLevel=jsonObject.getString("vipLevel");

                            }
                            GsonUtils.DetermineIdentityLevel(tvUsername,nobleLevel,vipLevel);

                        } catch (JSONException e) {

                        }

                    }

                }
            }

            // On error the row keeps the level-0 styling applied before the request.
            @Override
            public void onError(int i, String s) {

            }
        });


    }

    /**
     * Implemented by the host: btnSelect receives the whole row item, while toDetail receives only
     * the user id.
     */
    public interface onBtnClickListener {
        void btnSelect(int position, CanAcceptOrdersUserBean.DataDTO.RowsDTO data);
        void toDetail(int position,String userid);

    }

}
