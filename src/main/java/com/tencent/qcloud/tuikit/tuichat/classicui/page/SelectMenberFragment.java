/*
 * Shows a pageable list of members who can take an order of one type in one club. The user moves
 * members into a horizontal selection strip and back, and sends the selection on to an order
 * screen. Requests go through MyPresenter, and results come back through the BaseView callbacks
 * onSuccess and onFailed, where the response type decides whether it fills the list or opens a
 * member's detail card. The first load in onCreate, pull-to-refresh, load-more and keyword
 * searches arriving over EventBus all share the paging state in mPage and keywords. The detail
 * card is a bottom dialog that shows profile data, checks friendship and user info through the IM
 * SDK, plays a voice clip with a shared AudioPlayer and lists the member's prices, each with an
 * order button.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewAddSelectMemberBean;
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode;
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.CanAcceptOrdersUserBean;
import com.zallenex.svga.model.CanAcceptOrdersUserDetailBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.AudioPlayer;
import com.zallenex.svga.utils.CustomLoadingDialog;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择陪玩
 */
public class SelectMenberFragment extends Fragment implements BaseView {
    /**
     * Argument keys: show writes them into the Bundle and onCreate reads them back.
     */
    private static final String ORDER_TYPE_ID = "order_type_id";
    private static final String ORDER_TYPE_NAME = "order_type_name";
    private static final String CLUB_ID = "club_id";
    private static final String RECOMMEND_USER = "recommend_user";
    private RecyclerView recyclerView;
    /**
     * Top list of members who can still be picked. Rows move between it and selectListAdapter by
     * removing from one and appending to the other.
     */
    private SelectMenberOrderListAdapter listAdapter;
    private MyPresenter myPresenter;
    private SmartRefreshLayout refresh;
    private NestedScrollView nestedScrollView;
    /**
     * Price list adapter of the most recently opened detail card. Each dialogMeal call replaces
     * it.
     */
    private BaseRecyclerAdapter adapter;

    private String orderTypeId;
    private String orderTypeName;
    private String clubId;
    /**
     * Replaced in onCreate by the argument list, which is null when show was given null. It is
     * sent unchanged in every list request.
     */
    private List<String> recommendUserIds = new ArrayList<>();
    /** The keyword of the last search, sent with every later page. */
    private String keywords;

    /**
     * Number of the next page to ask for. It starts at 1, goes back to 1 on refresh and search,
     * and grows by one after each successful list response. So the first load asks for page 1 and
     * the first load-more asks for page 2.
     */
    private int mPage = 1;
    /**
     * Rows per page, sent as "size" with every list request.
     */
    private int mPageSize = 20;
    /**
     * Only the most recently shown loading dialog; showLoading overwrites it on each call.
     */
    private CustomLoadingDialog customLoadingView;

    private TextView tvMenbernum;
    private RecyclerView selectRecyclerView;
    private LinearLayout llPlaceOrder;
    private View viewLine;
    /**
     * Bottom strip of selected members, kept in the order they were picked. Its size drives the
     * selected count and whether the strip, order bar and divider are visible.
     */
    private SelectBottomMenberOrderListAdapter selectListAdapter;
    private TextView btvSend;
    private AudioPlayer audioPlayer;
    /**
     * Voice state for the detail card: -1 means nothing loaded or playback completed, 0 means
     * playing, and 1 means paused or stopped. The AudioPlayer listener in getVoice and the voice
     * tap handler in dialogMeal both write it.
     */
    private int currentPlayingPosition = -1;
    /**
     * Rebuilt from the bottom strip on each send tap, then passed to the order screen.
     */
    private List<NewAddSelectMemberBean> newAddSelectMemberBeans = new ArrayList<>();

