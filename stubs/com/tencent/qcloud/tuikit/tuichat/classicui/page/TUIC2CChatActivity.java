// Stand-in for the Tencent chat UI kit, TUIChat (not served by any registry here): the chat page. It
// shows one ChatView for the conversation named by the extras "chatId", "chatType" (1 a user, the
// default; 2 a group) and "chatName" (the title; the id when absent), with the app's own
// ChatLayoutSetting applied to it as the kit's chat page applies it.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.setting.ChatLayoutSetting;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;

public class TUIC2CChatActivity extends BaseLightActivity {
    private static final String CHAT_ID = "chatId";
    private static final String CHAT_TYPE = "chatType";
    private static final String CHAT_NAME = "chatName";

    private ChatView chatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatView = new ChatView(this);
        setContentView(chatView);
        chatView.setChatInfo(chatInfoOf(getIntent()));
        ChatLayoutSetting setting = new ChatLayoutSetting(this);
        setting.setGroupId(chatView.getChatInfo().getId());
        setting.customizeChatInfo(chatView.getChatInfo());
        setting.customizeChatLayout(chatView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        chatView.setChatInfo(chatInfoOf(intent));
    }

    private static ChatInfo chatInfoOf(Intent intent) {
        ChatInfo info = new ChatInfo();
        info.setId(intent.getStringExtra(CHAT_ID));
        info.setType(intent.getIntExtra(CHAT_TYPE, V2TIMConversation.V2TIM_C2C));
        info.setChatName(intent.getStringExtra(CHAT_NAME));
        return info;
    }
}
