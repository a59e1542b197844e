// Stand-in for the Tencent chat UI kit, TUIContact (not served by any registry here): the blacklist
// page, a plain list of the user ids the signed-in user has blacklisted; a long press takes one off.
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;

import java.util.ArrayList;
import java.util.Collections;

public class BlackListActivity extends BaseLightActivity {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            new FriendProfilePresenter().deleteFromBlackList(Collections.singletonList(adapter.getItem(position)));
            refresh();
            return true;
        });
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        adapter.clear();
        adapter.addAll(new ArrayList<>(ContactProvider.blackList()));
    }
}
