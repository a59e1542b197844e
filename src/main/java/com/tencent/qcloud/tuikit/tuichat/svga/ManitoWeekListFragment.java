/*
 * Shows a weekly ranking for one club, with the top three rows on a podium, the viewer's own rank
 * in a card and the remaining rows in a list. onCreateView binds the views and calls
 * requestGiftList, which shows a loading dialog and sends a paging map to MyPresenter.rankPage.
 * The presenter answers through the BaseView callbacks onSuccess or onFailed. mPage and isPage are
 * shared by the request, the pull-to-refresh listener and onSuccess, which decide together whether
 * a result replaces or extends what is shown. getUserData looks up IM profiles so each nickname
 * view can be styled by noble and VIP level.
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

public class ManitoWeekListFragment extends Fragment implements BaseView {
    private View mBaseView;
    /**
     * Sent as the clubId request parameter; it stays "0" when the fragment has no arguments
     * bundle.
     */
    private String clubId = "0";
    /**
     * Page index sent as "index". It is set to 1 on view creation and on pull refresh, and goes up
     * by one after each response with code "0".
     */
    private int mPage = 1;
    /**
     * Sent as "limit", so one page holds up to 100 rows.
     */
    private int mPageSize = 100;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private ImageView imgOneAvater,imgTwoAvater,imgThreeAvater,imgMyAvater;
    private NeonTextView tvOneNikename,tvTwoNikename,tvThreeNikename,tvMyNickename;
    private TextView tvMyIder;
    private TextView tvOneNum,tvTwoNum,tvThreeNum,tvMyNum,tvMyRanking;
    private LinearLayout llyNome,llIde;

    private CustomLoadingDialog customLoadingView;
    private MyPresenter myPresenter;
    /**
     * True while results count as the first page; only then are the podium, the own-rank card and
     * the empty view updated. A later page with four or more rows sets it false, and pull refresh
     * sets it true again.
     */
    private boolean isPage = true;
    private FrameLayout flyOne,flyTwo,flyThree,flyData;
    private RankingListAdapter rankingListAdapter;


    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public ManitoWeekListFragment() {
    }

    /**
     * Stores the id both in the field and in the arguments, so a copy re-created through the
     * no-argument constructor still gets it in onCreateView.
     */
    public ManitoWeekListFragment(String clubIds) {
        clubId = clubIds;
        Bundle args = new Bundle();
        args.putString("clubId", clubIds);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments take precedence over the field, which keeps the id across system re-creation.
        if (getArguments() != null) {
            clubId = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.manito_week_list_page, container, false);
        myPresenter = new MyPresenter(getContext(), this);
        imgOneAvater = (ImageView) mBaseView.findViewById(R.id.img_one_avater);
        imgTwoAvater = (ImageView) mBaseView.findViewById(R.id.img_two_avater);
        imgThreeAvater = (ImageView) mBaseView.findViewById(R.id.img_three_avater);
        tvOneNikename = (com.zallenex.svga.view.NeonTextView) mBaseView.findViewById(R.id.tv_one_nikename);
        tvOneNum = (TextView) mBaseView.findViewById(R.id.tv_one_num);
        flyTwo =  (FrameLayout) mBaseView.findViewById(R.id.fly_two);
        tvTwoNikename = (com.zallenex.svga.view.NeonTextView) mBaseView.findViewById(R.id.tv_two_nikename);
        tvTwoNum = (TextView) mBaseView.findViewById(R.id.tv_two_num);
        flyOne = (FrameLayout) mBaseView.findViewById(R.id.fly_one);
        flyThree =  (FrameLayout) mBaseView.findViewById(R.id.fly_three);
        tvThreeNikename = (com.zallenex.svga.view.NeonTextView) mBaseView.findViewById(R.id.tv_three_nikename);
        tvThreeNum = (TextView) mBaseView.findViewById(R.id.tv_three_num);
        imgMyAvater = (ImageView) mBaseView.findViewById(R.id.img_my_avater);
        tvMyIder =  (TextView) mBaseView.findViewById(R.id.tv_my_ider);
        tvMyNickename = (NeonTextView) mBaseView.findViewById(R.id.tv_my_nickename);
        tvMyNum = (TextView) mBaseView.findViewById(R.id.tv_my_num);
        tvMyRanking = (TextView) mBaseView.findViewById(R.id.tv_my_ranking);
        llyNome = (LinearLayout) mBaseView.findViewById(R.id.lly_nome);
        flyData = (FrameLayout)  mBaseView.findViewById(R.id.fly_data);
        llIde = (LinearLayout) mBaseView.findViewById(R.id.ll_ide);


        refresh = (SmartRefreshLayout) mBaseView.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) mBaseView.findViewById(R.id.recyclerView);
        // A view made again, as a pager does, asks for the first page again.
        mPage = 1;
        requestGiftList();
        //下拉刷新
        mRefresh();
        //设置RecyclerView需要的LayoutManager，默认包含线性，网格，瀑布流
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        //设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        //设置适配器
        rankingListAdapter = new RankingListAdapter(R.layout.item_bd_list,null);
        recyclerView.setAdapter(rankingListAdapter);

        // The identity string comes from MMKV. "ORDINARY" hides the identity row, and any other
        // value shows it.
        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")){
            llIde.setVisibility(View.GONE);
        }else {
            llIde.setVisibility(View.VISIBLE);
        }
        return mBaseView;
    }

    //下拉刷新，上拉加载不做处理
    public void mRefresh(){
        // Load-more does nothing, so only pull refresh fetches again after the first request.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both fields makes the next result count as a first page, which clears
                // the list and podium before refilling them. finishRefresh runs here before any
                // response arrives.
                mPage = 1;
                isPage = true;
                requestGiftList();
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();//恢复可以加载更多
            }

        });
    }

    /**
     * Besides the paging values and club id, every request sends fixed filters for member ranks,
     * order type and the current week. It also restyles the viewer's own nickname through
     * getUserData.
     */
    private void requestGiftList() {
        Map<String, Object> map = new HashMap<>();
        map.put("index", mPage);
        map.put("limit", mPageSize);
        map.put("clubId", clubId);
        map.put("rankIdentity", "MEMBER");
        map.put("rankType", "ORDER");
        map.put("timeRange", "CURRENT_WEEK");
        showLoading();
        myPresenter.rankPage(map);
        getUserData(V2TIMManager.getInstance().getLoginUser(), tvMyNickename);

    }

    /**
     * Only a BangDanBean whose code is "0" is handled; any other code just closes the dialog and
     * leaves mPage unchanged, with no message.
     */
    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof BangDanBean) {
            BangDanBean bangDanBean = (BangDanBean) model;
            if (bangDanBean.getCode().equals("0")) {
                // A first page replaces earlier content. Podium places it does not fill stay
                // invisible.
                if (mPage == 1) {
                    // A first page replaces what an earlier one showed: the list, and the podium
                    // places that it leaves empty.
                    rankingListAdapter.setNewData(null);
                    flyOne.setVisibility(View.INVISIBLE);
                    flyTwo.setVisibility(View.INVISIBLE);
                    flyThree.setVisibility(View.INVISIBLE);
                }
                // Example with five rows on page 1: rows 0 to 2 go to the podium, and the list
                // shows the other two, ranks 4 and 5. With one to three rows only the podium is
                // filled, and the list stays empty.
                if (bangDanBean.getData().getRows().size() > 0){
                    if (isPage){
                        llyNome.setVisibility(View.GONE);
                        flyData.setVisibility(View.VISIBLE);
                        // The own-rank card is filled from myRank, not from the rows.
                        GlideEngine.loadRoundUserIcon(imgMyAvater,bangDanBean.getData().getMyRank().getAvatar());
                        tvMyNickename.setText(bangDanBean.getData().getMyRank().getNickname() + "");
                        tvMyNum.setText("点单数：" + bangDanBean.getData().getMyRank().getOrderCount());
                        tvMyRanking.setText(bangDanBean.getData().getMyRank().getRank() + "名");
                        // Maps the stored identity to a label. Any other value leaves the label
                        // text unchanged.
                        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")){
                            tvMyIder.setText("老板");
                        }else if(MmkvSpUtil.decodeString("userIdentity").equals("PLAY_WITH")){
                            tvMyIder.setText("大神");
                        }else if (MmkvSpUtil.decodeString("userIdentity").equals("CLUBS")){
                            tvMyIder.setText("董事长");
                        }
                    }

                    if (bangDanBean.getData().getRows().size() == 1 && isPage){
                        topRankingOne(bangDanBean.getData().getRows());
                    }else if (bangDanBean.getData().getRows().size() == 2 && isPage){
                        topRankingOne(bangDanBean.getData().getRows());
                        topRankingTwo(bangDanBean.getData().getRows());
                    }else if (bangDanBean.getData().getRows().size() == 3 && isPage){
                        topRankingOne(bangDanBean.getData().getRows());
                        topRankingTwo(bangDanBean.getData().getRows());
                        topRankingThree(bangDanBean.getData().getRows());
                    }else if (bangDanBean.getData().getRows().size() >= 4){
                        if (isPage){
                            topRankingOne(bangDanBean.getData().getRows());
                            topRankingTwo(bangDanBean.getData().getRows());
                            topRankingThree(bangDanBean.getData().getRows());
                        }
                        if (mPage == 1){
                            isPage = true;
                            // Clearing the subList view removes the first three rows from the
                            // response list itself, so the adapter gets rank 4 onward without the
                            // podium rows.
                            bangDanBean.getData().getRows().subList(0, 3).clear();
                            rankingListAdapter.setNewData(bangDanBean.getData().getRows());
                        }else {
                            // Later pages are appended whole, and isPage turns false so following
                            // results leave the podium and card alone.
                            isPage = false;
                            rankingListAdapter.addData(bangDanBean.getData().getRows());
                        }
                    }

                }else {
                    // An empty first-page result shows the empty view in place of the data area.
                    if (isPage){
                      llyNome.setVisibility(View.VISIBLE);
                      flyData.setVisibility(View.GONE);
                    }
                }
                // An empty response marks the list as having no more data; any rows finish both
                // refresh and load-more.
                if (bangDanBean.getData().getRows().size() > 0){
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                }else {
                    refresh.finishLoadMoreWithNoMoreData();//设置没有更多数据
                }
                // The page advances even after an empty response.
                mPage++;
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // A failure closes the dialog and shows the message, leaving mPage unchanged so a refresh
        // asks for the same page.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }


    /**
     * Fills the first podium place from row 0; callers pass lists with at least one row. The
     * nickname is then restyled by the user's levels.
     */
    public void topRankingOne(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        flyOne.setVisibility(View.VISIBLE);
        tvOneNikename.setVisibility(View.VISIBLE);
        tvOneNum.setVisibility(View.VISIBLE);

        GlideEngine.loadRoundUserIcon(imgOneAvater,rowsDTO.get(0).getAvatar());
        tvOneNikename.setText(rowsDTO.get(0).getNickname());
        tvOneNum.setText(rowsDTO.get(0).getOrderCount()+"单");
        getUserData(rowsDTO.get(0).getUserId(), tvOneNikename);
    }
    /**
     * Same as topRankingOne for row 1; callers pass at least two rows.
     */
    public void topRankingTwo(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        flyTwo.setVisibility(View.VISIBLE);
        tvTwoNikename.setVisibility(View.VISIBLE);
        tvTwoNum.setVisibility(View.VISIBLE);

        GlideEngine.loadRoundUserIcon(imgTwoAvater,rowsDTO.get(1).getAvatar());
        tvTwoNikename.setText(rowsDTO.get(1).getNickname());
        tvTwoNum.setText(rowsDTO.get(1).getOrderCount()+"单");
        getUserData(rowsDTO.get(1).getUserId(), tvTwoNikename);
    }
    /**
     * Same as topRankingOne for row 2; callers pass at least three rows.
     */
    public void topRankingThree(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        flyThree.setVisibility(View.VISIBLE);
        tvThreeNikename.setVisibility(View.VISIBLE);
        tvThreeNum.setVisibility(View.VISIBLE);

        GlideEngine.loadRoundUserIcon(imgThreeAvater,rowsDTO.get(2).getAvatar());
        tvThreeNikename.setText(rowsDTO.get(2).getNickname());
        tvThreeNum.setText(rowsDTO.get(2).getOrderCount()+"单");
        getUserData(rowsDTO.get(2).getUserId(), tvThreeNikename);
    }

    /**
     * Asks the IM SDK for one user's profile and passes the levels to
     * GsonUtils.DetermineIdentityLevel for the given view. When the lookup fails or the JSON does
     * not parse, the view keeps its current style.
     */
    private void getUserData(String userId, NeonTextView neonTextView){
        List<String> list = new ArrayList<>();// 想要查询资料的用户列表
        list.clear();
        list.add(userId);
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                    V2TIMUserFullInfo userFullInfo = v2TIMUserFullInfos.get(0);
                    // Profiles without a "data" custom entry are skipped.
                    if (userFullInfo.getCustomInfo().containsKey("data")) {
                        byte[] data = userFullInfo.getCustomInfo().get("data");
                        // The bytes are decoded with the platform's default charset before JSON
                        // parsing.
                        String dataString = new String(data);
                        try {
                            JSONObject dataObject = new JSONObject(dataString);
                            // 获取具体字段信息
                            String nobleLevel = "";
                            String vipLevel = "";
                            if (dataObject.has("nobleLevel")) {
                                nobleLevel = dataObject.getString("nobleLevel");
                            } else {
                                // A missing level is passed on as "0".
                                nobleLevel = "0";
                            }
                            if (dataObject.has("vipLevel")) {
                                vipLevel = dataObject.getString("vipLevel");
                            } else {
                                vipLevel = "0";
                            }
                            GsonUtils.DetermineIdentityLevel(neonTextView, nobleLevel, vipLevel);
                        } catch (JSONException e) {
                            // 解析失败时忽略
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });

    }

    /**
     * Each call creates and starts a new dialog and replaces the reference, so dismissLoading
     * reaches only the latest one.
     */
    protected void showLoading() {
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }

    protected void dismissLoading() {
        // The check covers a callback that arrives before showLoading has created a dialog.
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }
}
