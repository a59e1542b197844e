// Stand-in for the Tencent chat UI kit, TUIContact (not served by any registry here): a friend
// request as the contact pages pass it on (who asked, under which nickname).
package com.tencent.qcloud.tuikit.tuicontact.bean;

import java.io.Serializable;

public class FriendApplicationBean implements Serializable {
    private String userId;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
