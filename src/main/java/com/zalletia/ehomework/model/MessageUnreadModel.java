/*
 * Adds a single int to the BaseModel fields and moves both through an Android Parcel, base fields
 * first.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取未读消息对象
 */
public class MessageUnreadModel extends BaseModel {
    /**
     * A primitive, so it is 0 on a freshly built instance and cannot be null.
     */
    public int data;

    public MessageUnreadModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.data);
    }

    protected MessageUnreadModel(Parcel in) {
        super(in);
        // Read after super(in), exactly where writeToParcel put it; swapping the order would shift
        // every value read.
        this.data = in.readInt();
    }

    public static final Parcelable.Creator<MessageUnreadModel> CREATOR = new Parcelable.Creator<MessageUnreadModel>() {
        @Override
        public MessageUnreadModel createFromParcel(Parcel source) {
            return new MessageUnreadModel(source);
        }

        @Override
        public MessageUnreadModel[] newArray(int size) {
            return new MessageUnreadModel[size];
        }
    };
}
