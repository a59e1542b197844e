// Stand-in for the Tencent chat UI kit, TUIGroup (not served by any registry here): one member of a
// group (account, names, avatar) and whether a list has it selected.
package com.tencent.qcloud.tuikit.tuigroup.bean;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
    private String account;
    private String nickName;
    private String nameCard;
    private String iconUrl;
    private boolean selected;

    static GroupMemberInfo of(V2TIMGroupMemberInfo member) {
        GroupMemberInfo info = new GroupMemberInfo();
        info.account = member.getUserID();
        info.nickName = member.getNickName();
        info.nameCard = member.getNameCard();
        info.iconUrl = member.getFaceUrl();
        return info;
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    // the name card, else the nickname, else the account
    public String getDisplayName() {
        if (nameCard != null && !nameCard.isEmpty()) {
            return nameCard;
        }
        if (nickName != null && !nickName.isEmpty()) {
            return nickName;
        }
        return account;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
