/*
 * Holds a daily statistic made of a date, a total and a read count as strings, plus a read flag,
 * and parcels them in that order. The flag is written as the text 1 or 0 and decoded by the Parcel
 * constructor. The write and read sides must keep the same order.
 */
package com.zalletia.ehomework.bean.jingpi;

import android.os.Parcel;
import android.os.Parcelable;

public class JingpiDaliyNewDataItem implements Parcelable {
    public String statDate;
    public String total;
    public String readedCount; //已读数量
    public boolean read;  //是否已读

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.statDate);
        dest.writeString(this.total);
        dest.writeString(this.readedCount);
        // The flag is stored as the text 1 or 0; the Parcel constructor turns 1 back into true and
        // any other text into false.
        dest.writeString(read ? "1" : "0");
    }

    protected JingpiDaliyNewDataItem(Parcel in) {
        this.statDate = in.readString();
        this.total = in.readString();
        this.readedCount = in.readString();
        // This must stay the last read to match the write order; when the parcel came from
        // writeToParcel, the string is never null.
        this.read = in.readString().compareToIgnoreCase("1") == 0;
    }

    public static final Parcelable.Creator<JingpiDaliyNewDataItem> CREATOR = new Parcelable.Creator<JingpiDaliyNewDataItem>() {
        @Override
        public JingpiDaliyNewDataItem createFromParcel(Parcel source) {
            return new JingpiDaliyNewDataItem(source);
        }

        @Override
        public JingpiDaliyNewDataItem[] newArray(int size) {
            return new JingpiDaliyNewDataItem[size];
        }
    };
}
