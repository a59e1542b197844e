/*
 * Shows a club's current-month ranking of members by orders taken: a podium for the top three, a
 * "my rank" panel and a list for the rest. onCreateView binds the views, sends the first page
 * request through MyPresenter and wires pull-to-refresh, and the presenter answers through the
 * BaseView callbacks onSuccess and onFailed. The page counter mPage and the flag isPage are shared
 * by the request and the reply: the request sends mPage, and the reply uses it and isPage to
 * decide whether to replace the podium and list or to append. Each user shown also triggers an IM
 * profile lookup that restyles their nickname.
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

public class MonthListFragment extends Fragment implements BaseView {

    private View mBaseView;

    private ImageView imgOneAvater;

    private ImageView imgTwoAvater;

    private ImageView imgThreeAvater;

    private TextView tvOneNum;

    private FrameLayout flyTwo;

    private TextView tvTwoNum;

    private FrameLayout flyOne;

    private FrameLayout flyThree;
    private TextView tvThreeNum;

    private ImageView imgMyAvater;

    private TextView tvMyIder;

    private TextView tvMyNum;

    private TextView tvMyRanking;

    private LinearLayout llyNome;

    private FrameLayout flyData;

    private NeonTextView tvOneNikename;
    private NeonTextView tvTwoNikename;
    private NeonTextView tvThreeNikename;
    private NeonTextView tvMyNickename;
    private LinearLayout llIde;
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private CustomLoadingDialog customLoadingView;
    private RankingListAdapter rankingListAdapter;
    private MyPresenter myPresenter;
    /**
     * Club whose ranking is asked for, sent as "clubId". It starts as "0" and is replaced by the
     * argument of that name when onCreateView finds arguments.
     */
    private String clubId="0";

    /**
     * One-based page index sent as "index". It is set to 1 for each new view and each refresh, and
     * goes up by one after every reply whose code is "0", empty or not.
     */
    private int mPage = 1;

    /**
     * Sent as "limit", so each page asks for at most 100 rows.
     */
    private int mPageSize = 100;

    /**
     * True while the shown data comes from a first page, and only then do the podium, the "my
     * rank" panel and the empty-state panel change. A later page of four or more rows sets it
     * false; a refresh or a first page of four or more rows sets it true.
     */
    private boolean isPage = true;

    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public MonthListFragment() {
    }

    /**
     * Keeps the id both in the field and in the arguments Bundle, so a fragment the system
     * rebuilds through the empty constructor still gets it.
     */
    public MonthListFragment(String clubIds) {
        clubId=clubIds;
        Bundle args = new Bundle();
        args.putString("clubId", clubIds);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            clubId = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.month_list_page, container, false);
        // The presenter reports back to this fragment through onSuccess and onFailed.
        myPresenter = new MyPresenter(getContext(), (BaseView) this);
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
        llyNome= mBaseView.findViewById(R.id.lly_nome);
        flyData= mBaseView.findViewById(R.id.fly_data);
        llIde= mBaseView.findViewById(R.id.ll_ide);
        refresh = mBaseView.findViewById(R.id.refresh);
        recyclerView = mBaseView.findViewById(R.id.recyclerView);
        // The first request goes out before the adapter below exists. onSuccess only touches
        // rankingListAdapter when a page has four or more rows.
        // A view made again, as a pager does, asks for the first page again.
        mPage = 1;
        requestGiftList();
        mRefresh();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        rankingListAdapter = new RankingListAdapter(R.layout.item_bd_list, null);
        recyclerView.setAdapter(rankingListAdapter);
        // The identity block of the "my rank" panel is hidden for the "ORDINARY" identity stored
        // in MMKV and shown for any other value.
        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")){
            llIde.setVisibility(View.GONE);
        }else {
            llIde.setVisibility(View.VISIBLE);
        }
        return mBaseView;
    }

    public void mRefresh() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets paging to the first page and puts the podium back in charge
                // before asking again.
                mPage = 1;
                isPage = true;
                requestGiftList();
                // The refresh indicator is closed as soon as the request is sent, not when the
                // reply arrives, and onSuccess closes it again. resetNoMoreData undoes an earlier
                // finishLoadMoreWithNoMoreData that came from an empty reply.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });
    }

    /***
     * 获取排行榜
     */
    private void requestGiftList() {
        // The fixed values ask for a ranking of club members by orders taken over the current
        // month, page mPage.
        Map<String, Object> map = new HashMap<>();
        map.put("index", mPage);
        map.put("limit", mPageSize);
        map.put("clubId",clubId);
        map.put("rankIdentity", "MEMBER");
        map.put("rankType", "TAKE_ORDER");
        map.put("timeRange", "CURRENT_MONTH");
        // The dialog shown here is closed by onSuccess or onFailed.
        showLoading();
        myPresenter.rankPage(map);
        // Each request also restyles the logged-in user's nickname in the "my rank" panel from
        // their IM profile.
        getUserData(V2TIMManager.getInstance().getLoginUser(), tvMyNickename);
    }

    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        // Replies of other types, and codes other than "0", are ignored once the dialog is closed,
        // and mPage then stays put.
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
                if (bangDanBean.getData().getRows().size()>0){
                    if (isPage){
                        llyNome.setVisibility(View.GONE);
                        flyData.setVisibility(View.VISIBLE);
                        // The "my rank" panel is filled from getMyRank. Its identity label comes
                        // from the MMKV "userIdentity" value, and a value other than the three
                        // handled keeps the earlier text.
                        GlideEngine.loadRoundUserIcon(imgMyAvater, bangDanBean.getData().getMyRank().getAvatar());//我的头像
                        tvMyNickename.setText(bangDanBean.getData().getMyRank().getNickname() + "");//我的名字
                        tvMyNum.setText("接单数：" + bangDanBean.getData().getMyRank().getOrderCount());
                        tvMyRanking.setText(bangDanBean.getData().getMyRank().getRank() + "名");
                        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")) {
                            tvMyIder.setText("老板");
                        }else if (MmkvSpUtil.decodeString("userIdentity").equals("PLAY_WITH")) {
                            tvMyIder.setText("大神");
                        } else if (MmkvSpUtil.decodeString("userIdentity").equals("CLUBS")) {
                            tvMyIder.setText("董事长");
                        }
                    }
                    // One to three rows all go to the podium and leave the list empty, and these
                    // sizes act only while isPage holds. For example, two rows fill first and
                    // second place, and third stays hidden by the reset above.
                    if (bangDanBean.getData().getRows().size() == 1&&isPage) {
                        topRankingOne(bangDanBean.getData().getRows());
                    } else if (bangDanBean.getData().getRows().size() == 2&&isPage) {
                        topRankingOne(bangDanBean.getData().getRows());
                        topRankingTwo(bangDanBean.getData().getRows());
                    } else if (bangDanBean.getData().getRows().size() == 3&&isPage) {
                        topRankingOne(bangDanBean.getData().getRows());
                        topRankingTwo(bangDanBean.getData().getRows());
                        topRankingThree(bangDanBean.getData().getRows());
                    } else if (bangDanBean.getData().getRows().size() >= 4) {
                        if (isPage) {
                            // The podium must be filled before the subList clear below, because
                            // that clear removes rows 0 to 2 from this same list. In the other
                            // order, a ten-row page would put rows 3 to 5 on the podium.
                            topRankingOne(bangDanBean.getData().getRows());
                            topRankingTwo(bangDanBean.getData().getRows());
                            topRankingThree(bangDanBean.getData().getRows());
                        }

                        //这里的作用是防止下拉刷新的时候还保留着上次加载的数据
                        if (mPage == 1) {
                            isPage = true;
                            // For example, a first page of 10 rows leaves 7 in the list, ranked
                            // fourth to tenth.
                            bangDanBean.getData().getRows().subList(0, 3).clear();
                            rankingListAdapter.setNewData(bangDanBean.getData().getRows());
                        } else {
                            isPage = false;
                            // Later pages are appended whole, since all their rows come after the
                            // podium.
                            rankingListAdapter.addData(bangDanBean.getData().getRows());
                        }
                    }
                }else {
                    // An empty first page swaps the data panel for the empty-state panel; an empty
                    // later page leaves the screen as it is.
                    if (isPage) {
                        llyNome.setVisibility(View.VISIBLE);
                        flyData.setVisibility(View.GONE);
                    }
                }
                //完成刷新
                if (bangDanBean.getData().getRows().size() > 0) {
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                } else {
                    // An empty reply marks the end of the data, so the footer stops offering more.
                    refresh.finishLoadMoreWithNoMoreData();
                }
                // This advances even on an empty page, so the next request asks for the page after
                // it.
                mPage++;
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // mPage is not advanced here, so a repeat or a refresh asks for the same page.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }

    /***
     * 第一名的信息
     * @param rowsDTO
     */
    public void topRankingOne(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        // Needs at least one row, and onSuccess checks the size before calling it. The nickname
        // first gets plain text and is restyled when the profile lookup answers.
        flyOne.setVisibility(View.VISIBLE);
        tvOneNikename.setVisibility(View.VISIBLE);
        tvOneNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgOneAvater, rowsDTO.get(0).getAvatar());
        tvOneNikename.setText(rowsDTO.get(0).getNickname());
        tvOneNum.setText(rowsDTO.get(0).getOrderCount() + "单");
        getUserData(rowsDTO.get(0).getUserId(),tvOneNikename);
    }

    /***
     * 第二名的信息
     * @param rowsDTO
     */
    public void topRankingTwo(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        // Reads index 1, so it needs two rows or more.
        flyTwo.setVisibility(View.VISIBLE);
        tvTwoNikename.setVisibility(View.VISIBLE);
        tvTwoNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgTwoAvater, rowsDTO.get(1).getAvatar());//第二名的头像
        tvTwoNikename.setText(rowsDTO.get(1).getNickname());
        tvTwoNum.setText(rowsDTO.get(1).getOrderCount() + "单");
        getUserData(rowsDTO.get(1).getUserId(),tvTwoNikename);
    }

    /***
     * 第三名的信息
     * @param rowsDTO
     */
    public void topRankingThree(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        // Reads index 2, so it needs three rows or more.
        flyThree.setVisibility(View.VISIBLE);
        tvThreeNikename.setVisibility(View.VISIBLE);
        tvThreeNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgThreeAvater, rowsDTO.get(2).getAvatar());//第三名的头像
        tvThreeNikename.setText(rowsDTO.get(2).getNickname());//第三名的昵称
        tvThreeNum.setText(rowsDTO.get(2).getOrderCount() + "单");
        getUserData(rowsDTO.get(2).getUserId(),tvThreeNikename);
    }

    //获取用户资料，按贵族和会员等级设置昵称样式
    private void getUserData(String userId, NeonTextView neonTextView) {
        // The SDK takes a list of ids, and here the list holds just the one user.
        List<String> list = new ArrayList<>();
        list.clear();
        list.add(userId);
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                    // The style comes from the profile's custom field "data", which holds a JSON
                    // object as bytes. Profiles without that field leave the view unstyled.
                    if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")) {
                        try {
                            JSONObject userData = new JSONObject(new String(
                                    v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                            // A level missing from the JSON counts as "0". Malformed JSON is
                            // swallowed, and the view keeps its style.
                            String nobleLevel=userData.has("nobleLevel")?userData.getString("nobleLevel") : "0";
                            String vipLevel=userData.has("vipLevel")?userData.getString("vipLevel") : "0";
                            GsonUtils.DetermineIdentityLevel(neonTextView, nobleLevel, vipLevel);
                        } catch (JSONException e) {
                        }
                    }
                }

            }

            // A failed lookup leaves the nickname as it was set.
            @Override
            public void onError(int i, String s) {

            }
        });
    }

    protected void showLoading() {
        // Each call makes a new dialog and overwrites the field, so dismissLoading closes only the
        // latest one.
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
