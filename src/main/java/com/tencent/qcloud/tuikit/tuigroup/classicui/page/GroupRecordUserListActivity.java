/*
 * Member list for searching chat records by sender. It shows the members of the group from the
 * "groupInfo" extra through NewGroupMemberAdapter, above a search box with a clear button. After
 * every edit, the text watcher toggles the clear button and runs a local IM message search with
 * the current text as its only keyword. The result cursor and the sender nickname of each matching
 * message are written to the log, while the member list is left unchanged. The title bar's back
 * icon and right "取消" text both close the screen.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageSearchParam;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.interfaces.IGroupMemberChangedCallback;
import com.tencent.qcloud.tuikit.tuigroup.classicui.widget.NewGroupMemberAdapter;

import java.util.ArrayList;
import java.util.List;

// 聊天记录 按群成员查找
public class GroupRecordUserListActivity extends BaseLightActivity {

    private TitleBarLayout titleBarLayout;
    private RecyclerView recyclerView;
    private NewGroupMemberAdapter mAdapter;
    private GroupInfo mGroupInfo;
    private EditText edtSearch;
    private ImageView imgDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_recorduser);

        titleBarLayout = findViewById(R.id.group_notice_title_bar);
        recyclerView = findViewById(R.id.group_all_members);
        edtSearch = findViewById(R.id.edt_search);
        imgDelete = findViewById(R.id.img_delete);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged, which hides this button and also starts a
                // search with an empty keyword list.
                edtSearch.setText("");
            }
        });

        // The records hub also sends a separate "groupId" extra, which this screen does not read.
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");

        mAdapter = new NewGroupMemberAdapter();
        // Member removals reported by the adapter are ignored here.
        mAdapter.setMemberChangedCallback(new IGroupMemberChangedCallback() {
            @Override
            public void onMemberRemoved(GroupMemberInfo memberInfo) {

            }
        });

        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getApplication()));
        recyclerView.setAdapter(mAdapter);
        // The list is filled once from the intent's group data and is not refreshed by the search
        // below.
        mAdapter.setDataSource(mGroupInfo);

        titleBarLayout.setTitle("聊天记录",ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.setTitle("取消",ITitleBarLayout.Position.RIGHT);
        titleBarLayout.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBarLayout.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarLayout.getRightIcon().setVisibility(View.GONE);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length()==0){
                    imgDelete.setVisibility(View.GONE);
                }else {
                    imgDelete.setVisibility(View.VISIBLE);
                }

                // A fresh parameter object is built for each edit, so searches share no state;
                // time position and period are both passed as 0.
                V2TIMMessageSearchParam param = new V2TIMMessageSearchParam();
                param.setSearchTimePosition(0L);
                param.setSearchTimePeriod(0L);
                List<Integer> list = new ArrayList<>();
                // The message type filter holds the single value 0.
                list.add(0);
                param.setMessageTypeList(list);
                List<String> keywordList = new ArrayList<>();
                // Empty text gives an empty keyword list rather than one holding "". For example,
                // typing "ab" searches with ["ab"], and deleting both characters then searches
                // with [].
                if (editable.length() > 0) {
                    keywordList.add(editable.toString());
                }
                param.setKeywordList(keywordList);
                param.setKeywordListMatchType(0);
                // A null conversation ID is passed instead of the group's ID, so this parameter
                // does not tie the search to mGroupInfo.
                param.setConversationID(null);
                param.setPageIndex(0);
                // Requests page 0 with a size of 10; no later page is ever requested.
                param.setPageSize(10);
                // Each edit starts its own asynchronous search, and nothing cancels an earlier
                // one.
                V2TIMManager.getMessageManager().searchLocalMessages(param, new V2TIMValueCallback<V2TIMMessageSearchResult>() {
                    @Override
                    public void onSuccess(V2TIMMessageSearchResult v2TIMMessageSearchResult) {
                        // toString is called on the search cursor; the cursor is only logged and
                        // never stored for paging.
                        Log.e("成员GGG","==="+v2TIMMessageSearchResult.getSearchCursor().toString());
                        // Results are grouped into items, each with its own message list; the
                        // nested loops visit every message in every item and log its sender
                        // nickname.
                        for (int i=0;i<v2TIMMessageSearchResult.getMessageSearchResultItems().size();i++){
                            V2TIMMessageSearchResultItem item = v2TIMMessageSearchResult.getMessageSearchResultItems().get(i);
                            for (int j=0;j<item.getMessageList().size();j++){
                                V2TIMMessage message = item.getMessageList().get(j);
                                Log.e("成员AAA","==="+message.getNickName());
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // Shows the SDK error text and code in a long toast; for example, code 1
                        // with text "x" gives "失败！xcode::1".
                        ToastUtil.toastLongMessage("失败！"+s.toString()+"code::"+i);
                    }
                });

            }
        });
    }
}
