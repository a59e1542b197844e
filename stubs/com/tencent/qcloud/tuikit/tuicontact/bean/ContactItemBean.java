// Stand-in for the Tencent chat UI kit, TUIContact (not served by any registry here): one contact
// (id, nickname, remark, avatar, signature) with its friend, blacklist and selection state.
package com.tencent.qcloud.tuikit.tuicontact.bean;

import java.io.Serializable;

public class ContactItemBean implements Serializable {
    private String id;
    private String nickName;
    private String remark;
    private String avatarUrl;
    private String signature;
    private boolean friend;
    private boolean blackList;
    private boolean selected;
    private int shareNumber; // the app's own addition to the kit

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemark() {
        return remark;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isBlackList() {
        return blackList;
    }

    public void setBlackList(boolean blackList) {
        this.blackList = blackList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // the app's own addition to the kit: how many cards are shared with this friend
    public int getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }
}
