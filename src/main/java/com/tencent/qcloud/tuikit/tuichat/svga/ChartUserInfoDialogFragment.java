/*
 * Shows a bottom-sheet user card inside a chat. Once the activity is created, it binds every view,
 * reads the clubId and userId arguments and asks MyPresenter for the user's order-taking detail.
 * That detail comes back through the BaseView callbacks onSuccess or onFailed. onSuccess fills the
 * card from a CanAcceptOrdersUserDetailBean whose code is "0", wires taps that close the card and
 * open the complaint, home page, one-to-one chat or order screens, and starts two IM SDK queries
 * whose callbacks later adjust the message button and the nickname styling. A voice-wall clip
 * plays through one lazily built AudioPlayer, and the currentPlayingPosition field, shared by the
 * tap handler and the player listener, chooses between start, pause and resume.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseRecyclerAdapter;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.CanAcceptOrdersUserDetailBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.AudioPlayer;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the BaseView handed to MyPresenter, so the presenter's results reach this fragment
 * through onSuccess and onFailed below.
 */
public class ChartUserInfoDialogFragment extends AbsDialogFragment implements BaseView {

    private MyPresenter myPresenter;
    private LinearLayout linearList;
    private BaseRecyclerAdapter adapter;
    private NeonTextView tvNickname;
    private TextView tvIder;
    private ImageView imgAvater,imgCharm,imgUsergender;
    private TextView tvComplaint;
    private com.zallenex.svga.SVGAnimationView svgHead;
    private ImageView imgVip;
    private TextView tvCode;
    private ImageView imgLiang;
    private TextView tvUsersigna;
    private FrameLayout flyAvatar;
    private FrameLayout flyVoice;
    private ImageView imgVoice;
    private ImageView imgAnim;
    private TextView tvVoiceTime;
    private LinearLayout btvTagOne;
    private LinearLayout btvTagTwo;
    private LinearLayout llPlay;
    private TextView tvTagOne;
    private TextView tvTagTwo;
    private TextView sendMessage;
    private TextView tvPlayName;
    private View viewLine;
    private RecyclerView recyclerView;
    /**
     * clubIdd and userId start empty and are overwritten from the arguments; Bundle.getString
     * yields null for a missing key, and clubIdd is later forwarded unchanged with the order
     * intent.
     */
    private String clubIdd="";
    private String userId ="";
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_meal_user_info;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.recharge_pay_dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
    public void dismiss() {
        super.dismiss();
    }

