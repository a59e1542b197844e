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

    public String getGroupName() {
        return groupName;
    }

    public boolean isOwner() {
        return owner;
    }

    // the live list, never null
    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }
}
