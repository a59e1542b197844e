/*
 * Plain mutable holder for a group member with a selection flag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class NewGifGroupMemberInfoBean {
    public String userId;
    public String userName;
    public String avatar;
    public String nameCard;
    public boolean isSelected;
}
