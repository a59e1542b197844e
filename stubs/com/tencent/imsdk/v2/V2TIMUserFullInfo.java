// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// a user's profile as the loopback knows it.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a user's profile in plain fields; setCustomInfo turns null into an empty map, so
 * getCustomInfo never answers null.
 */
public class V2TIMUserFullInfo {
    String userID;
    private String nickName;
    private String faceUrl;
    private int gender;
    private Map<String, byte[]> customInfo = new HashMap<>();

    V2TIMUserFullInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo == null ? new HashMap<>() : customInfo;
    }
}
