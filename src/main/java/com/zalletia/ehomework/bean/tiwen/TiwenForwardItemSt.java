/*
 * Holds one forward record as five strings (day, time, target count, sender name, recipient names)
 * and copies them through a Parcel.
 */
package com.zalletia.ehomework.bean.tiwen;

import android.os.Parcel;
import android.os.Parcelable;

public class TiwenForwardItemSt implements Parcelable {

    public String createDay;
    public String createTime;
    public String targetUserCount;
    public String sourceUserName;
    public String targetUserNames;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createDay);
        dest.writeString(this.createTime);
        dest.writeString(this.targetUserCount);
        dest.writeString(this.sourceUserName);
        dest.writeString(this.targetUserNames);
    }

    /**
     * The class declares no other constructor, so outside the package and its subclasses new
     * instances come only from CREATOR. The five strings are read in the same order writeToParcel
     * writes them; a reorder on either side misassigns every field after it.
     */
    protected TiwenForwardItemSt(Parcel in) {
        this.createDay = in.readString();
        this.createTime = in.readString();
        this.targetUserCount = in.readString();
        this.sourceUserName = in.readString();
        this.targetUserNames = in.readString();
    }

    public static final Creator<TiwenForwardItemSt> CREATOR = new Creator<TiwenForwardItemSt>() {
        @Override
        public TiwenForwardItemSt createFromParcel(Parcel source) {
            return new TiwenForwardItemSt(source);
        }

        @Override
        public TiwenForwardItemSt[] newArray(int size) {
            return new TiwenForwardItemSt[size];
        }
    };
}
