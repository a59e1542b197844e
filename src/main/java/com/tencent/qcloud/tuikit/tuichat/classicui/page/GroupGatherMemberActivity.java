/*
 * Shows the members of the group whose id comes in the "mGroupId" extra in a searchable list, and
 * returns the member the user taps to the caller. onCreate wires the close button, list and search
 * box, then starts updateGroupUserList. That method fetches pages from the IM SDK and turns each
 * member except the logged-in user into a NewGroupMemberInfoBean in mGroupMemberList, which it
 * hands to the adapter. Typing runs the adapter's filter over that list. A tap puts the member's
 * id and name into the launching intent and finishes with RESULT_OK.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewGroupMemberInfoBean;
import com.tencent.qcloud.tuikit.tuichat.widget.GatherSelectGroupMemberAdapter;
import com.tencent.qcloud.tuikit.tuichat.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GroupGatherMemberActivity extends BaseLightActivity {
    private GatherSelectGroupMemberAdapter mAdapter;
    private RecyclerView recyclerView;

    private LinearLayout llClose;

    private EditText edtSearch;

    /**
     * Collects members across every page of the paged fetch; it is cleared only at the start of
     * updateGroupUserList and passed to the adapter after each page.
     */
    private List<NewGroupMemberInfoBean> mGroupMemberList = new ArrayList<>();
    /**
     * Ids whose beans start with isSelected set; it is checked for each member as that member is
     * added.
     */
    private List<String> mAlreadySelectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_gather_member);
        recyclerView = findViewById(R.id.selected_rev);
        llClose = findViewById(R.id.ll_close);
        edtSearch = findViewById(R.id.edt_search);
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Colours are set only from Lollipop, where setStatusBarColor and setNavigationBarColor
        // exist; translucent navigation must be cleared and system bar backgrounds enabled for
        // those colours to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            getWindow().setStatusBarColor(getResources().getColor(com.tencent.qcloud.tuikit.timcommon.R.color.core_popup_card_bg));
            // 设置导航栏颜色
            getWindow().setNavigationBarColor(getResources().getColor(com.tencent.qcloud.tuikit.timcommon.R.color.core_popup_card_bg));
            // 状态栏和导航栏使用浅色背景下的深色图标
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            // The flags are OR-ed in so existing visibility flags are kept; releases that predate
            // a light-bar flag ignore it.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);

        }
        mAdapter = new GatherSelectGroupMemberAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(mAdapter);
        updateGroupUserList();
        mAdapter.setOnItemClickListener(new OnItemClickListener<NewGroupMemberInfoBean>() {
            @Override
            public void onItemClick(NewGroupMemberInfoBean orderMenuBean, int position) {
                if (orderMenuBean != null) {
                    Intent intent = getIntent();
                    Bundle bundle = intent.getExtras();
                    bundle.putString("userId", ""+orderMenuBean.userId);
                    bundle.putString("userName", orderMenuBean.userName);
                    // getExtras returns a copy, so the changed bundle has to be put back into the
                    // intent before setResult; the caller gets its original extras plus userId and
                    // userName.
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returns true, consuming the action, only for an Enter key event; IME actions
                // that arrive with a null event return false and keep their default handling.
                return (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased before filtering, e.g. typing "Ann" filters with "ann";
                // how matches are found is up to the adapter's filter.
                String search = s.toString().toLowerCase();
                mAdapter.getFilter().filter(search);
                if (search.length() == 0) {
                    mAdapter.getFilter().filter("");
                }
            }
        });
    }


    /**
     * Loads the members of the group named by the "mGroupId" extra, from nextSeq 0 through every
     * later page.
     */
    public void updateGroupUserList() {
        mGroupMemberList.clear();
        // Requests the first page with filter 0 (all member roles) and nextSeq 0L.
        V2TIMManager.getGroupManager().getGroupMemberList(getIntent().getStringExtra("mGroupId"), 0, 0L, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> memberInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                for (V2TIMGroupMemberFullInfo info : memberInfoList) {
                    NewGroupMemberInfoBean bean = new NewGroupMemberInfoBean();

                    // 排除当前登录用户自己
                    if (!info.getUserID().equals(V2TIMManager.getInstance().getLoginUser())) {
                        bean.userId = info.getUserID();
                        bean.avatar = info.getFaceUrl();
                        bean.userName = info.getNickName();
                        bean.nameCard = info.getNameCard();
                        bean.isSelected = mAlreadySelectList.contains(bean.userId);
                        mGroupMemberList.add(bean);
                    }

                }
                // The adapter is refreshed after every page, so members appear page by page; the
                // same list object is passed each time and holds all pages so far.
                if (mAdapter != null) {
                    mAdapter.setDataSource(mGroupMemberList);
                    mAdapter.notifyDataSetChanged();
                }
                // A nextSeq of 0 marks the last page; otherwise this same callback is reused for
                // the next page, so pages are appended in order until the server returns 0.
                if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {
                    V2TIMManager.getGroupManager().getGroupMemberList(getIntent().getStringExtra("mGroupId"), 0, v2TIMGroupMemberInfoResult.getNextSeq(), this);
                }
            }

            @Override
            public void onError(int i, String s) {
                // A failing page only shows the SDK's message; members already added stay listed
                // and no further pages are requested.
                Toast.makeText(GroupGatherMemberActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
