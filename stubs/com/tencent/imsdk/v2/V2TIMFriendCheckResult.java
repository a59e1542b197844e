// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// the relation between the signed-in user and one other user.
package com.tencent.imsdk.v2;

public class V2TIMFriendCheckResult {
    private final String userID;
    private final int resultType;

    V2TIMFriendCheckResult(String userID, int resultType) {
        this.userID = userID;
        this.resultType = resultType;
    }

    public String getUserID() {
        return userID;
    }

    // 0 none, 1 in my list, 2 in theirs, 3 both ways
    public int getResultType() {
        return resultType;
    }
}
