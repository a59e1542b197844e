// Stand-in for the Tencent chat UI kit, TUIConversation (not served by any registry here): the
// conversation list page, a plain list of the signed-in user's conversations, newest first, each
// with its latest message ("name: text"; the name is the other user's nickname, else their id, or
// the group's id). It reloads when shown and when a message arrives; a tap opens the chat. Under
// the list, 通讯录 opens the app's contacts page.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageSearchParam;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ContactStartChatUtils;

import java.util.ArrayList;
import java.util.List;

public class TUIConversationFragment extends Fragment {
    // the app's contacts page (by name: the kit module does not see the app's classes at build time)
    static final String CONTACTS_PAGE = "com.dordanix.ui.activity.im.ContactActivity";
    // the newest message of each conversation on the list, in the list's order
    private final List<V2TIMMessage> latest = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            load();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        TextView contacts = new TextView(inflater.getContext());
        contacts.setText("通讯录");
        contacts.setPadding(32, 32, 32, 32);
        contacts.setOnClickListener(v -> startActivity(new Intent().setClassName(v.getContext(), CONTACTS_PAGE)));
        list.addFooterView(contacts, null, false);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            V2TIMMessage m = latest.get(position);
            if (m.getGroupID() != null) {
                ContactStartChatUtils.startChatActivity(m.getGroupID(), V2TIMConversation.V2TIM_GROUP, null, null);
            } else {
                ContactStartChatUtils.startChatActivity(m.getUserID(), V2TIMConversation.V2TIM_C2C, names.get(position), null);
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
        load();
    }

    @Override
    public void onPause() {
        super.onPause();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
    }

    private void load() {
        V2TIMMessageSearchParam param = new V2TIMMessageSearchParam();
        param.setConversationID(null);
        V2TIMManager.getMessageManager().searchLocalMessages(param, new V2TIMValueCallback<V2TIMMessageSearchResult>() {
            @Override
            public void onSuccess(V2TIMMessageSearchResult result) {
                if (adapter == null) {
                    return;
                }
                latest.clear();
                names.clear();
                adapter.clear();
                for (V2TIMMessageSearchResultItem item : result.getMessageSearchResultItems()) {
                    List<V2TIMMessage> messages = item.getMessageList();
                    if (messages.isEmpty()) {
                        continue;
                    }
                    V2TIMMessage newest = messages.get(0);
                    String name = nameOf(newest, messages);
                    latest.add(newest);
                    names.add(name);
                    adapter.add(name + ": " + TUIChatService.parseMessage(newest).onGetDisplayString());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    // the group's id; for two users, the other one's nickname from a message of theirs, else their id
    private static String nameOf(V2TIMMessage newest, List<V2TIMMessage> messages) {
        if (newest.getGroupID() != null) {
            return newest.getGroupID();
        }
        for (V2TIMMessage m : messages) {
            if (!m.isSelf() && !TextUtils.isEmpty(m.getNickName())) {
                return m.getNickName();
            }
        }
        return newest.getUserID();
    }
}
