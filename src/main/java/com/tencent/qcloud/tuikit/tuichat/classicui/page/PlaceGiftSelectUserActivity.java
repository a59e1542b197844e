/*
 * Lets the user pick up to nine members of a group and hands the picks back to the launching
 * screen. On create it sets up a title bar with close and confirm actions and reads already chosen
 * user IDs from the intent. It then loads the group's members page by page through the IM SDK,
 * skips the logged-in user, and fetches each remaining member's profile so that only members with
 * a qualifying custom role are listed. Those members collect in mGroupMemberList, which the
 * adapter shows and filters as the search text changes. Confirm packs the adapter's selected
 * entries into the result intent and finishes with RESULT_OK.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewAddGifGroupMemberInfoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.NewGifGroupMemberInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PlaceGiftSelectUserActivity extends BaseLightActivity {


    private TitleBarLayout titleBarLayout;
    private EditText edtSearch;
    private NewGifSelectGroupMemberAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Filled asynchronously by the per-member profile callbacks; the same list instance is handed
     * to the adapter after every callback.
     */
    private List<NewGifGroupMemberInfoBean> mGroupMemberList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every confirm tap.
     */
    private List<NewAddGifGroupMemberInfoBean> newAddGroupMemberInfoBeans = new ArrayList<>();
    /**
     * User IDs chosen earlier. It starts empty so the contains() check in the profile callback
     * still works when the launching intent has no such extra.
     */
    private List<String> mAlreadySelectList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_gift_selectuser);


        titleBarLayout = findViewById(R.id.reply_title);
        recyclerView = findViewById(R.id.selected_rev);
        edtSearch = findViewById(R.id.edt_search);
        titleBarLayout.getLeftIcon().setVisibility(View.GONE);

        // The close action finishes without calling setResult, so the caller receives
        // RESULT_CANCELED and no member list.
        titleBarLayout.setTitle("关闭", ITitleBarLayout.Position.LEFT);
        titleBarLayout.getLeftTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBarLayout.setTitle("选择成员", ITitleBarLayout.Position.MIDDLE);


        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));
        titleBarLayout.setTitle("确定", ITitleBarLayout.Position.RIGHT);
        titleBarLayout.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so that a second tap, for example after the nine-member warning,
                // does not append the same members twice.
                newAddGroupMemberInfoBeans.clear();
                // Walks the adapter's current list and copies the user ID, name, avatar and name
                // card of each entry marked selected.
                for (int i = 0; i < mAdapter.mGroupMemberList().size(); i++) {
                    if (mAdapter.mGroupMemberList().get(i).isSelected) {
                        newAddGroupMemberInfoBeans.add(new NewAddGifGroupMemberInfoBean(mAdapter.mGroupMemberList().get(i).userId, mAdapter.mGroupMemberList().get(i).userName, mAdapter.mGroupMemberList().get(i).avatar, mAdapter.mGroupMemberList().get(i).nameCard));
                    }
                }
                // With ten selected entries the toast is shown and the screen stays open; with
                // nine or fewer the list is returned.
                if (newAddGroupMemberInfoBeans.size() > 9) {
                    Toaster.show("最多选择9位成员");
                    return;
                }
                // The launch intent is reused as the result, so its original extras travel back
                // together with the new bundle.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // The cast holds because the field is always created as an ArrayList.
                bundle.putParcelableArrayList("listMemberGif", (ArrayList<? extends Parcelable>) newAddGroupMemberInfoBeans);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        Intent intent = getIntent();
        if (intent.getStringArrayListExtra("selectGifMemberList") != null) {
            mAlreadySelectList = intent.getStringArrayListExtra("selectGifMemberList");
        }


        // The adapter is attached before loading starts, so the profile callbacks find it non-null
        // and can push data into it.
        mAdapter = new NewGifSelectGroupMemberAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(mAdapter);
        updateGroupUserList();


        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter key events are consumed so the search field does nothing on Enter; other
                // editor actions get default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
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
                // The text is lowercased before it goes to the adapter's filter; the matching rule
                // itself lives in that filter.
                String name = s.toString().toLowerCase();
                mAdapter.getFilter().filter(name);
                if (name.length() == 0) {
                    mAdapter.getFilter().filter("");
                }

            }
        });

    }


    /**
     * Reads the group ID from the intent, empties the member list and requests the first page with
     * filter 0 and sequence 0.
     */
    public void updateGroupUserList() {
        final String groupId = getIntent().getStringExtra("mGroupId");
        mGroupMemberList.clear();
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> infos = v2TIMGroupMemberInfoResult.getMemberInfoList();

                for (V2TIMGroupMemberFullInfo info : infos) {
                    NewGifGroupMemberInfoBean gifGroupMemberInfoBean = new NewGifGroupMemberInfoBean();
                    if (!(info.getUserID().equals(V2TIMManager.getInstance().getLoginUser()))) {
                        // Each profile request carries a single ID, so every callback belongs to
                        // exactly one member and fills the bean captured for that member.
                        List<String> lst = new ArrayList<>();
                        lst.clear();
                        lst.add(info.getUserID());

                        V2TIMManager.getInstance().getUsersInfo(lst, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                                    String s = "";
                                    // If a profile has no RoleName entry, the lookup returns null,
                                    // the String constructor throws, and the catch leaves that
                                    // member out.
                                    try {
                                        // Only members whose "RoleName" is not "ORDINARY" are listed
                                        s = new String(v2TIMUserFullInfos.get(i).getCustomInfo().get("RoleName"));
                                        if (!s.equals("ORDINARY")) {
                                            gifGroupMemberInfoBean.userId = info.getUserID();
                                            gifGroupMemberInfoBean.avatar = info.getFaceUrl();
                                            gifGroupMemberInfoBean.userName = info.getNickName();
                                            gifGroupMemberInfoBean.nameCard = info.getNameCard();
                                            // Marks the member as selected again when their ID was
                                            // passed in by the caller.
                                            gifGroupMemberInfoBean.isSelected = mAlreadySelectList.contains(gifGroupMemberInfoBean.userId);
                                            mGroupMemberList.add(gifGroupMemberInfoBean);
                                        }
                                    } catch (Exception e) {
                                    }

                                }
                                // The whole list is pushed and redrawn after each profile
                                // response, so members appear one by one as the responses arrive.
                                if (mAdapter != null) {
                                    mAdapter.setDataSource(mGroupMemberList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                    }
                }
                // A non-zero sequence means more members remain. Passing this same callback
                // fetches the next page through the same loop, and paging stops when the server
                // returns 0.
                long nextSeq = v2TIMGroupMemberInfoResult.getNextSeq();
                if (nextSeq != 0) {
                    V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, nextSeq, this);
                }
            }

            @Override
            public void onError(int i, String s) {
                // Shows the SDK's error text when a page of the member list cannot be loaded.
                Toaster.show(s);
            }
        });
    }

}
