/*
 * Binds each playmate record to a list row that shows profile details, lets the user tick the row
 * and set an order quantity, and plays the record's voice clip. Selection lives on each record's
 * isSelected flag and count string. The adapter also keeps one overriding id/flag pair, set
 * through setSelectedPositionItem, which convert applies when that row is rebound. Row taps and
 * quantity changes go to the caller's onBtnClickListener. Audio state is shared across rows
 * through one AudioPlayer, one AnimationDrawable and the index of the playing row. Each bind also
 * asks the IM SDK for the user's profile and styles the nickname when the reply arrives.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.zallenex.svga.model.PageHomePageInfoBean;
import com.zallenex.svga.utils.AudioPlayer;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSelectMenberOrderListAdapter extends BaseQuickAdapter<PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO,BaseViewHolder> {

    /**
     * Click handlers and the public methods call this without null checks, so the constructor must
     * be given a non-null listener.
     */
    private onBtnClickListener listener;

    private Context mContext;
    /**
     * One player serves every row, so starting a clip in one row replaces whatever another row was
     * playing.
     */
    private AudioPlayer audioPlayer;


    /**
     * A single animation instance is shared by all rows. Only the row at currentPlayingPosition
     * holds it, so moving playback to another row needs a rebind to hand it over.
     */
    private AnimationDrawable animDrawable;

    private int currentPlayingPosition = -1; // -1 表示当前没有播放音频
    private boolean isSelectedAll=false;

    /**
     * Together with isSelectedItemId, this forces one row's selection. convert copies it into the
     * record whose id matches, and a checkbox tap on that row writes its new state back here.
     */
    private boolean isSelectedItem=false;
    private String isSelectedItemId="";
    private String mCount="1";
    private boolean isSelectedItemCount=false;
    private String isSelectedItemIdCount="0";

    /**
     * The layout passed as layoutResId must contain every view id looked up in convert. The
     * anim_voice drawable is cast to AnimationDrawable, so it has to be an animation-list
     * resource.
     */
    public NewSelectMenberOrderListAdapter(int layoutResId, Context mContext,
                                           @Nullable List<PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO> data,
                                           onBtnClickListener listener) {
        super(layoutResId,data);
        this.listener=listener;
        this.mContext=mContext;
        audioPlayer = new AudioPlayer();
        animDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.anim_voice);
    }

    /**
     * Runs on every bind and rebind. Row views are recycled, so each visibility, text and listener
     * is set again here from the record and the adapter's fields. The listeners capture this
     * record and this holder's views.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO item) {
        FrameLayout flyAvatar=baseViewHolder.getView(R.id.fly_avatar);
        LinearLayout flySelect=baseViewHolder.getView(R.id.fly_select);
        ImageView imgCanOrder=baseViewHolder.getView(R.id.img_can_order);
        TextView tvCanOrder=baseViewHolder.getView(R.id.tv_can_order);
        ImageView imgUsergender=baseViewHolder.getView(R.id.img_usergender);
        ImageView imgvip=baseViewHolder.getView(R.id.img_vip);
        ImageView imgCharm=baseViewHolder.getView(R.id.img_charm);
        NeonTextView tvUsername=baseViewHolder.getView(R.id.tv_username);
        LinearLayout llVoice=baseViewHolder.getView(R.id.ll_voice);
        ImageView imgVoice=baseViewHolder.getView(R.id.img_voice);
        ImageView imgAnim=baseViewHolder.getView(R.id.img_anim);
        TextView tvVoiceTime=baseViewHolder.getView(R.id.tv_voice_time);
        TextView tvGrade=baseViewHolder.getView(R.id.tv_grade);
        TextView tvCode=baseViewHolder.getView(R.id.tv_code);
        View viewLineOne=baseViewHolder.getView(R.id.view_line_one);
        View viewLineTwo=baseViewHolder.getView(R.id.view_line_two);
        LinearLayout llCanOrder=baseViewHolder.getView(R.id.ll_can_order);
        LinearLayout llSelectNumber=baseViewHolder.getView(R.id.ll_select_number);
        TextView ivMinus=baseViewHolder.getView(R.id.iv_minus);
        EditText editValue=baseViewHolder.getView(R.id.edit_value);
        TextView ivAdd=baseViewHolder.getView(R.id.iv_add);
        CheckBox mCheckBox=baseViewHolder.getView(R.id.group_member_check_box);
        // The quantity field cannot take focus, so the user cannot type into it and only the minus
        // and add buttons change its number. Those handlers parse its text as an int, so a
        // non-numeric count would throw there.
        editValue.setFocusable(false);
        editValue.setFocusableInTouchMode(false);




        // Selected rows swap the "can order" strip for the quantity stepper and show the second
        // divider. The stepper text comes from the record's count string.
        if(item.isSelected){
            llCanOrder.setVisibility(View.GONE);
            viewLineOne.setVisibility(View.GONE);
            viewLineTwo.setVisibility(View.VISIBLE);
            llSelectNumber.setVisibility(View.VISIBLE);
            editValue.setText(item.getCount());
        }else {
            llCanOrder.setVisibility(View.VISIBLE);
            viewLineOne.setVisibility(View.VISIBLE);
            viewLineTwo.setVisibility(View.GONE);
            llSelectNumber.setVisibility(View.GONE);
        }
        // When this row is the override target and the override is off, the record is deselected
        // and the unselected layout is restored, even if its own flag was true.
        if(item.getId().equals(isSelectedItemId)&&!isSelectedItem){
            item.isSelected=false;
            llCanOrder.setVisibility(View.VISIBLE);
            viewLineOne.setVisibility(View.VISIBLE);
            viewLineTwo.setVisibility(View.GONE);
            llSelectNumber.setVisibility(View.GONE);
        }
        // Forces the record selected. The checkbox below reads this flag.
        if(item.getId().equals(isSelectedItemId)&&isSelectedItem){
            item.isSelected=true;
        }




        // The checkbox is set from the record before the select-area listener reads it, so a tap
        // always inverts the bound state.
        mCheckBox.setChecked(item.isSelected);
        mCheckBox.setSelected(item.isSelected);


        tvGrade.setText(item.getTierName());
        tvUsername.setText(item.getUserNickname());
        // The price is concatenated into a String so that setText shows it as text and does not
        // read it as a resource id.
        baseViewHolder.setText(R.id.tv_price,""+item.getUnitPrice());

        ImageView imgAvatar =baseViewHolder.getView(R.id.img_avater);
        String imgUrl = item.getUserAvatar();
        GlideEngine.loadUserIcon(imgAvatar,imgUrl,30);
        tvVoiceTime.setText(""+item.getVoiceDuration());
        // Only the exact string "ON" counts as accepting orders. Any other value shows the cry
        // icon, and a null value throws here.
        if(item.getUserIsAcceptOrder().equals("ON")){
//            可接单
            tvCanOrder.setText("可接单");
            imgCanOrder.setBackgroundResource(R.drawable.can_order_icon);
        }else {
//            不可接单
            tvCanOrder.setText("不可接单");
            imgCanOrder.setBackgroundResource(R.drawable.can_order_icon_cry);
        }

        // The special code wins unless it is empty or "0". For example, "0" falls back to the
        // regular user code.
        if(!TextUtils.isEmpty(item.getUserSpecialCode())&&!item.getUserSpecialCode().equals("0")){
            tvCode.setText("专属码：" +item.getUserSpecialCode());
        }else {
            tvCode.setText("专属码："+ item.getUserCode());
        }

        // Gender 1 shows the boy icon and 2 the girl icon. Any other value hides the icon.
        if(item.getUserGender()==1){
            imgUsergender.setVisibility(View.VISIBLE);
            imgUsergender.setImageResource(R.drawable.boy_icon);
        } else if (item.getUserGender()==2) {
            imgUsergender.setVisibility(View.VISIBLE);
            imgUsergender.setImageResource(R.drawable.girl_icon);
        }else {
            imgUsergender.setVisibility(View.GONE);
        }

        if(item.getUserVipLevel()>0){
            imgvip.setVisibility(View.VISIBLE);
        }else {
            imgvip.setVisibility(View.GONE);
        }


        // Assumes the charm preview object is present. A null object throws here.
        Glide.with(mContext).load(item.getUserCharmPreviewVo().getIcon())
                .into(imgCharm);

        // Decrements only while the value is above 1, so the count never drops below 1. For
        // example, 3 becomes 2: "2" is written to the field and to the record, then the listener
        // is told. At 1 the code shows a toast and changes nothing.
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentValue = Integer.parseInt(editValue.getText().toString());
                if (currentValue > 1) { // 数值减去1后应大于等于1
                    currentValue--;
                    editValue.setText(""+currentValue);
                    item.setCount(String.valueOf(currentValue));
                    listener.ivMinus();
                }else {
                    ToastUtil.toastShortMessageCenter("最少选择1单");
                }
            }
        });
        // There is no upper bound. The new value is written to the field and the record before the
        // listener's ivAdd runs, so the host sees the updated count.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentValue = Integer.parseInt(editValue.getText().toString());
                currentValue++;
                editValue.setText(""+currentValue);
                item.setCount(String.valueOf(currentValue));
                listener.ivAdd();
            }
        });



        // Passes the holder's current adapter position and the record id.
        flyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toDetail(baseViewHolder.getPosition(),item.getId());
            }
        });

        // Flips the checkbox and mirrors the result into the record. If this is the override row,
        // it also syncs the override flag. The count resets to "1" on every toggle, so a
        // reselected row starts at one. The listener gets the updated record, and then the layout
        // is switched in place without a rebind.
        flySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckBox.setChecked(!mCheckBox.isChecked());
                item.isSelected=mCheckBox.isChecked();
                if(item.getId().equals(isSelectedItemId)){
                    isSelectedItem=item.isSelected;
                }
                item.setCount("1");
                editValue.setText(item.getCount());
                listener.btnSelect(baseViewHolder.getPosition(),item);
                if(item.isSelected){
                    llCanOrder.setVisibility(View.GONE);
                    viewLineOne.setVisibility(View.GONE);
                    viewLineTwo.setVisibility(View.VISIBLE);
                    llSelectNumber.setVisibility(View.VISIBLE);

                }else {
                    llCanOrder.setVisibility(View.VISIBLE);
                    viewLineOne.setVisibility(View.VISIBLE);
                    viewLineTwo.setVisibility(View.GONE);
                    llSelectNumber.setVisibility(View.GONE);
                }
            }
        });


        // The voice control appears only when the record has a voice URL.
        if(TextUtils.isEmpty(item.getUserVoiceWall())){
            llVoice.setVisibility(View.GONE);
        }else {

            llVoice.setVisibility(View.VISIBLE);
        }

        // Tapping the row that is playing pauses it and clears the playing index. Tapping any
        // other row starts that row's URL and records its position.
        llVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPlayingPosition == baseViewHolder.getPosition()) {
                    // 当前正在播放的音频，点击暂停
                    // 暂停播放音频的逻辑

                    audioPlayer.pauseAudio();

                    // 更新当前播放的位置为 -1
                    currentPlayingPosition = -1;
                } else {
                    // 当前没有播放音频或正在播放其他音频
                    // 恢复暂停的音频播放

                    if (currentPlayingPosition!=-1){
                        audioPlayer.resumeAudio();
                    }
                    // 播放新的音频
                    // 开始播放音频的逻辑
                    audioPlayer.playAudioFromUrl(item.getUserVoiceWall());

                    // 更新当前播放的位置
                    currentPlayingPosition = baseViewHolder.getPosition();
                    // A full rebind lets the row that played before reset its icon and lets this
                    // row attach the player callbacks in convert.
                    notifyDataSetChanged(); // 通知数据发生变化
                }
            }
        });

        // Only the playing row gets the shared animation and registers callbacks that capture its
        // own views. These callbacks start or stop the shared animation and switch the voice icon
        // as the player reports state.
        if (currentPlayingPosition == baseViewHolder.getPosition()) {
            imgAnim.setImageDrawable(animDrawable);
            audioPlayer.setAudioPlayerListener(new AudioPlayer.AudioPlayerListener() {
                @Override
                public void onAudioStarted() {
                    // 开始播放音频
                    animDrawable.start();
                    imgVoice.setImageResource(R.drawable.menber_voice_start_icon);
                }

                @Override
                public void onAudioPaused() {
                    // 暂停播放音频
                    animDrawable.stop();
                    imgVoice.setImageResource(R.drawable.voice_dialog_icon);
                }

                @Override
                public void onAudioResumed() {
                    // 恢复播放音频
                    animDrawable.start();
                    imgVoice.setImageResource(R.drawable.menber_voice_start_icon);
                }

                @Override
                public void onAudioStopped() {
                    // 停止播放音频
                    animDrawable.stop();
                    imgVoice.setImageResource(R.drawable.voice_dialog_icon);
                }
                @Override
                public void onAudioCompleted() {
                    // 音频播放完成
                    animDrawable.stop();
                    imgVoice.setImageResource(R.drawable.voice_dialog_icon);
                }


                @Override
                public void onAudioDurationRetrieved(long audioDuration) {
                    // 获取到音频时长
                    if (currentPlayingPosition == baseViewHolder.getPosition()){
                        // The duration is in milliseconds and integer division drops the
                        // remainder. For example, 15500 becomes "15".
                        tvVoiceTime.setText(String.valueOf(audioDuration/1000));
                    }
                }
            });
        } else {
            // 显示音频图标的逻辑，例如设置音频图标为默认状态
            imgVoice.setImageResource(R.drawable.voice_dialog_icon);
            // Rows that are not playing drop the shared drawable, so the animation shows in one
            // row only.
            imgAnim.setImageDrawable(null);
        }


        List<String> list =new ArrayList<>();
        list.clear();
        list.add(item.getId());
        // The tag records which id this recycled view is showing now. The async callback checks it
        // before touching the name.
        tvUsername.setTag(R.id.tv_username, item.getId());
        // Resets the name to the plain "0"/"0" style first, so a recycled view does not keep the
        // previous user's styling until the reply arrives.
        GsonUtils.DetermineIdentityLevel(tvUsername, "0", "0");
        // Each bind fetches the IM profile for the item's id. The "data" custom field holds JSON
        // whose nobleLevel and vipLevel style the name. A missing key means "0", and errors leave
        // the name plain.
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // Drops replies meant for a record that this view no longer shows.
                if (!item.getId().equals(tvUsername.getTag(R.id.tv_username))) {
                    return;
                }

                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {

                    if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")) {
                        try {
                            // The raw bytes of the "data" field are decoded with the platform
                            // default charset and parsed as JSON.
                            JSONObject jsonObject = new JSONObject(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                            if (jsonObject.has("nobleLevel")) {
                                String info = "0";
                                info = jsonObject.getString("nobleLevel");
                                String vipLevel = "0";
                                if (jsonObject.has("vipLevel")) {
                                    vipLevel = jsonObject.getString("vipLevel");
                                }
                                GsonUtils.DetermineIdentityLevel(tvUsername, info, vipLevel);
                            } else {
                                String vipLevel = "0";
                                if (jsonObject.has("vipLevel")) {
                                    vipLevel = jsonObject.getString("vipLevel");
                                }
                                GsonUtils.DetermineIdentityLevel(tvUsername, "0", vipLevel);
                            }
                        } catch (JSONException e) {
                        }

                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });

    }



    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(boolean isSelected){
        isSelectedAll=isSelected;
        notifyDataSetChanged();
    }
    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPositionItem(boolean isSelected,String iitemId,int position){
        isSelectedItem=isSelected;
        isSelectedItemId=iitemId;
        notifyItemChanged(position);
        listener.ivMinus();
    }
    @SuppressLint("NotifyDataSetChanged")
    public void ivMinus(int position){
        notifyItemChanged(position);
        listener.ivMinus();
    }

    /**
     * Like ivMinus above: it rebinds the row and calls the listener's ivMinus callback.
     */
    public void ivAdd(int position){
        notifyItemChanged(position);
        listener.ivMinus();
    }


    /**
     * Host callbacks. toDetail gets the position and id from an avatar tap. btnSelect gets the
     * record after its flag and count are updated. ivMinus and ivAdd are called after the count
     * changes.
     */
    public interface onBtnClickListener{
        void toDetail(int p,String id);
        void btnSelect(int p, PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO item);
        void ivMinus();

        void ivAdd();
    }
}
