/*
 * Generic item with an id, a name and an integer type that can be passed between components as a
 * Parcelable.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonItemInfo implements Parcelable {

    public String pkId;
    public String name;
    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order pkId, name, type must match the Parcel constructor.
        dest.writeString(this.pkId);
        dest.writeString(this.name);
        dest.writeInt(this.type);
    }

    /**
     * Sets only pkId and name; type stays 0 until a caller sets it.
     */
    public static CommonItemInfo newInstance(String pkId, String name) {
        CommonItemInfo item = new CommonItemInfo();
        item.pkId = pkId;
        item.name = name;
        return item;
    }

    public CommonItemInfo() {
    }

    protected CommonItemInfo(Parcel in) {
        this.pkId = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<CommonItemInfo> CREATOR = new Parcelable.Creator<CommonItemInfo>() {
        @Override
        public CommonItemInfo createFromParcel(Parcel source) {
            return new CommonItemInfo(source);
        }

        @Override
        public CommonItemInfo[] newArray(int size) {
            return new CommonItemInfo[size];
        }
    };
}
