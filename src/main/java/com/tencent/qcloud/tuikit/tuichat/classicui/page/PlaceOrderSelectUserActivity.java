/*
 * Lets the user pick group members, each shown with a price, and hands the chosen ones back to the
 * caller. onCreate reads the order type and club IDs from the intent, then init sets up the title
 * bar and list and reads any IDs to preselect. loadGroupMembers pages through the members of the
 * group given by "mGroupId", skipping the logged-in user, and once the last page arrives sends a
 * single batchGetCallingCard request. onSuccess joins the returned cards with the collected
 * members by user ID and gives the merged rows to the adapter. Pressing the right-hand "确定" title
 * collects the selected rows and finishes with RESULT_OK.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewAddGroupMemberInfoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.NewGroupMemberInfoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.NewPriceSelectGroupMemberInfoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.NewSelectGroupMemberInfoBean;
import com.zallenex.svga.model.BatchGetCallingCardBean;
import com.zallenex.svga.model.GetPlyPriceBean;
import com.zallenex.svga.model.UsersPriceBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//选中多少人，比如四个人，会输出这四个人的头像等信息
//这个是带价格的
public class PlaceOrderSelectUserActivity extends BaseLightActivity implements BaseView {

    /**
     * Created in init before loading starts; the confirm handler reads selection state from the
     * adapter's rows, not from the activity's own lists.
     */
    private NewSelectGroupMemberAdapter mAdapter;
    private List<NewGroupMemberInfoBean> mGroupMemberList = new ArrayList<>();//群成员
    private List<NewAddGroupMemberInfoBean> newAddGroupMemberInfoBeans = new ArrayList<>();
    /**
     * User IDs passed in as "selectMemberList"; a loaded member whose ID is in here starts
     * selected, so an empty list means nothing is preselected.
     */
    private List<String> mAlreadySelectList = new ArrayList<>();
    private TitleBarLayout titleBarLayout;
    private RecyclerView recyclerView;
    private MyPresenter myPresenter;
    /**
     * Overwritten in onCreate by getStringExtra, which yields null when the caller did not pass
     * the extra.
     */
    private String orderTypeId="";
    private String clubId="";
    private List<GetPlyPriceBean> listPrice = new ArrayList<>();
    /**
     * IDs of every loaded member except the logged-in user, sent as the "userIds" field of the
     * card request.
     */
    private List<String> userIds = new ArrayList<>();
    /**
     * Intermediate rows built while paging, with empty tier name and nickname and a price of "0";
     * they serve as the join keys against the server response.
     */
    private List<NewSelectGroupMemberInfoBean> mSelectroupMemberList = new ArrayList<>();
    /**
     * Merged rows that the adapter displays, built in onSuccess.
     */
    private List<NewPriceSelectGroupMemberInfoBean> mPriceSelectroupMemberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_selectuser);
        myPresenter = new MyPresenter(this, this);
        // Both IDs must be read before init, because the last loaded page puts them into the
        // request map.
        orderTypeId=getIntent().getStringExtra("orderTypeId");
        clubId=getIntent().getStringExtra("clubId");

        myPresenter = new MyPresenter(this, this);

        // Runs after setContentView, since init looks up views from that layout.
        init();
    }

    private void init() {
        titleBarLayout = findViewById(R.id.reply_title);
        recyclerView = findViewById(R.id.selected_rev);

        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarLayout.setTitle("选择大神", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));
        // The right side shows the text "确定" as the confirm button, with the right icon hidden on
        // the line above.
        titleBarLayout.setTitle("确定", ITitleBarLayout.Position.RIGHT);
        titleBarLayout.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so a second tap rebuilds the result instead of appending to the
                // first one. Example: five rows with the second and fourth selected give two
                // beans, in row order.
                newAddGroupMemberInfoBeans.clear();
                for (int i = 0; i < mAdapter.mGroupMemberList().size(); i++) {
                    if (mAdapter.mGroupMemberList().get(i).isSelected) {
                        newAddGroupMemberInfoBeans.add(new NewAddGroupMemberInfoBean(mAdapter.mGroupMemberList().get(i).userId,
                                mAdapter.mGroupMemberList().get(i).userName,
                                mAdapter.mGroupMemberList().get(i).avatar,
                                mAdapter.mGroupMemberList().get(i).tireName,
                                mAdapter.mGroupMemberList().get(i).userNickname,
                                mAdapter.mGroupMemberList().get(i).price));
                    }
                }
                // Reuses the launching intent, so its original extras travel back alongside
                // "listMember".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // putParcelableArrayList needs an ArrayList; the cast holds because the field is
                // created as an ArrayList.
                bundle.putParcelableArrayList("listMember", (ArrayList<? extends Parcelable>) newAddGroupMemberInfoBeans);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        Intent intent = getIntent();
        // The list is replaced only when the extra exists, so mAlreadySelectList is never null for
        // the contains checks below.
        if (intent.getStringArrayListExtra("selectMemberList") != null) {
            mAlreadySelectList = intent.getStringArrayListExtra("selectMemberList");
        }
        mAdapter = new NewSelectGroupMemberAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(mAdapter);
        // Loading starts only after the adapter is attached, so onSuccess has somewhere to put the
        // rows.
        updateGroupUserList();
    }

    public void updateGroupUserList() {
        // Sequence 0 asks for the first page.
        loadGroupMembers(0);
    }

    private void loadGroupMembers(final long nextSeq) {
        // Filter 0 starts at nextSeq 0, and the result's next sequence is followed until every
        // page is loaded.
        V2TIMManager.getGroupManager().getGroupMemberList(getIntent().getStringExtra("mGroupId"), 0, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> memberInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                // Only mGroupMemberList is reset here, on the first page. mSelectroupMemberList,
                // listPrice and userIds keep appending on each call.
                if (nextSeq == 0) {
                    mGroupMemberList.clear();
                }
                for (V2TIMGroupMemberFullInfo info : memberInfoList) {
                    NewGroupMemberInfoBean contactBean = new NewGroupMemberInfoBean();
                    // The logged-in user is left out, so they cannot pick themselves.
                    if (!info.getUserID().equals(V2TIMManager.getInstance().getLoginUser())) {
                        contactBean.userId = info.getUserID();
                        contactBean.avatar = info.getFaceUrl();
                        contactBean.userName = info.getNickName();
                        contactBean.isSelected = mAlreadySelectList.contains(contactBean.userId);
                        mGroupMemberList.add(contactBean);
                        mSelectroupMemberList.add(new NewSelectGroupMemberInfoBean(info.getUserID(),
                                info.getNickName(),
                                info.getFaceUrl(),
                                "",
                                "",
                                "0",
                                mAlreadySelectList.contains(contactBean.userId)));
                        listPrice.add(new GetPlyPriceBean(info.getUserID(),orderTypeId));
                        userIds.add(info.getUserID());
                    }
                }
                // A non-zero next sequence means more pages remain; returning here means the card
                // request is sent once, after the final page. Example: page one returns next
                // sequence 100, which loads page two; page two returns 0, which sends the request.
                if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {
                    loadGroupMembers(v2TIMGroupMemberInfoResult.getNextSeq());
                    return;
                }
                // Request fields: the member IDs, the order type and the club.
                Map map = new HashMap<>();
                map.put("userIds", userIds);
                map.put("orderTypeId", orderTypeId);
                map.put("clubId", clubId);
                // The loading state is dismissed in onSuccess or onFailed.
                showLoading();
                myPresenter.batchGetCallingCard(map);
            }

            @Override
            public void onError(int i, String s) {
                // A paging error only shows the message; no card request is sent, so the list
                // stays empty.
                ToastUtil.toastShortMessageCenter(s);
            }
        });
    }

    @Override
    public void onSuccess(Object model) {
        // Pairs with the showLoading call made before the request.
        dismissLoading();
        if (model instanceof BatchGetCallingCardBean) {
            BatchGetCallingCardBean result = (BatchGetCallingCardBean) model;
            // Only code "0" fills the list; other codes leave it unchanged and show nothing.
            if (result.getCode().equals("0")) {
                // Joins members to response entries by user ID and keeps member order. Example:
                // members A, B and C with data for A and C give rows A and C; B gets no row.
                for (int i = 0; i < mSelectroupMemberList.size(); i++) {
                    for (int j = 0; j < result.getData().size(); j++) {
                        if (mSelectroupMemberList.get(i).userId.equals(result.getData().get(j).getUserId())) {
                            // The name and avatar come from the group profile, while the tier
                            // name, nickname and price come from the card entry.
                            mPriceSelectroupMemberList.add(new NewPriceSelectGroupMemberInfoBean(mSelectroupMemberList.get(i).userId,
                                    mSelectroupMemberList.get(i).userName,
                                    mSelectroupMemberList.get(i).avatar,
                                    result.getData().get(j).getTireName(),
                                    result.getData().get(j).getUserNickname(),
                                    result.getData().get(j).getPrice(),
                                    mSelectroupMemberList.get(i).isSelected));
                        }
                    }
                }
                if (mAdapter != null) {
                    mAdapter.setDataSource(mPriceSelectroupMemberList,orderTypeId);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (model instanceof UsersPriceBean) {
            UsersPriceBean result = (UsersPriceBean) model;
            if (result.getCode().equals("0")) {
                // Matches on the playmate ID and takes the unit price from the response. The tier
                // name and nickname come from the intermediate rows, which were created empty.
                for (int i = 0; i < mSelectroupMemberList.size(); i++) {
                    for (int j = 0; j < result.getData().size(); j++) {
                        if (mSelectroupMemberList.get(i).userId.equals(result.getData().get(j).getPlaymateId())) {
                            mPriceSelectroupMemberList.add(new NewPriceSelectGroupMemberInfoBean(mSelectroupMemberList.get(i).userId,
                                    mSelectroupMemberList.get(i).userName,
                                    mSelectroupMemberList.get(i).avatar,
                                    mSelectroupMemberList.get(i).tireName,
                                    mSelectroupMemberList.get(i).userNickname,
                                    result.getData().get(j).getUnitPrice(),
                                    mSelectroupMemberList.get(i).isSelected));
                        }
                    }
                }
                if (mAdapter != null) {
                    mAdapter.setDataSource(mPriceSelectroupMemberList,orderTypeId);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Ends the loading state started before the request and shows the error message.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
}
