// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// an in-memory loopback on this machine. It keeps the signed-in user, the users and groups it knows
// and the sent messages (and the IM server's side from a data folder, see LoopbackData); nothing
// leaves the process. Callbacks come on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    // error code of the loopback's refusals (not signed in, unknown group or message)
    static final int ERR_LOOPBACK = -1;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    private String loginUser;
    // whether the data folder (LoopbackData) is in the loopback
    private boolean dataLoaded;
    final Map<String, V2TIMUserFullInfo> users = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();

    // an in-memory group: its profile and its member ids in joining order
    static class Group {
        final V2TIMGroupInfo info;
        final List<String> members = new ArrayList<>();

        Group(String groupID) {
            info = new V2TIMGroupInfo(groupID);
        }
    }

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    // runs r on the main thread, after the caller returns
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // Signs in: any user id and signature are accepted, and the user becomes known. The first
    // sign-in with the setting dordanix.im.data loads the IM server's side from that folder.
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            post(() -> callback.onError(ERR_LOOPBACK, "empty user id"));
            return;
        }
        String folder = System.getProperty(LoopbackData.SETTING, "");
        boolean load;
        synchronized (this) {
            loginUser = userID;
            knownUser(userID);
            load = !folder.isEmpty() && !dataLoaded;
            dataLoaded |= load;
        }
        if (load) {
            LoopbackData.load(this, folder);
        }
        post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    // the signed-in user's id, or null
    public synchronized String getLoginUser() {
        return loginUser;
    }

    // Answers the profiles of the known users among userIDList, in its order.
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        synchronized (this) {
            if (userIDList != null) {
                for (String id : userIDList) {
                    V2TIMUserFullInfo info = users.get(id);
                    if (info != null) {
                        list.add(info);
                    }
                }
            }
        }
        post(() -> callback.onSuccess(list));
    }

    // The signed-in user joins a known group; its group listeners hear onMemberEnter.
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String user = getLoginUser();
        if (user == null) {
            post(() -> callback.onError(ERR_LOOPBACK, "not signed in"));
            return;
        }
        synchronized (this) {
            if (!groups.containsKey(groupID)) {
                post(() -> callback.onError(ERR_LOOPBACK, "no group " + groupID));
                return;
            }
        }
        addGroupMember(groupID, user);
        post(callback::onSuccess);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    // ---- the stand-in's own seam, for the code that sets up a run (not in the real SDK) ----

    // The profile of a user, which becomes known if it was not (a signed-in user is known too).
    public synchronized V2TIMUserFullInfo knownUser(String userID) {
        V2TIMUserFullInfo info = users.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo(userID);
            users.put(userID, info);
        }
        return info;
    }

    // The profile of a group, which is made if it was not.
    public synchronized V2TIMGroupInfo knownGroup(String groupID) {
        return group(groupID).info;
    }

    // Adds a user to a group (made if missing); the first member is its owner. Listeners hear it.
    public void addGroupMember(String groupID, String userID) {
        V2TIMGroupMemberInfo entered;
        synchronized (this) {
            Group group = group(groupID);
            if (group.members.contains(userID)) {
                return;
            }
            group.members.add(userID);
            if (group.info.owner == null) {
                group.info.owner = userID;
            }
            entered = GROUP_MANAGER.memberOf(userID);
        }
        List<V2TIMGroupMemberInfo> list = new ArrayList<>();
        list.add(entered);
        for (V2TIMGroupListener listener : groupListeners) {
            post(() -> listener.onMemberEnter(groupID, list));
        }
    }

    // Forgets everything: sign-in, users, groups, friends, messages, listeners and the loaded data.
    public void reset() {
        synchronized (this) {
            loginUser = null;
            dataLoaded = false;
            users.clear();
            groups.clear();
        }
        groupListeners.clear();
        FRIENDSHIP_MANAGER.reset();
        MESSAGE_MANAGER.reset();
    }

    private Group group(String groupID) {
        Group group = groups.get(groupID);
        if (group == null) {
            group = new Group(groupID);
            groups.put(groupID, group);
        }
        return group;
    }
}
