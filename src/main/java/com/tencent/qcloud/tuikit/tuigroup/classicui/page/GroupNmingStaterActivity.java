/*
 * Result page for a naming (冠名) application. The "state" extra picks one of three layouts (pending
 * review, approved or refused), each setting the title, headline, body text and status image. The
 * approved layout builds its body from the "namingText", "startTime" and "endTime" extras. Only
 * the refused layout shows the reapply button, which fetches the group's profile through the IM
 * SDK, reads its "club_id" custom field and opens the naming order screen with it. The tvKnow
 * button and the back icon just close the page.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.widget.GroupInfoLayout;
import com.tencent.qcloud.tuikit.tuigroup.interfaces.IGroupNamingState;

import java.util.ArrayList;
import java.util.List;

public class GroupNmingStaterActivity extends BaseLightActivity {
    private TitleBarLayout titleBarLayout;
    private IGroupNamingState IGroupNamingState;
    private String state;
    private GroupInfo mGroupInfo;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvKnow;
    private TextView tvNewnaming;
    private ImageView imgState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_nming_state);
        // The GroupInfoLayout is built on the application context and is not added to this page's
        // views; it is held only as an IGroupNamingState.
        IGroupNamingState = new GroupInfoLayout(getApplication());
        titleBarLayout = findViewById(R.id.group_notice_title_bar);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvKnow = findViewById(R.id.tv_know);
        tvNewnaming = findViewById(R.id.tv_newnaming);
        imgState = findViewById(R.id.img_state);

        // Must be non-null, because the branches below call equals on it directly.
        state = getIntent().getStringExtra("state");
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        titleBarLayout.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        // Gives the title bar a solid white background set in code.
        titleBarLayout.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));
        // 审核中
        if (state.equals("TO_BE_EXAMINE")){
            titleBarLayout.setTitle("审核中",ITitleBarLayout.Position.MIDDLE);
            tvTitle.setText("冠名审核中");
            tvContent.setText("您的冠名申请还在审核中");
            tvNewnaming.setVisibility(View.GONE);
            imgState.setImageResource(R.drawable.naming_state_examine);
        }else if (state.equals("AGREE")){ // 审核成功
            titleBarLayout.setTitle("审核成功",ITitleBarLayout.Position.MIDDLE);
            tvTitle.setText("冠名审核成功");
            // Example: namingText "X", startTime "A" and endTime "B" give
            // "恭喜您，【X】审核成功，\n群冠名截止时间为A-B"; a missing extra is concatenated as the text "null".
            tvContent.setText("恭喜您，【" +getIntent().getStringExtra("namingText")+"】审核成功，\n群冠名截止时间为"+getIntent().getStringExtra("startTime")
                    +"-"+getIntent().getStringExtra("endTime"));
            tvNewnaming.setVisibility(View.GONE);
            imgState.setImageResource(R.drawable.naming_state_succes);
        }else if (state.equals("REFUSE")){ // 审核失败
            titleBarLayout.setTitle("审核失败",ITitleBarLayout.Position.MIDDLE);
            tvTitle.setText("冠名审核未通过");
            tvContent.setText("你好，您的冠名审核未通过");
            // Only this branch makes the reapply button visible.
            tvNewnaming.setVisibility(View.VISIBLE);
            imgState.setImageResource(R.drawable.naming_state_refuse);
        }
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNewnaming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                // Asks for a single group ID; the loop below starts one order screen for each
                // result entry returned.
                list.add(mGroupInfo.getId());
                V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        // The page finishes before launching. The order screen is started from the
                        // application context, and a non-activity context needs
                        // FLAG_ACTIVITY_NEW_TASK for that.
                        finish();
                        for (int i=0;i<v2TIMGroupInfoResults.size();i++){
                            // The custom field arrives as raw bytes, and new String decodes them
                            // with the platform default charset.
                            byte[] bytes=v2TIMGroupInfoResults.get(i).getGroupInfo().getCustomInfo().get("club_id");
                            String clubId=new String(bytes);
                            Intent intent=new Intent(getApplication(), GroupNmingOrderActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("groupInfo", mGroupInfo);
                            // The order screen receives empty nickName and userId strings along
                            // with the group and club ID.
                            intent.putExtra("nickName", "");
                            intent.putExtra("userId","");
                            intent.putExtra("clubId",clubId);
                            getApplication().startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // On failure the page stays open and shows the SDK's error message.
                        Toast.makeText(GroupNmingStaterActivity.this, s, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }
}
