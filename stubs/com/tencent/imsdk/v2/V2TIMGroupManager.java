// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// the groups of the in-memory loopback (see V2TIMManager), read on the main thread.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    // All members of a known group in one page (the filter and nextSeq don't narrow it).
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        synchronized (manager) {
            V2TIMManager.Group group = manager.groups.get(groupID);
            if (group == null) {
                V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_LOOPBACK, "no group " + groupID));
                return;
            }
            for (String id : group.members) {
                list.add(memberOf(id));
            }
        }
        V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult(list);
        V2TIMManager.post(() -> callback.onSuccess(result));
    }

    // The members of a known group among memberList, in its order; the signed-in user must be in it.
    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        synchronized (manager) {
            V2TIMManager.Group group = manager.groups.get(groupID);
            if (group == null || !group.members.contains(manager.getLoginUser())) {
                V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_LOOPBACK, "not in group " + groupID));
                return;
            }
            if (memberList != null) {
                for (String id : memberList) {
                    if (group.members.contains(id)) {
                        list.add(memberOf(id));
                    }
                }
            }
        }
        V2TIMManager.post(() -> callback.onSuccess(list));
    }

    // One result per asked group; an unknown group answers a profile with only its id.
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        List<V2TIMGroupInfoResult> list = new ArrayList<>();
        synchronized (manager) {
            if (groupIDList != null) {
                for (String id : groupIDList) {
                    V2TIMManager.Group group = manager.groups.get(id);
                    list.add(new V2TIMGroupInfoResult(group != null ? group.info : new V2TIMGroupInfo(id)));
                }
            }
        }
        V2TIMManager.post(() -> callback.onSuccess(list));
    }

    // a member as the known user's profile shows it
    V2TIMGroupMemberFullInfo memberOf(String userID) {
        V2TIMUserFullInfo user = V2TIMManager.getInstance().knownUser(userID);
        V2TIMGroupMemberFullInfo member = new V2TIMGroupMemberFullInfo();
        member.userID = userID;
        member.nickName = user.getNickName();
        member.nameCard = "";
        member.faceUrl = user.getFaceUrl();
        return member;
    }
}
