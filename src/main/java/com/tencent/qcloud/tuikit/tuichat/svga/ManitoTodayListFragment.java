/*
 * Shows a club's members ranked by order count for today: a podium for the first three, a panel
 * with the logged-in user's own rank, and a list below for the rest. requestGiftList sends a fixed
 * query with the current page and club id through MyPresenter, which answers through the BaseView
 * callbacks onSuccess or onFailed; both close the loading dialog the request opened. onSuccess
 * fills the podium and the own-rank panel only while isPage is set, puts rows from the fourth on
 * into the adapter, and advances mPage. Pull-to-refresh resets mPage and isPage and asks again,
 * and each nickname shown gets its own IM user-info lookup whose custom levels restyle it.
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

public class ManitoTodayListFragment extends Fragment implements BaseView {

    private View mBaseView;
    private ImageView imgOneAvater;
    private ImageView imgTwoAvater;
    private ImageView imgThreeAvater;
    private NeonTextView tvOneNikename;
    private TextView tvOneNum;
    private FrameLayout flyTwo;
    private NeonTextView tvTwoNikename;
    private TextView tvTwoNum;
    private FrameLayout flyOne;
    private FrameLayout flyThree;
    private NeonTextView tvThreeNikename;
    private TextView tvThreeNum;
    private ImageView imgMyAvater;
    private TextView tvMyIder;
    private NeonTextView tvMyNickename;
    private TextView tvMyNum;
    private TextView tvMyRanking;
    private LinearLayout llyNome;
    private FrameLayout flyData;
    private LinearLayout llIde;
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private RankingListAdapter rankingListAdapter;
    private CustomLoadingDialog customLoadingView;
    private MyPresenter myPresenter;
    /**
     * Sent as the "clubId" request value; stays "0" only when no club id was passed in, as with
     * the no-argument constructor and no arguments.
     */
    private String clubId = "0";
    /**
     * One-based page index sent as "index"; onSuccess raises it by one after each accepted
     * response, and a refresh or a new view sets it back to 1.
     */
    private int mPage = 1;
    /**
     * Rows asked for per page, sent as "limit".
     */
    private int mPageSize = 100;
    /**
     * While true, a response may rewrite the podium, the own-rank panel and the empty view;
     * refresh sets it true, and a later page with four or more rows sets it false so that page
     * only appends to the list.
     */
    private boolean isPage = true;


    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public ManitoTodayListFragment() {
    }

    /**
     * Keeps the id both in the field and in the arguments, so a fragment the system re-creates
     * with the empty constructor gets the same club id back in onCreateView.
     */
    public ManitoTodayListFragment(String clubIds) {
        clubId = clubIds;
        Bundle args = new Bundle();
        args.putString("clubId", clubIds);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments win over the field, so the id set in the constructor survives re-creation.
        if (getArguments() != null) {
            clubId = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.manito_today_list_page, container, false);
        myPresenter = new MyPresenter(getContext(), this);
        imgOneAvater = (ImageView) mBaseView.findViewById(R.id.img_one_avater);
        imgTwoAvater = (ImageView) mBaseView.findViewById(R.id.img_two_avater);
        imgThreeAvater = (ImageView) mBaseView.findViewById(R.id.img_three_avater);
        tvOneNikename = (NeonTextView) mBaseView.findViewById(R.id.tv_one_nikename);
        tvOneNum = (TextView) mBaseView.findViewById(R.id.tv_one_num);
        flyTwo = (FrameLayout) mBaseView.findViewById(R.id.fly_two);
        tvTwoNikename = (NeonTextView) mBaseView.findViewById(R.id.tv_two_nikename);
        tvTwoNum = (TextView) mBaseView.findViewById(R.id.tv_two_num);
        flyOne = (FrameLayout) mBaseView.findViewById(R.id.fly_one);
        flyThree = (FrameLayout) mBaseView.findViewById(R.id.fly_three);
        tvThreeNikename = (NeonTextView) mBaseView.findViewById(R.id.tv_three_nikename);
        tvThreeNum = (TextView) mBaseView.findViewById(R.id.tv_three_num);
        imgMyAvater = (ImageView) mBaseView.findViewById(R.id.img_my_avater);
        tvMyIder = (TextView) mBaseView.findViewById(R.id.tv_my_ider);
        tvMyNickename = (NeonTextView) mBaseView.findViewById(R.id.tv_my_nickename);
        tvMyNum = (TextView) mBaseView.findViewById(R.id.tv_my_num);
        tvMyRanking = (TextView) mBaseView.findViewById(R.id.tv_my_ranking);
        llyNome = (LinearLayout) mBaseView.findViewById(R.id.lly_nome);
        flyData = (FrameLayout) mBaseView.findViewById(R.id.fly_data);
        llIde = (LinearLayout) mBaseView.findViewById(R.id.ll_ide);
        refresh = (SmartRefreshLayout) mBaseView.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) mBaseView.findViewById(R.id.recyclerView);
        // A view made again, as a pager does, asks for the first page again.
        mPage = 1;
        // requestGiftList only starts the request; onSuccess uses rankingListAdapter, which is
        // assigned a few lines below, so the result must not be delivered before this method
        // returns.
        requestGiftList();
        mRefresh();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        rankingListAdapter = new RankingListAdapter(R.layout.item_bd_list, null);
        recyclerView.setAdapter(rankingListAdapter);

        // Ordinary users have the ll_ide block hidden; every other identity value shows it.
        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")) {
            llIde.setVisibility(View.GONE);
        } else {
            llIde.setVisibility(View.VISIBLE);
        }
        return mBaseView;
    }

    /**
     * Only pull-to-refresh does anything; pull-up has an empty handler, so later pages are never
     * requested from here.
     */
    public void mRefresh() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both values makes the next response count as a first page that may
                // rewrite the podium and the panel.
                mPage = 1;
                isPage = true;
                requestGiftList();
                // The spinner is closed right away, not when data arrives; onSuccess calls
                // finishRefresh again once rows come back.
                refreshLayout.finishRefresh();
                // Undoes finishLoadMoreWithNoMoreData from an earlier empty response, so pull-up
                // works again.
                refreshLayout.resetNoMoreData();
            }
        });
    }

    /**
     * Every call opens a new loading dialog and also starts a user-info lookup for the logged-in
     * user, whose result restyles the own nickname.
     */
    private void requestGiftList() {
        Map<String, Object> map = new HashMap<>();
        map.put("index", mPage);
        map.put("limit", mPageSize);
        map.put("clubId", clubId);//俱乐部ID
        map.put("rankIdentity", "MEMBER");//这里固定value
        map.put("rankType", "ORDER");//排行榜类型，这里固定value
        map.put("timeRange", "TODAY");//统计时间范围，这里固定value
        showLoading();
        myPresenter.rankPage(map);
        getUserData(V2TIMManager.getInstance().getLoginUser(), tvMyNickename);
    }

    /**
     * Only a BangDanBean with code "0" changes the screen; any other code or model just closes the
     * dialog and leaves mPage unchanged.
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
                // The own-rank panel is filled from getMyRank only when the page has at least one
                // row; an empty page shows the lly_nome view instead.
                if (bangDanBean.getData().getRows().size() > 0) {
                    if (isPage) {
                        llyNome.setVisibility(View.GONE);
                        flyData.setVisibility(View.VISIBLE);
                        GlideEngine.loadRoundUserIcon(imgMyAvater, bangDanBean.getData().getMyRank().getAvatar());
                        tvMyNickename.setText("" + bangDanBean.getData().getMyRank().getNickname());
                        tvMyNum.setText("点单数：" + bangDanBean.getData().getMyRank().getOrderCount());
                        tvMyRanking.setText(bangDanBean.getData().getMyRank().getRank() + "名");

                        // The own identity label comes from the stored "userIdentity": "ORDINARY"
                        // gives "老板", "PLAY_WITH" gives "大神", "CLUBS" gives "董事长"; any other value
                        // leaves the label as it was.
                        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")) {
                            tvMyIder.setText("老板");
                        } else if (MmkvSpUtil.decodeString("userIdentity").equals("PLAY_WITH")) {
                            tvMyIder.setText("大神");
                        } else if (MmkvSpUtil.decodeString("userIdentity").equals("CLUBS")) {
                            tvMyIder.setText("董事长");
                        }
                    }

                    // One to three rows go only to the podium, and the list stays empty after the
                    // first-page reset; with two rows, for example, places one and two are shown
                    // and place three stays invisible.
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
                            List<BangDanBean.DataDTO.RowsDTO> rowsDTOList = bangDanBean.getData().getRows();
                            // Clearing the sub-list view removes the first three rows from the
                            // response's own list, so the adapter gets ranks four onward; 100 rows
                            // leave 97 in the list.
                            rowsDTOList.subList(0, 3).clear();
                            rankingListAdapter.setNewData(rowsDTOList);
                        } else {
                            isPage = false;
                            // A later page is appended whole, with no rows taken off for the
                            // podium.
                            rankingListAdapter.addData(bangDanBean.getData().getRows());
                        }
                    }
                } else {
                    if (isPage) {
                        llyNome.setVisibility(View.VISIBLE);
                        flyData.setVisibility(View.GONE);
                    }
                }


                if (bangDanBean.getData().getRows().size() > 0) {
                    refresh.finishRefresh();//加载完成
                    refresh.finishLoadMore();
                } else {
                    // An empty page marks pull-up as having no more data, until the next refresh
                    // calls resetNoMoreData.
                    refresh.finishLoadMoreWithNoMoreData();//没有更多数据，不可上拉
                }


                // Raised after every accepted response, even an empty one, so the page after a
                // refresh is 2.
                mPage++;// 列表数据加载接口，page+1
            }
        }
    }

    @Override
    public void onFailed(String failed) {
        dismissLoading();
        ToastUtil.toastShortMessageCenter(failed);
    }

    /**
     * Needs at least one row; index 0 is first place, and the name set here can be restyled later
     * when its user-info lookup returns.
     */
    public void topRankingOne(List<BangDanBean.DataDTO.RowsDTO> result) {
        flyOne.setVisibility(View.VISIBLE);
        tvOneNikename.setVisibility(View.VISIBLE);
        tvOneNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgOneAvater, result.get(0).getAvatar());
        tvOneNikename.setText(result.get(0).getNickname());
        tvOneNum.setText(result.get(0).getOrderCount() + "单");

        getUserData(result.get(0).getUserId(), tvOneNikename);
    }

    /**
     * Needs at least two rows; index 1 is second place, filled the same way as first place.
     */
    public void topRankingTwo(List<BangDanBean.DataDTO.RowsDTO> result) {
        flyTwo.setVisibility(View.VISIBLE);
        tvTwoNikename.setVisibility(View.VISIBLE);
        tvTwoNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgTwoAvater, result.get(1).getAvatar());
        tvTwoNikename.setText(result.get(1).getNickname());
        tvTwoNum.setText(result.get(1).getOrderCount() + "单");

        getUserData(result.get(1).getUserId(), tvTwoNikename);
    }

    /**
     * Needs at least three rows; index 2 is third place, filled the same way as first place.
     */
    public void topRankingThree(List<BangDanBean.DataDTO.RowsDTO> result) {
        flyThree.setVisibility(View.VISIBLE);
        tvThreeNikename.setVisibility(View.VISIBLE);
        tvThreeNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgThreeAvater, result.get(2).getAvatar());
        tvThreeNikename.setText(result.get(2).getNickname());
        tvThreeNum.setText(result.get(2).getOrderCount() + "单");

        getUserData(result.get(2).getUserId(), tvThreeNikename);
    }

    /**
     * Looks up one user id through the IM SDK and passes that user's levels to
     * GsonUtils.DetermineIdentityLevel with the given nickname view; errors are dropped and the
     * name keeps its current style.
     */
    private void getUserData(String getUserID, NeonTextView mNickname) {
        List<String> userIdList = new ArrayList<>();
        userIdList.clear();
        userIdList.add(getUserID);
        V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                    if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")) {
                        try {
                            // The custom "data" value holds bytes, which are read as a string and
                            // parsed as a JSON object.
                            JSONObject jsonObject = new JSONObject(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                            // A missing nobleLevel or vipLevel is passed on as "0"; a value that
                            // is not valid JSON skips the call, and the nickname is left as it is.
                            String nobleLevel = jsonObject.has("nobleLevel") ? jsonObject.getString("nobleLevel") : "0";
                            String vipLevel = jsonObject.has("vipLevel") ? jsonObject.getString("vipLevel") : "0";

                            GsonUtils.DetermineIdentityLevel(mNickname, nobleLevel, vipLevel);
                        } catch (JSONException e) {

                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }


    /**
     * Makes a new dialog on each request and keeps only the latest in the field, so dismissLoading
     * closes that one.
     */
    protected void showLoading() {
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }

    protected void dismissLoading() {
        // The null check covers a callback that arrives before any dialog was shown.
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }
}
