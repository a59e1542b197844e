// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// friend relations of the in-memory loopback, kept per signed-in user.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMFriendshipManager {
    // signed-in user -> other user -> 0 none, 1 in my list, 2 in theirs, 3 both ways
    private final Map<String, Map<String, Integer>> relations = new HashMap<>();

    V2TIMFriendshipManager() {
    }

    // checkType 1 looks at my list only, 2 at both lists.
    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_LOOPBACK, "not signed in"));
            return;
        }
        List<V2TIMFriendCheckResult> list = new ArrayList<>();
        synchronized (this) {
            Map<String, Integer> mine = relations.getOrDefault(me, new HashMap<>());
            if (userIDList != null) {
                for (String id : userIDList) {
                    int type = mine.getOrDefault(id, 0);
                    if (checkType == 1) {
                        type = (type & 1);
                    }
                    list.add(new V2TIMFriendCheckResult(id, type));
                }
            }
        }
        V2TIMManager.post(() -> callback.onSuccess(list));
    }

    // ---- the stand-in's own seam (not in the real SDK) ----

    // Sets the relation of the signed-in user to another user (0 none, 1 in my list, 2 in theirs, 3 both).
    public synchronized void setFriendRelation(String userID, int resultType) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me != null) {
            relations.computeIfAbsent(me, k -> new HashMap<>()).put(userID, resultType);
        }
    }

    synchronized void reset() {
        relations.clear();
    }
}
