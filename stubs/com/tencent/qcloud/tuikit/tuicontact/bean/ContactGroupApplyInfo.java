// Stand-in for the Tencent chat UI kit, TUIContact (not served by any registry here): a request to
// join a group (who asked, under which nickname).
package com.tencent.qcloud.tuikit.tuicontact.bean;

import java.io.Serializable;

public class ContactGroupApplyInfo implements Serializable {
    private String fromUser;
    private String fromUserNickName;

    public String getFromUser() {
        return fromUser;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }
}
