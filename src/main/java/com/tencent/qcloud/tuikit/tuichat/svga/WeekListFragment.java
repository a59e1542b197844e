/*
 * Shows a club's current-week ranking by orders taken: the first three rows fill a podium, later
 * rows go to a vertical list, and a panel shows the logged-in user's own rank. requestGiftList
 * sends the page index, page size and club id through MyPresenter, which reports back to onSuccess
 * or onFailed, and a loading dialog covers the time between. onSuccess uses the shared mPage and
 * isPage fields to tell a first page, which replaces the podium and list, from a later one, which
 * is appended. It advances mPage after each reply with code "0". Pull-to-refresh resets both
 * fields and asks again, and each nickname shown is also styled by a level read asynchronously
 * from that user's IM profile.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewBangDanBean;
import com.tencent.qcloud.tuikit.tuichat.util.MmkvSpUtil;
import com.zallenex.svga.model.BangDanBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.CustomLoadingDialog;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the BaseView handed to MyPresenter, so ranking replies arrive at onSuccess and errors at
 * onFailed.
 */
public class WeekListFragment extends Fragment implements BaseView {

    private ImageView imgOneAvater,imgTwoAvater,imgThreeAvater,imgMyAvater;
    private NeonTextView tvOneNikename,tvMyNickename,tvTwoNikename,tvThreeNikename;
    private TextView  tvOneNum, tvMyNum,tvTwoNum,tvThreeNum,tvMyRanking,tvMyIder;
    private RecyclerView recyclerView;
    private RankingListAdapter rankingListAdapter;
    /**
     * Club sent with each rank request; stays "0" when the fragment is made without arguments.
     */
    private String clubId = "0";
    private List<NewBangDanBean.DataDTO.RowsDTO> newbdbean;
    private CustomLoadingDialog customLoadingView;
    private MyPresenter myPresenter;
    private View mBaseView;
    //默认是第一页
    private int mPage = 1;
    //默认一页拿100个数据
    private int mPageSize = 100;
    /**
     * True while a reply may still redraw the podium and the own-rank panel; a later page of four
     * or more rows clears it, and a refresh sets it again.
     */
    private boolean isPage = true;
    private SmartRefreshLayout refresh;
    private FrameLayout flyTwo,flyOne,flyThree,flyData;
    private LinearLayout llyNome,llIde;
    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public WeekListFragment() {
    }

