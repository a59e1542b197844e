/*
 * Shows a club's ranking by order count for the current month: the first three members on a
 * podium, the rest in a list, and the signed-in user's own rank below. Each request asks the
 * presenter for up to 100 member rows and looks up the signed-in user's profile. onSuccess then
 * fills the podium, the list and the own-rank block from one response, and pull-to-refresh starts
 * again from page one. For each shown nickname, a profile lookup reads noble and VIP levels from
 * the user's custom data and styles that nickname through GsonUtils.DetermineIdentityLevel.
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

public class ManitoMonthListFragment extends Fragment implements BaseView {
    private View mBaseView;
    /**
     * Club id sent with every rank request; it stays "0" only when no arguments are set.
     */
    private String clubId="0";
    private MyPresenter myPresenter;
    private SmartRefreshLayout refresh;
    private RankingListAdapter rankingListAdapter;
    private RecyclerView recyclerView;
    /**
     * Page index sent as "index". It is reset to 1 on view creation and on refresh, and raised by
     * one after every response with code "0".
     */
    private int mPage = 1;
    /**
     * Each request asks for up to 100 rows, and the first three of them go to the podium.
     */
    private int mPageSize  = 100;
    /**
     * True while the podium and the own-rank block may be redrawn; refresh sets it, and a later
     * page with four or more rows clears it.
     */
    private boolean isPage = true;
    //第一名
    private ImageView imgOneAvater;
    private NeonTextView tvOneNikename;
    private TextView tvOneNum;
    private FrameLayout flyTwo;
    //第二名
    private ImageView imgTwoAvater;
    private NeonTextView tvTwoNikename;
    private TextView tvTwoNum;
    private FrameLayout flyOne;
    //第三名
    private FrameLayout flyThree;
    private ImageView imgThreeAvater;
    private NeonTextView tvThreeNikename;
    private TextView tvThreeNum;
    //我的
    private ImageView imgMyAvater;
    private TextView tvMyIder;
    private NeonTextView tvMyNickename;
    private TextView tvMyNum;
    private TextView tvMyRanking;
    private LinearLayout llyNome;
    private FrameLayout flyData;
    private LinearLayout llIde;
    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public ManitoMonthListFragment() {
    }

    /**
     * Keeps the id both in the field and in the arguments, so onCreateView reads the same id back
     * either way.
     */
    public ManitoMonthListFragment(String clubId){
        this.clubId=clubId;
        Bundle args = new Bundle();
        args.putString("clubId", clubId);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments outlive the system's re-creation of the fragment, so the club id comes from
        // them when they are present.
        if (getArguments() != null) {
            clubId = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.manito_month_list_page, container, false);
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
        refresh= mBaseView.findViewById(R.id.refresh);
        recyclerView = mBaseView.findViewById(R.id.recyclerView);
        // A view made again, as a pager does, asks for the first page again.
        mPage = 1;
        requestGiftList();
        mRefresh();
        //是向上滑动还是向下滑动
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // The list starts empty; onSuccess fills it with setNewData or addData.
        rankingListAdapter = new RankingListAdapter(R.layout.item_bd_list,null);
        recyclerView.setAdapter(rankingListAdapter); //设置数据适配器
        // The identity row is shown for every stored identity except ORDINARY.
        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")){
            llIde.setVisibility(View.GONE);
        }else {
            llIde.setVisibility(View.VISIBLE);
        }
        return mBaseView;
    }
    public void mRefresh() {
        // Only pull-to-refresh does any work; the load-more callback is empty.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //开始刷新
                mPage = 1;
                isPage=true;
                requestGiftList();
                // Refresh is ended right after the request is sent, not when its answer arrives;
                // resetNoMoreData undoes the no-more-data state that an empty answer set.
                refreshLayout.finishRefresh();
                //重置没有更多数据的状态
                refreshLayout.resetNoMoreData();
            }
        });
    }
    private void requestGiftList() {
        Map<String,Object> parmas=new HashMap<>();
        parmas.put("index",mPage);
        parmas.put("limit",mPageSize);
        parmas.put("clubId",clubId);
        parmas.put("rankIdentity","MEMBER");
        parmas.put("rankType","ORDER");
        parmas.put("timeRange","CURRENT_MONTH");
        showLoading();
        myPresenter.rankPage(parmas);
        // On every request, styles the own-rank nickname from the signed-in user's profile.
        getUserData(V2TIMManager.getInstance().getLoginUser(),tvMyNickename);
    }

    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof BangDanBean){
            BangDanBean optionBean = (BangDanBean) model;
            // The code is compared as the string "0"; any other code changes nothing, not even the
            // page count.
            if (optionBean.getCode().equals("0")) {
                if (mPage == 1) {
                    // A first page replaces what an earlier one showed: the list, and the podium
                    // places that it leaves empty.
                    rankingListAdapter.setNewData(null);
                    flyOne.setVisibility(View.INVISIBLE);
                    flyTwo.setVisibility(View.INVISIBLE);
                    flyThree.setVisibility(View.INVISIBLE);
                }
                //我的数据
                if (optionBean.getData().getRows().size()>0){
                    // The own-rank block is drawn only when the response has rows; otherwise the
                    // empty-state view takes its place.
                    if (isPage){
                        llyNome.setVisibility(View.GONE);
                        flyData.setVisibility(View.VISIBLE);
                        GlideEngine.loadRoundUserIcon(imgMyAvater,optionBean.getData().getMyRank().getAvatar());
                        tvMyNickename.setText(""+optionBean.getData().getMyRank().getNickname());
                        tvMyNum.setText("点单数："+optionBean.getData().getMyRank().getOrderCount());
                        tvMyRanking.setText(optionBean.getData().getMyRank().getRank()+"名");
                        // Maps the three known stored identities to labels; any other value keeps
                        // the label's earlier text.
                        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")){
                            tvMyIder.setText("老板");
                        }else if (MmkvSpUtil.decodeString("userIdentity").equals("PLAY_WITH")){
                            tvMyIder.setText("大神");
                        }else if (MmkvSpUtil.decodeString("userIdentity").equals("CLUBS")){
                            tvMyIder.setText("董事长");
                        }
                    }
                    // With 1 to 3 rows only that many podium slots are filled, and the list stays
                    // as the first-page clearing above left it.
                    if (optionBean.getData().getRows().size()==1&&isPage){
                        topRankingOne(optionBean.getData().getRows());
                    }else if (optionBean.getData().getRows().size()==2&&isPage) {
                        topRankingOne(optionBean.getData().getRows());
                        topRankingTwo(optionBean.getData().getRows());
                    }else if (optionBean.getData().getRows().size()==3&&isPage){
                        topRankingOne(optionBean.getData().getRows());
                        topRankingTwo(optionBean.getData().getRows());
                        topRankingThree(optionBean.getData().getRows());
                    }else if (optionBean.getData().getRows().size()>=4){
                        if (isPage){
                            topRankingOne(optionBean.getData().getRows());
                            topRankingTwo(optionBean.getData().getRows());
                            topRankingThree(optionBean.getData().getRows());
                        }
                        if (mPage == 1) {
                            isPage=true;
                            //清空冗余三条数据
                            optionBean.getData().getRows().subList(0, 3).clear();
                            rankingListAdapter.setNewData(optionBean.getData().getRows());
                        } else {
                            // A page after the first appends all its rows and stops later podium
                            // redraws.
                            isPage=false;
                            rankingListAdapter.addData(optionBean.getData().getRows());
                        }
                    }
                }else {
                    if (isPage){
                        llyNome.setVisibility(View.VISIBLE);
                        flyData.setVisibility(View.GONE);
                    }
                }
                // An answer with rows ends both the refresh and the load-more states; an empty one
                // marks that there is no more data.
                if (optionBean.getData().getRows().size()>0){
                    //结束刷新
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                }else {
                    //没有数据时提示没有更多数据
                    refresh.finishLoadMoreWithNoMoreData();
                }
                mPage++;
            }
        }
    }
    @Override
    public void onFailed(String errorMsg) {
        dismissLoading();
        ToastUtil.toastShortMessageCenter(errorMsg);
    }
    /**
     * Fills podium slot one from row 0; callers pass at least one row. The nickname text is set
     * first and then styled when the profile lookup answers.
     */
    public void topRankingOne(List<BangDanBean.DataDTO.RowsDTO> rowsDTO){
        flyOne.setVisibility(View.VISIBLE);
        tvOneNikename.setVisibility(View.VISIBLE);
        tvOneNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgOneAvater,rowsDTO.get(0).getAvatar());
        tvOneNikename.setText(rowsDTO.get(0).getNickname());
        tvOneNum.setText(rowsDTO.get(0).getOrderCount()+"单");
        getUserData(rowsDTO.get(0).getUserId(),tvOneNikename);
    }
    /**
     * Same as topRankingOne, but for row 1; callers pass at least two rows.
     */
    public void topRankingTwo(List<BangDanBean.DataDTO.RowsDTO> rowsDTO){
        flyTwo.setVisibility(View.VISIBLE);
        tvTwoNikename.setVisibility(View.VISIBLE);
        tvTwoNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgTwoAvater,rowsDTO.get(1).getAvatar());
        tvTwoNikename.setText(rowsDTO.get(1).getNickname());
        tvTwoNum.setText(rowsDTO.get(1).getOrderCount()+"单");
        getUserData(rowsDTO.get(1).getUserId(),tvTwoNikename);
    }
    /**
     * Same as topRankingOne, but for row 2; callers pass at least three rows.
     */
    public void topRankingThree(List<BangDanBean.DataDTO.RowsDTO> rowsDTO){
        flyThree.setVisibility(View.VISIBLE);
        tvThreeNikename.setVisibility(View.VISIBLE);
        tvThreeNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgThreeAvater,rowsDTO.get(2).getAvatar());
        tvThreeNikename.setText(rowsDTO.get(2).getNickname());
        tvThreeNum.setText(rowsDTO.get(2).getOrderCount()+"单");
        getUserData(rowsDTO.get(2).getUserId(),tvThreeNikename);
    }
    /**
     * 设置获取自定用户数据
     */
    private void getUserData(String userId, NeonTextView tvNickename) {
        List<String> identifierList = new ArrayList<>();//添加userId
        identifierList.clear();
        identifierList.add(userId);
        // Looks up one user; the answer comes later through the IM SDK callback.
        V2TIMManager.getInstance().getUsersInfo(identifierList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                    // Only the first profile is read; a profile without a data key leaves the
                    // nickname unstyled.
                    if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")){
                        try {
                            // The data entry holds the bytes of a JSON object. nobleLevel and
                            // vipLevel default to "0" when absent, and unreadable JSON leaves the
                            // nickname as it is.
                            JSONObject json = new JSONObject(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                            String KEY_userNobility ="0";
                            String KEY_userTuhao ="0";
                            if (json.has("nobleLevel")){
                                KEY_userNobility = json.getString("nobleLevel");
                            }
                            if (json.has("vipLevel")){
                                KEY_userTuhao = json.getString("vipLevel");
                            }
                            GsonUtils.DetermineIdentityLevel(tvNickename,KEY_userNobility, KEY_userTuhao);
                        } catch (JSONException e) {

                        }
                    }
                }
            }

            // A failed lookup leaves the nickname unstyled, with no message.
            @Override
            public void onError(int i, String s) {
            }
        });

    }

    private CustomLoadingDialog customLoadingView;
    /**
     * Each call makes a new dialog and keeps only the newest one for dismissLoading to close.
     */
    protected void showLoading() {
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }

    protected void dismissLoading() {
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }
}
