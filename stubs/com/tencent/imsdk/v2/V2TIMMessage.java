// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// a message of the loopback: one custom element, its sender and where it went.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    String msgID;
    String sender;
    String nickName;
    String faceUrl;
    String receiver;
    String groupID;
    long timestamp;
    final V2TIMCustomElem customElem = new V2TIMCustomElem();

    V2TIMMessage() {
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    // the other user of a one-to-one message as the signed-in user sees it (null in a group)
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    // seconds
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
