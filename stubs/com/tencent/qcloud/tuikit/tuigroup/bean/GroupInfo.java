// Stand-in for the Tencent chat UI kit, TUIGroup (not served by any registry here): a group's profile
// as the group pages pass it around (id, name, members, whether the signed-in user owns it).
package com.tencent.qcloud.tuikit.tuigroup.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupInfo implements Serializable {
    private String id;
    private String groupName;
    private boolean owner;
    private List<GroupMemberInfo> memberDetails = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    // the live list, never null
    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        this.memberDetails = memberDetails == null ? new ArrayList<>() : memberDetails;
    }
}
