/*
 * Shows the current week's ranking for one club, for rank identity BOOS ranked by order count,
 * with three podium places, the viewer's own rank panel and a list of the places below them.
 * requestGiftList sends one page request through MyPresenter, and the presenter answers through
 * the BaseView callbacks onSuccess or onFailed, which fill the views and advance mPage.
 * Pull-to-refresh resets mPage and isPage and asks again, while load-more does nothing. Each
 * nickname shown is also restyled from that user's IM profile by getUserData, a separate
 * asynchronous lookup.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class BoosWeekListFragment extends Fragment implements BaseView {
    private View mBaseView;
    private ImageView imgOneAvater, imgTwoAvater, imgThreeAvater, imgMyAvater;
    private TextView tvOneNum, tvTwoNum, tvThreeNum, tvMyIder, tvMyNum, tvMyRanking;
    private NeonTextView tvOneNikename, tvTwoNikename, tvThreeNikename, tvMyNickename;
    private SmartRefreshLayout refresh;
    private CustomLoadingDialog customLoadingView;
    private FrameLayout flyTwo, flyOne, flyThree, flyData;//第一，第二，第三名背景
    private RecyclerView recyclerView;
    private RankingListAdapter rankingListAdapter;
    private MyPresenter myPresenter;
    /**
     * Used as the club id when the fragment has no arguments; onCreateView overwrites it from the
     * "clubId" argument whenever arguments exist.
     */
    private String clubId = "0";
    /**
     * 1-based page index sent as "index"; it is set to 1 before a fresh load and incremented after
     * each response whose code is "0".
     */
    private int mPage = 1;
    /**
     * Rows asked for per page, sent as "limit".
     */
    private int mPageSize = 100;
    /**
     * While true, a response also updates the podium, the viewer's own panel and the empty view;
     * refresh sets it back to true, and only appending a later page with four or more rows sets it
     * to false.
     */
    private boolean isPage = true;
    private LinearLayout llyNome, llIde;

    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public BoosWeekListFragment() {
    }

    /**
     * Stores the club id in the arguments as well as the field, so a copy rebuilt by the system
     * through the no-argument constructor gets the same id back in onCreateView.
     */
    public BoosWeekListFragment(String clubIds) {
        clubId = clubIds;
        Bundle args = new Bundle();
        args.putString("clubId", clubIds);
        setArguments(args);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            clubId = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.boos_week_list_page, container, false);
        myPresenter = new MyPresenter(getContext(), this);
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
        recyclerView = mBaseView.findViewById(R.id.recyclerView);
        refresh = mBaseView.findViewById(R.id.refresh);
        // The first request is sent before the refresh listener and adapter are attached. Its
        // response is handled asynchronously.
        // A view made again, as a pager does, asks for the first page again.
        mPage = 1;
        requestGiftList();
        mRefresh();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        rankingListAdapter = new RankingListAdapter(R.layout.item_bd_list, null);
        recyclerView.setAdapter(rankingListAdapter);
        rankingListAdapter = new RankingListAdapter(R.layout.item_bd_list, null);
        recyclerView.setAdapter(rankingListAdapter);
        // Viewers whose stored identity is PLAY_WITH or CLUBS have the ll_ide block hidden; every
        // other identity, ORDINARY included, sees it.
        if(MmkvSpUtil.decodeString("userIdentity").equals("PLAY_WITH") || MmkvSpUtil.decodeString("userIdentity").equals("CLUBS")){
            llIde.setVisibility(View.GONE);
        }else{
            llIde.setVisibility(View.VISIBLE);
        }

        return mBaseView;
    }


    /**
     * Installs the pull-to-refresh listener; it needs refresh to have been looked up first.
     */
    public void mRefresh() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override  // 下拉刷新
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                isPage = true;
                requestGiftList();
                // The refresh indicator closes as soon as the request is sent, not when the
                // response arrives, and resetNoMoreData lets load-more run again after an empty
                // page called finishLoadMoreWithNoMoreData.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }

            @Override  // 上拉加载
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }


    /**
     * Builds the query for one page: index and limit from mPage and mPageSize, the club id, and
     * fixed values for rank identity, rank type and time range. It opens a loading dialog that
     * onSuccess or onFailed closes, and restyles the viewer's own nickname from the logged-in IM
     * user's profile, independently of the ranking response.
     */
    private void requestGiftList() {
        Map<String, Object> map = new HashMap<>();
        map.put("index", mPage);
        map.put("limit", mPageSize);
        map.put("clubId", clubId);
        map.put("rankIdentity", "BOOS");
        map.put("rankType", "ORDER");
        map.put("timeRange", "CURRENT_WEEK");
        showLoading();
        myPresenter.rankPage(map);
        getUserData(V2TIMManager.getInstance().getLoginUser(), tvMyNickename);
    }

    /**
     * Apart from closing the loading dialog, responses that are not a BangDanBean are ignored. A
     * code other than "0" only shows the server message, and mPage is left unchanged, so the same
     * page is asked for next time.
     */
    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof BangDanBean) {
            BangDanBean bangDanBean = (BangDanBean) model;
            if (bangDanBean.getCode().equals("0")) {
                if (mPage == 1) {
                    // A first page replaces what an earlier one showed: the list, and the podium
                    // places that it leaves empty.
                    rankingListAdapter.setNewData(null);
                    flyOne.setVisibility(View.INVISIBLE);
                    flyTwo.setVisibility(View.INVISIBLE);
                    flyThree.setVisibility(View.INVISIBLE);
                }

                // For a non-empty page, the viewer's panel is filled from myRank and the first
                // rows go to the podium, one place per row present; rows after the third go to the
                // list.
                if (bangDanBean.getData().getRows().size() > 0) {
                    if (isPage) {
                        llyNome.setVisibility(View.GONE);
                        flyData.setVisibility(View.VISIBLE);
                        GlideEngine.loadRoundUserIcon(imgMyAvater, bangDanBean.getData().getMyRank().getAvatar());
                        tvMyNickename.setText("" + bangDanBean.getData().getMyRank().getNickname());
                        tvMyNum.setText("点单数：" + bangDanBean.getData().getMyRank().getOrderCount());
                        tvMyRanking.setText(bangDanBean.getData().getMyRank().getRank() + "名");
                        // The role label follows the stored identity; for any identity other than
                        // these three, the label keeps the text it already had.
                        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")) {
                            tvMyIder.setText("老板");
                        } else if (MmkvSpUtil.decodeString("userIdentity").equals("PLAY_WITH")) {
                            tvMyIder.setText("大神");
                        } else if (MmkvSpUtil.decodeString("userIdentity").equals("CLUBS")) {
                            tvMyIder.setText("董事长");
                        }

                    }
                    // Each podium method reads a fixed index, so the branches call only those
                    // whose index exists: one row fills place one, two rows fill places one and
                    // two, and three or more fill all three.
                    if (bangDanBean.getData().getRows().size() == 1 && isPage) {
                        topRankingOne(bangDanBean.getData().getRows());
                    } else if (bangDanBean.getData().getRows().size() == 2 && isPage) {
                        topRankingOne(bangDanBean.getData().getRows());
                        topRankingTwo(bangDanBean.getData().getRows());
                    } else if (bangDanBean.getData().getRows().size() == 3 && isPage) {
                        topRankingOne(bangDanBean.getData().getRows());
                        topRankingTwo(bangDanBean.getData().getRows());
                        topRankingThree(bangDanBean.getData().getRows());
                    } else if (bangDanBean.getData().getRows().size() >= 4) {
                        if (isPage) {
                            topRankingOne(bangDanBean.getData().getRows());
                            topRankingTwo(bangDanBean.getData().getRows());
                            topRankingThree(bangDanBean.getData().getRows());
                        }
                        if (mPage == 1) {
                            isPage = true;
                            // Clearing the first three entries through subList removes them from
                            // the response list itself, so the adapter gets only rank four onward:
                            // with 10 rows, the podium shows rows 0 to 2 and the list gets the
                            // other 7. The podium must be filled before this step, since it reads
                            // those same entries.
                            List<BangDanBean.DataDTO.RowsDTO> rows = bangDanBean.getData().getRows().subList(0, 3);
                            rows.clear();
                            rankingListAdapter.setNewData(bangDanBean.getData().getRows());
                        } else {
                            // A later page is appended to the list unchanged and stops podium and
                            // panel updates for the responses that follow.
                            isPage = false;
                            rankingListAdapter.addData(bangDanBean.getData().getRows());
                        }


                    }
                } else {
                    // An empty page shows the lly_nome view and hides fly_data, but only while
                    // isPage is true.
                    if (isPage) {
                        llyNome.setVisibility(View.VISIBLE);
                        flyData.setVisibility(View.GONE);
                    }

                }

                // An empty page marks load-more as having no more data; any other page ends both
                // the refresh and the load-more indicators.
                if (bangDanBean.getData().getRows().size() > 0) {
                    refresh.finishRefresh();// 完成刷新
                    refresh.finishLoadMore();
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }

                // Advanced after every response with code "0", empty pages included.
                mPage++;

            } else {
                ToastUtil.toastShortMessageCenter(bangDanBean.getMsg());
            }
        }
    }

    /**
     * A failed request only closes the loading dialog and shows the error; mPage and the views
     * stay as they were.
     */
    @Override
    public void onFailed(String error) {
        dismissLoading();
        ToastUtil.toastShortMessageCenter(error);
    }


    /**
     * Shows the first podium place from row index 0, which must exist. The nickname is set from
     * the row first and then restyled by getUserData from that user's IM profile; topRankingTwo
     * and topRankingThree do the same for indexes 1 and 2 with their own views.
     */
    public void topRankingOne(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        flyOne.setVisibility(View.VISIBLE);
        tvOneNikename.setVisibility(View.VISIBLE);
        tvOneNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgOneAvater, rowsDTO.get(0).getAvatar());
        tvOneNikename.setText(rowsDTO.get(0).getNickname());
        tvOneNum.setText(rowsDTO.get(0).getOrderCount() + "单");
        getUserData(rowsDTO.get(0).getUserId(), tvOneNikename);
    }


    /**
     * Second place, from index 1; the list must hold at least two rows.
     */
    public void topRankingTwo(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        flyTwo.setVisibility(View.VISIBLE);
        tvTwoNikename.setVisibility(View.VISIBLE);
        tvTwoNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgTwoAvater, rowsDTO.get(1).getAvatar());
        tvTwoNikename.setText(rowsDTO.get(1).getNickname());
        tvTwoNum.setText(rowsDTO.get(1).getOrderCount() + "单");
        getUserData(rowsDTO.get(1).getUserId(), tvTwoNikename);
    }


    /**
     * Third place, from index 2; the list must hold at least three rows.
     */
    public void topRankingThree(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        flyThree.setVisibility(View.VISIBLE);
        tvThreeNikename.setVisibility(View.VISIBLE);
        tvThreeNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgThreeAvater, rowsDTO.get(2).getAvatar());
        tvThreeNikename.setText(rowsDTO.get(2).getNickname());
        tvThreeNum.setText(rowsDTO.get(2).getOrderCount() + "单");
        getUserData(rowsDTO.get(2).getUserId(), tvThreeNikename);
    }


    /**
     * Fetches one user's IM profile. If its custom info has a "data" entry, that entry's bytes are
     * parsed as JSON, nobleLevel and vipLevel are read as strings with "0" for a missing key, and
     * both go to GsonUtils.DetermineIdentityLevel to style the given view. Malformed JSON and
     * lookup errors are ignored, which leaves the view as it was.
     */
    private void getUserData(String userId, NeonTextView neonTextView) {
        List<String> list = new ArrayList<>();
        list.clear();
        list.add(userId);
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                for (int n = 0; n < v2TIMUserFullInfos.size(); n++) {
                    if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")) {
                        try {
                            //对VIP进行判断
                            JSONObject jsonObject = new JSONObject(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                            String level = jsonObject.has("nobleLevel") ? jsonObject.getString("nobleLevel") : "0";
                            String vipLevel = jsonObject.has("vipLevel") ? jsonObject.getString("vipLevel") : "0";
                            GsonUtils.DetermineIdentityLevel(neonTextView, level, vipLevel);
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


    /**
     * Creates a new loading dialog on each call and keeps only the latest one in
     * customLoadingView.
     */
    protected void showLoading() {
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }

    /**
     * Stops and closes the dialog held in customLoadingView; it does nothing if showLoading has
     * never run.
     */
    protected void dismissLoading() {
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }
}
