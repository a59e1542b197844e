/*
 * Loads the club's system gifts into a four-column grid, lets the user highlight one, and sends
 * the tapped gift to the chosen receivers. Requests go through MyPresenter, and the results come
 * back through the BaseView callbacks. onCreateView asks for the gift list. onSuccess then gets
 * either that list, which builds the adapter, or a send result; on code "0" a send result posts
 * the animation event and sends one custom gift message per receiver through the chat view. The
 * tapped gift's fields wait in the getGift* fields between the send request and its result. Every
 * request opens a loading dialog, and both onSuccess and onFailed close it.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class PlatformFragment extends Fragment implements BaseView {
    private View mBaseView;
    private MyPresenter myPresenter;
    private ChartSvgaDialogFragment mGiftfragment;
    private BaseRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    private int mSelectedPosition = -1; // 初始化为-1，表示没有选中
    private LinearLayout llSelect;
    private Context mContext;
    /**
     * In a group chat this holds the receivers passed in. A single-chat send empties it and puts
     * the peer id in. A successful send result then walks this list to send one chat message per
     * entry.
     */
    private List<String> userId=new ArrayList<>();//被赠送列表
    public static final int PERMISSION_REQUEST_CODE = 1;
    private CustomLoadingDialog customLoadingView;
    private String clubIdd="";//俱乐部id

    /**
     * A copy of the gift whose send button was last tapped, set before the request goes out so
     * onSuccess can describe it in the animation event and the chat message. A later tap
     * overwrites it, even while an earlier request is still pending.
     */
    private String getGiftVideo="";
    private String getGiftId="";
    private String getGiftName="";
    private String getGiftCategoryId="";
    private String getGiftResources="";
    private BigDecimal getGiftPrice= BigDecimal.ZERO;
    /**
     * Only the club id goes into the arguments; the chat view and the receiver list are kept in
     * fields alone.
     */
    public PlatformFragment(ChatView chatView,List<String> userIds,String clubId) {
        mChatView = chatView;
        userId=userIds;
        clubIdd=clubId;
        Bundle args = new Bundle();
        args.putString("clubId", clubId);
        setArguments(args);
    }

    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public PlatformFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments win over the field, so a fragment built with the no-argument constructor
        // still gets its club id.
        if (getArguments() != null) {
            clubIdd = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.platform_page, container, false);
        // The presenter must exist before requestGiftList, which calls it; the fragment itself is
        // passed as the view that gets the results.
        myPresenter=new MyPresenter(getContext(),this);
        mGiftfragment=new ChartSvgaDialogFragment();
        requestGiftList();
        mContext = getContext();
        return mBaseView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttached = true;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
    }
    private void requestGiftList() {//获取礼物列表
        // Needs mBaseView to be inflated already; the grid stays empty until the list response
        // reaches setRecyclerView.
        recyclerView =  mBaseView.findViewById(R.id.recyclerView);
        showLoading();
        myPresenter.giftList(clubIdd);
    }

    private void setRecyclerView(GifGetBean.DataDTO systemGiftListDTO){
        // Clears the shared gift selection each time the list is built, so no gift stays selected
        // from before.
        Constants.selectGift=null;
        adapter = new BaseRecyclerAdapter<GifGetBean.DataDTO.SystemGiftListDTO>(getContext(), R.layout.item_platform_gif_list, systemGiftListDTO.getSystemGiftList()) {
            @Override
            public void convert(BaseViewHolder holder, GifGetBean.DataDTO.SystemGiftListDTO o,int position) {
                llSelect = holder.getView(R.id.ll_select);
                TextView tv_send = holder.getView(R.id.tv_send);
                TextView tv_name = holder.getView(R.id.tv_name);
                holder.setText(R.id.tv_price,""+o.getGiftPrice());
                tv_name.setText(""+o.getGiftName());
                Glide.with(getActivity())
                        .load(o.getGiftResources())
                        .into((ImageView) holder.getView(R.id.img_gifpng));

                // Only the cell whose adapter position equals mSelectedPosition shows its
                // highlight; with the initial -1, no cell does.
                if (mSelectedPosition == holder.getAdapterPosition()) {
                    llSelect.setVisibility(View.VISIBLE);
                } else {
                    llSelect.setVisibility(View.GONE);
                }
                holder.getView(R.id.fly_selct).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Highlights this cell and hands the gift to the dialog fragment made in
                        // onCreateView.
                        setSelectedPosition(position);
                        mGiftfragment.giveGifSystem(o);
                    }
                });
                tv_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that AntiDoubleClickHelper reports as too fast are dropped, so a
                        // quick double tap sends one request.
                        if (!AntiDoubleClickHelper.isFastClick()) {
                            getGiftVideo=o.getGiftVideo();
                            getGiftId=o.getGiftId();
                            getGiftName=o.getGiftName();
                            getGiftCategoryId=o.getGiftCategoryId();
                            getGiftResources=o.getGiftResources();
                            getGiftPrice=o.getGiftPrice();
                            // The conversation type picks the receivers: a group sends to the
                            // userId list, while a single chat sends to the peer's conversation
                            // id.
                            if (mChatView.getChatInfo().getType() == V2TIMConversation.V2TIM_GROUP) {//群聊
                                List<String> listID=new ArrayList<>();
                                listID.clear();
                                if (userId.size()>0){
                                    for (int i = 0; i < userId.size(); i++) {
                                        listID.add(userId.get(i));
                                    }
                                }
                                // With no receivers picked, only a toast asks the user to choose
                                // someone, and no request is made.
                                if(listID.size()>0){
                                    // This event is posted before the request, so it fires even if
                                    // the send later fails.
                                    EventBus.getDefault().post(new EventMessage<>(EventBusCode.GO_BACK, 1));//显示礼物svga

                                    Map<String, Object> params = new HashMap<>();
                                    params.put("toUidList", listID);//用户id集合
                                    params.put("giftId", o.getGiftId());//礼物id
                                    params.put("clubId", clubIdd);//俱乐部id
                                    params.put("count", "1");
                                    // Only the group request carries groupId; the single-chat map
                                    // below is otherwise the same.
                                    params.put("groupId", mChatView.getChatInfo().getId());//群Id
                                    params.put("giftGroup", "SYSTEM");
                                    showLoading();
                                    myPresenter.giftBatch(params);
                                }else {
                                    ToastUtil.toastShortMessageCenter("请选择要赠送的好友");
                                }

                            }else {
                                List<String> listID=new ArrayList<>();
                                listID.clear();
                                // Replaces the shared receiver list with the peer id, so onSuccess
                                // sends exactly one message, to the peer.
                                userId.clear();
                                userId.add(mChatView.getChatInfo().getId());//id
                                listID.add(mChatView.getChatInfo().getId());//id集合
                                if(listID.size()>0){
                                    EventBus.getDefault().post(new EventMessage<>(EventBusCode.GO_BACK, 1));//显示礼物svga

                                    Map<String, Object> params = new HashMap<>();
                                    params.put("toUidList", listID);//用户id集合
                                    params.put("giftId", o.getGiftId());//礼物id
                                    params.put("clubId", clubIdd);//俱乐部id
                                    params.put("count", "1");
                                    params.put("giftGroup", "SYSTEM");
                                    showLoading();
                                    myPresenter.giftBatch(params);
                                }else {
                                    ToastUtil.toastShortMessageCenter("请选择要赠送的好友");
                                }
                            }
                        }
                    }
                });

            }

        };

       // Four gifts per row.
       int mColumnNumber = 4;
        GridLayoutManager myLayoutManager = new GridLayoutManager(getContext(), mColumnNumber);
        recyclerView.setLayoutManager(myLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Refreshes every cell, which hides the old highlight and shows the new one.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    /**
     * The open conversation: its type and id choose the receivers and the groupId, and it sends
     * the gift messages.
     */
    private ChatView mChatView;

    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof GifGetBean){//礼物列表
            GifGetBean getBean=(GifGetBean)model;
            // Any other code closes the dialog and leaves the grid empty, with no message.
            if (getBean.getCode() == 0) {
                setRecyclerView(getBean.getData());
            }
        }else if (model instanceof SendGiftBean){//送礼物接口
            SendGiftBean sendGiftBean=(SendGiftBean) model;
            // A send result carries a String code, while the list result's code is compared as an
            // int above.
            if (sendGiftBean.getCode().equals("0")) {
                EventBus.getDefault().post(new EventMessage<>(EventBusCode.PLAY_GIF_MY, getGiftVideo));//礼物动画
                // Copied into finals before the lookups start. The callbacks then describe the
                // gift as it was when the result arrived, even if a later tap changes the fields.
                final String sentGiftId=getGiftId, sentGiftName=getGiftName, sentGiftCategoryId=getGiftCategoryId;
                final String sentGiftResources=getGiftResources, sentGiftVideo=getGiftVideo;
                final BigDecimal sentGiftPrice=getGiftPrice;

                // Each receiver gets its own profile lookup and its own message. Three receivers
                // produce three gift messages. If a lookup fails, that receiver's message is not
                // sent and the error is shown.
                for (int i = 0; i < userId.size(); i++) {
                    // A fresh one-element list for each receiver; receivers A and B lead to
                    // lookups of [A], then [B].
                    List<String> listID=new ArrayList<>();
                    listID.clear();
                    listID.add(userId.get(i));
                    V2TIMManager.getInstance().getUsersInfo(listID, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                            Gson gson = new Gson();
                            CustomSendGifMessageBean customSendGifMessageBean=new CustomSendGifMessageBean();
                            customSendGifMessageBean.setBusinessID("JGiftMessage");//礼物动画
                            customSendGifMessageBean.getContent().setGiftId(sentGiftId);//礼物Id
                            customSendGifMessageBean.getContent().setGiftName(sentGiftName);
                            customSendGifMessageBean.getContent().setGiftCategoryId(sentGiftCategoryId);//礼物分类Id
                            customSendGifMessageBean.getContent().setGiftResources(sentGiftResources);//图片及封面
                            customSendGifMessageBean.getContent().setGiftVideo(sentGiftVideo);//svga地址
                            customSendGifMessageBean.getContent().setGiftPrice(sentGiftPrice);//礼物单价
                            // The name comes from the profile of the receiver just looked up, the
                            // only entry in the result.
                            customSendGifMessageBean.getContent().setUserName(""+v2TIMUserFullInfos.get(0).getNickName());//赠送人名称
                            // Set to the current time in milliseconds, so two messages sent in the
                            // same loop can get the same value.
                            customSendGifMessageBean.getContent().setMultipleReceiver(System.currentTimeMillis());
                            // The bean's JSON becomes the message body, with a fixed summary text;
                            // the gift name's bytes in the default charset are the last argument.
                            TUIMessageBean message = ChatMessageBuilder.buildCustomMessage(gson.toJson(customSendGifMessageBean), "[礼物消息]", customSendGifMessageBean.getContent().getGiftName().getBytes());
                            mChatView.sendMessage(message, false);}
                        @Override
                        public void onError(int i, String s) {
                            ToastUtil.toastShortMessageCenter(s);
                        }
                    });
                }
            } else if(sendGiftBean.getCode().equals("3001")){
                // Code "3001": the user has no payment password set; only a toast is shown.
                ToastUtil.toastShortMessageCenter("未设置支付密码");
            } else if(sendGiftBean.getCode().equals("3002")){
                // Code "3002": not enough balance. After the toast, the wallet screen is opened by
                // its intent action and the default category.
                ToastUtil.toastShortMessageCenter("余额不足");
                //跳转到钱包页面
                Intent startIntent = new Intent();
                // Passes on the certification status stored in MMKV under "userIsCertification".
                startIntent.putExtra("certification",MmkvSpUtil.decodeString("userIsCertification"));
                startIntent.setAction("my.android.action.mywalletactivity");
                startIntent.addCategory(Intent.CATEGORY_DEFAULT);
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(startIntent);
            } else if(sendGiftBean.getCode().equals("3003")){
                ToastUtil.toastShortMessageCenter("未获取到钱包");
            } else if(sendGiftBean.getCode().equals("1009")){
                ToastUtil.toastShortMessageCenter("未通过实名认证");
                // Code "1009": real-name check not passed. The GO_BACK event goes out first, then
                // the real-name screen is opened with type "authentication".
                EventBus.getDefault().post(new EventMessage<>(EventBusCode.GO_BACK, 1));
                Intent startIntent = new Intent();
                startIntent.putExtra("type","authentication");//认证
                startIntent.setAction("my.android.action.realnameactivity");
                startIntent.addCategory(Intent.CATEGORY_DEFAULT);
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(startIntent);
            }else  {
                // Any other code shows the server's message text.
                ToastUtil.toastShortMessageCenter(sendGiftBean.getMsg());
            }
        }
    }



    @Override
    public void onFailed(String msg) {
        // Closes the loading dialog opened by whichever request failed and shows the error text.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
    /**
     * True between onAttach and onDetach.
     */
    private boolean isAttached = false;
    protected void showLoading() {
        // Each call builds a new dialog and keeps only the newest one in the field, so
        // dismissLoading closes that one.
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }

    protected void dismissLoading() {
        // Calling this before any showLoading does nothing.
        if(customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }
}
