/*
 * Plain group member record; price is held as unparsed text here.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class NewGroupMemberInfoBean {
    public String userId;
    public String userName;
    public String avatar;
    public boolean isSelected;
    public String price;
    public String nameCard;
}
