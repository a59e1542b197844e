/*
 * Carries one group member's id, name, avatar and name card through an Android Parcel, for example
 * between screens in an Intent. writeToParcel and the private Parcel constructor must handle the
 * same four strings in the same order. CREATOR is the entry point Android uses to rebuild an
 * instance from the parcel.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewAddGifGroupMemberInfoBean implements Parcelable {
    public String userId;
    public String userName;
    public String avatar;
    public String nameCard;
    /**
     * Not written to the parcel, so an instance rebuilt from a Parcel always starts with
     * isSelected false.
     */
    public boolean isSelected;

    public NewAddGifGroupMemberInfoBean(String userId,String userName,String avatar,String nameCard){
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.nameCard = nameCard;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeString(nameCard);
    }

    private NewAddGifGroupMemberInfoBean(Parcel in){
        userId = in.readString();
        userName = in.readString();
        avatar = in.readString();
        nameCard = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NewAddGifGroupMemberInfoBean> CREATOR = new Creator<NewAddGifGroupMemberInfoBean>() {
        @Override
        public NewAddGifGroupMemberInfoBean createFromParcel(Parcel source) {
            return new NewAddGifGroupMemberInfoBean(source);
        }

        @Override
        public NewAddGifGroupMemberInfoBean[] newArray(int size) {
            return new NewAddGifGroupMemberInfoBean[size];
        }
    };
}
