// Stand-in for the Tencent chat UI kit, TUIContact (not served by any registry here): the contact
// data layer. Profiles come from the IM stand-in's loopback; the friend list and the blacklist are
// kept here, in memory, per signed-in user, and friendship is mirrored into the loopback so that its
// checkFriend agrees. Answers come on the main thread.
package com.tencent.qcloud.tuikit.tuicontact.model;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactProvider {
    static final String MODULE = "TUIContact";
    static final int ERR_NOT_SIGNED_IN = -1;

    // signed-in user -> friend ids / blacklisted ids, in the order added
    private static final Map<String, Set<String>> FRIENDS = new HashMap<>();
    private static final Map<String, Set<String>> BLACKLIST = new HashMap<>();
    private static Handler mainHandler;

    private long nextSeq;

    // Profiles of the users the loopback knows among userIDs, in that order.
    public void getUserInfo(List<String> userIDs, IUIKitCallback<List<ContactItemBean>> callback) {
        V2TIMManager.getInstance().getUsersInfo(userIDs, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                List<ContactItemBean> list = new ArrayList<>();
                for (V2TIMUserFullInfo info : infos) {
                    list.add(beanOf(info));
                }
                if (callback != null) {
                    callback.onSuccess(list);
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

    // The signed-in user's friends from the page start set by setNextSeq, as contacts marked friend.
    public void loadFriendListDataAsync(IUIKitCallback<List<ContactItemBean>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            post(() -> {
                if (callback != null) {
                    callback.onError(MODULE, ERR_NOT_SIGNED_IN, "not signed in");
                    callback.onError(ERR_NOT_SIGNED_IN, "not signed in", new ArrayList<>());
                }
            });
            return;
        }
        List<String> ids = new ArrayList<>(idsOf(FRIENDS, me));
        int from = (int) Math.min(Math.max(nextSeq, 0), ids.size());
        getUserInfo(ids.subList(from, ids.size()), new IUIKitCallback<List<ContactItemBean>>() {
            @Override
            public void onSuccess(List<ContactItemBean> data) {
                for (ContactItemBean bean : data) {
                    bean.setFriend(true);
                    bean.setBlackList(idsOf(BLACKLIST, me).contains(bean.getId()));
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (callback != null) {
                    callback.onError(module, errCode, errMsg);
                    callback.onError(errCode, errMsg, new ArrayList<>());
                }
            }
        });
    }

    // where the next friend list page starts (0: the beginning)
    public void setNextSeq(long nextSeq) {
        this.nextSeq = nextSeq;
    }

    // ---- the stand-in's own seam, for the contact presenter (not in the real kit) ----

    // Adds a user to the signed-in user's friends (mirrored into the loopback); false when not
    // signed in.
    public static boolean addFriend(String userID) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null || userID == null) {
            return false;
        }
        V2TIMManager.getInstance().knownUser(userID);
        synchronized (FRIENDS) {
            idsOf(FRIENDS, me).add(userID);
        }
        V2TIMManager.getFriendshipManager().setFriendRelation(userID, 1);
        return true;
    }

    // The signed-in user's blacklist, live (empty when not signed in).
    public static Set<String> blackList() {
        String me = V2TIMManager.getInstance().getLoginUser();
        return me == null ? new LinkedHashSet<>() : idsOf(BLACKLIST, me);
    }

    // runs r on the main thread, after the caller returns
    public static void post(Runnable r) {
        synchronized (ContactProvider.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    private static Set<String> idsOf(Map<String, Set<String>> map, String user) {
        synchronized (map) {
            return map.computeIfAbsent(user, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        }
    }

    private static ContactItemBean beanOf(V2TIMUserFullInfo info) {
        ContactItemBean bean = new ContactItemBean();
        bean.setId(info.getUserID());
        bean.setNickName(info.getNickName());
        bean.setAvatarUrl(info.getFaceUrl());
        return bean;
    }
}
