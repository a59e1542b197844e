// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// a chat message as the kit shows it. Subclasses read their custom data in onProcessMessage.
// Every field is transient, so the subclasses (which Gson reads and writes) carry only their own.
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class TUIMessageBean {
    private transient V2TIMMessage v2TIMMessage;
    private transient String extra;
    private transient MessageReactBean messageReactBean;

    // the text a conversation list shows for the message
    public abstract String onGetDisplayString();

    // reads the message's data into the bean
    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    // Takes the message and lets the bean read it (for the kit code that turns messages into beans).
    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
        if (v2TIMMessage != null) {
            onProcessMessage(v2TIMMessage);
        }
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    // null: the loopback keeps no reactions
    public MessageReactBean getMessageReactBean() {
        return messageReactBean;
    }

    public boolean isSelf() {
        return v2TIMMessage != null && v2TIMMessage.isSelf();
    }

    public boolean isGroup() {
        return v2TIMMessage != null && v2TIMMessage.getGroupID() != null && !v2TIMMessage.getGroupID().isEmpty();
    }

    public String getSender() {
        return v2TIMMessage == null ? null : v2TIMMessage.getSender();
    }

    // the sender's nickname when sent
    public String getNickName() {
        return v2TIMMessage == null ? null : v2TIMMessage.getNickName();
    }

    // the sender's avatar when sent
    public String getFaceUrl() {
        return v2TIMMessage == null ? null : v2TIMMessage.getFaceUrl();
    }

    // the other user of a one-to-one message
    public String getUserId() {
        return v2TIMMessage == null ? null : v2TIMMessage.getUserID();
    }
}
