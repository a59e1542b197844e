/*
 * Shows a ranking for one club, requested with rankIdentity "BOOS", rankType "ORDER" and timeRange
 * "TODAY". The first three rows go to a podium, the signed-in user's own rank goes to a separate
 * row, and the remaining rows go to a list. onCreateView binds the views and starts the first
 * request. requestGiftList sends the query through MyPresenter, which answers through the BaseView
 * callbacks onSuccess or onFailed. onSuccess fills the podium with the three topRanking methods
 * and fills the adapter; each podium method also asks the IM SDK for a profile through getUserData
 * to style a nickname. mPage and isPage are shared by the request, the refresh listener and the
 * response handler, so a refresh resets both before it asks again.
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
 * Implements BaseView so MyPresenter can hand back either a parsed response object or an error
 * message.
 */
public class BoosTodayListFragment extends Fragment implements BaseView{
    private View mBaseView;
    private ImageView imgOneAvater,imgTwoAvater,imgThreeAvater,imgMyAvater;
    private NeonTextView tvOneNikename,tvTwoNikename,tvThreeNikename,tvMyNickename;
    private TextView tvOneNum,tvTwoNum,tvThreeNum,tvMyNum,tvMyIder,tvMyRanking;
    private FrameLayout flyOne,flyTwo,flyThree,flyData;
    private LinearLayout llyNome,llIde;
    private MyPresenter myPresenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private RankingListAdapter rankingListAdapter;
    /**
     * Stays "0" when the fragment is built with the empty constructor, because onCreateView
     * overwrites it only when arguments exist.
     */
    private String clubId = "0";
    private CustomLoadingDialog customLoadingView;
    /**
     * Sent as "index" and increased after each successful response; the response handler reads it
     * to tell a first page from a later one.
     */
    private int mPage = 1;
    private int mPageSize = 100;
    /**
     * True while responses belong to a fresh first-page load; the podium and own-rank row update
     * only while it is set.
     */
    private boolean isPage = true;

    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public BoosTodayListFragment() {
    }

    /**
     * Stores the id in the arguments as well as the field, so a fragment the system rebuilds
     * through the empty constructor gets the id back in onCreateView.
     */
    public BoosTodayListFragment(String clubIds) {
        this.clubId=clubIds;
        Bundle args = new Bundle();
        args.putString("clubId", clubIds);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // If arguments exist but lack the key, getString yields null, and that null is then
            // sent as clubId.
            clubId = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.boos_today_list_page, container, false);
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

