// Stand-in for the Tencent chat UI kit, TUIGroup (not served by any registry here): hears that a
// member was removed from a group list.
package com.tencent.qcloud.tuikit.tuigroup.classicui.interfaces;

import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;

public interface IGroupMemberChangedCallback {
    void onMemberRemoved(GroupMemberInfo memberInfo);
}
