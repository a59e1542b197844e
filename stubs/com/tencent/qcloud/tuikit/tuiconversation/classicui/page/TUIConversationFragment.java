// Stand-in for the Tencent chat UI kit, TUIConversation (not served by any registry here): the
// conversation list page, a plain list of the signed-in user's conversations, newest first, each
// with its latest message ("name: text"; the name is the other user's nickname or the group's name
// from the IM, else the id). It reloads when shown and when a message arrives; a tap opens the chat
// with that name. Under the list, 通讯录 opens the app's contacts page.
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
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageSearchParam;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ContactStartChatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * On each resume, and on each new message while resumed, reloads the list by searching local
 * messages and taking the first message of each result item as that conversation's newest. It then
 * asks for user nicknames and, after that answer or error, for group names. Names are keyed as
 * "c2c_" or "group_" plus the id. The newest messages, the names and the adapter rows are kept as
 * parallel lists, so a row's position picks both the message and the name a tap opens. The message
 * listener is removed on pause.
 */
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
        adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                row.setOnClickListener(v -> open(position)); // a tap on the row, as on the list's item
                return row;
            }
        };
        TextView contacts = new TextView(inflater.getContext());
        contacts.setText("通讯录");
        contacts.setPadding(32, 32, 32, 32);
        contacts.setOnClickListener(v -> startActivity(new Intent().setClassName(v.getContext(), CONTACTS_PAGE)));
        list.addFooterView(contacts, null, false);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(position));
        return list;
    }

    private void open(int position) {
        V2TIMMessage m = latest.get(position);
        if (m.getGroupID() != null) {
            ContactStartChatUtils.startChatActivity(m.getGroupID(), V2TIMConversation.V2TIM_GROUP, names.get(position), null);
        } else {
            ContactStartChatUtils.startChatActivity(m.getUserID(), V2TIMConversation.V2TIM_C2C, names.get(position), null);
        }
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
                List<V2TIMMessage> newest = new ArrayList<>();
                List<String> userIds = new ArrayList<>();
                List<String> groupIds = new ArrayList<>();
                for (V2TIMMessageSearchResultItem item : result.getMessageSearchResultItems()) {
                    if (!item.getMessageList().isEmpty()) {
                        V2TIMMessage m = item.getMessageList().get(0);
                        newest.add(m);
                        if (m.getGroupID() != null) {
                            groupIds.add(m.getGroupID());
                        } else {
                            userIds.add(m.getUserID());
                        }
                    }
                }
                withNames(userIds, groupIds, names -> show(newest, names));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void show(List<V2TIMMessage> newest, Map<String, String> names) {
        if (adapter == null) {
            return;
        }
        latest.clear();
        this.names.clear();
        adapter.clear();
        for (V2TIMMessage m : newest) {
            String id = m.getGroupID() != null ? "group_" + m.getGroupID() : "c2c_" + m.getUserID();
            String name = names.getOrDefault(id, m.getGroupID() != null ? m.getGroupID() : m.getUserID());
            latest.add(m);
            this.names.add(name);
            adapter.add(name + ": " + TUIChatService.parseMessage(m).onGetDisplayString());
        }
    }

    // the users' nicknames and the groups' names that the IM has, by conversation id
    private static void withNames(List<String> userIds, List<String> groupIds, Consumer<Map<String, String>> then) {
        Map<String, String> names = new HashMap<>();
        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> profiles) {
                for (V2TIMUserFullInfo profile : profiles) {
                    if (!TextUtils.isEmpty(profile.getNickName())) {
                        names.put("c2c_" + profile.getUserID(), profile.getNickName());
                    }
                }
                V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> groups) {
                        for (V2TIMGroupInfoResult group : groups) {
                            if (!TextUtils.isEmpty(group.getGroupInfo().getGroupName())) {
                                names.put("group_" + group.getGroupInfo().getGroupID(), group.getGroupInfo().getGroupName());
                            }
                        }
                        then.accept(names);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        then.accept(names);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                then.accept(names);
            }
        });
    }
}