    /**
     * Keeps the id both in the field and in the arguments, so a copy re-created through the empty
     * constructor reads the same club in onCreateView.
     */
    public WeekListFragment(String clubIds){
        this.clubId = clubIds;
        Bundle args = new Bundle();
        args.putString("clubId", clubIds);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments take precedence over the field, since after re-creation only they hold the
        // club id.
        if (getArguments() != null) {
            clubId = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.week_list_page, container, false);
        myPresenter = new MyPresenter(getContext(),this);
        imgOneAvater = mBaseView.findViewById(R.id.img_one_avater);
        imgTwoAvater = mBaseView.findViewById(R.id.img_two_avater);
        imgThreeAvater = mBaseView.findViewById(R.id.img_three_avater);
        tvOneNikename = mBaseView.findViewById(R.id.tv_one_nikename);
        tvOneNum = mBaseView.findViewById(R.id.tv_one_num);
        flyTwo = mBaseView.findViewById(R.id.fly_two);
        tvTwoNikename = mBaseView.findViewById(R.id.tv_two_nikename);
        tvTwoNum = mBaseView.findViewById(R.id.tv_two_num);
        flyOne = mBaseView.findViewById(R.id.fly_one);
        flyThree = mBaseView.findViewById(R.id.fly_three);
        tvThreeNikename = mBaseView.findViewById(R.id.tv_three_nikename);
        tvThreeNum = mBaseView.findViewById(R.id.tv_three_num);

        imgMyAvater = mBaseView.findViewById(R.id.img_my_avater);
        tvMyIder = mBaseView.findViewById(R.id.tv_my_ider);
        tvMyNickename = mBaseView.findViewById(R.id.tv_my_nickename);
        tvMyNum = mBaseView.findViewById(R.id.tv_my_num);
        tvMyRanking = mBaseView.findViewById(R.id.tv_my_ranking);
        llyNome = mBaseView.findViewById(R.id.lly_nome);
        flyData = mBaseView.findViewById(R.id.fly_data);
        llIde = mBaseView.findViewById(R.id.ll_ide);
        refresh = mBaseView.findViewById(R.id.refresh);
        recyclerView = mBaseView.findViewById(R.id.recyclerView);
        // A view made again, as a pager does, asks for the first page again.
        mPage = 1;
        requestGiftList();
        mRefresh();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts with no data; onSuccess fills it only when a page holds four or more rows.
        rankingListAdapter = new RankingListAdapter(R.layout.item_bd_list, null);
        recyclerView.setAdapter(rankingListAdapter);

        // The identity label row is hidden for the ORDINARY identity and shown for any other
        // value.
        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")){
            llIde.setVisibility(View.GONE);
        }else {
            llIde.setVisibility(View.VISIBLE);
        }
        return mBaseView;
    }
    /**
     * 刷新
     */
    public void mRefresh() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page one with isPage set makes the next reply rebuild the podium,
                // the own-rank panel and the list from scratch.
                mPage = 1;
                isPage = true;
                requestGiftList();
                // The spinner is closed at once rather than on the reply; resetNoMoreData lifts
                // the no-more-data state left by an earlier empty page.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });
    }
    /**
     * 请求本周接单排行榜数据
     */
    public void requestGiftList() {
        // The fixed filters select member rankings by orders taken in the current week; only index
        // and clubId can differ between calls.
        Map<String, Object> map = new HashMap<>();
        map.put("index", mPage);
        map.put("limit", mPageSize);
        map.put("clubId", clubId);
        map.put("rankIdentity", "MEMBER");
        map.put("rankType", "TAKE_ORDER");
        map.put("timeRange", "CURRENT_WEEK");
        showLoading();
        myPresenter.rankPage(map);
        // Runs on every request, so the own nickname is restyled each time, apart from the ranking
        // reply.
        getUserData(V2TIMManager.getInstance().getLoginUser(),tvMyNickename);
    }
    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof BangDanBean) {
            BangDanBean bean = (BangDanBean) model;
            // A reply whose code is not "0" changes nothing, not even mPage.
            if (bean.getCode().equals("0")) {
                if (mPage == 1) {
                    // A first page replaces what an earlier one showed: the list, and the podium
                    // places that it leaves empty.
                    rankingListAdapter.setNewData(null);
                    flyOne.setVisibility(View.INVISIBLE);
                    flyTwo.setVisibility(View.INVISIBLE);
                    flyThree.setVisibility(View.INVISIBLE);
                }

                // Example with isPage true on page one: 10 rows fill the podium from rows 0 to 2
                // and the list with the other 7, while 2 rows fill only the first two podium
                // places and leave the list empty.
                if (bean.getData().getRows().size() > 0) {
                    // The own-rank panel is drawn from getMyRank and is updated only when the page
                    // has rows.
                    if (isPage) {
                        llyNome.setVisibility(View.GONE);
                        flyData.setVisibility(View.VISIBLE);
                        GlideEngine.loadRoundUserIcon(imgMyAvater, bean.getData().getMyRank().getAvatar());
                        tvMyNickename.setText("" + bean.getData().getMyRank().getNickname());
                        tvMyNum.setText("接单数：" + bean.getData().getMyRank().getOrderCount());
                        tvMyRanking.setText(bean.getData().getMyRank().getRank()+"名");
                        // Each of the three identity values picks its own label; any other value
                        // leaves the label as it was.
                        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")) {
                            tvMyIder.setText("老板");
                        } else if (MmkvSpUtil.decodeString("userIdentity").equals("PLAY_WITH")) {
                            // 陪玩
                            tvMyIder.setText("大神");
                        }else if (MmkvSpUtil.decodeString("userIdentity").equals("CLUBS")) {
                            tvMyIder.setText("董事长");
                        }
                    }

                    // With one to three rows only the podium is filled, and only while isPage
                    // holds; such rows never reach the list.
                    if (bean.getData().getRows().size() == 1 && isPage) {
                        topRankingOne(bean.getData().getRows());
                    } else if (bean.getData().getRows().size() == 2 && isPage) {
                        topRankingOne(bean.getData().getRows());
                        topRankingTwo(bean.getData().getRows());
                    } else if (bean.getData().getRows().size() == 3 && isPage) {
                        topRankingOne(bean.getData().getRows());
                        topRankingTwo(bean.getData().getRows());
                        topRankingThree(bean.getData().getRows());
                    } else if (bean.getData().getRows().size() >= 4) {
                        if (isPage){
                            topRankingOne(bean.getData().getRows());
                            topRankingTwo(bean.getData().getRows());
                            topRankingThree(bean.getData().getRows());
                        }
                        if (mPage == 1) {
                            isPage = true;
                            // Removes the first three rows from the reply's own list, so the list
                            // starts at the fourth entry and does not repeat the podium.
                            bean.getData().getRows().subList(0, 3).clear();
                            rankingListAdapter.setNewData(bean.getData().getRows());
                        } else {
                            // From here on, later replies no longer touch the podium or the
                            // own-rank panel.
                            isPage = false;
                            rankingListAdapter.addData(bean.getData().getRows());
                        }
                    }
                }else if (isPage){
                    llyNome.setVisibility(View.VISIBLE);
                    flyData.setVisibility(View.GONE);
                }

                //判断是否有下一页数据
                if (bean.getData().getRows().size() > 0) {
                    refresh.finishRefresh();
                    refresh.finishLoadMore();

                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
                // Advances even after an empty reply, so each successful call moves on to the next
                // index.
                mPage++;
            }

        }
    }

    @Override
    public void onFailed(String msg) {
        // Paging state stays as it was, so the next request asks for the same page again.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
    /**
     * Expects at least one row; index 0 goes to the first podium place, as indexes 1 and 2 go to
     * the second and third places in the two methods below.
     */
    public void topRankingOne(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        flyOne.setVisibility(View.VISIBLE);
        tvOneNikename.setVisibility(View.VISIBLE);
        tvOneNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgOneAvater, rowsDTO.get(0).getAvatar());
        tvOneNikename.setText(rowsDTO.get(0).getNickname());
        tvOneNum.setText(rowsDTO.get(0).getOrderCount()+"单");
        // The nickname is set at once, and the same view is later restyled with the level from
        // that user's profile.
        getUserData(rowsDTO.get(0).getUserId(),tvOneNikename);
    }

    public void topRankingTwo(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        flyTwo.setVisibility(View.VISIBLE);
        tvTwoNikename.setVisibility(View.VISIBLE);
        tvTwoNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgTwoAvater, rowsDTO.get(1).getAvatar());
        tvTwoNikename.setText(rowsDTO.get(1).getNickname());
        tvTwoNum.setText(rowsDTO.get(1).getOrderCount()+"单");
        getUserData(rowsDTO.get(1).getUserId(),tvTwoNikename);
    }

    public void topRankingThree(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        flyThree.setVisibility(View.VISIBLE);
        tvThreeNikename.setVisibility(View.VISIBLE);
        tvThreeNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgThreeAvater, rowsDTO.get(2).getAvatar());
        tvThreeNikename.setText(rowsDTO.get(2).getNickname());
        tvThreeNum.setText(rowsDTO.get(2).getOrderCount()+"单");
        getUserData(rowsDTO.get(2).getUserId(),tvThreeNikename);
    }
    //    获取自定义等级
    private void getUserData(String userId,NeonTextView neonTextView) {
        // Asks the IM SDK for the profile of this one user and reads its custom "data" entry as
        // JSON text.
        List<String> list = new ArrayList<>();
        list.clear();
        list.add(userId);
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                for (int m = 0; m < v2TIMUserFullInfos.size(); m++) {
                    // A profile without a "data" custom entry leaves the view as it was.
                    if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")) {
                        // Malformed JSON ends in the empty catch below, so the view keeps its
                        // plain nickname.
                        try {
                            JSONObject object = new JSONObject(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                            // A missing nobleLevel or vipLevel key counts as level "0"; both
                            // values are passed with the view to GsonUtils.DetermineIdentityLevel.
                            String nobleLevel = "0";
                            String vipLevel = "0";
                            if (object.has("nobleLevel")) {
                                nobleLevel = object.getString("nobleLevel");
                            }
                            if (object.has("vipLevel")) {
                                vipLevel = object.getString("vipLevel");
                            }
                            GsonUtils.DetermineIdentityLevel(neonTextView,nobleLevel, vipLevel);
                        } catch (JSONException e) {
                        }
                    }
                }
            }

            // A failed profile lookup is ignored and the nickname stays unstyled.
            @Override
            public void onError(int i, String s) {
            }
        });
    }
    /**
     * Replaces the field with a new dialog each time, so dismissLoading closes only the latest
     * one.
     */
    protected void showLoading() {
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }
    protected void dismissLoading() {
        // Nothing is closed when no dialog has been shown yet.
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }

}