        refresh = mBaseView.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) mBaseView.findViewById(R.id.recyclerView);
        // A view made again, as a pager does, asks for the first page again.
        mPage = 1;
        // onSuccess uses rankingListAdapter, which is assigned further down, so the response has
        // to arrive after this method returns.
        requestGiftList();
        mRefresh();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts with no data; onSuccess supplies only the rows from the fourth onward.
        rankingListAdapter = new RankingListAdapter(R.layout.item_bd_list,null);
        recyclerView.setAdapter(rankingListAdapter);

        // The identity row is hidden for PLAY_WITH or CLUBS and shown for any other stored
        // identity.
        if(MmkvSpUtil.decodeString("userIdentity").equals("PLAY_WITH")||MmkvSpUtil.decodeString("userIdentity").equals("CLUBS")){
            llIde.setVisibility(View.GONE);
        }else{
            llIde.setVisibility(View.VISIBLE);
        }
        return mBaseView;
    }

    /**
     * Only pull-to-refresh has an effect; the load-more callback is empty, so scrolling never asks
     * for a further page.
     */
    public void mRefresh(){
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both values makes the next response count as a first page: it clears
                // the list and refills the podium and the own-rank row.
                mPage = 1;
                isPage = true;
                requestGiftList();
                // Closes the header at once without waiting for the response; resetNoMoreData
                // clears a no-more-data state that an earlier empty response set.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });
    }

    private void requestGiftList() {
        Map<String,Object> map = new HashMap<>();
        map.put("index",mPage);
        map.put("limit",mPageSize);
        map.put("clubId",clubId);
        // The fixed values select the ranking kind; only index, limit and clubId vary between
        // calls.
        map.put("rankIdentity","BOOS");
        map.put("rankType","ORDER");
        map.put("timeRange","TODAY");
        showLoading();
        myPresenter.rankPage(map);

        // Each request also restyles the own nickname from the logged-in user's profile,
        // separately from the rank response.
        getUserData(V2TIMManager.getInstance().getLoginUser(),tvMyNickename);
    }

    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if(model instanceof BangDanBean){
            BangDanBean bean = (BangDanBean)model;
            // Only code "0" counts as success. Any other code shows the server message and leaves
            // mPage and the views untouched.
            if(bean.getCode().equals("0")){
                if (mPage == 1) {
                    // A first page replaces what an earlier one showed: the list, and the podium
                    // places that it leaves empty.
                    rankingListAdapter.setNewData(null);
                    flyOne.setVisibility(View.INVISIBLE);
                    flyTwo.setVisibility(View.INVISIBLE);
                    flyThree.setVisibility(View.INVISIBLE);
                }
                // Any non-empty page with isPage set replaces the empty view with the data view
                // and fills the own-rank row from getMyRank.
                if (bean.getData().getRows().size() > 0) {
                    if(isPage){
                        llyNome.setVisibility(View.GONE);
                        flyData.setVisibility(View.VISIBLE);
                        GlideEngine.loadRoundUserIcon(imgMyAvater,bean.getData().getMyRank().getAvatar());
                        tvMyNickename.setText(""+bean.getData().getMyRank().getNickname());
                        tvMyNum.setText("点单数："+bean.getData().getMyRank().getOrderCount());
                        tvMyRanking.setText(bean.getData().getMyRank().getRank() + "名");
                        if(MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")){
                            tvMyIder.setText("老板");
                        }else if(MmkvSpUtil.decodeString("userIdentity").equals("PLAY_WITH")){
                            tvMyIder.setText("大神");
                        }else if(MmkvSpUtil.decodeString("userIdentity").equals("CLUBS")){
                            tvMyIder.setText("董事长");
                        }
                    }

                    // Fills only as many podium places as there are rows: two rows fill places one
                    // and two, while place three stays invisible from the first-page reset.
                    if (bean.getData().getRows().size() == 1&&isPage) {
                        topRankingOne(bean.getData().getRows());
                    }else if (bean.getData().getRows().size() == 2&&isPage) {
                        topRankingOne(bean.getData().getRows());
                        topRankingTwo(bean.getData().getRows());
                    } else if (bean.getData().getRows().size() == 3&&isPage) {
                        topRankingOne(bean.getData().getRows());
                        topRankingTwo(bean.getData().getRows());
                        topRankingThree(bean.getData().getRows());
                    } else if (bean.getData().getRows().size()>=4){
                        if(isPage){
                            topRankingOne(bean.getData().getRows());
                            topRankingTwo(bean.getData().getRows());
                            topRankingThree(bean.getData().getRows());
                        }
                        if (mPage == 1) {
                            isPage = true;
                            // Clearing the subList removes the first three entries from the
                            // response list itself. With 5 rows, the podium shows rows 0 to 2 and
                            // the adapter gets the remaining 2, ranks 4 and 5. Pages of one to
                            // three rows fill only the podium and leave the list empty.
                            bean.getData().getRows().subList(0, 3).clear();
                            rankingListAdapter.setNewData(bean.getData().getRows());
                        } else {
                            // A later page with four or more rows turns isPage off, so the podium
                            // and own-rank row stop updating until a refresh turns it back on;
                            // that page is appended whole.
                            isPage = false;
                            rankingListAdapter.addData(bean.getData().getRows());
                        }
                    }
                }else{
                    if(isPage){
                        llyNome.setVisibility(View.VISIBLE);
                        flyData.setVisibility(View.GONE);
                    }
                }

                // An empty page marks the end of the data; a non-empty one just closes both
                // indicators.
                if (bean.getData().getRows().size() > 0) {
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
                // Advances after every successful response, whether or not it held rows.
                mPage += 1;
            }else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        }

    }

    @Override
    public void onFailed(String msg) {
        // Closes the dialog and shows the message; mPage and the shown rows stay as they were.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
    /**
     * Needs at least one row and reads index 0. The profile lookup is asynchronous, so the
     * nickname style may change after its text is set.
     */
    public void topRankingOne(List<BangDanBean.DataDTO.RowsDTO> rowsDTO){
        flyOne.setVisibility(View.VISIBLE);
        tvOneNikename.setVisibility(View.VISIBLE);
        tvOneNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgOneAvater,rowsDTO.get(0).getAvatar());
        tvOneNikename.setText(rowsDTO.get(0).getNickname());
        tvOneNum.setText(rowsDTO.get(0).getOrderCount() + "单");

        getUserData(rowsDTO.get(0).getUserId(),tvOneNikename);
    }

    /**
     * Needs at least two rows and reads index 1.
     */
    public void topRankingTwo(List<BangDanBean.DataDTO.RowsDTO> rowsDTO){
        flyTwo.setVisibility(View.VISIBLE);
        tvTwoNikename.setVisibility(View.VISIBLE);
        tvTwoNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgTwoAvater,rowsDTO.get(1).getAvatar());
        tvTwoNikename.setText(rowsDTO.get(1).getNickname());
        tvTwoNum.setText(rowsDTO.get(1).getOrderCount() + "单");

        getUserData(rowsDTO.get(1).getUserId(),tvTwoNikename);
    }

    /**
     * Needs at least three rows and reads index 2.
     */
    public void topRankingThree(List<BangDanBean.DataDTO.RowsDTO> rowsDTO){
        flyThree.setVisibility(View.VISIBLE);
        tvThreeNikename.setVisibility(View.VISIBLE);
        tvThreeNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgThreeAvater,rowsDTO.get(2).getAvatar());
        tvThreeNikename.setText(rowsDTO.get(2).getNickname());
        tvThreeNum.setText(rowsDTO.get(2).getOrderCount() + "单");

        getUserData(rowsDTO.get(2).getUserId(),tvThreeNikename);
    }

    /**
     * Looks up one user's IM profile and parses the custom-info entry "data" as JSON. nobleLevel
     * and vipLevel default to "0" when absent, and both are passed with the view to
     * GsonUtils.DetermineIdentityLevel. Malformed JSON, a missing entry or a failed lookup leave
     * the view without restyling.
     */
    private void getUserData(String userid,NeonTextView neonTextView){
        List<String> list = new ArrayList<>();
        list.clear();
        list.add(userid);
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {

                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                    if(v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")){
                        try {
                            JSONObject userData = new JSONObject(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                            String currentUserGradess = "0";
                            String currentUserLever = "0";
                            if (userData.has("nobleLevel")) {
                                currentUserGradess = userData.getString("nobleLevel");
                            }
                            if (userData.has("vipLevel")) {
                                currentUserLever = userData.getString("vipLevel");
                            }
                            GsonUtils.DetermineIdentityLevel(neonTextView,currentUserGradess,currentUserLever);
                        } catch (JSONException ignored) {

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
     * Builds a new dialog on every call and keeps only the latest one, which dismissLoading then
     * closes.
     */
    protected void showLoading() {
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }

    protected void dismissLoading() {
        // The null check covers a response arriving before any dialog was created.
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }
}
