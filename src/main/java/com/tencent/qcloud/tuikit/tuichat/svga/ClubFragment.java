/*
 * Shows a club's gift list in a four-column grid and lets the user highlight a gift or send it to
 * chat members through a paid gift request. onCreateView asks the presenter for the club's gifts,
 * and the presenter reports back through onSuccess or onFailed, which first close the loading
 * dialog. A gift list result builds the adapter. A send result either posts one custom gift
 * message per entry of userId or turns the returned error code into a toast and, for some codes,
 * opens another screen. The tapped gift's fields are held in fields between the send tap and its
 * result.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSendGifMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseRecyclerAdapter;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.MmkvSpUtil;
import com.zallenex.svga.model.GifGetBean;
import com.zallenex.svga.model.SendGiftBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.AntiDoubleClickHelper;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.CustomLoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ClubFragment extends Fragment implements BaseView {
    public static final int PERMISSION_REQUEST_CODE = 1;
    private ChatView mChatView;
    private Context mContext;
    private View mBaseView;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    private LinearLayout llSelect;
    private MyPresenter myPresenter;
    private ChartSvgaDialogFragment mGiftfragment;
    /**
     * Adapter position of the highlighted gift. No position equals -1, so no gift shows its
     * selection frame until one is tapped.
     */
    private int mSelectedPosition = -1;
    /**
     * Receivers for a group send, and also the users who each get a gift chat message after any
     * successful send.
     */
    private List<String> userId=new ArrayList<>();
    private String clubIdd="";

    /**
     * Fields of the gift whose send button was tapped last. onSuccess reads them back when the
     * send result arrives.
     */
    private String getGiftVideo="";
    private String getGiftId="";
    private String getGiftName="";
    private String getGiftCategoryId="";
    private String getGiftResources="";
    private BigDecimal getGiftPrice=BigDecimal.ZERO;
    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public ClubFragment() {
    }

    /**
     * The club id is also put in the arguments bundle so onCreateView can read it after the
     * fragment is re-created. The chat view and receiver list are kept only in fields.
     */
    public ClubFragment( ChatView chatView,List<String> user,String clubId){
        this.mChatView=chatView;
        this.userId=user;
        this.clubIdd=clubId;
        Bundle args = new Bundle();
        args.putString("clubId", clubId);
        setArguments(args);
    }
    private CustomLoadingDialog customLoadingView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The arguments take precedence over the field, so a re-created fragment still requests
        // the right club's gifts.
        if (getArguments() != null) {
            clubIdd = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.club_page, container, false);
        // The presenter must exist before requestGiftList, which calls it straight away. This
        // fragment is passed as the BaseView that receives the results.
        myPresenter = new MyPresenter(getContext(), this);
        mGiftfragment = new ChartSvgaDialogFragment();
        requestGiftList();
        mContext = getContext();
        Log.e("礼物礼物", "== 俱乐部 ==");
        return mBaseView;
    }

    /**
     * Looks up the grid here so that setRecyclerView, which runs later from onSuccess, can attach
     * the adapter. The loading dialog shown here is closed by onSuccess or onFailed.
     */
    private void requestGiftList() {
        recyclerView = mBaseView.findViewById(R.id.recyclerView);
        showLoading();
        myPresenter.giftList(clubIdd);
    }

    /**
     * Builds a fresh adapter over the club gift list each time a list result arrives. It also
     * clears the shared Constants.selectClubGift so no selection from an earlier list carries
     * over.
     */
    private void setRecyclerView(GifGetBean.DataDTO systemGiftListDTO) {
        Constants.selectClubGift=null;
        adapter = new BaseRecyclerAdapter<GifGetBean.DataDTO.ClubGiftListDTO>(getContext(), R.layout.item_platform_gif_list, systemGiftListDTO.getClubGiftList()) {
            @Override
            public void convert(BaseViewHolder holder, GifGetBean.DataDTO.ClubGiftListDTO o, int position) {
                // llSelect is reassigned for every bound row, so it only refers to the row bound
                // last.
                llSelect = (LinearLayout) holder.getView(R.id.ll_select);
                TextView view = (TextView) holder.getView(R.id.tv_send);
                TextView view1 = (TextView) holder.getView(R.id.tv_name);
                holder.setText(R.id.tv_price, o.getGiftPrice()+"");
                view1.setText(o.getGiftName()+"");
                Glide.with(getActivity()).load(o.getGiftResources()).into((ImageView) holder.getView(R.id.img_gifpng));
                // Compares against the holder's current adapter position rather than the bound
                // index. With mSelectedPosition at 2, only the third cell shows its frame.
                if (mSelectedPosition == holder.getAdapterPosition()) {
                    llSelect.setVisibility(View.VISIBLE);
                } else {
                    llSelect.setVisibility(View.GONE);
                }
                //模拟及俱乐部选中礼物
                holder.getView(R.id.fly_selct).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Highlighting redraws the whole list through setSelectedPosition, and the
                        // gift is then handed to the dialog fragment created in onCreateView.
                        setSelectedPosition(position);
                        mGiftfragment.giveGifClub(o);
                    }
                });

                //模拟及俱乐部赠送礼物
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A second tap inside the helper's fast-click window is ignored, so one
                        // gesture sends at most one request.
                        if (AntiDoubleClickHelper.isFastClick()) {
                            return;
                        }
                        // Snapshot of this gift for onSuccess, which needs its video, name, price
                        // and other fields to build the chat message.
                        getGiftVideo=o.getGiftVideo();
                        getGiftId=o.getGiftId();
                        getGiftName=o.getGiftName();
                        getGiftCategoryId=o.getGiftCategoryId();
                        getGiftResources=o.getGiftResources();
                        getGiftPrice=o.getGiftPrice();

                        // In a group chat the receivers come from userId and the request carries
                        // the group id. Otherwise the single receiver is the chat's own id.
                        if(mChatView.getChatInfo().getType()==V2TIMConversation.V2TIM_GROUP){
                            // A new list filled from userId, so the request map does not hold the
                            // fragment's own list object.
                            List<String>strings=new ArrayList<>();
                            strings.clear();
                            if (userId.size()>0){
                                for (int i=0;i<userId.size();i++){
                                    strings.add(userId.get(i));
                                }
                            }
                            // An empty receiver list sends nothing and shows a toast asking the
                            // user to pick a friend instead.
                            if(strings.size()>0){
                                // GO_BACK is posted through the (int, int) constructor of
                                // EventMessage, so the 1 lands in messagenum.
                                EventBus.getDefault().post(new EventMessage<>(EventBusCode.GO_BACK,1));
                                // Request body for one gift to every listed receiver. count is the
                                // string "1", giftGroup marks it as a club gift, and clubId ties
                                // it to this club.
                                Map<String, Object> map = new HashMap<>();
                                map.put("toUidList", strings);
                                map.put("giftId", o.getGiftId());
                                map.put("clubId", clubIdd);
                                map.put("count", "1");
                                map.put("groupId",mChatView.getChatInfo().getId());
                                map.put("giftGroup","CLUB");
                                showLoading();
                                myPresenter.giftBatch(map);
                            }else {
                                ToastUtil.toastShortMessageCenter("请选择要赠送的好友");
                            }
                        }else {
                            // One-to-one chat: the receiver is the chat id itself, and no groupId
                            // is sent.
                            List<String>strings=new ArrayList<>();
                            strings.clear();
                            strings.add(mChatView.getChatInfo().getId());
                            if(strings.size()>0){
                                EventBus.getDefault().post(new EventMessage<>(EventBusCode.GO_BACK,1));
                                Map<String, Object> map = new HashMap<>();
                                map.put("toUidList", strings);
                                map.put("giftId", o.getGiftId());
                                map.put("clubId", clubIdd);
                                map.put("count", "1");
                                map.put("giftGroup","CLUB");
                                showLoading();
                                myPresenter.giftBatch(map);
                            }else {
                                ToastUtil.toastShortMessageCenter("请选择要赠送的好友");
                            }

                        }
                    }
                });
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the new highlight and rebinds every cell, since both the old and the new highlighted
     * cells need redrawing.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onSuccess(Object result) {
        // Both result types close the loading dialog first, whatever their code.
        dismissLoading();
        if (result instanceof GifGetBean) {
            GifGetBean gifBean = (GifGetBean) result;
            // Gift list results use an int code where 0 means success. Any other code leaves the
            // grid as it was and shows no message.
            if(gifBean.getCode()==0){
                GifGetBean.DataDTO systemGiftListDTO = gifBean.getData();
                setRecyclerView(systemGiftListDTO);
            }

        }
        else if (result instanceof SendGiftBean){
            SendGiftBean sendGiftBean=(SendGiftBean)result;
            // Send results carry a string code. "0" posts PLAY_GIF_MY with the gift video and then
            // sends the chat messages.
            if(sendGiftBean.getCode().equals("0")){
                EventBus.getDefault().post(new EventMessage<>(EventBusCode.PLAY_GIF_MY,getGiftVideo));
                final String sentGiftId=getGiftId, sentGiftName=getGiftName, sentGiftCategoryId=getGiftCategoryId;
                final String sentGiftResources=getGiftResources, sentGiftVideo=getGiftVideo;
                final BigDecimal sentGiftPrice=getGiftPrice;
                // One profile lookup per receiver, each with a one-element list. With three ids in
                // userId, three lookups run and up to three gift messages are sent, in whatever
                // order the lookups complete.
                for (int i=0;i<userId.size();i++){
                    List<String>strings=new ArrayList<>();
                    strings.clear();
                    strings.add(userId.get(i));
                    V2TIMManager.getInstance().getUsersInfo(strings, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                            // The gift fields were copied when the send result arrived, so a send
                            // tapped in between does not change what this message carries.
                            Gson gson = new Gson();
                            CustomSendGifMessageBean customSendGifMessageBean=new CustomSendGifMessageBean();
                            customSendGifMessageBean.setBusinessID("JGiftMessage");
                            customSendGifMessageBean.getContent().setGiftId(sentGiftId);
                            customSendGifMessageBean.getContent().setGiftName(sentGiftName);
                            customSendGifMessageBean.getContent().setGiftCategoryId(sentGiftCategoryId);
                            customSendGifMessageBean.getContent().setGiftResources(sentGiftResources);
                            customSendGifMessageBean.getContent().setGiftVideo(sentGiftVideo);
                            customSendGifMessageBean.getContent().setGiftPrice(sentGiftPrice);
                            // The nickname comes from the single profile requested. The current
                            // time in milliseconds goes into the multipleReceiver field.
                            customSendGifMessageBean.getContent().setUserName(v2TIMUserFullInfos.get(0).getNickName()+"");
                            customSendGifMessageBean.getContent().setMultipleReceiver(System.currentTimeMillis());
                            // The bean is serialized with Gson into the custom message body,
                            // together with a fixed summary text and the business id's bytes. It
                            // is then sent through the chat view.
                            TUIMessageBean tuiMessageBean=ChatMessageBuilder.buildCustomMessage(gson.toJson(customSendGifMessageBean),"[礼物消息]",customSendGifMessageBean.getBusinessID().getBytes());
                            mChatView.sendMessage(tuiMessageBean, false);
                        }
                        @Override
                        public void onError(int i, String s) {
                            // A failed lookup only shows the SDK's error text, and that receiver
                            // gets no message.
                            ToastUtil.toastShortMessageCenter(s);
                        }
                    });
                }
            }else if(sendGiftBean.getCode().equals("3001")){
                ToastUtil.toastShortMessageCenter("未设置支付密码");
            }else if(sendGiftBean.getCode().equals("3002")){
                ToastUtil.toastShortMessageCenter("余额不足");
                Intent intent = new Intent();
                // The certification extra is read from MMKV storage under the key
                // userIsCertification, and the wallet screen is reached by an implicit action.
                intent.putExtra("certification", MmkvSpUtil.decodeString("userIsCertification"));
                intent.setAction("my.android.action.mywalletactivity");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }else if(sendGiftBean.getCode().equals("3003")){
                ToastUtil.toastShortMessageCenter("未获取到钱包");
            }else if(sendGiftBean.getCode().equals("1009")){
                ToastUtil.toastShortMessageCenter("未通过实名认证");
                // Posts GO_BACK before opening the real-name screen, the same way the send buttons
                // do before a request.
                EventBus.getDefault().post(new EventMessage<>(EventBusCode.GO_BACK,1));
                Intent intent = new Intent();
                intent.putExtra("type", "authentication");
                intent.setAction("my.android.action.realnameactivity");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            }
            else {
                // Any other code shows the server's own message text.
                ToastUtil.toastShortMessageCenter(sendGiftBean.getMsg());
            }
        }

    }

    @Override
    public void onFailed(String error) {
        // Used for both requests: closes the dialog and shows the error text.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(error);
    }

    /**
     * Makes a new dialog on each call. The field keeps only the newest, and dismissLoading stops
     * that one.
     */
    protected void showLoading() {
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }

    protected void dismissLoading() {
        // The field is null until the first showLoading.
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }
}
