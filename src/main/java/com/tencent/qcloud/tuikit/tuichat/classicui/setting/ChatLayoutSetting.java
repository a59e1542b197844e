/*
 * Sets up the classic chat screen for one conversation: it styles the message list and input bar,
 * writes the conversation type and id through MmkvSpUtil, and picks the title-bar behaviour and
 * the more-panel actions. customizeChatInfo must run before customizeChatLayout, which reads
 * mChatInfo throughout. For groups, an async group-info request reads custom fields (club_id,
 * group_type, g_text) and picks which actions to add. For one-to-one chats, a profile request
 * fills userName, RoleName and clubIdd first. Those fields are shared: the callbacks write them,
 * and the click listeners built in panel read them when tapped.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.MealPlaceOrderActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.svga.ChartSvgaDialogFragment;
import com.tencent.qcloud.tuikit.tuichat.svga.FileDownloader;
import com.tencent.qcloud.tuikit.tuichat.svga.GiftVapDialog;
import com.tencent.qcloud.tuikit.tuichat.util.MmkvSpUtil;
import com.zallenex.svga.utils.AntiDoubleClickHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatLayoutSetting {
    private static final String TAG = ChatLayoutSetting.class.getSimpleName();
    private Context mContext;
    private ChatInfo mChatInfo;
    /**
     * 1 when the logged-in user owns the group, else 0; set in the group-info callback and passed
     * to the ChatView order and ranking calls.
     */
    private int typeOwner = 0;
    private int orderTypeId = 0;
    private String orderType = "";
    /**
     * Starts as "0" and is replaced by the group's club_id or the clubId inside a profile's "data"
     * JSON; the order activity and gift dialog read the value current at click time.
     */
    private String clubIdd = "0";
    private String groupId;
    /**
     * "1" for groups and "2" for every other type, unlike the "0"/"1" stored under chat_type;
     * passed to the gift dialog.
     */
    private String chatType = "";
    /**
     * A new fragment is created on each gift tap, so this only holds the latest one.
     */
    private ChartSvgaDialogFragment mGiftfragment;
    private GiftVapDialog giftVapDialog;
    /**
     * Stays "ORDINARY" unless the peer profile has a RoleName entry; in one-to-one chats that
     * value hides the gift action.
     */
    private String RoleName = "ORDINARY";
    private String userName = "";
    private FileDownloader fileDownloader;

    /**
     * The context is used for resources and startActivity; the gift action also casts it to
     * AppCompatActivity.
     */
    public ChatLayoutSetting(Context context) {
        this.mContext = context;
    }


    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Must be called before customizeChatLayout; a null mChatInfo there throws
     * NullPointerException on the first getType call.
     */
    public void customizeChatInfo(final ChatInfo chatInfo){
        mChatInfo = chatInfo;
    }

    /**
     * Applies the styling synchronously, then starts one async IM request whose callback adds the
     * panel actions.
     */
    public  void customizeChatLayout(final ChatView layout){
        //聊天布局设置
        MessageRecyclerView messageLayout = layout.getMessageLayout();
        messageLayout.setBackground(new ColorDrawable(Color.parseColor("#F6F7F9")));
        messageLayout.layout(0,0,0,0);
        //头像大小
        messageLayout.setAvatarRadius(50);
        messageLayout.setAvatarSize(new int[]{42,42});

        //自己发的消息背景图
        messageLayout.setRightBubble(mContext.getResources().getDrawable(R.drawable.chat_right));
        //别人发的消息背景图
        messageLayout.setLeftBubble(mContext.getResources().getDrawable(R.drawable.chat_left));
        //设置消息发送时间线的气泡和字体背景颜色

        messageLayout.setChatContextFontSize(16);
        // Right bubbles hold your own messages, so they get white text on the chat_right drawable;
        // left bubbles get dark text.
        messageLayout.setRightChatContentFontColor(Color.parseColor("#FFFFFF"));
        messageLayout.setLeftChatContentFontColor(Color.parseColor("#333333"));

        messageLayout.setChatTimeBubble(mContext.getResources().getDrawable(R.drawable.chat_timeline_bg));
        messageLayout.setChatTimeFontSize(12);
        messageLayout.setChatTimeFontColor(Color.parseColor("#999999"));

        //输入框布局设置
        InputView inputView = layout.getInputLayout();
        // Video recording and file sending are switched off for every conversation type.
        inputView.disableVideoRecordAction(true);
        inputView.disableSendFileAction(true);

        // V2TIM_GROUP takes the group path further down. It is stored as chat_type "0" and every
        // other type as "1", together with the conversation id.
        if (mChatInfo.getType()== V2TIMConversation.V2TIM_GROUP){
            MmkvSpUtil.encode("chat_type","0");
            MmkvSpUtil.encode("chat_idid",mChatInfo.getId());
        }else {
            MmkvSpUtil.encode("chat_type","1");
            MmkvSpUtil.encode("chat_idid",mChatInfo.getId());
        }
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C &&mChatInfo.getId().equals("dingdan")||mChatInfo.getType() == V2TIMConversation.V2TIM_C2C &&mChatInfo.getId().equals("guanfang")||mChatInfo.getType() == V2TIMConversation.V2TIM_C2C &&mChatInfo.getId().equals("club")){
            layout.getTitleBar().getRightTitle().setVisibility(View.GONE);
            layout.getTitleBar().getRightIcon().setVisibility(View.GONE);
            // These three ids are read-only: the title-bar extras are hidden and input is
            // disabled.
            inputView.disableInputLayout(true);
            layout.setPadding();
        }else {
            // The right title becomes a button that fires an implicit intent by action string;
            // which screen opens depends on the intent filter that matches it.
            layout.getTitleBar().setTitle("投诉",ITitleBarLayout.Position.RIGHT);
            layout.getTitleBar().getRightTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("my.android.action.imsubmitcommentsactivity");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    mContext.startActivity(intent);
                }
            });
        }
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            chatType = "1";
            // Groups always pass 1 as the first getIntimacy argument.
            layout.getIntimacy(1, mChatInfo.getId());
            List<String> list = new ArrayList<>();
            list.add(""+mChatInfo.getId());
            // Only one id is requested, so the loop normally runs once; everything below runs
            // later, on the callback.
            V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                    {
                        for (int i = 0; i < v2TIMGroupInfoResults.size(); i++) {
                            Log.e("获取群资料成功", "===" + v2TIMGroupInfoResults.get(i).getGroupInfo().getCustomInfo().toString());
                            byte[] club_id = v2TIMGroupInfoResults.get(i).getGroupInfo().getCustomInfo().get("club_id");
                            byte[] club_name = v2TIMGroupInfoResults.get(i).getGroupInfo().getCustomInfo().get("club_name");

                            byte[] g_text = v2TIMGroupInfoResults.get(i).getGroupInfo().getCustomInfo().get("g_text");
                            // If club_id is absent, the old clubIdd stays (initially "0"). The
                            // bytes are decoded with the platform default charset.
                            clubIdd = club_id != null ? new String(club_id) : clubIdd;
                            MmkvSpUtil.encode("getClubId",clubIdd);
                            // Decides typeOwner by comparing the group owner with the current
                            // login user.
                            if (v2TIMGroupInfoResults.get(i).getGroupInfo().getOwner().equals(V2TIMManager.getInstance().getLoginUser())) {
                                typeOwner = 1;
                            } else {
                                typeOwner = 0;
                            }
                            byte[] group_Type = v2TIMGroupInfoResults.get(i).getGroupInfo().getCustomInfo().get("group_type");
                            // With no group_type, no panel actions are added, but clubIdd and
                            // typeOwner are still updated.
                            if (group_Type == null) {
                                continue;
                            }
                            if (new String(group_Type).equals("TEMPORARY")) {
                                // TEMPORARY groups get only the gift action (giftType "1") and the
                                // voice action if the identity allows it.
                                panel(layout, inputView, false, false, false, true, true, "1");
                                layout.setRankingList(0, typeOwner, 0, "", clubIdd);
                                inputView.placeOrder(0, clubIdd);
                                try {
                                    // A missing g_text parses "" and throws JSONException, as does
                                    // a JSON without orderTypeId or orderType. The catch then
                                    // skips both calls below, so the order click and order info
                                    // are never set up for that group.
                                    JSONObject jsonObject1 = new JSONObject(g_text != null ? new String(g_text) : "");
                                    layout.setllPlaceOrderOnclick(1, typeOwner, jsonObject1.getInt("orderTypeId"), jsonObject1.getString("orderType"), clubIdd, mChatInfo.getId());
                                    layout.setllOrderInform(1, mChatInfo.getId());
                                } catch (JSONException e) {
                                }
                            } else if (new String(group_Type).equals("PRIVATE")) {
                                // Panel reads only the order, gift and voice flags, so PRIVATE
                                // groups get the gift action alone.
                                panel(layout, inputView, true, false, true, true, false, "1");
                                layout.setllPlaceOrderOnclick(0, typeOwner, 0, "", clubIdd, mChatInfo.getId());
                                layout.setllOrderInform(0, mChatInfo.getId());
                                layout.setRankingList(0, typeOwner, 0, "", clubIdd);
                                inputView.placeOrder(0, clubIdd);
                            } else if (new String(group_Type).equals("PUBLIC")) {
                                // PUBLIC groups get the order-recruitment action as well, and pass
                                // 1 instead of 0 to setRankingList and placeOrder.
                                panel(layout, inputView, true, true, true, true, true, "1");
                                layout.setllPlaceOrderOnclick(0, typeOwner, 0, "", clubIdd, mChatInfo.getId());
                                layout.setllOrderInform(0, mChatInfo.getId());
                                layout.setRankingList(1, typeOwner, 0, "", clubIdd);
                                inputView.placeOrder(1, clubIdd);
                            }
                        }
                    }
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }else {
            // For non-group chats, placeOrder always gets 0 and the club id "0", before any
            // profile data arrives.
            chatType = "2";
            inputView.placeOrder(0, "0");
            // Intimacy flag 1 covers these four ids, including "service".
            if (mChatInfo.getId().equals("dingdan") || mChatInfo.getId().equals("guanfang")||mChatInfo.getId().equals("club")||mChatInfo.getId().equals("service")) {
                layout.getIntimacy(1, mChatInfo.getId());
            }else {
                layout.getIntimacy(0, mChatInfo.getId());
            }
            ArrayList<String> uidList = new ArrayList<>();
            uidList.clear();
            uidList.add(mChatInfo.getId());
            V2TIMManager.getInstance().getUsersInfo(uidList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> profiles) {
                    for (int i = 0; i < profiles.size(); i++) {
                        // With several profiles the last one wins; with the single requested id
                        // there is one.
                        userName = profiles.get(i).getNickName();
                        if (profiles.get(i).getCustomInfo().containsKey("RoleName")) {
                            RoleName = new String(profiles.get(i).getCustomInfo().get("RoleName"));
                        }
                        profiles.get(i).getCustomInfo().containsKey("frame");
                        profiles.get(i).getCustomInfo().containsKey("clubName");
                        // "data" holds a JSON string; clubIdd changes only if it parses and has
                        // clubId, and a parse error leaves clubIdd as it was.
                        if (profiles.get(i).getCustomInfo().containsKey("data")) {
                            byte[] clubName = profiles.get(i).getCustomInfo().get("data");
                            try {
                                JSONObject jsonObject = new JSONObject(new String(clubName));
                                if (jsonObject.has("clubId")) {
                                    clubIdd = jsonObject.getString("clubId");
                                }
                                jsonObject.has("code");
                            } catch (JSONException e) {
                            }
                        }

                        // Runs after RoleName is updated, so the giftType "0" check in panel sees
                        // the peer's role.
                        panel(layout, inputView, true, false, true, true, true, "0");
                    }
                }
                @Override
                public void onError(int code, String desc) {
                }
            });
        }

    }

    /**
     * Builds three action units and adds each one only if its flag allows. The red and transfer
     * parameters are not read. The listeners capture layout and read clubIdd, chatType, userName
     * and RoleName at click time.
     */
    private void panel(ChatView layout, InputView inputView, boolean red, boolean order, boolean transfer, boolean gift, boolean voice, String giftType) {
        InputMoreActionUnit invitationOfSalesman = new InputMoreActionUnit();
        invitationOfSalesman.setIconResId(R.drawable.ic_more_order);
        invitationOfSalesman.setName("招募派单");
        // The audition-wall unit below uses the same action id 3.
        invitationOfSalesman.setActionId(3);
        invitationOfSalesman.setOnClickListener(invitationOfSalesman.new OnActionClickListener() {
            @Override
            public void onClick() {
                // AntiDoubleClickHelper.isFastClick filters rapid repeat taps so one tap opens one
                // screen.
                if (!AntiDoubleClickHelper.isFastClick()) {
                    Intent intent = new Intent(mContext, MealPlaceOrderActivity.class);
                    intent.putExtra("clubIdd", clubIdd);
                    intent.putExtra("groupId", mChatInfo.getId());
                    // FLAG_ACTIVITY_NEW_TASK lets the launch work when mContext is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        if (order) {
            inputView.addAction(invitationOfSalesman);
        }
        InputMoreActionUnit sendRedEnvelope = new InputMoreActionUnit();
        sendRedEnvelope.setIconResId(R.drawable.ic_more_sendgif);
        sendRedEnvelope.setName("送礼物");
        sendRedEnvelope.setOnClickListener(sendRedEnvelope.new OnActionClickListener() {
            @Override
            public void onClick() {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    // Arguments are a snapshot of the shared fields at the moment of the tap.
                    mGiftfragment = new ChartSvgaDialogFragment();
                    mGiftfragment.customizeChatLayout(layout);
                    Bundle args = new Bundle();
                    args.putString("clubId", clubIdd);
                    args.putString("chatType", chatType);
                    args.putString("userName", userName);
                    args.putString("RoleName", RoleName);
                    mGiftfragment.setArguments(args);
                    // Throws ClassCastException if mContext is not an AppCompatActivity.
                    mGiftfragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "LiveGiftDialogFragment1");
                }
            }
        });
        if (gift) {
            // With giftType "1" (groups) the gift action is always added. With "0" (one-to-one) a
            // peer whose profile lacks RoleName keeps "ORDINARY" and gets no gift action.
            if (giftType.equals("1")) {
                inputView.addAction(sendRedEnvelope);
            }
            if (giftType.equals("0")&&!RoleName.equals("ORDINARY")) {
                inputView.addAction(sendRedEnvelope);
            }
        }
        InputMoreActionUnit auditionWall = new InputMoreActionUnit();
        auditionWall.setIconResId(R.drawable.icon_audition);
        auditionWall.setName("试音墙");
        auditionWall.setActionId(3);
        auditionWall.setOnClickListener(auditionWall.new OnActionClickListener() {
            @Override
            public void onClick() {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    Intent intent = new Intent();
                    // Sends the id of the conversation that layout currently shows.
                    intent.putExtra("userId", layout.getChatInfo().getId());
                    intent.setAction("my.android.action.VoiceWall");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    mContext.startActivity(intent);
                }
            }
        });
        if (voice) {
            // The voice action also needs the stored userIdentity to be PLAY_WITH or CLUBS, so a
            // passing voice flag alone does not add it.
            if (MmkvSpUtil.decodeString("userIdentity").equals("PLAY_WITH")||MmkvSpUtil.decodeString("userIdentity").equals("CLUBS")) {
                inputView.addAction(auditionWall);
            }
        }
    }



    /**
     * Empty hook: calling it changes nothing.
     */
    public void customizeMessageLayout(final MessageRecyclerView messageRecyclerView) {
    }





}
