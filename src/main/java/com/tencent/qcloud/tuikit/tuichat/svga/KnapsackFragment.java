/*
 * Shows the user's backpack gifts for one club in a four-column grid and sends a chosen gift to
 * people in the current chat. On view creation it makes a presenter bound to this fragment, opens
 * a loading dialog and asks for the gift list. The presenter answers through onSuccess or
 * onFailed, and a response with code 0 builds the grid. Tapping an item records its position and
 * rebinds the grid, so only that item shows its send control. Tapping send posts a GO_BACK event
 * and asks the presenter to send one of that gift to the recipients.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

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
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseRecyclerAdapter;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.zallenex.svga.model.GifGetBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.AntiDoubleClickHelper;
import com.zallenex.svga.utils.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements BaseView so that both presenter requests, the list load and the gift send, answer
 * through the same onSuccess and onFailed pair.
 */
public class KnapsackFragment extends Fragment implements BaseView {
    // 定义一个常量来标识权限请求
    public static final int PERMISSION_REQUEST_CODE = 1;
    private View mBaseView;
    private RecyclerView recyclerView;
    private  BaseRecyclerAdapter adapter;
    private MyPresenter myPresenter;
    /**
     * Adapter position of the selected gift; -1 matches no row, so no item shows its send control
     * until one is tapped.
     */
    private int mSelectedPosition = -1;
    private ChartSvgaDialogFragment mGiftfragment;
    /**
     * Recipients for group chats, replaced by the list given to the constructor; each send copies
     * its entries into a new list.
     */
    private List<String> userId = new ArrayList<>();
    private String clubIdd = "";
    private ChatView mChatView;
    private String getGiftVideo = "";
    private String getGiftId = "";
    private String getGiftName = "";
    private String getGiftCategoryId = "";
    private String getGiftResources = "";
    private String getGiftPrice = "";

