// Stand-in for the Tencent chat UI kit, TUIChat (not served by any registry here): a chat, built in
// code: a title bar, the message list and the input. It shows the conversation's messages from the
// IM stand-in's loopback (its history, then each new one that the loopback reports) and sends
// through the loopback. The app added a bar under the title with its own entries (intimacy,
// ranking, placing an order, order notices), which its chat setting turns on, and a group chat's
// naming rows and chat-history search of the group profile.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class ChatView extends LinearLayout {
    // how many history messages a chat opens with
    private static final int HISTORY_COUNT = 50;

    // the app's pages that the bar's entries start (by name: the kit module does not see the
    // app's classes at build time)
    private static final String PAGES = "com.tencent.qcloud.tuikit.tuichat.classicui.page.";
    static final String INTIMACY_PAGE = "com.dordanix.ui.activity.im.IntimacyActivity";
    static final String TAKE_ORDER_RANKING_PAGE = PAGES + "OrderReceivingActivity";
    static final String ORDER_RANKING_PAGE = PAGES + "SinglePointActivity";
    static final String GROUP_ORDER_PAGE = PAGES + "PlaceOrderActivity";
    static final String CARD_ORDER_PAGE = PAGES + "NewSelectMenberOrderActivity";
    private static final String GROUP_PAGES = "com.tencent.qcloud.tuikit.tuigroup.classicui.page.";
    static final String NAMING_ORDER_PAGE = GROUP_PAGES + "GroupNmingOrderActivity";
    static final String NAMING_STATE_PAGE = GROUP_PAGES + "GroupNmingStaterActivity";
    static final String NAMING_MEMBERS_PAGE = GROUP_PAGES + "GroupNmingActivity";
    static final String RECORDS_PAGE = GROUP_PAGES + "GroupChattingRecordsActivity";
    static final String MY_ORDERS_ACTION = "my.android.action.myorderactivity";

    private final TitleBarLayout titleBar;
    // the app's bar under the title and its entries, each hidden until turned on
    private final LinearLayout topBar;
    private final TextView intimacyEntry;
    private final TextView rankingEntry;
    private final TextView placeOrderEntry;
    private final TextView orderInformEntry;
    private final TextView namingEntry;
    private final TextView namingMembersEntry;
    private final TextView recordsEntry;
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
        topBar = new LinearLayout(context);
        topBar.setOrientation(HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setVisibility(GONE);
        intimacyEntry = barEntry("亲密度");
        rankingEntry = barEntry("排行榜");
        placeOrderEntry = barEntry("下单");
        orderInformEntry = barEntry("订单通知");
        namingEntry = barEntry("群冠名");
        namingMembersEntry = barEntry("冠名成员");
        recordsEntry = barEntry("聊天记录");
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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

    // Shows a conversation: its title and its history from the loopback. A chat opened without a
    // name takes the group's name or the user's nickname from the IM (the id until then, or without one).
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        if (info == null) {
            return;
        }
        boolean unnamed = info.getChatName() == null || info.getChatName().isEmpty();
        titleBar.setTitle(unnamed ? info.getId() : info.getChatName(), ITitleBarLayout.Position.MIDDLE);
        inputLayout.setChatInfo(info);
        boolean group = info.getType() == V2TIMConversation.V2TIM_GROUP;
        if (unnamed) {
            loadChatName(info, group);
        }
        show(namingEntry, group);
        show(namingMembersEntry, group);
        namingEntry.setOnClickListener(v -> withGroup(this::startNaming));
        namingMembersEntry.setOnClickListener(v -> withGroup((profile, members) -> {
            Intent intent = pageIntent(NAMING_MEMBERS_PAGE);
            intent.putExtra("groupInfo", members);
            getContext().startActivity(intent);
        }));
        show(recordsEntry, group);
        recordsEntry.setOnClickListener(v -> withGroup((profile, members) -> {
            Intent intent = pageIntent(RECORDS_PAGE);
            intent.putExtra("groupInfo", members);
            getContext().startActivity(intent);
        }));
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

    // the app's own addition to the kit
    // The intimacy entry: mode 0 (a friend) shows it, and a tap opens the intimacy page for the
    // user id (extras "id", and "name" and "avatar" from the user's profile when the IM has it);
    // mode 1 (the system accounts and groups) hides it.
    public void getIntimacy(int mode, String id) {
        show(intimacyEntry, mode == 0);
        intimacyEntry.setOnClickListener(v -> {
            List<String> ids = new ArrayList<>();
            ids.add(id);
            V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> profiles) {
                    V2TIMUserFullInfo profile = profiles == null || profiles.isEmpty() ? null : profiles.get(0);
                    startIntimacy(id, profile == null ? null : profile.getNickName(), profile == null ? null : profile.getFaceUrl());
                }

                @Override
                public void onError(int code, String desc) {
                    startIntimacy(id, chatInfo == null ? null : chatInfo.getChatName(), null);
                }
            });
        });
    }

    // the app's own addition to the kit
    // The club's ranking entry of a group chat, for the club clubId: mode 1 (the club's public
    // group) opens the ranking of members taking orders, any other mode the ranking of bosses and
    // playmates placing orders. Both pages take the club as the extra "clubIdd". typeOwner (1 for
    // the group's owner), orderTypeId and orderType do not change the entry.
    public void setRankingList(int mode, int typeOwner, int orderTypeId, String orderType, String clubId) {
        show(rankingEntry, true);
        rankingEntry.setOnClickListener(v -> {
            Intent intent = pageIntent(mode == 1 ? TAKE_ORDER_RANKING_PAGE : ORDER_RANKING_PAGE);
            intent.putExtra("clubIdd", clubId);
            getContext().startActivity(intent);
        });
    }

    // the app's own addition to the kit
    // The order-notice entry: mode 1 (a temporary order group) shows it, and a tap opens the
    // user's orders; mode 0 hides it. groupId is the group it belongs to.
    public void setllOrderInform(int mode, String groupId) {
        show(orderInformEntry, mode == 1);
        orderInformEntry.setOnClickListener(v -> {
            Intent intent = new Intent(MY_ORDERS_ACTION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        });
    }

    // the app's own addition to the kit
    // The place-order entry of a group chat. mode 1 (a temporary group made for one game) opens
    // the group's order page for that game (extras "mGroupId", "orderTypeId" as text, "orderType",
    // "clubIdd"); mode 0 opens the card browser of the club's playmates (extras "clubId" and the
    // chat as "groupInfo"). typeOwner (1 for the group's owner) does not change the entry.
    public void setllPlaceOrderOnclick(int mode, int typeOwner, int orderTypeId, String orderType, String clubId, String groupId) {
        show(placeOrderEntry, true);
        placeOrderEntry.setOnClickListener(v -> {
            Intent intent;
            if (mode == 1) {
                intent = pageIntent(GROUP_ORDER_PAGE);
                intent.putExtra("mGroupId", groupId);
                intent.putExtra("orderTypeId", String.valueOf(orderTypeId));
                intent.putExtra("orderType", orderType);
                intent.putExtra("clubIdd", clubId);
            } else {
                intent = pageIntent(CARD_ORDER_PAGE);
                intent.putExtra("clubId", clubId);
                intent.putExtra("groupInfo", chatInfo);
            }
            getContext().startActivity(intent);
        });
    }

    // the app's own addition to the kit
    // For a chat without input (the system accounts): the message list keeps a margin at the
    // bottom of the screen, where the input would be.
    public void setPadding() {
        messageLayout.setClipToPadding(false);
        messageLayout.setPadding(messageLayout.getPaddingLeft(), messageLayout.getPaddingTop(), messageLayout.getPaddingRight(), dp(16));
    }

    // the app's own addition to the kit: the group profile's naming rows of a group chat
    // The naming row: when the group's profile in the IM holds the signed-in user's naming request
    // (custom info "naming_state": TO_BE_EXAMINE, AGREE or REFUSE, with "naming_text",
    // "naming_start" and "naming_end"), its state page opens; otherwise the order page for the
    // group's club (custom info "club_id") with no member picked yet.
    private void startNaming(V2TIMGroupInfo profile, GroupInfo group) {
        Map<String, byte[]> custom = profile.getCustomInfo();
        Intent intent;
        if (custom.containsKey("naming_state")) {
            intent = pageIntent(NAMING_STATE_PAGE);
            intent.putExtra("state", text(custom, "naming_state"));
            intent.putExtra("namingText", text(custom, "naming_text"));
            intent.putExtra("startTime", text(custom, "naming_start"));
            intent.putExtra("endTime", text(custom, "naming_end"));
        } else {
            intent = pageIntent(NAMING_ORDER_PAGE);
            intent.putExtra("nickName", "");
            intent.putExtra("userId", "");
            intent.putExtra("clubId", text(custom, "club_id"));
        }
        intent.putExtra("groupInfo", group);
        getContext().startActivity(intent);
    }

    private static String text(Map<String, byte[]> custom, String key) {
        byte[] bytes = custom.get(key);
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    // this chat's group profile and members from the loopback
    private void withGroup(BiConsumer<V2TIMGroupInfo, GroupInfo> then) {
        String id = chatInfo.getId();
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(id), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                V2TIMGroupInfo profile = results.get(0).getGroupInfo();
                V2TIMManager.getGroupManager().getGroupMemberList(id, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                        new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                            @Override
                            public void onSuccess(V2TIMGroupMemberInfoResult members) {
                                then.accept(profile, GroupInfo.of(id, profile, members.getMemberInfoList()));
                            }

                            @Override
                            public void onError(int code, String desc) {
                                ToastUtil.toastShortMessage(desc);
                            }
                        });
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        });
    }

    private void loadChatName(ChatInfo info, boolean group) {
        Consumer<String> named = name -> {
            if (info == chatInfo && name != null && !name.isEmpty()) {
                info.setChatName(name);
                titleBar.setTitle(name, ITitleBarLayout.Position.MIDDLE);
            }
        };
        List<String> ids = Collections.singletonList(info.getId());
        if (group) {
            V2TIMManager.getGroupManager().getGroupsInfo(ids, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> results) {
                    named.accept(results.isEmpty() ? null : results.get(0).getGroupInfo().getGroupName());
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        } else {
            V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> profiles) {
                    named.accept(profiles.isEmpty() ? null : profiles.get(0).getNickName());
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
    }

    private TextView barEntry(String text) {
        TextView entry = new TextView(getContext());
        entry.setText(text);
        entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        entry.setPadding(dp(12), dp(8), dp(12), dp(8));
        entry.setVisibility(GONE);
        topBar.addView(entry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return entry;
    }

    // shows or hides an entry; the bar shows while any entry does
    private void show(TextView entry, boolean visible) {
        entry.setVisibility(visible ? VISIBLE : GONE);
        boolean any = false;
        for (int i = 0; i < topBar.getChildCount(); i++) {
            any |= topBar.getChildAt(i).getVisibility() == VISIBLE;
        }
        topBar.setVisibility(any ? VISIBLE : GONE);
    }

    private Intent pageIntent(String className) {
        Intent intent = new Intent().setClassName(getContext(), className);
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private void startIntimacy(String id, String name, String avatar) {
        Intent intent = pageIntent(INTIMACY_PAGE);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        getContext().startActivity(intent);
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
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
