/*
 * Renders a club notice about an exiting member and lets the user either follow through a
 * direct-member lookup or pick a replacement on a separate selection screen. The presenter, club
 * id, member id and current message are static, so each bind overwrites them, and the static entry
 * points onSelect and onNewSelect act on whatever the last bound holder stored. Following starts
 * with followMmberDirectList. onSuccess then branches on the response type: a one-entry list
 * follows directly, a two-entry list opens ImFollowManitoActivity, and successful results rewrite
 * the message payload with operate set to true through modifyMessage.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCompleteCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomClubExitMemberMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomNewClubExitMemberMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.ImFollowManitoActivity;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.model.BaseDataBean;
import com.zallenex.svga.model.GetNewSelcetManitoBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.Constants;

import java.util.HashMap;
import java.util.Map;

public class CustomClubExitMemberMessageHolder extends MessageContentHolder implements BaseView {

    public CustomClubExitMemberMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_club_exit_member_layout;
    }

    /**
     * Holds a club id despite its name: on bind it is set from the first joined club and later
     * sent as clubId or originalClubId.
     */
    public static String userIds = "0";
    /**
     * Static and replaced on every bind, so static calls use the presenter whose view is the most
     * recently bound holder.
     */
    public static MyPresenter myPresenter;
    /**
     * Member user id taken from the last bound exit message.
     */
    public static String userId = "0";
    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        myPresenter = new MyPresenter(itemView.getContext(),this);
        TextView tvtitle = itemView.findViewById(R.id.tv_title);
        TextView tvcontent = itemView.findViewById(R.id.tv_content);
        TextView btvconsent = itemView.findViewById(R.id.btv_consent);
        TextView btlchange = itemView.findViewById(R.id.btl_change);
        LinearLayout llmenber = itemView.findViewById(R.id.ll_menber);
        LinearLayout llchange = itemView.findViewById(R.id.ll_change);

        if (msg instanceof CustomClubExitMemberMessageBean) {
            CustomClubExitMemberMessageBean customClubExitMemberMessageBean = (CustomClubExitMemberMessageBean) msg;

            // Only index 0 of the join club list is read, so the list must have at least one entry
            // when an exit message is bound.
            userIds = Constants.userData.getJoinClubList().get(0).clubId;
            userId =customClubExitMemberMessageBean.getContent().getMemberUserId();
            tvtitle.setText(""+customClubExitMemberMessageBean.getTitle());
            tvcontent.setText(""+customClubExitMemberMessageBean.getTxtContent());
            Log.e("跟随","==="+customClubExitMemberMessageBean.getContent().isOperate()+"title:"+customClubExitMemberMessageBean.getTitle());
            // An operate value of true means the notice was already handled, so the action row is
            // hidden; otherwise the message is remembered so a later success can mark it.
            if (customClubExitMemberMessageBean.getContent().isOperate()){
                //隐藏
                llmenber.setVisibility(View.GONE);
            }else {
                // 显示
                tuiMessageBean = msg;
                llmenber.setVisibility(View.VISIBLE);
            }
        }


        if (msg.getMessageReactBean() != null && msg.getMessageReactBean().getReactSize() > 0) {
            // Messages with reactions keep the default bubble
        } else {
            // Without reactions the bubble background and padding are removed, so only the custom
            // card is drawn.
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
            maxWidthCustem();
            getUserIconView(1);
        }
        V2TIMMessage msgId = msg.getV2TIMMessage();



        String callId = new String(msgId.getCustomElem().getData());

        // Change remembers this message, then opens the selection screen through an implicit
        // intent action, passing the message's clubId as "clubIds".
        btlchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuiMessageBean = msg;
                Intent intent = new Intent();
                intent.putExtra("clubIds",((CustomClubExitMemberMessageBean) msg).getContent().getClubId());
                intent.setAction("my.android.action.newselectmemberactivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                llchange.getContext().startActivity(intent);
            }
        });


        // Returning false leaves the long press unconsumed.
        llchange.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });


        // Consent remembers this message, then asks for the direct member list of the stored club
        // id.
        btvconsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuiMessageBean = msg;
                rxHttpPwd(userIds,itemView.getContext());
            }
        });
    }

    /**
     * The message that success handling rewrites; it must be set by a bind or a click before
     * onNewSelect runs or a code "0" BaseBean arrives.
     */
    public static TUIMessageBean tuiMessageBean;

    /**
     * Sends reSelectClubMember with the static club id and the passed member id; the parameter
     * shadows the static userId field.
     */
    public static void onSelect(String userId){
        Map<String, Object> map = new HashMap<>();
        map.put("clubId",userIds);
        map.put("memberUserId",userId);
        myPresenter.reSelectClubMember(map);
    }

    /**
     * Only "0" acts. The custom element bytes are parsed as JSON, operate is set to true, the JSON
     * is written back and the IM SDK is asked to modify the stored message; the toast is shown in
     * onComplete whatever the result code.
     */
    public static void onNewSelect(String str){
        if (str.equals("0")){
            V2TIMMessage msgId = tuiMessageBean.getV2TIMMessage();
            String callId = new String(msgId.getCustomElem().getData());
            Gson gson = new Gson();
            CustomNewClubExitMemberMessageBean customNewClubExitMemberMessageBean = gson.fromJson(callId, CustomNewClubExitMemberMessageBean.class);
            customNewClubExitMemberMessageBean.getContent().setOperate(true);
            msgId.getCustomElem().setData(gson.toJson(customNewClubExitMemberMessageBean).getBytes());
            V2TIMManager.getMessageManager().modifyMessage(msgId, new V2TIMCompleteCallback<V2TIMMessage>() {
                @Override
                public void onComplete(int code, String msg, V2TIMMessage message) {
                    Log.e("跟随大神","==="+code+"desc:"+msg);
                    ToastUtil.toastShortMessageCenter("已跟随");
                }
            });
        }
    }

    /**
     * Requests the direct member list for the given club id; a GetNewSelcetManitoBean result is
     * handled by the list branch of onSuccess.
     */
    public void rxHttpPwd(String clubid, Context context) {
        myPresenter.followMmberDirectList(clubid);
    }

    @Override
    public void onSuccess(Object data) {

        dismissLoading();
        if(data instanceof BaseBean){
            BaseBean signBean = (BaseBean) data;
            // Code "0" marks the remembered message as operated, as onNewSelect does, but without
            // a toast.
            if(signBean.getCode().equals("0")){

                V2TIMMessage msgId = tuiMessageBean.getV2TIMMessage();
                String callId = new String(msgId.getCustomElem().getData());
                Gson gson = new Gson();
                CustomNewClubExitMemberMessageBean customNewClubExitMemberMessageBean = gson.fromJson(callId, CustomNewClubExitMemberMessageBean.class);
                customNewClubExitMemberMessageBean.getContent().setOperate(true);
                msgId.getCustomElem().setData(gson.toJson(customNewClubExitMemberMessageBean).getBytes());
                V2TIMManager.getMessageManager().modifyMessage(msgId, new V2TIMCompleteCallback<V2TIMMessage>() {
                    @Override
                    public void onComplete(int code, String msg, V2TIMMessage message) {
                        Log.e("跟随大神","==="+code+"desc:"+msg);
                    }
                });
            }else if (signBean.getCode().equals("4002")){
                Map<String, Object> map = new HashMap<>();
                map.put("originalClubId",userIds);
                map.put("stillFolow",true);
                showLoading();
                myPresenter.boosFollowMember(map);
            }else {
                ToastUtil.toastShortMessageCenter(signBean.getMsg());
            }
        }else if (data instanceof GetNewSelcetManitoBean){
            GetNewSelcetManitoBean model2 = (GetNewSelcetManitoBean) data;
            if(model2.getCode().equals("0")){
                // Branches on list size: exactly 1 follows directly, exactly 2 opens the member
                // list, and any other size, such as 0 or 3, does nothing beyond clearing the
                // loading indicator.
                if (model2.getData().getDirectMemberList().size()==1){
                    //直接跟随
                    Map<String, Object> map = new HashMap<>();
                    map.put("originalClubId",userIds);
                    map.put("stillFolow",true);
                    showLoading();
                    myPresenter.boosFollowMember(map);

                }else if (model2.getData().getDirectMemberList().size()==2){
                    // 跳转到会员列表页面
                    Intent intent = new Intent(TUIChatService.getAppContext(), ImFollowManitoActivity.class);
                    intent.putExtra("clubId",userIds);
                    // The application context is not an Activity, so NEW_TASK is needed to start
                    // the screen from it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIChatService.getAppContext().startActivity(intent);
                }
            }else {
                ToastUtil.toastShortMessageCenter(model2.getMsg());
            }
        }else if (data instanceof BaseDataBean){
            BaseDataBean model2 = (BaseDataBean) data;
            // Code "0" hands off to onNewSelect("0"), which marks the remembered message and shows
            // a toast.
            if(model2.getCode().equals("0")){
                onNewSelect("0");
            }else {
                ToastUtil.toastShortMessageCenter(model2.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {

        // Clears the loading indicator and shows the failure text as given.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
}
