/*
 * Passes one group member's identity, display names and price through an Android Parcel. The six
 * values go out in writeToParcel and come back in the private constructor in the same order, which
 * both sides must keep. isSelected is not written, so a rebuilt copy starts unselected.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class NewAddGroupMemberInfoBean implements Parcelable {
    public String userId;
    public String userName;
    public String avatar;
    public String tireName;
    public String userNickname;
    public boolean isSelected;
    public BigDecimal price;

    public NewAddGroupMemberInfoBean(String userId, String userName, String avatar, String tireName, String userNickname, BigDecimal price){
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.tireName = tireName;
        this.userNickname = userNickname;
        this.price = price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeString(tireName);
        dest.writeString(userNickname);
        // Price travels as text, so price must be non-null here; for 12.50 the string "12.50"
        // parses back to a BigDecimal with the same value and scale 2.
        dest.writeString(price.toString());
    }

    private NewAddGroupMemberInfoBean(Parcel in){
        userId = in.readString();
        userName = in.readString();
        avatar = in.readString();
        tireName = in.readString();
        userNickname = in.readString();
        price = new BigDecimal(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Android calls CREATOR to rebuild single instances and arrays of this type.
     */
    public static final Parcelable.Creator<NewAddGroupMemberInfoBean> CREATOR = new Creator<NewAddGroupMemberInfoBean>() {
        @Override
        public NewAddGroupMemberInfoBean createFromParcel(Parcel source) {
            return new NewAddGroupMemberInfoBean(source);
        }

        @Override
        public NewAddGroupMemberInfoBean[] newArray(int size) {
            return new NewAddGroupMemberInfoBean[size];
        }
    };
}