    /** A clip still playing stops with the card; a later showing loads it again. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.stopAudio();
            audioPlayer = null;
        }
    }


    /**
     * Makes the dialog span the screen width, size itself to its content and sit at the bottom,
     * entering with BottomAnimStyle; the edited params only take effect once written back with
     * setAttributes.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.BottomAnimStyle);
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 修改这里的值以调整宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 修改这里的值以调整高度
        params.gravity = Gravity.BOTTOM; // 根据需要修改重心
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before the request below, because it reports back to this
        // fragment as its BaseView.
        myPresenter = new MyPresenter(getContext(),this);
        linearList = (LinearLayout) findViewById(R.id.linear_list);
        tvNickname = (NeonTextView) findViewById(R.id.tv_nickname);
        tvIder = (TextView) findViewById(R.id.tv_ider);
        imgAvater = (ImageView) findViewById(R.id.img_avater);
        imgCharm = (ImageView) findViewById(R.id.img_charm);
        imgUsergender = (ImageView) findViewById(R.id.img_usergender);
        tvComplaint = (TextView) findViewById(R.id.tv_complaint);
        svgHead = (SVGAnimationView) findViewById(R.id.svg_head);
        imgVip = (ImageView) findViewById(R.id.img_vip);
        tvCode = (TextView) findViewById(R.id.tv_code);
        imgLiang = (ImageView) findViewById(R.id.img_liang);
        tvUsersigna = (TextView) findViewById(R.id.tv_usersigna);
        flyAvatar = (FrameLayout) findViewById(R.id.fly_avatar);
        flyVoice = (FrameLayout) findViewById(R.id.fly_voice);
        imgVoice = (ImageView) findViewById(R.id.img_voice);
        imgAnim = (ImageView) findViewById(R.id.img_anim);
        tvVoiceTime = (TextView) findViewById(R.id.tv_voice_time);
        btvTagOne = (LinearLayout) findViewById(R.id.btv_tag_one);
        btvTagTwo = (LinearLayout) findViewById(R.id.btv_tag_two);
        llPlay = (LinearLayout) findViewById(R.id.ll_play);
        tvTagOne = (TextView) findViewById(R.id.tv_tag_one);
        tvTagTwo = (TextView) findViewById(R.id.tv_tag_two);
        sendMessage = (TextView) findViewById(R.id.send_message);
        tvPlayName = (TextView) findViewById(R.id.tv_play_name);
        viewLine = findViewById(R.id.view_line);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_game);
        // Without arguments no request is made and the card keeps its layout defaults; with them,
        // the loading indicator stays up until onSuccess or onFailed dismisses it.
        Bundle args = getArguments();
        if (args != null) {
            clubIdd = args.getString("clubId");
            userId = args.getString("userId");
            showLoading();
            myPresenter.canAcceptOrdersUserDetail(userId,clubIdd);
        }
    }

    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        // Results of any other type, and beans whose code is not "0", leave the card as laid out;
        // the loading indicator has already been dismissed either way.
        if (model instanceof CanAcceptOrdersUserDetailBean){
            CanAcceptOrdersUserDetailBean bean = (CanAcceptOrdersUserDetailBean) model;
            if (bean.getCode().equals("0")){
                // Maps the identity to a label and a background: ORDINARY, PLAY_WITH and CLUBS
                // each get their own, and any other value falls back to the ORDINARY look.
                if (bean.getData().getUserIdentity().equals("ORDINARY")){
                    tvIder.setText("老板");
                    tvIder.setBackgroundResource(com.tencent.qcloud.tuikit.tuigroup.R.drawable.identity_ordinary_bg);
                } else if (bean.getData().getUserIdentity().equals("PLAY_WITH")) {
                    tvIder.setText("大神");
                    tvIder.setBackgroundResource(com.tencent.qcloud.tuikit.tuigroup.R.drawable.identity_playwith_bg);
                } else if (bean.getData().getUserIdentity().equals("CLUBS")) {
                    tvIder.setText("董事长");
                    tvIder.setBackgroundResource(com.tencent.qcloud.tuikit.tuigroup.R.drawable.identity_clubs_bg);
                }else {
                    tvIder.setText("老板");
                    tvIder.setBackgroundResource(com.tencent.qcloud.tuikit.tuigroup.R.drawable.identity_ordinary_bg);
                }
                tvNickname.setText(bean.getData().getUserNickname());
                if (bean.getData().getUserCharmPreviewVo() != null){
                    Glide.with(getContext()).load(bean.getData().getUserCharmPreviewVo().getIcon()).into(imgCharm);
                }
                // Gender 1 picks the boy icon and 2 the girl icon; any other value, such as 0,
                // hides the icon entirely.
                if (bean.getData().getUserGender() == 1){
                    imgUsergender.setVisibility(View.VISIBLE);
                    imgUsergender.setImageResource(R.drawable.boy_icon);
                } else if (bean.getData().getUserGender() == 2) {
                    imgUsergender.setVisibility(View.VISIBLE);
                    imgUsergender.setImageResource(R.drawable.girl_icon);
                }else {
                    imgUsergender.setVisibility(View.GONE);
                }

                // Any VIP level above 0 shows the VIP badge, and 0 or below hides it; the badge
                // image itself comes from the layout.
                if (bean.getData().getUserVipLevel() >0){
                    imgVip.setVisibility(View.VISIBLE);

                }else {
                    imgVip.setVisibility(View.GONE);
                }
                GlideEngine.loadRoundUserIcon(imgAvater, bean.getData().getUserAvatar());
                // An empty frame URL hides the animated frame view, so no SVGA load is started for
                // it.
                if (TextUtils.isEmpty(bean.getData().getUserAvatarFrame())){
                    svgHead.setVisibility(View.GONE);
                }else {
                    svgHead.setVisibility(View.VISIBLE);
                    SVGALoader.with(getContext())
                            .from(bean.getData().getUserAvatarFrame())
                            .into(svgHead);
                }

                // Closes the card and opens the complaint screen through an implicit intent
                // action; no user data is attached to that intent.
                tvComplaint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        Intent intent = new Intent();
                        intent.setAction("my.android.action.imsubmitcommentsactivity");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        getContext().startActivity(intent);
                    }
                });

                // A special code counts only when it is non-empty and not "0"; otherwise the
                // regular user code is shown under the same prefix. The liang icon is hidden in
                // both branches.
                if (!TextUtils.isEmpty(bean.getData().getUserSpecialCode()) && !bean.getData().getUserSpecialCode().equals("0")){
                    tvCode.setText("专属码：" +bean.getData().getUserSpecialCode());
                    imgLiang.setVisibility(View.GONE);
                }else {
                    tvCode.setText("专属码：" +bean.getData().getUserCode());
                    imgLiang.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(bean.getData().getUserSignature())){
                    tvUsersigna.setText("该成员暂无签名哦~");
                }else {
                    tvUsersigna.setText(bean.getData().getUserSignature());
                }
                // Kept in a local, effectively final variable because the avatar click listener
                // captures it; with no bound playmate it is an empty string and the playmate row
                // is hidden.
                String finalUserPlayNickname;
                if (bean.getData().getBindPlaymateBaseVo() != null){
                    finalUserPlayNickname = bean.getData().getBindPlaymateBaseVo().getUserNickname();
                    llPlay.setVisibility(View.VISIBLE);
                    tvPlayName.setText("直属："+finalUserPlayNickname);
                }else {
                    finalUserPlayNickname = "";
                    llPlay.setVisibility(View.GONE);
                }
                // Closes the card, then opens the home page through an implicit action, passing
                // the user id as content and the bound playmate's nickname (possibly empty).
                flyAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("content",bean.getData().getId());
                        intent.putExtra("userPlayNickname",finalUserPlayNickname);
                        intent.setAction("my.android.action.personalhomepage");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        getContext().startActivity(intent);
                    }
                });
                // One AnimationDrawable is made per result and handed to getVoice; it only appears
                // in imgAnim once the player reports the clip's duration.
                AnimationDrawable animDrawable = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_voice);
                tvVoiceTime.setText(bean.getData().getVoiceDuration());
                // Without a voice-wall URL the voice block is hidden, so its tap handler below
                // cannot be reached.
                if (TextUtils.isEmpty(bean.getData().getUserVoiceWall())){
                    flyVoice.setVisibility(View.GONE);
                }else {
                    flyVoice.setVisibility(View.VISIBLE);
                }

                // A state of -1, or no player yet, means nothing is loaded, so the clip is fetched
                // and started. A state of 1 (paused or stopped) resumes the clip, and 0 (playing)
                // pauses it. The field is set here before the player call, and the listener sets
                // the same value again when its callback arrives.
                flyVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (currentPlayingPosition != -1 && audioPlayer != null) {
                            if (currentPlayingPosition == 1) {
                                currentPlayingPosition = 0;
                                audioPlayer.resumeAudio();
                            } else {
                                currentPlayingPosition = 1;
                                audioPlayer.pauseAudio();
                            }
                        } else {
                            getVoice(bean.getData().getUserVoiceWall(), imgVoice,tvVoiceTime,imgAnim,animDrawable);
                        }
                    }
                });

                // Only the first two tags are shown: zero tags hide both chips, one tag shows the
                // first chip, and two or more fill both, so a list of five shows items 0 and 1.
                // Each item is cast to CharSequence before display.
                if (bean.getData().getUserTagPreviewVoList().size()>0){
                    if (bean.getData().getUserTagPreviewVoList().size() == 1){
                        btvTagOne.setVisibility(View.VISIBLE);
                        btvTagTwo.setVisibility(View.GONE);
                        tvTagOne.setText((CharSequence) bean.getData().getUserTagPreviewVoList().get(0));
                    } else if (bean.getData().getUserTagPreviewVoList().size() == 2){
                        btvTagOne.setVisibility(View.VISIBLE);
                        btvTagTwo.setVisibility(View.VISIBLE);
                        tvTagOne.setText((CharSequence) bean.getData().getUserTagPreviewVoList().get(0));
                        tvTagTwo.setText((CharSequence) bean.getData().getUserTagPreviewVoList().get(1));
                    }else {
                        btvTagOne.setVisibility(View.VISIBLE);
                        btvTagTwo.setVisibility(View.VISIBLE);
                        tvTagOne.setText((CharSequence) bean.getData().getUserTagPreviewVoList().get(0));
                        tvTagTwo.setText((CharSequence) bean.getData().getUserTagPreviewVoList().get(1));
                    }
                }else {
                    btvTagOne.setVisibility(View.GONE);
                    btvTagTwo.setVisibility(View.GONE);
                }


                List<String> userIDList = new ArrayList<>();
                userIDList.clear();
                userIDList.add(bean.getData().getId());
                // check type 2: both directions; result type 3: mutual friends
                V2TIMManager.getFriendshipManager().checkFriend(userIDList, 2,
                        new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
                            @Override
                            public void onSuccess(List<V2TIMFriendCheckResult> v2TIMFriendCheckResults) {
                                // Each result sets the message button and its divider; since a
                                // single id was asked for, that user's result decides alone. On
                                // error, their visibility is left as laid out.
                                for (V2TIMFriendCheckResult result : v2TIMFriendCheckResults) {
                                    String userID = result.getUserID();
                                    if (result.getResultType() == 3) {
                                        sendMessage.setVisibility(View.VISIBLE);
                                        viewLine.setVisibility(View.VISIBLE);
                                    } else {
                                        sendMessage.setVisibility(View.GONE);
                                        viewLine.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });

                // Closes the card and opens TUIC2CChatActivity directly, with chatType 1 and the
                // user id as chatId, in a new task.
                sendMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        Intent intent = new Intent(getContext(), TUIC2CChatActivity.class);
                        intent.putExtra("chatType", 1);
                        intent.putExtra("chatId", bean.getData().getId());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                });


                 // Each item is one priced order type. Its order button closes the card and starts
                 // the order screen through an implicit action, carrying the user's nickname and
                 // avatar, the item's price, type id, type name and owner id, and the club id
                 // taken from the arguments.
                 adapter = new BaseRecyclerAdapter<CanAcceptOrdersUserDetailBean.DataDTO.UnitPriceEntityVoListDTO>(getContext(),R.layout.item_select_menber_order_game,bean.getData().getUnitPriceEntityVoList()) {
                    @Override
                    public void convert(BaseViewHolder holder, CanAcceptOrdersUserDetailBean.DataDTO.UnitPriceEntityVoListDTO o, int position) {
                        GlideEngine.loadRoundUserIcon((ImageView) holder.getView(R.id.img_icon), o.getOrderTypeIcon());
                        holder.setText(R.id.tv_title, o.getOrderTypeName());
                        // The price is prefixed with the yen sign, written as a unicode escape,
                        // and suffixed per order, so a price of 30 shows as ¥30/单.
                        holder.setText(R.id.tv_price,"\u00A5" +o.getPrice()+ "/单");
                        holder.setOnClickListener(R.id.btv_order, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("username", bean.getData().getUserNickname());
                                intent.putExtra("avater", bean.getData().getUserAvatar());//头像
                                intent.putExtra("price", o.getPrice());//游戏价格
                                intent.putExtra("orderTypeCode", o.getOrderTypeId());//游戏子项目id
                                intent.putExtra("orderTypeName", o.getOrderTypeName());//游戏子项目名称
                                intent.putExtra("playWithId", o.getUserId());//号主id
                                intent.putExtra("clubId", clubIdd);//club id
                                intent.setAction("my.android.action.myplaceorderactivity");
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                getContext().startActivity(intent);
                            }
                        });


                    }



                };
                recyclerView.setAdapter(adapter);
                // Order types scroll horizontally, and the snap helper settles the nearest card
                // into place after a fling.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
                linearSnapHelper.attachToRecyclerView(recyclerView);
                adapter.notifyDataSetChanged();
                // Posted so the dots are built after the list is set up: one dot per order type,
                // with the first one selected.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshPoint(linearList, adapter.getItemCount(), 0);
                    }
                });



                List<String> userIdList = new ArrayList<>();
                userIdList.clear();
                userIdList.add(bean.getData().getId());
                // Fetches the IM profile to style the nickname. nobleLevel and vipLevel default to
                // "0" and are read from the JSON stored as bytes under the "data" custom-info key.
                // A JSON error skips the styling and leaves the nickname as plainly set above.
                V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        for (int i=0;i<v2TIMUserFullInfos.size();i++){
                            String nobleLevel = "0";
                            String vipLevel = "0";

                            if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                                    if (jsonObject.has("nobleLevel")) {
                                        nobleLevel = jsonObject.getString("nobleLevel");
                                    }
                                    if (jsonObject.has("vipLevel")) {
                                        vipLevel = jsonObject.getString("vipLevel");
                                    }
                                    GsonUtils.DetermineIdentityLevel(tvNickname,nobleLevel,vipLevel);
                                } catch (JSONException ignored) {
                                }
                            }

                            String RoleName = v2TIMUserFullInfos.get(i).getCustomInfo().containsKey("RoleName") ? new String(v2TIMUserFullInfos.get(i).getCustomInfo().get("RoleName")) : "ORDINARY";
                            RoleName.equals("ORDINARY");
                        }

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });

            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Hides the loading indicator and shows the presenter's message as a short centred toast;
        // the card's fields stay as laid out.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }

    /**
     * Voice state shared by the tap handler and the player listener: -1 means nothing is loaded or
     * the clip has finished, 0 means playing, and 1 means paused or stopped.
     */
    private int currentPlayingPosition=-1;
    private AudioPlayer audioPlayer;
    /**
     * Builds the player and its listener only on the first call, so later calls reuse the views
     * and the animation captured then, while each call starts the URL from the beginning.
     * Completion resets the state to -1, which sends the next tap back here for a fresh play.
     */
    private void getVoice(String voicewall, ImageView imgVoice,TextView tvVoiceTime,ImageView imgAnim,AnimationDrawable animDrawable) {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
            audioPlayer.setAudioPlayerListener(new AudioPlayer.AudioPlayerListener() {
                // Start and resume mark the clip as playing (0) and swap in the start icon; pause
                // and stop mark it as 1 and restore the idle icon, stopping the animation.
                @Override
                public void onAudioStarted() {
                    currentPlayingPosition = 0;
                    imgVoice.setImageResource(R.drawable.voice_dialog_start_icon);
                    animDrawable.start();
                }

                @Override
                public void onAudioPaused() {
                    currentPlayingPosition = 1;
                    imgVoice.setImageResource(R.drawable.voice_dialog_icon);
                    animDrawable.stop();

                }

                @Override
                public void onAudioResumed() {
                    currentPlayingPosition = 0;
                    imgVoice.setImageResource(R.drawable.voice_dialog_start_icon);
                    animDrawable.stop();
                }

                @Override
                public void onAudioStopped() {
                    currentPlayingPosition = 1;
                    imgVoice.setImageResource(R.drawable.voice_dialog_icon);
                    animDrawable.stop();
                }

                @Override
                public void onAudioCompleted() {
                    // Returning to -1 makes the voice tap handler call getVoice again, replaying
                    // the clip instead of resuming it.
                    currentPlayingPosition = -1;
                    imgVoice.setImageResource(R.drawable.voice_dialog_icon);
                    animDrawable.stop();

                }

                @Override
                public void onAudioDurationRetrieved(long duration) {
                    // The duration arrives in milliseconds and is shown in whole seconds,
                    // truncated, so 15800 becomes "15"; the animation drawable is only attached to
                    // imgAnim at this point.
                    imgAnim.setImageDrawable(animDrawable);
                    tvVoiceTime.setText(String.valueOf(duration / 1000));
                }
            });
        }
        audioPlayer.playAudioFromUrl(voicewall);
    }
    /**
     * Rebuilds the dot indicator from scratch. It removes the old dots, then adds count dots of
     * the indicator dimension, and every dot after the first gets a left margin of that same size.
     * It returns without any change when focus is negative or greater than count.
     */
    private void refreshPoint(LinearLayout container, int count, int focus) {
        if ((focus < 0) || (focus > count)) {
            return;
        }
        container.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView circleImg = new ImageView(getContext());
            circleImg.setImageResource(R.drawable.pointer_bg);
            int size =
                    getContext().getResources()
                            .getDimensionPixelSize(R.dimen.chat_pop_menu_indicator_height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin =
                        getContext().getResources()
                                .getDimensionPixelSize(R.dimen.chat_pop_menu_indicator_height);
                circleImg.setSelected(false);
            } else {
                circleImg.setSelected(true);
            }
            // This check decides the final selected state, replacing the one set just above, so
            // only the dot at focus is selected; for example, count 3 with focus 0 selects the
            // first dot and leaves the other two unselected.
            if (i == focus) {
                circleImg.setSelected(true);
            } else {
                circleImg.setSelected(false);
            }
            circleImg.setLayoutParams(params);
            container.addView(circleImg);
        }
    }
}
