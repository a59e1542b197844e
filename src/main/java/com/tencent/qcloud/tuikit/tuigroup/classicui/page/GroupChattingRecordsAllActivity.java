/*
 * Keyword-search screen for chat records. It shows a search box with a clear button under a title
 * bar that offers both a back icon and a "取消" text, and each of these just closes the screen.
 * Typing only toggles the clear button: the text watcher hides it when the box is empty and shows
 * it otherwise. No search call is made in this class, and the record list is given no adapter
 * here.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.widget.NewGroupMemberAdapter;

public class GroupChattingRecordsAllActivity extends BaseLightActivity {
    private TitleBarLayout titleBarLayout;
    private RecyclerView recyclerView;
    private NewGroupMemberAdapter mAdapter;
    private GroupInfo mGroupInfo;
    private EditText edtSearch;
    private ImageView imgDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_chatting_records_all);

        titleBarLayout = findViewById(R.id.group_notice_title_bar);
        recyclerView = findViewById(R.id.group_all_members);
        edtSearch = findViewById(R.id.edt_search);
        imgDelete = findViewById(R.id.img_delete);

        // Null when opened from the records hub, which attaches no extras.
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        titleBarLayout.setTitle("聊天记录",ITitleBarLayout.Position.MIDDLE);
        // The second setTitle targets the right slot, so the middle title and the right "取消" text
        // are shown together.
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

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged with a zero-length Editable, which
                // hides this button again.
                edtSearch.setText("");
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including programmatic ones such as the clear button's
                // setText(""), so the button's visibility always follows the current text length.
                if (editable.length()==0){
                    imgDelete.setVisibility(View.GONE);
                }else {
                    imgDelete.setVisibility(View.VISIBLE);
                }

            }
        });
    }

}
