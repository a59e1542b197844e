// Stand-in for the Tencent chat UI kit, TUIContact (not served by any registry here): the friend
// profile actions (add a friend, friend and blacklist checks, blacklist changes) on the IM stand-in's
// loopback and the contact stand-in's lists. The loopback has no approval step: an added user is a
// friend at once. Answers come on the main thread.
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import android.util.Pair;

import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;

import java.util.ArrayList;
import java.util.List;

public class FriendProfilePresenter {
    private static final String MODULE = "TUIContact";
    private static final int ERR_REFUSED = -1;
    private static final int ADD_FRIEND_DONE = 0;

    // Makes userID a friend of the signed-in user; answers (0, a short note). The wording, group
    // and remark are not kept.
    public void addFriend(String userID, String addWording, String friendGroup, String remark,
                          IUIKitCallback<Pair<Integer, String>> callback) {
        boolean added = ContactProvider.addFriend(userID);
        ContactProvider.post(() -> {
            if (callback == null) {
                return;
            }
            if (added) {
                callback.onSuccess(new Pair<>(ADD_FRIEND_DONE, "friend added"));
            } else {
                callback.onError(MODULE, ERR_REFUSED, "not signed in");
            }
        });
    }

    // Whether userID is in the signed-in user's friend list; bean, when given, gets the answer too.
    public void isFriend(String userID, ContactItemBean bean, IUIKitCallback<Boolean> callback) {
        List<String> ids = new ArrayList<>();
        ids.add(userID);
        V2TIMManager.getFriendshipManager().checkFriend(ids, 1, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendCheckResult> results) {
                boolean friend = false;
                for (V2TIMFriendCheckResult result : results) {
                    if (result.getUserID().equals(userID) && (result.getResultType() & 1) != 0) {
                        friend = true;
                    }
                }
                if (bean != null) {
                    bean.setFriend(friend);
                }
                if (callback != null) {
                    callback.onSuccess(friend);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(MODULE, code, desc);
                }
            }
        });
    }

    public void isInBlackList(String userID, IUIKitCallback<Boolean> callback) {
        boolean in = ContactProvider.blackList().contains(userID);
        ContactProvider.post(() -> {
            if (callback != null) {
                callback.onSuccess(in);
            }
        });
    }

    public void addToBlackList(List<String> userIDs) {
        if (userIDs != null) {
            ContactProvider.blackList().addAll(userIDs);
        }
    }

    public void deleteFromBlackList(List<String> userIDs) {
        if (userIDs != null) {
            ContactProvider.blackList().removeAll(userIDs);
        }
    }
}
