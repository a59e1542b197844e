/*
 * Plain holder for a group member with a BigDecimal price. The constructor sets every field,
 * including isSelected from its last argument, and validates nothing, so null names or price pass
 * straight through.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.math.BigDecimal;

public class NewPriceSelectGroupMemberInfoBean {
    public String userId;
    public String userName;
    public String avatar;
    public String tireName;
    public String userNickname;
    public boolean isSelected;
    public BigDecimal price;

    public NewPriceSelectGroupMemberInfoBean(String userId, String userName, String avatar, String tireName, String userNickname, BigDecimal price,boolean isSelcte){
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.tireName = tireName;
        this.userNickname = userNickname;
        this.price = price;
        this.isSelected = isSelcte;
    }
}
