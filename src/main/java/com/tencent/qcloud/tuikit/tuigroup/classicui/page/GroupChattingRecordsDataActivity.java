/*
 * Date-picker screen for chat records. A CalendarList view reports the chosen date string through
 * its OnDateSelected callback. The handler shows that string in a long toast and logs the UTC
 * timestamp that TUIGroupUtils.getUTCTimeStamp derives from it. The title bar's back icon and
 * right "取消" text both close the screen.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.caleadar.CalendarList;
import com.tencent.qcloud.tuikit.tuigroup.util.TUIGroupUtils;

public class GroupChattingRecordsDataActivity extends BaseLightActivity {
    private TitleBarLayout titleBarLayout;
    private GroupInfo mGroupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_chatting_records_data);

        titleBarLayout = findViewById(R.id.group_notice_title_bar);


        // Null when opened from the records hub, which passes no extras; nothing below reads it.
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        titleBarLayout.setTitle("日期查找",ITitleBarLayout.Position.MIDDLE);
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
        CalendarList calendarList=findViewById(R.id.calendarList);
        calendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String startDate) {
                Toast.makeText(GroupChattingRecordsDataActivity.this.getApplicationContext(),"选择："+startDate,Toast.LENGTH_LONG).show();
                // The timestamp is only logged, at error level, and is not passed on; the date
                // string reaches the utility exactly as CalendarList produced it.
                Log.e("UTC时间戳","==="+ TUIGroupUtils.getUTCTimeStamp(startDate));
            }
        });
    }
}
