/*
 * Hub screen for browsing a group's chat records. It inflates the records layout, reads the
 * GroupInfo passed under the "groupInfo" extra, and turns each entry row into a launcher for a
 * narrower screen. The search row opens the keyword screen, the date row opens the calendar
 * screen, and the member row opens the member list. The member list is the only target that
 * receives the group data, and the title bar's back icon closes this screen.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;

// 聊天记录
public class GroupChattingRecordsActivity extends BaseLightActivity {
    private TitleBarLayout titleBarLayout;
    private GroupInfo mGroupInfo;

    private LinearLayout lySearch;
    private TextView tvData;
    private TextView tvPictureVideo;
    private TextView tvGroupMember;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_chatting_records);

        titleBarLayout = findViewById(R.id.group_notice_title_bar);
        lySearch = findViewById(R.id.ly_search);
        tvData = findViewById(R.id.tv_data);
        tvPictureVideo = findViewById(R.id.tv_picture_video);
        tvGroupMember = findViewById(R.id.tv_group_member);
        // Null if the caller put no "groupInfo" extra; of the click handlers below, only the
        // member-row one reads the field.
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        lySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached, so the opened screen's own read of "groupInfo" returns
                // null.
                Intent intent = new Intent(GroupChattingRecordsActivity.this, GroupChattingRecordsAllActivity.class);
                startActivity(intent);

            }
        });

        tvData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also launched without extras, so the calendar screen's "groupInfo" read gets
                // null as well.
                Intent intent = new Intent(GroupChattingRecordsActivity.this, GroupChattingRecordsDataActivity.class);
                startActivity(intent);
            }
        });


        tvPictureVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvGroupMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupChattingRecordsActivity.this, GroupRecordUserListActivity.class);
                // The whole group object goes under "groupInfo" and its ID goes separately under
                // "groupId".
                intent.putExtra("groupInfo", mGroupInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Requires mGroupInfo to be non-null when the row is tapped, since getId() is
                // called on it.
                intent.putExtra("groupId", mGroupInfo.getId());
                startActivity(intent);

            }
        });

        // Rereads the same extra; the handlers above read the field only when clicked, so they see
        // whatever value is stored here.
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        titleBarLayout.setTitle("聊天记录",ITitleBarLayout.Position.LEFT);
        titleBarLayout.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Navigation uses only the left icon, so the right icon is hidden.
        titleBarLayout.getRightIcon().setVisibility(View.GONE);

    }
}
