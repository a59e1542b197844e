/*
 * Carries one selectable member through an Android Parcel, along with orderTypeSubId, price,
 * tireName and count. Seven strings are written in a fixed order, and the private constructor
 * reads them back in that same order. Adding or moving a field therefore means changing both
 * places together.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class NewAddSelectCardMemberBean implements Parcelable {

    public String userId;
    public String userName;
    public String avatar;
    public String orderTypeSubId;
    /**
     * Left out of the parcel, so copies rebuilt through CREATOR always start with isSelected
     * false.
     */
    public boolean isSelected;
    public BigDecimal price;
    public String tireName;
    /**
     * Kept as a String and passed through the parcel unchanged, with no parsing or range check.
     */
    public String count;

    public NewAddSelectCardMemberBean(String userId, String userName, String avatar, String orderTypeSubId, BigDecimal price, String tireName, String count) {
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.orderTypeSubId = orderTypeSubId;
        this.price = price;
        this.tireName = tireName;
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeString(orderTypeSubId);
        // price must be non-null; new BigDecimal reads back its toString output and restores the
        // same value and scale.
        dest.writeString(price.toString());
        dest.writeString(tireName);
        dest.writeString(count);
    }

    private NewAddSelectCardMemberBean(Parcel in){
        userId = in.readString();
        userName = in.readString();
        avatar = in.readString();
        orderTypeSubId = in.readString();
        price = new BigDecimal(in.readString());
        tireName = in.readString();
        count = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Parcelable.Creator<NewAddSelectCardMemberBean> CREATOR = new Creator<NewAddSelectCardMemberBean>() {
        @Override
        public NewAddSelectCardMemberBean createFromParcel(Parcel source) {
            return new NewAddSelectCardMemberBean(source);
        }

        @Override
        public NewAddSelectCardMemberBean[] newArray(int size) {
            return new NewAddSelectCardMemberBean[size];
        }
    };
}
