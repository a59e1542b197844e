// Stand-in for the Tencent chat UI kit, TUIContact (not served by any registry here): the contact
// list page, a plain list of the signed-in user's friends (remark, else nickname, else id); a tap
// opens the chat with that friend.
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ContactStartChatUtils;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the friend list from its first entry on every resume, then fills the contacts list and the
 * adapter's names in the same order, so a tapped row's position picks its contact. A result that
 * arrives before any adapter has been made is dropped.
 */
public class TUIContactFragment extends Fragment {
    private final List<ContactItemBean> contacts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            ContactItemBean bean = contacts.get(position);
            ContactStartChatUtils.startChatActivity(bean.getId(), 1, nameOf(bean), null);
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        ContactProvider provider = new ContactProvider();
        provider.setNextSeq(0);
        provider.loadFriendListDataAsync(new IUIKitCallback<List<ContactItemBean>>() {
            @Override
            public void onSuccess(List<ContactItemBean> data) {
                if (adapter == null) {
                    return;
                }
                contacts.clear();
                contacts.addAll(data);
                adapter.clear();
                for (ContactItemBean bean : data) {
                    adapter.add(nameOf(bean));
                }
            }
        });
    }

    private static String nameOf(ContactItemBean bean) {
        if (!TextUtils.isEmpty(bean.getRemark())) {
            return bean.getRemark();
        }
        if (!TextUtils.isEmpty(bean.getNickName())) {
            return bean.getNickName();
        }
        return bean.getId();
    }
}
