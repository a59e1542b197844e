// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// an in-memory group's profile.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only id, owner, name, custom info; the SDK also has type, face.
 */
public class V2TIMGroupInfo {
    String groupID;
    String owner;
    private String groupName;
    private Map<String, byte[]> customInfo = new HashMap<>();

    V2TIMGroupInfo(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getOwner() {
        return owner;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo == null ? new HashMap<>() : customInfo;
    }
}
