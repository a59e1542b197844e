/*
 * Same shape as the BigDecimal-priced member holder, but price is a String. The constructor copies
 * all seven arguments, taking the last as isSelected, without parsing or checking any of them.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class NewSelectGroupMemberInfoBean {
    public String userId;
    public String userName;
    public String avatar;
    public String tireName;
    public String userNickname;
    public boolean isSelected;
    public String price;

    public NewSelectGroupMemberInfoBean(String userId, String userName, String avatar, String tireName, String userNickname, String price, boolean isSelcte){
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.tireName = tireName;
        this.userNickname = userNickname;
        this.price = price;
        this.isSelected = isSelcte;
    }
}
