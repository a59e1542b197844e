/*
 * Moves one member's id, name, avatar and price through an Android Parcel. writeToParcel and the
 * private constructor share one order, three strings and then the price as text, and the two must
 * stay aligned. isSelected is not parceled, so a rebuilt copy starts unselected.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class NewAddSelectMemberBean implements Parcelable {

    public String userId;
    public String userName;
    public String avatar;
    public boolean isSelected;
    public BigDecimal price;

    public NewAddSelectMemberBean(String userId, String userName, String avatar ,BigDecimal price) {
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.price = price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(avatar);
        // Requires a non-null price; for example, 5 with scale 0 is written as "5" and read back
        // as the same BigDecimal.
        dest.writeString(price.toString());
    }

    private NewAddSelectMemberBean(Parcel in){
        userId = in.readString();
        userName = in.readString();
        avatar = in.readString();
        price = new BigDecimal(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Parcelable.Creator<NewAddSelectMemberBean> CREATOR = new Creator<NewAddSelectMemberBean>() {
        @Override
        public NewAddSelectMemberBean createFromParcel(Parcel source) {
            return new NewAddSelectMemberBean(source);
        }

        @Override
        public NewAddSelectMemberBean[] newArray(int size) {
            return new NewAddSelectMemberBean[size];
        }
    };

}