    /**
     * Takes the chat view, whose conversation type and id decide the recipients, the group
     * recipient ids, and the club id sent with both requests.
     */
    public KnapsackFragment(ChatView chatView, List<String> userId, String clubId){
        this.mChatView=chatView;
        this.userId=userId;
        this.clubIdd = clubId;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.knapsack_page, container, false);
        // The presenter is given this fragment as its view, so its answers arrive in onSuccess and
        // onFailed.
        myPresenter = new MyPresenter(getContext(), this);
        mGiftfragment=new ChartSvgaDialogFragment();
        // Runs after inflation because requestGiftList looks up the RecyclerView inside mBaseView.
        requestGiftList();
        return mBaseView;
    }
    private CustomLoadingDialog customLoadingView;
    /**
     * Finds the grid, opens the loading dialog and asks for the club's gifts; the dialog is closed
     * by whichever of onSuccess or onFailed answers.
     */
    private void requestGiftList() {
        recyclerView = mBaseView.findViewById(R.id.recyclerView);
        showLoading();
        myPresenter.giftList(clubIdd);
    }


    /**
     * Builds a new adapter over the backpack list of a response each time it runs, and attaches it
     * to the grid.
     */
    private void setRecyclerView(GifGetBean.DataDTO systemGiftListDTO) {
        adapter = new BaseRecyclerAdapter<GifGetBean.DataDTO.BackpackGiftListDTO>(getContext(), R.layout.item_platform_gif_list, systemGiftListDTO.getBackpackGiftList()) {

            @Override
            public void convert(BaseViewHolder holder, GifGetBean.DataDTO.BackpackGiftListDTO community, int position) {
                // Only the first item shows its top view; every other item hides it.
                if (holder.getAdapterPosition() == 0) {
                    holder.getView(R.id.top).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.top).setVisibility(View.GONE);
                }
                LinearLayout llSelect = holder.getView(R.id.ll_select);
                TextView tvSend = holder.getView(R.id.tv_send);
                TextView tvName  = holder.getView(R.id.tv_name);
                holder.setText(R.id.tv_price,""+community.getGiftPrice());
                tvName.setText(""+community.getGiftName());
                Glide.with(getActivity()).load(community.getGiftResources()).into((ImageView) holder.getView(R.id.img_gifpng));
                // 根据已选中的item更新UI
                if (mSelectedPosition == holder.getAdapterPosition())  {
                   llSelect.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.GONE);
                } else {
                    llSelect.setVisibility(View.GONE);
                    tvName.setVisibility(View.VISIBLE);
                }

                holder.getView(R.id.fly_selct).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AntiDoubleClickHelper.isDoubleClick()){
                            // setSelectedPosition rebinds the whole grid, so the item that was
                            // selected before goes back to showing its name.
                            setSelectedPosition(position);
                        }
                    }
                });

                tvSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AntiDoubleClickHelper.isFastClick()) {
                            getGiftVideo = community.getGiftVideo();
                            getGiftId = community.getGiftId();
                            getGiftName = community.getGiftName();
                            getGiftCategoryId = community.getGiftCategoryId();
                            getGiftResources = community.getGiftResources();
                            getGiftPrice = community.getGiftPrice();
                            // Group chats send to the ids given to the constructor: for example,
                            // [a, b] gives toUidList [a, b], and an empty list only shows a toast.
                            // Other chats send to the conversation id.
                            if (mChatView.getChatInfo().getType()==V2TIMConversation.V2TIM_GROUP){
                                // 创建一个列表来保存选择的值
                                List<String> selectInvite = new ArrayList<>();
                                selectInvite.clear();
                                if (userId.size() > 0) {
                                    // 获取选择的值
                                    for (int i = 0; i < userId.size(); i++) {
                                        selectInvite.add(userId.get(i));
                                    }
                                }
                                if (selectInvite.size() > 0) {
                                    //赠送礼物
                                    EventBus.getDefault().post(new EventMessage<>(EventBusCode.GO_BACK, 1));
                                    Map<String, Object> parameter = new HashMap<>();
                                    parameter.put("toUidList",selectInvite);
                                    parameter.put("giftId",community.getGiftId());//礼物ID
                                    parameter.put("clubId",clubIdd);//俱乐部ID
                                    parameter.put("count","1");
                                    // Only the group request carries the group id; count is always
                                    // one.
                                    parameter.put("groupId", mChatView.getChatInfo().getId());
                                    parameter.put("giftGroup", "SYSTEM");
                                    showLoading();
                                    // The answer goes to onSuccess, which closes the dialog and
                                    // rebuilds the grid only for a GifGetBean.
                                    myPresenter.giftBatch(parameter);
                                } else {
                                    ToastUtil.toastShortMessageCenter("请选择要赠送的好友");
                                }
                            }else {
                                // 创建一个列表来保存选择的值
                                List<String> selectInvite = new ArrayList<>();
                                selectInvite.clear();
                                selectInvite.add(mChatView.getChatInfo().getId());
                                if (selectInvite.size() > 0) {
                                    //赠送礼物
                                    EventBus.getDefault().post(new EventMessage<>(EventBusCode.GO_BACK, 1));
                                    Map<String, Object> parameter = new HashMap<>();
                                    parameter.put("toUidList",selectInvite);
                                    parameter.put("giftId",community.getGiftId());//礼物ID
                                    parameter.put("clubId",clubIdd);//俱乐部ID
                                    parameter.put("count","1");
                                    parameter.put("giftGroup", "SYSTEM");
                                    showLoading();
                                    myPresenter.giftBatch(parameter);
                                } else {
                                    ToastUtil.toastShortMessageCenter("请选择要赠送的好友");
                                }
                            }
                        }
                    }
                });

            }
        };
        // Four gifts per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    // 设置选中的 position
    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
        adapter.notifyDataSetChanged(); // 通知数据集发生了改变
    }


    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof GifGetBean){
            GifGetBean getGifBean=(GifGetBean) model;
            // Any code other than 0 leaves the grid as it was, with no message.
            if (getGifBean.getCode()==0){
                setRecyclerView(getGifBean.getData());
            }
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        dismissLoading();
        ToastUtil.toastShortMessageCenter(errorMsg);
    }

    /**
     * Each call makes a new dialog and keeps only the newest one, so dismissLoading closes that
     * one alone.
     */
    protected void showLoading() {
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }

    protected void dismissLoading() {
        // Guards a dismiss that comes before any dialog was shown.
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }


}
