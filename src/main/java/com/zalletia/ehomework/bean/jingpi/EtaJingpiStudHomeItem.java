/*
 * Holds one item for a student's home list: a creation time as a long, read and explained flags,
 * subject names, an id and a photo count. It passes these between Android components as a
 * Parcelable. The flags travel as the text 1 or 0, and the Parcel constructor turns them back into
 * booleans while reading in the write order.
 */
package com.zalletia.ehomework.bean.jingpi;

import android.os.Parcel;
import android.os.Parcelable;

public class EtaJingpiStudHomeItem implements Parcelable {
    public long createTime;
    public boolean isRead;
    public boolean isExplain;
    public String subjectName;
    public String pkid;
    public String picCount;
    public String tchSubject;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.createTime);
        // Each boolean is written as the string 1 or 0, so the Parcel constructor decodes it by
        // comparing the text with 1.
        dest.writeString(isRead ? "1" : "0");
        dest.writeString(isExplain ? "1" : "0");
        dest.writeString(this.subjectName);
        dest.writeString(this.pkid);
        dest.writeString(this.picCount);
        dest.writeString(this.tchSubject);
    }

    protected EtaJingpiStudHomeItem(Parcel in) {
        // createTime is the first value and is read as a long, matching writeLong.
        this.createTime = in.readLong();
        // When the parcel came from writeToParcel, this string is always 1 or 0 and never null; 1
        // gives true and 0 gives false.
        this.isRead = in.readString().compareToIgnoreCase("1") == 0;
        this.isExplain = in.readString().compareToIgnoreCase("1") == 0;
        this.subjectName = in.readString();
        this.pkid = in.readString();
        this.picCount = in.readString();
        this.tchSubject = in.readString();
    }

    public static final Parcelable.Creator<EtaJingpiStudHomeItem> CREATOR = new Parcelable.Creator<EtaJingpiStudHomeItem>() {
        @Override
        public EtaJingpiStudHomeItem createFromParcel(Parcel source) {
            return new EtaJingpiStudHomeItem(source);
        }

        @Override
        public EtaJingpiStudHomeItem[] newArray(int size) {
            return new EtaJingpiStudHomeItem[size];
        }
    };
}
