// Stand-in for the Tencent chat UI kit, TUIChat (not served by any registry here): the conversation a
// chat page shows (a user's or a group's id, its title and its type).
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String id;
    private String chatName;
    private int type = V2TIMConversation.V2TIM_C2C;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    // 1: one-to-one, 2: group
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
