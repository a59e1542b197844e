// Stand-in for the Tencent chat UI kit, TUIGroup (not served by any registry here): a group's profile
// as the group pages pass it around (id, name, members, whether the signed-in user owns it).
package com.tencent.qcloud.tuikit.tuigroup.bean;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupInfo implements Serializable {
    private String id;
    private String groupName;
    private boolean owner;
    private List<GroupMemberInfo> memberDetails = new ArrayList<>();

    // the profile of a loopback group with its members, as the signed-in user sees it
    public static GroupInfo of(String id, V2TIMGroupInfo info, List<? extends V2TIMGroupMemberInfo> members) {
        GroupInfo group = new GroupInfo();
        group.id = id;
        group.groupName = info.getGroupName();
        group.owner = info.getOwner() != null && info.getOwner().equals(V2TIMManager.getInstance().getLoginUser());
        for (V2TIMGroupMemberInfo member : members) {
            group.memberDetails.add(GroupMemberInfo.of(member));
        }
        return group;
    }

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
