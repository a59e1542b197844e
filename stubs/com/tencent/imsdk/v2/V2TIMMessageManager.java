// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// the messages of the in-memory loopback. A sent message is stored in its conversation (one-to-one
// or group) and reaches every message listener of this process; nothing leaves the machine.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    // every sent message, oldest first
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private long nextId = 1;

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    // A new unsent message with one custom element (the extension is not kept).
    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.customElem.setData(data);
        msg.customElem.description = description;
        return msg;
    }

    // Sends as the signed-in user to a user (receiver) or a group (groupID); the message is stored
    // and the listeners hear onRecvNewMessage. Answers the message id (null when refused).
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        String me = manager.getLoginUser();
        String refusal = null;
        if (me == null) {
            refusal = "not signed in";
        } else if (isEmpty(receiver) == isEmpty(groupID)) {
            refusal = "give either a receiver or a group";
        } else if (!isEmpty(groupID)) {
            synchronized (manager) {
                if (!manager.groups.containsKey(groupID)) {
                    refusal = "no group " + groupID;
                }
            }
        }
        if (refusal != null) {
            String desc = refusal;
            if (callback != null) {
                V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_LOOPBACK, desc));
            }
            return null;
        }
        store(message, manager.knownUser(me), receiver, groupID);
        if (callback != null) {
            V2TIMManager.post(() -> callback.onSuccess(message));
        }
        for (V2TIMAdvancedMsgListener listener : listeners) {
            V2TIMManager.post(() -> listener.onRecvNewMessage(message));
        }
        return message.msgID;
    }

    // Up to count messages with a user before lastMsg (or the newest), newest first.
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(conversationIdOfUser(userID), count, lastMsg, callback);
    }

    // Up to count messages of a group before lastMsg (or the newest), newest first.
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(conversationIdOfGroup(groupID), count, lastMsg, callback);
    }

    // Stores the message's new custom data; listeners hear onRecvMessageModified.
    public void modifyMessage(V2TIMMessage msg, V2TIMCompleteCallback<V2TIMMessage> callback) {
        V2TIMMessage stored = null;
        synchronized (this) {
            for (V2TIMMessage m : messages) {
                if (msg != null && m.msgID.equals(msg.msgID)) {
                    stored = m;
                    break;
                }
            }
            if (stored != null) {
                stored.customElem.setData(msg.customElem.getData());
            }
        }
        if (stored == null) {
            V2TIMManager.post(() -> callback.onComplete(V2TIMManager.ERR_LOOPBACK, "message not sent", msg));
            return;
        }
        V2TIMMessage done = stored;
        V2TIMManager.post(() -> callback.onComplete(0, "", done));
        for (V2TIMAdvancedMsgListener listener : listeners) {
            V2TIMManager.post(() -> listener.onRecvMessageModified(done));
        }
    }

    // Searches the signed-in user's messages, newest first. Without a conversation id the page is
    // one of conversations (each with its messages); with one it is a page of that conversation's
    // messages. The loopback holds only custom messages and keeps no keywords, so neither the type
    // list nor the keyword match narrows the search.
    public void searchLocalMessages(V2TIMMessageSearchParam param, V2TIMValueCallback<V2TIMMessageSearchResult> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_LOOPBACK, "not signed in"));
            return;
        }
        long end = param.searchTimePosition > 0 ? param.searchTimePosition : Long.MAX_VALUE;
        long start = param.searchTimePeriod > 0 ? end - param.searchTimePeriod : Long.MIN_VALUE;
        Map<String, List<V2TIMMessage>> found = new LinkedHashMap<>();
        synchronized (this) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                V2TIMMessage m = messages.get(i);
                String conversation = conversationIdOf(m, me);
                if (conversation == null || m.timestamp > end || m.timestamp < start) {
                    continue;
                }
                if (param.conversationID != null && !param.conversationID.equals(conversation)) {
                    continue;
                }
                found.computeIfAbsent(conversation, k -> new ArrayList<>()).add(m);
            }
        }
        int size = Math.max(param.pageSize, 1);
        int from = Math.max(param.pageIndex, 0) * size;
        List<V2TIMMessageSearchResultItem> items = new ArrayList<>();
        int total;
        boolean more;
        if (param.conversationID == null) {
            List<List<V2TIMMessage>> all = new ArrayList<>(found.values());
            total = all.size();
            for (int i = from; i < Math.min(from + size, total); i++) {
                items.add(new V2TIMMessageSearchResultItem(all.get(i)));
            }
            more = from + size < total;
        } else {
            List<V2TIMMessage> all = found.getOrDefault(param.conversationID, new ArrayList<>());
            total = all.size();
            if (from < total) {
                items.add(new V2TIMMessageSearchResultItem(new ArrayList<>(all.subList(from, Math.min(from + size, total)))));
            }
            more = from + size < total;
        }
        V2TIMMessageSearchResult result = new V2TIMMessageSearchResult(total, items, more ? String.valueOf(param.pageIndex + 1) : "");
        V2TIMManager.post(() -> callback.onSuccess(result));
    }

    // Stores a message from sender to a user (receiver) or a group (groupID), sent now.
    synchronized void store(V2TIMMessage message, V2TIMUserFullInfo sender, String receiver, String groupID) {
        message.msgID = "loopback-" + (nextId++);
        message.sender = sender.getUserID();
        message.nickName = sender.getNickName();
        message.faceUrl = sender.getFaceUrl();
        message.receiver = isEmpty(groupID) ? receiver : null;
        message.groupID = isEmpty(groupID) ? null : groupID;
        message.timestamp = System.currentTimeMillis() / 1000;
        messages.add(message);
    }

    synchronized void reset() {
        messages.clear();
        listeners.clear();
        nextId = 1;
    }

    private void history(String conversation, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_LOOPBACK, "not signed in"));
            return;
        }
        List<V2TIMMessage> list = new ArrayList<>();
        synchronized (this) {
            boolean before = lastMsg == null;
            for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
                V2TIMMessage m = messages.get(i);
                if (!before) {
                    before = m.msgID.equals(lastMsg.msgID);
                    continue;
                }
                if (conversation.equals(conversationIdOf(m, me))) {
                    list.add(m);
                }
            }
        }
        V2TIMManager.post(() -> callback.onSuccess(list));
    }

    // the conversation a message is in for a user, or null when it is not theirs
    static String conversationIdOf(V2TIMMessage m, String user) {
        if (m.groupID != null) {
            return conversationIdOfGroup(m.groupID);
        }
        if (user.equals(m.sender)) {
            return conversationIdOfUser(m.receiver);
        }
        if (user.equals(m.receiver)) {
            return conversationIdOfUser(m.sender);
        }
        return null;
    }

    static String conversationIdOfUser(String userID) {
        return "c2c_" + userID;
    }

    static String conversationIdOfGroup(String groupID) {
        return "group_" + groupID;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
