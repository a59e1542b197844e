/*
 * Shows the current month's ORDER ranking for the BOOS identity in one club: the top three on a
 * podium, the remaining ranks in a list, and the signed-in user's own rank in a separate area.
 * onCreateView binds the views, requests page one and installs pull-to-refresh, and onSuccess
 * fills the podium, list and own-rank area from the reply. mPage and isPage are shared by request
 * and reply: mPage names the page to ask for, and isPage decides whether the podium and own-rank
 * area are rewritten. Each shown name is also restyled from the noble and VIP levels stored in
 * that user's IM profile.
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

//老板月榜
public class BoosMonthListFragment extends Fragment implements BaseView {
    private View mBaseView;
    private ImageView imgOneAvater, imgTwoAvater, imgThreeAvater;
    private NeonTextView tvOneNikename,tvTwoNikename, tvThreeNikename, tvMyNickename;
    private TextView tvOneNum, tvTwoNum, tvThreeNum;
    private FrameLayout flyTwo, flyOne, flyThree, flyData;
    private ImageView imgMyAvater;
    private TextView tvMyIder, tvMyNum, tvMyRanking;
    private LinearLayout llyNome, llIde;
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private RankingListAdapter rankingListAdapter;
    private CustomLoadingDialog customLoadingView;
    /**
     * Sent as the clubId request parameter. It stays "0" until a constructor or the arguments set
     * it.
     */
    private String clubId = "0";
    /**
     * Index of the next page to request. It is set to 1 on view creation and on refresh, and
     * incremented after every reply with code "0".
     */
    private int mPage = 1;
    /**
     * Sent as the limit parameter.
     */
    private int mPageSize = 100;
    private MyPresenter myPresenter;
    /**
     * While true, a reply may rewrite the podium, the own-rank area and the empty view. It turns
     * false once a later page with four or more rows is appended, and refresh sets it back.
     */
    private boolean isPage = true;

    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public BoosMonthListFragment() {
    }

    /**
     * The id goes into the arguments as well as the field, because onCreateView reads it back from
     * there and a re-created instance gets only the arguments.
     */
    public BoosMonthListFragment(String clubIds) {
        clubId = clubIds;
        Bundle args = new Bundle();
        args.putString("clubId", clubIds);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, clubId keeps its current value.
        if (getArguments() != null) {
            clubId = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.boos_month_list_page, container, false);

        // The presenter is built with this fragment as its BaseView, whose onSuccess and onFailed
        // below handle the replies.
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
        requestGiftList();
        mRefresh();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 后边的对象传参是数据源
        rankingListAdapter = new RankingListAdapter(R.layout.item_bd_list, null);
        recyclerView.setAdapter(rankingListAdapter);

        rankingListAdapter = new RankingListAdapter(R.layout.item_bd_list, null);
        recyclerView.setAdapter(rankingListAdapter);

        // The identity is read from MMKV storage. The ll_ide area is hidden for PLAY_WITH and
        // CLUBS and shown for any other value.
        if (MmkvSpUtil.decodeString("userIdentity").equals("PLAY_WITH") || MmkvSpUtil.decodeString("userIdentity").equals("CLUBS")) {
            llIde.setVisibility(View.GONE);
        } else {
            llIde.setVisibility(View.VISIBLE);
        }

        return mBaseView;
    }

    /**
     * Only pull-to-refresh issues a request here. It restarts at page 1 with isPage true, so the
     * next reply rebuilds the podium and the list; load-more takes no action.
     */
    public void mRefresh() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                isPage = true;
                requestGiftList();
                // The spinner is closed right after the request is sent, not when the reply
                // arrives.
                refreshLayout.finishRefresh();
                // This undoes the no-more-data state that an earlier empty reply set.
                refreshLayout.resetNoMoreData();
            }
        });
    }

    /**
     * Requests page mPage of the ranking and shows a loading dialog, which onSuccess or onFailed
     * dismisses.
     */
    private void requestGiftList() {
        Map<String, Object> map = new HashMap<>();
        map.put("index", mPage);
        map.put("limit", mPageSize);
        map.put("clubId", clubId);
        map.put("rankIdentity", "BOOS");
        map.put("rankType", "ORDER");
        map.put("timeRange", "CURRENT_MONTH");
        showLoading();
        myPresenter.rankPage(map);
        // On each request, this restyles the own nickname view with the signed-in user's levels.
        getUserData(V2TIMManager.getInstance().getLoginUser(), tvMyNickename);
    }

    /**
     * A reply whose code is not "0" only toasts its msg, leaving mPage, the list and the podium as
     * they were.
     */
    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof BangDanBean) {
            BangDanBean bean = (BangDanBean) model;
            if (bean.getCode().equals("0")) {
                if (mPage == 1) {
                    // A first page replaces what an earlier one showed: the list, and the podium
                    // places that it leaves empty.
                    rankingListAdapter.setNewData(null);
                    flyOne.setVisibility(View.INVISIBLE);
                    flyTwo.setVisibility(View.INVISIBLE);
                    flyThree.setVisibility(View.INVISIBLE);
                }
                // When there are rows, the own-rank area replaces the empty view. ORDINARY,
                // PLAY_WITH and CLUBS each set their own label, and any other identity leaves
                // tvMyIder unchanged.
                if (bean.getData().getRows().size() > 0) {
                    if (isPage) {
                        llyNome.setVisibility(View.GONE);
                        flyData.setVisibility(View.VISIBLE);
                        GlideEngine.loadRoundUserIcon(imgMyAvater, bean.getData().getMyRank().getAvatar());
                        tvMyNickename.setText("" + bean.getData().getMyRank().getNickname());
                        tvMyNum.setText("点单数：" + bean.getData().getMyRank().getOrderCount());
                        tvMyRanking.setText(bean.getData().getMyRank().getRank() + "名");
                        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")) {
                            tvMyIder.setText("老板");
                        } else if (MmkvSpUtil.decodeString("userIdentity").equals("PLAY_WITH")) {
                            tvMyIder.setText("大神");
                        } else if (MmkvSpUtil.decodeString("userIdentity").equals("CLUBS")) {
                            tvMyIder.setText("董事长");
                        }
                    }

                    // One to three rows fill only that many podium places and add nothing to the
                    // list, and only while isPage is true. For example, two rows show places one
                    // and two, and place three stays INVISIBLE from the page-one reset.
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
                        if (isPage) {
                            topRankingOne(bean.getData().getRows());
                            topRankingTwo(bean.getData().getRows());
                            topRankingThree(bean.getData().getRows());
                        }
                        if (mPage == 1) {
                            isPage = true;
                            bean.getData().getRows().subList(0, 3).clear();
                            rankingListAdapter.setNewData(bean.getData().getRows());
                        } else {
                            // A later page is appended whole and sets isPage false, so further
                            // replies leave the podium and own-rank area alone until a refresh.
                            isPage = false;
                            rankingListAdapter.addData(bean.getData().getRows());
                        }
                    }

                } else {
                    if (isPage) {
                        llyNome.setVisibility(View.VISIBLE);
                        flyData.setVisibility(View.GONE);
                    }
                }

                // An empty reply marks the list as having no more data, while a non-empty one
                // closes both indicators.
                if (bean.getData().getRows().size() > 0) {
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }

                // mPage advances after every accepted reply, whether it had rows or not.
                mPage++;
            } else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        }
    }

    /**
     * A failure closes the loading dialog and toasts msg. mPage stays the same, so the next
     * request asks for the same page.
     */
    @Override
    public void onFailed(String msg) {
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }

    /**
     * Fills podium place one from row 0 and restyles its name. Callers pass only lists with at
     * least one row, just as topRankingTwo and topRankingThree get at least two and three.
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

    public void topRankingTwo(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        flyTwo.setVisibility(View.VISIBLE);
        tvTwoNikename.setVisibility(View.VISIBLE);
        tvTwoNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgTwoAvater, rowsDTO.get(1).getAvatar());
        tvTwoNikename.setText(rowsDTO.get(1).getNickname());
        tvTwoNum.setText(rowsDTO.get(1).getOrderCount() + "单");
        getUserData(rowsDTO.get(1).getUserId(), tvTwoNikename);
    }

    public void topRankingThree(List<BangDanBean.DataDTO.RowsDTO> rowsDTO) {
        flyThree.setVisibility(View.VISIBLE);
        tvThreeNikename.setVisibility(View.VISIBLE);
        tvThreeNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgThreeAvater, rowsDTO.get(2).getAvatar());
        tvThreeNikename.setText(rowsDTO.get(2).getNickname());
        tvThreeNum.setText(rowsDTO.get(2).getOrderCount() + "单");
        getUserData(rowsDTO.get(2).getUserId(), tvThreeNikename);
    }

    //获取贵族等级、VIP等级信息
    private void getUserData(String userId, NeonTextView neonTextView) {
        // Fetches one user's IM profile. When its custom info has a "data" entry, the bytes are
        // parsed as a JSON object, and nobleLevel and vipLevel, each "0" when absent, are handed
        // with the view to GsonUtils.DetermineIdentityLevel.
        List<String> linkedList = new ArrayList<>();
        linkedList.clear();
        linkedList.add(userId);
        // The callback runs after the request returns. onError and unparsable JSON both leave the
        // view unchanged.
        V2TIMManager.getInstance().getUsersInfo(
                linkedList,
                new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> profiles) {
                        for (int i = 0; i < profiles.size(); i++) {
                            if (profiles.get(0).getCustomInfo().containsKey("data")) {
                                try {
                                    byte[] msgValue = profiles.get(0).getCustomInfo().get("data");
                                    // new String(byte[]) decodes with the platform default
                                    // charset, which is UTF-8 on Android.
                                    JSONObject jsonObject = new JSONObject(new String(msgValue));
                                    String nobleLevel = "0";
                                    String vip = "0";
                                    if (jsonObject.has("nobleLevel")) {
                                        nobleLevel = jsonObject.getString("nobleLevel");
                                    }
                                    if (jsonObject.has("vipLevel")) {
                                        vip = jsonObject.getString("vipLevel");
                                    }
                                    GsonUtils.DetermineIdentityLevel(neonTextView, nobleLevel, vip);
                                } catch (JSONException e) {
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    protected void showLoading() {
        // Builds a new dialog on each call and keeps it in customLoadingView for dismissLoading.
        customLoadingView = new CustomLoadingDialog((getContext()));
        customLoadingView.start();
        customLoadingView.show();
    }

    protected void dismissLoading() {
        // customLoadingView is null until the first showLoading.
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }
}
