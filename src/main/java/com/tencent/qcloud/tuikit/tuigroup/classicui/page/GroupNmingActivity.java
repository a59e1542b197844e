/*
 * Member picker for group naming (冠名). It lists the members of the GroupInfo received under the
 * "groupInfo" extra in a RecyclerView backed by NewGroupMemberAdapter. The adapter is created,
 * given its callback and attached to the list before setDataSource feeds it the group. The title
 * bar replaces the back icon with a left "取消" text that closes the screen.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.interfaces.IGroupMemberChangedCallback;
import com.tencent.qcloud.tuikit.tuigroup.classicui.widget.NewGroupMemberAdapter;

// 群冠名 选择冠名成员
public class GroupNmingActivity extends BaseLightActivity {

    private TitleBarLayout titleBarLayout;
    private RecyclerView recyclerView;
    private NewGroupMemberAdapter mAdapter;
    private GroupInfo mGroupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_nming);

        titleBarLayout = findViewById(R.id.group_notice_title_bar);
        recyclerView = findViewById(R.id.group_all_members);

        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");

        mAdapter = new NewGroupMemberAdapter();
        // The removal callback has an empty body, so member-removed events from the adapter change
        // nothing on this screen.
        mAdapter.setMemberChangedCallback(new IGroupMemberChangedCallback() {
            @Override
            public void onMemberRemoved(GroupMemberInfo memberInfo) {

            }
        });
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getApplication()));
        recyclerView.setAdapter(mAdapter);
        // mGroupInfo comes straight from the intent; if the extra is missing, whatever the adapter
        // does with null applies.
        mAdapter.setDataSource(mGroupInfo);

        titleBarLayout.setTitle("取消",ITitleBarLayout.Position.LEFT);
        // The close action hangs on the left title text, not the left icon, which is hidden below.
        titleBarLayout.getLeftTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarLayout.setTitle("选择冠名成员",ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        // Hidden so the left slot shows only the "取消" text wired above.
        titleBarLayout.getLeftIcon().setVisibility(View.GONE);

    }
}
