// Stand-in for the Tencent chat UI kit, TUIChat (not served by any registry here): a chat, built in
// code: a title bar, the message list and the input. It shows the conversation's messages from the
// IM stand-in's loopback (its history, then each new one that the loopback reports) and sends
// through the loopback.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatView extends LinearLayout {
    // how many history messages a chat opens with
    private static final int HISTORY_COUNT = 50;

    private final TitleBarLayout titleBar;
    private final MessageRecyclerView messageLayout;
    private final InputView inputLayout;
    private ChatInfo chatInfo;

    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (belongsHere(msg) && !messageLayout.hasMessage(msg.getMsgID())) {
                messageLayout.addMessage(TUIChatService.parseMessage(msg));
                messageLayout.scrollToEnd();
            }
        }

        @Override
        public void onRecvMessageModified(V2TIMMessage msg) {
            if (belongsHere(msg)) {
                messageLayout.addMessage(TUIChatService.parseMessage(msg));
            }
        }
    };

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageRecyclerView(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputView(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout.setMessageHandler(new InputView.MessageHandler() {
            @Override
            public void sendMessage(TUIMessageBean msg) {
                ChatView.this.sendMessage(msg, false);
            }

            @Override
            public void scrollToEnd() {
                messageLayout.scrollToEnd();
            }
        });
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    // Shows a conversation: its title and its history from the loopback.
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        if (info == null) {
            return;
        }
        String title = info.getChatName() == null || info.getChatName().isEmpty() ? info.getId() : info.getChatName();
        titleBar.setTitle(title, ITitleBarLayout.Position.MIDDLE);
        loadHistory();
    }

    // Sends a built message to this chat's user or group; it shows in the list once the loopback
    // took it (the bean itself, so its fields stay as built). retry is not needed by the loopback.
    public void sendMessage(TUIMessageBean msg, boolean retry) {
        if (msg == null || msg.getV2TIMMessage() == null || chatInfo == null) {
            return;
        }
        boolean group = chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
        String id = V2TIMManager.getMessageManager().sendMessage(msg.getV2TIMMessage(),
                group ? null : chatInfo.getId(), group ? chatInfo.getId() : null,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
        if (id != null) {
            messageLayout.addMessage(msg);
            messageLayout.scrollToEnd();
        }
    }

    public InputView getInputLayout() {
        return inputLayout;
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
        super.onDetachedFromWindow();
    }

    private void loadHistory() {
        ChatInfo info = chatInfo;
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> newestFirst) {
                if (info != chatInfo) {
                    return;
                }
                List<TUIMessageBean> beans = new ArrayList<>();
                for (V2TIMMessage message : newestFirst) {
                    beans.add(TUIChatService.parseMessage(message));
                }
                Collections.reverse(beans);
                // messages sent while the history was on its way stay, after it
                List<TUIMessageBean> shown = messageLayout.getMessages();
                messageLayout.setMessages(beans);
                for (TUIMessageBean bean : shown) {
                    messageLayout.addMessage(bean);
                }
                messageLayout.scrollToEnd();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        };
        if (info.getType() == V2TIMConversation.V2TIM_GROUP) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(info.getId(), HISTORY_COUNT, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(info.getId(), HISTORY_COUNT, null, callback);
        }
    }

    // whether a message is in this chat's conversation
    private boolean belongsHere(V2TIMMessage msg) {
        if (chatInfo == null || msg == null || chatInfo.getId() == null) {
            return false;
        }
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            return chatInfo.getId().equals(msg.getGroupID());
        }
        return msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID());
    }
}
