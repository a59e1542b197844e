// Stand-in for the Tencent chat UI kit, TUIGroup (not served by any registry here): the group profile
// actions. Removing members takes them out of the given group profile only: the IM stand-in's
// loopback has no call to remove a group member. Answers come on the main thread.
package com.tencent.qcloud.tuikit.tuigroup.presenter;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoPresenter {
    private static final String MODULE = "TUIGroup";
    private static final int ERR_REFUSED = -1;

    // Answers the removed members' accounts; refused when not signed in, when the group is missing
    // or when the signed-in user does not own it.
    public void removeGroupMembers(GroupInfo groupInfo, List<GroupMemberInfo> members, IUIKitCallback callback) {
        String refusal = null;
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            refusal = "not signed in";
        } else if (groupInfo == null) {
            refusal = "no group";
        } else if (!groupInfo.isOwner()) {
            refusal = "only the group owner removes members";
        }
        List<String> removed = new ArrayList<>();
        if (refusal == null && members != null) {
            for (GroupMemberInfo member : members) {
                groupInfo.getMemberDetails().remove(member);
                removed.add(member.getAccount());
            }
        }
        String desc = refusal;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (desc == null) {
                callback.onSuccess(removed);
            } else {
                callback.onError(MODULE, ERR_REFUSED, desc);
            }
        });
    }
}
