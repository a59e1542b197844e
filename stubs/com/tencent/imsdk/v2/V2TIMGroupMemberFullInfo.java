// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// a member of an in-memory group with its custom fields.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;

    Map<String, byte[]> customInfo = new HashMap<>();

    V2TIMGroupMemberFullInfo() {
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
