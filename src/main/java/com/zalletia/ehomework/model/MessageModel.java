package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.MessageInfo;

import java.util.ArrayList;

/**
 * 消息列表
 */
public class MessageModel extends BaseModel {
    public ArrayList<MessageInfo> data;

    public MessageModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, then the list, in the order the Parcel constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }

    protected MessageModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(MessageInfo.CREATOR);
    }

    public static final Parcelable.Creator<MessageModel> CREATOR = new Parcelable.Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel source) {
            return new MessageModel(source);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