    /**
     * @param orderTypeId      订单类型代码
     * @param orderTypeName    订单类型名字
     * @param recommendUserIds 推荐用户id列表
     * @param clubId           俱乐部id
     */
    public static SelectMenberFragment show(String orderTypeId, String orderTypeName, List<String> recommendUserIds, String clubId) {
        // Only builds the fragment and its arguments; the caller attaches it. recommendUserIds
        // must be an ArrayList or null, because it is cast to ArrayList for the Bundle.
        SelectMenberFragment fragment = new SelectMenberFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_TYPE_ID, orderTypeId);
        bundle.putString(ORDER_TYPE_NAME, orderTypeName);
        bundle.putString(CLUB_ID, clubId);
        bundle.putStringArrayList(RECOMMEND_USER, (ArrayList<String>) recommendUserIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made here because the first page is requested before onCreateView runs.
        // onCreateView makes a second one, and later requests use that one.
        myPresenter = new MyPresenter(getContext(), this);
        // The guard avoids registering twice. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without arguments, no list is requested and all filters stay null.
        if (getArguments() != null) {
            mPage = 1;
            orderTypeId = getArguments().getString(ORDER_TYPE_ID);
            orderTypeName = getArguments().getString(ORDER_TYPE_NAME);
            clubId = getArguments().getString(CLUB_ID);
            recommendUserIds = getArguments().getStringArrayList(RECOMMEND_USER);
            requestGiftList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage messageEvent) {
        // ORDER_SEARCH is a keyword search. It resets paging to page 1 so the response replaces the
        // list instead of appending to it. The other filters match requestGiftList().
        if (messageEvent.getCode() == EventBusCode.ORDER_SEARCH) {
            showLoading();
            mPage = 1;
            Map<String, Object> map = new HashMap<>();
            map.put("size", mPageSize);
            map.put("current", mPage);
            map.put("clubId", clubId);
            map.put("orderTypeId", orderTypeId);
            map.put("recommendUserIds", recommendUserIds);
            // The keyword is read from the event's getOpenPrice field. Storing it in the field
            // means the next load-more page keeps using it.
            keywords = messageEvent.getOpenPrice();
            map.put("keywords", keywords);
            myPresenter.canAcceptOrdersUser(map);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_menber, container, false);
        myPresenter = new MyPresenter(getContext(), this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        selectRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tvMenbernum = (TextView) view.findViewById(R.id.tv_menbernum);
        llPlaceOrder = (LinearLayout) view.findViewById(R.id.ll_place_order);
        viewLine = view.findViewById(R.id.view_line);
        btvSend = (TextView) view.findViewById(R.id.btv_send);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter has two callbacks: btnSelect moves a member into the selection, and toDetail
        // asks for one member's detail. The detail reply arrives in onSuccess, which opens
        // dialogMeal.
        listAdapter = new SelectMenberOrderListAdapter(R.layout.item_select_menber_order_list, getContext(), null, new SelectMenberOrderListAdapter.onBtnClickListener() {
            @Override
            public void btnSelect(int index, CanAcceptOrdersUserBean.DataDTO.RowsDTO rowsDTO) {
                // A refresh or search replaces the top list with server rows, so a member who is
                // already selected can show up there again. Matching on id keeps that member from
                // entering the strip twice.
                if (selectListAdapter.getData().size() > 0) {
                    for (int i = 0; i < selectListAdapter.getData().size(); i++) {
                        if (selectListAdapter.getData().get(i).getId().equals(rowsDTO.getId())) {
                            ToastUtil.toastShortMessageCenter("已选过此位大神");

                            return;
                        }
                    }
                }
                // Posts ORDER_EXPANDED with "0" each time a member is added to the selection. The bottom
                // list posts "1" once the selection becomes empty again.
                EventBus.getDefault().post(new EventMessage<>(EventBusCode.ORDER_EXPANDED, "0"));
                // The row is removed by adapter position, so index must still be the row's current
                // position. The row is then appended to the end of the strip.
                listAdapter.remove(index);
                selectListAdapter.addData(rowsDTO);
                selectListAdapter.notifyDataSetChanged();

                // The count is recomputed from the strip, so after a third pick it shows 3.
                tvMenbernum.setText("已选" + selectListAdapter.getData().size() + "人");
                // Right after an add the strip holds at least one row, so the strip, order bar and
                // divider are shown here.
                if (selectListAdapter.getData().size() > 0) {
                    selectRecyclerView.setVisibility(View.VISIBLE);
                    llPlaceOrder.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                } else {
                    selectRecyclerView.setVisibility(View.GONE);
                    llPlaceOrder.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
            }

            @Override
            public void toDetail(int index, String data) {
                // The loading dialog is closed again in onSuccess or onFailed, whichever the
                // presenter calls.
                showLoading();
                myPresenter.canAcceptOrdersUserDetail(data, clubId);
            }
        });
        recyclerView.setAdapter(listAdapter);
        // The selection strip scrolls horizontally, unlike the vertical top list.
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        selectRecyclerView.setLayoutManager(manager1);
        // Starts with null data, so the strip is empty until btnSelect fills it.
        selectListAdapter = new SelectBottomMenberOrderListAdapter(R.layout.item_select_bottom_menber_order_list, null);
        selectRecyclerView.setAdapter(selectListAdapter);

        selectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The row is read before remove(i), because remove shifts the later rows down.
                CanAcceptOrdersUserBean.DataDTO.RowsDTO rowsDTO = selectListAdapter.getData().get(i);

                selectListAdapter.remove(i);
                // The member goes back to the end of the top list, not to its former position.
                listAdapter.addData(rowsDTO);
                listAdapter.notifyDataSetChanged();

                tvMenbernum.setText("已选" + selectListAdapter.getData().size() + "人");
                if (selectListAdapter.getData().size() > 0) {
                    selectRecyclerView.setVisibility(View.VISIBLE);
                    llPlaceOrder.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                } else {
                    // ORDER_EXPANDED with "1" is posted only when the last selected member is removed.
                    EventBus.getDefault().post(new EventMessage<>(EventBusCode.ORDER_EXPANDED, "1"));
                    selectRecyclerView.setVisibility(View.GONE);
                    llPlaceOrder.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
            }
        });

        // Runs after refresh has been looked up, since mRefresh sets its listener.
        mRefresh();

        btvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so a repeated tap does not carry members from an earlier tap. Each
                // selected row becomes one bean holding id, nickname, avatar and unit price, in
                // strip order.
                newAddSelectMemberBeans.clear();
                for (int i = 0; i < selectListAdapter.getData().size(); i++) {
                    newAddSelectMemberBeans.add(new NewAddSelectMemberBean(
                            selectListAdapter.getData().get(i).getId(),
                            selectListAdapter.getData().get(i).getUserNickname(),
                            selectListAdapter.getData().get(i).getUserAvatar(),
                            selectListAdapter.getData().get(i).getUnitPrice()));
                }
                Intent intent = new Intent(getContext(), NewPlaceOrderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The order screen receives the extras under these exact keys: orderTypeId,
                // orderType and clubIdd, with the bean list under listSelectMember.
                intent.putExtra("orderTypeId", orderTypeId);
                intent.putExtra("orderType", orderTypeName);
                intent.putExtra("clubIdd", clubId);
                Bundle bundles = new Bundle();
                bundles.putParcelableArrayList("listSelectMember", (ArrayList<? extends Parcelable>) newAddSelectMemberBeans);
                intent.putExtras(bundles);
                getContext().startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 请求数据列表
     */
    private void requestGiftList() {
        // Requests page mPage of mPageSize (20) rows with the last search's keyword, if any. The
        // response is handled in onSuccess.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("size", mPageSize);
        map.put("current", mPage);
        map.put("clubId", clubId);
        map.put("orderTypeId", orderTypeId);
        map.put("recommendUserIds", recommendUserIds);
        map.put("keywords", keywords);
        myPresenter.canAcceptOrdersUser(map);
    }

    /**
     * Wires pull-to-refresh and load-more on the SmartRefreshLayout. It needs refresh to be
     * non-null, so it runs in onCreateView after the views are found.
     */
    public void mRefresh() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses mPage as the last successful response left it. A page that failed is
                // therefore asked for again on the next pull.
                requestGiftList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                requestGiftList();
                // The refresh indicator closes at once, before the response arrives. onSuccess
                // then replaces the list rather than appending, because mPage is 1.
                refreshLayout.finishRefresh();
                // Clears a no-more-data state set by an earlier empty page, so load-more works
                // again after the refresh.
                refreshLayout.resetNoMoreData();//恢复没有更多数据的原始状态
            }
        });
    }


    /**
     * 用户资料dialog
     */
    @SuppressLint({"NewApi", "WrongConstant"})
    public void dialogMeal(CanAcceptOrdersUserDetailBean canAccept) {
        // A new dialog is built for each detail response. Nothing here keeps a reference to it
        // beyond the listeners set on its views.
        Dialog dialog = new Dialog(getContext(), R.style.recharge_pay_dialog);
        // A voice still playing stops with its card, so the next card's voice is loaded and shown
        // by a player of its own.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (audioPlayer != null) {
                    audioPlayer.stopAudio();
                    audioPlayer = null;
                }
            }
        });
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_meal_select_detail, null);
        LinearLayout linearList = view.findViewById(R.id.linear_list);
        NeonTextView tvNickname = view.findViewById(R.id.tv_nickname);
        TextView tvIdentity = view.findViewById(R.id.tv_ider);//头像身份标签
        // ORDINARY and any value not listed here both get the same label. PLAY_WITH and CLUBS each
        // get their own label.
        if (canAccept.getData().getUserIdentity().equals("ORDINARY")) {
            tvIdentity.setText("老板");

        } else if (canAccept.getData().getUserIdentity().equals("PLAY_WITH")) {
            tvIdentity.setText("大神");
        } else if (canAccept.getData().getUserIdentity().equals("CLUBS")) {
            tvIdentity.setText("董事长");
        } else {
            tvIdentity.setText("老板");
        }
        tvNickname.setText(canAccept.getData().getUserNickname());
        // The nickname is set now and restyled later, when the IM user info arrives in
        // getUserData.
        getUserData(canAccept.getData().getId(), tvNickname);
        ImageView imgAvatar = view.findViewById(R.id.img_avater);
        ImageView imgCharm = view.findViewById(R.id.img_charm);
        // Without a charm preview, the charm view keeps whatever the layout gives it.
        if (canAccept.getData().getUserCharmPreviewVo() != null) {
            Glide.with(getContext()).load(canAccept.getData().getUserCharmPreviewVo().getIcon()).into(imgCharm);
        }
        ImageView imgGender = view.findViewById(R.id.img_usergender);
        // Gender 1 and 2 each show their own icon. Any other value hides the icon.
        if (canAccept.getData().getUserGender() == 1) {
            imgGender.setVisibility(View.VISIBLE);
            imgGender.setImageResource(R.drawable.boy_icon);
        } else if (canAccept.getData().getUserGender() == 2) {
            imgGender.setVisibility(View.VISIBLE);
            imgGender.setImageResource(R.drawable.girl_icon);
        } else {
            imgGender.setVisibility(View.GONE);
        }
        ImageView imgVip = view.findViewById(R.id.img_vip);
        // Any VIP level above 0 shows the same icon; the level value itself is not displayed.
        if (canAccept.getData().getUserVipLevel() > 0) {
            imgVip.setVisibility(View.VISIBLE);
        } else {
            imgVip.setVisibility(View.GONE);
        }
        GlideEngine.loadRoundUserIcon(imgAvatar, canAccept.getData().getUserAvatar());
        TextView tvComplaint = view.findViewById(R.id.tv_complaint);
        SVGAnimationView svgHead = view.findViewById(R.id.svg_head);
        // An empty avatar frame hides the SVGA view. Otherwise the frame is loaded from its source
        // into it.
        if (TextUtils.isEmpty(canAccept.getData().getUserAvatarFrame())) {
            svgHead.setVisibility(View.GONE);
        } else {
            svgHead.setVisibility(View.VISIBLE);
            SVGALoader.with(getContext())
                    .from(canAccept.getData().getUserAvatarFrame())
                    .into(svgHead);
        }

        tvComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is dismissed before the complaint screen opens, which is started by an
                // implicit action with the default category.
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("my.android.action.imsubmitcommentsactivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                getContext().startActivity(intent);
            }
        });
        TextView tvCode = view.findViewById(R.id.tv_code);
        ImageView imgQrCode = view.findViewById(R.id.img_liang);
        // A special code of "0" counts as no special code. For example, "0" or an empty value
        // falls back to the user code. The QR image is hidden on both branches.
        if (!TextUtils.isEmpty(canAccept.getData().getUserSpecialCode()) && !canAccept.getData().getUserSpecialCode().equals("0")) {
            tvCode.setText("专属码：" + canAccept.getData().getUserSpecialCode());
            imgQrCode.setVisibility(View.GONE);
        } else {
            tvCode.setText("专属码：" + canAccept.getData().getUserCode());
            imgQrCode.setVisibility(View.GONE);
        }

        TextView tvSignature = view.findViewById(R.id.tv_usersigna);
        if (TextUtils.isEmpty(canAccept.getData().getUserSignature())) {
            tvSignature.setText("该成员暂无签名哦~");
        } else {
            tvSignature.setText(canAccept.getData().getUserSignature());
        }
        FrameLayout flyAvater = view.findViewById(R.id.fly_avatar);
        // Tapping the avatar closes the card and opens the member's home page through an implicit
        // action, passing the member id as "content".
        flyAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("content", canAccept.getData().getId());
                intent.setAction("my.android.action.personalhomepage");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                getContext().startActivity(intent);

            }
        });
        AnimationDrawable animDrawable;
        // One frame animation per card, passed to getVoice so the player listener animates this
        // card's icon.
        animDrawable = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_voice);
        FrameLayout flyVoice = view.findViewById(R.id.fly_voice);
        ImageView imgVoice = view.findViewById(R.id.img_voice);
        ImageView imgAnim = view.findViewById(R.id.img_anim);
        TextView tvVoiceTime = view.findViewById(R.id.tv_voice_time);
        // Shows the server's duration text until the player reports its own length in whole
        // seconds.
        tvVoiceTime.setText(canAccept.getData().getVoiceDuration());
        // Without a voice URL the whole voice control is hidden, so the tap handler below cannot
        // run.
        if (TextUtils.isEmpty(canAccept.getData().getUserVoiceWall())) {
            flyVoice.setVisibility(View.GONE);
        } else {
            flyVoice.setVisibility(View.VISIBLE);
        }
        flyVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a player that has started, a tap toggles between pause (state 0, playing,
                // to 1) and resume (state 1, paused, to 0). After completion the state is -1
                // again, so the next tap reloads the URL.
                if (currentPlayingPosition != -1 && audioPlayer != null) {
                    if (currentPlayingPosition == 1) {
                        currentPlayingPosition = 0;
                        audioPlayer.resumeAudio();
                    } else {
                        currentPlayingPosition = 1;
                        audioPlayer.pauseAudio();
                    }
                } else {
                    // Runs on the first tap, after playback completes, or on a newly opened card:
                    // it loads and plays the URL.
                    getVoice(canAccept.getData().getUserVoiceWall(), imgVoice, tvVoiceTime, imgAnim, animDrawable);
                }
            }
        });
        LinearLayout btvTagOne = view.findViewById(R.id.btv_tag_one);
        TextView tvTagOne = view.findViewById(R.id.tv_tag_one);
        LinearLayout btvTagTwo = view.findViewById(R.id.btv_tag_two);
        TextView tvTagTwo = view.findViewById(R.id.tv_tag_two);
        // No tags hides both chips, and one tag shows only the first. Two or more tags show the
        // first two, so with three tags the third is not shown.
        if (canAccept.getData().getUserTagPreviewVoList().size() > 0) {
            if (canAccept.getData().getUserTagPreviewVoList().size() == 1) {
                btvTagOne.setVisibility(View.VISIBLE);
                btvTagTwo.setVisibility(View.GONE);
                tvTagOne.setText(canAccept.getData().getUserTagPreviewVoList().get(0));
            } else if (canAccept.getData().getUserTagPreviewVoList().size() == 2) {
                btvTagOne.setVisibility(View.VISIBLE);
                btvTagTwo.setVisibility(View.VISIBLE);
                tvTagOne.setText(canAccept.getData().getUserTagPreviewVoList().get(0));
                tvTagTwo.setText(canAccept.getData().getUserTagPreviewVoList().get(1));
            } else {
                btvTagOne.setVisibility(View.VISIBLE);
                btvTagTwo.setVisibility(View.VISIBLE);
                tvTagOne.setText(canAccept.getData().getUserTagPreviewVoList().get(0));
                tvTagTwo.setText(canAccept.getData().getUserTagPreviewVoList().get(1));
            }
        } else {
            btvTagOne.setVisibility(View.GONE);
            btvTagTwo.setVisibility(View.GONE);
        }

        TextView sendMessage = view.findViewById(R.id.send_message);
        // This is the dialog's own divider. It shadows the fragment field of the same name in this
        // method, so the friend check only changes views inside the card.
        View viewLine = view.findViewById(R.id.view_line);
        List<String> userIdArr = new ArrayList<>();
        userIdArr.clear();
        // Only this member's id is checked.
        userIdArr.add(canAccept.getData().getId());
        // 2：双向好友检查
        V2TIMManager.getFriendshipManager().checkFriend(userIdArr, 2, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendCheckResult> v2TIMFriendCheckResults) {
                // The result decides whether the message button and its divider are shown. On
                // error nothing runs, so both keep their layout visibility.
                for (V2TIMFriendCheckResult item : v2TIMFriendCheckResults) {
                    // 3：互为好友
                    if (item.getResultType() == 3) {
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
        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens a one-to-one chat with the member, passing chatType 1 and the member id as
                // chatId.
                Intent intent = new Intent(getContext(), TUIC2CChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("chatId", canAccept.getData().getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });

        RecyclerView recyclerGame = view.findViewById(R.id.recycler_game);
        dialog.setContentView(view);

        // The card sits at the bottom of the screen, as wide as the window and as tall as its
        // content.
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        dialogParams.gravity = Gravity.BOTTOM;
        dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //去掉默认内边距
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(dialogParams);
        // The dialog is shown before the price adapter is attached. The price row fills in once
        // the adapter is set below.
        dialog.show();

        adapter = new BaseRecyclerAdapter<CanAcceptOrdersUserDetailBean.DataDTO.UnitPriceEntityVoListDTO>(getContext(),
                R.layout.item_select_menber_order_game, canAccept.getData().getUnitPriceEntityVoList()) {
            @Override
            public void convert(BaseViewHolder holder, CanAcceptOrdersUserDetailBean.DataDTO.UnitPriceEntityVoListDTO unitPriceVo, int position) {
                ImageView imgIcon = holder.getView(R.id.img_icon);
                GlideEngine.loadRoundUserIcon(imgIcon, unitPriceVo.getOrderTypeIcon());
                holder.setText(R.id.tv_title, unitPriceVo.getOrderTypeName());
                // For example, a price of 30 displays as "¥30/单".
                holder.setText(R.id.tv_price, "\u00a5" + unitPriceVo.getPrice() + "/单");
                holder.setOnClickListener(R.id.btv_order, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("username", canAccept.getData().getUserNickname());
                        intent.putExtra("avater", canAccept.getData().getUserAvatar());
                        intent.putExtra("price", unitPriceVo.getPrice());
                        intent.putExtra("orderTypeCode", unitPriceVo.getOrderTypeId());
                        intent.putExtra("orderTypeName", unitPriceVo.getOrderTypeName());
                        // The member to order from comes from the price row's user id. The name
                        // and avatar come from the card's detail data.
                        intent.putExtra("playWithId", unitPriceVo.getUserId());
                        intent.putExtra("clubId", clubId);
                        intent.setAction("my.android.action.myplaceorderactivity");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        getContext().startActivity(intent);
                    }
                });
            }
        };

        recyclerGame.setAdapter(adapter);
        recyclerGame.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The snap helper makes the horizontal price list stop with one item in place after a
        // fling.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerGame);
        adapter.notifyDataSetChanged();

        // 获取数据后更新小圆点
        recyclerGame.post(new Runnable() {
            @Override
            public void run() {
                refreshPoint(linearList, adapter.getItemCount(), 0);
            }
        });
    }

    //播放语音
    private void getVoice(String voicePlat, ImageView imgVoice, TextView tvVoiceTime, ImageView imgAnim, AnimationDrawable animDrawable) {
        // A player is made only when none exists, which is the case for a new card since onDismiss
        // sets it to null. Replaying the same card after completion reuses the existing player.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();

            // The listener maps player events onto currentPlayingPosition and the icon. Start and
            // resume set 0, pause and stop set 1, and completion sets -1 so the next tap reloads.
            audioPlayer.setAudioPlayerListener(new AudioPlayer.AudioPlayerListener() {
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
                    currentPlayingPosition = -1;
                    imgVoice.setImageResource(R.drawable.voice_dialog_icon);
                    animDrawable.stop();
                }

                @Override
                public void onAudioDurationRetrieved(long duration) {
                    imgAnim.setImageDrawable(animDrawable);
                    // The player reports milliseconds, and integer division drops the rest. For
                    // example, 15300 shows as "15".
                    tvVoiceTime.setText(String.valueOf(duration / 1000));
                }
            });
        }
        audioPlayer.playAudioFromUrl(voicePlat);
    }

    /*初始化指示点*/
    private void refreshPoint(LinearLayout linearLayout, int mDataCount, int selectPosition) {
        ImageView imageView;
        // Returns without change unless selectPosition lies between 0 and mDataCount inclusive. A
        // count of 0 with position 0 passes and just clears the dots.
        if (selectPosition < 0 || selectPosition > mDataCount) {
            return;
        }
        // Old dots are removed first, so a redraw replaces the row instead of appending to it.
        linearLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams;
        for (int i = 0; i < mDataCount; i++) {
            // 指示小圆点
            imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.pointer_bg);
            // The same dimension sets both the dot's side and the gap to its left neighbour.
            int pointerLength = getContext().getResources().getDimensionPixelSize(R.dimen.chat_pop_menu_indicator_height);
            layoutParams = new LinearLayout.LayoutParams(pointerLength, pointerLength);
            if (i > 0) {
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.chat_pop_menu_indicator_height);
                imageView.setSelected(false);
            } else {
                // 设置第一个选中
                imageView.setSelected(true);
            }
            // This comparison decides the final selected state, so only the dot at selectPosition
            // ends up selected. For example, three prices at position 0 give selected, not, not,
            // with left margins 0, L and L.
            if (i == selectPosition) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }

            imageView.setLayoutParams(layoutParams);
            linearLayout.addView(imageView);
        }
    }

    /**
     * 根据用户Id获取用户信息，展示用户段位信息的textview控件
     *
     * @param userId   用户id
     * @param textView 展示段位昵称的控件
     */
    private void getUserData(String userId, NeonTextView textView) {
        // Only one id is asked for.
        List<String> userIdArr = new ArrayList<>();
        userIdArr.clear();
        userIdArr.add(userId);
        V2TIMManager.getInstance().getUsersInfo(userIdArr, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                    // Reads the first result's custom info under "data" as bytes and parses them
                    // as JSON.
                    if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")) {
                        try {
                            JSONObject jsonObject = new JSONObject(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                            // Both levels default to "0" when their key is missing from the JSON.
                            String nobleLevel = "0";
                            String vipLevel = "0";
                            if (jsonObject.has("nobleLevel")) {
                                nobleLevel = jsonObject.getString("nobleLevel");
                            }
                            if (jsonObject.has("vipLevel")) {
                                vipLevel = jsonObject.getString("vipLevel");
                            }
                            GsonUtils.DetermineIdentityLevel(textView, nobleLevel, vipLevel);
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

    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        // Responses are told apart by type: a page of members for the list, or one member's detail
        // for the dialog. Any code other than "0" changes nothing apart from closing the loading
        // dialog and a load-more in progress.
        if (model instanceof CanAcceptOrdersUserBean) {
            CanAcceptOrdersUserBean canAccept = (CanAcceptOrdersUserBean) model;
            if (canAccept.getCode().equals("0")) {
                // Page 1 replaces the whole list and later pages append. For example, after a
                // search mPage is 1 and the old rows are discarded.
                if (mPage == 1) {
                    listAdapter.setNewData(((CanAcceptOrdersUserBean) model).getData().getRows());
                } else {
                    listAdapter.addData(((CanAcceptOrdersUserBean) model).getData().getRows());
                }
                // A non-empty page closes the indicators. An empty page marks no more data, and
                // load-more stays off until a refresh resets it. For example, 45 rows arrive as
                // 20, 20 and 5, and the fourth request returns none.
                if (canAccept.getData().getRows().size() > 0) {
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
                // Incremented even when the page was empty.
                mPage++;
            } else {
                // Marks the load as failed. mPage is unchanged, so the next pull asks for the same
                // page.
                refresh.finishLoadMore(false);
            }
        } else if (model instanceof CanAcceptOrdersUserDetailBean) {
            CanAcceptOrdersUserDetailBean canUser = (CanAcceptOrdersUserDetailBean) model;
            if (canUser.getCode().equals("0")) {
                // Only a detail reply with code "0" opens the card. Any other code shows nothing.
                dialogMeal(canUser);
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        dismissLoading();
        // A failed page lets load-more be pulled again. The first page is asked for before the
        // view exists.
        if (refresh != null) {
            refresh.finishLoadMore(false);
        }
        ToastUtil.toastShortMessageCenter(msg);
    }

    protected void showLoading() {
        // Makes a new dialog on every call. Two overlapping requests therefore leave the first
        // dialog out of reach of dismissLoading.
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }

    protected void dismissLoading() {
        // Closes only the dialog referenced by customLoadingView. If showLoading never ran, it
        // does nothing.
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so search events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
