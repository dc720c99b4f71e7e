/*
 * Holds one student entry with id, name, seat number, sex and unread count, all as strings, and
 * round-trips it through an Android Parcel in that field order. The write and read sides must list
 * the five fields identically.
 */
package com.zalletia.ehomework.bean.jingpi;

import android.os.Parcel;
import android.os.Parcelable;

public class EtaJingpiStdItemInfo implements Parcelable {
    public String pkid;
    public String realName;
    public String seatNo;
    public String sex;
    public String unreadCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkid);
        dest.writeString(this.realName);
        dest.writeString(this.seatNo);
        dest.writeString(this.sex);
        dest.writeString(this.unreadCount);
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them; unreadCount stays text, so
     * nothing checks that it is a number.
     */
    protected EtaJingpiStdItemInfo(Parcel in) {
        this.pkid = in.readString();
        this.realName = in.readString();
        this.seatNo = in.readString();
        this.sex = in.readString();
        this.unreadCount = in.readString();
    }

    /**
     * Rebuilds entries from a parcel through the protected constructor, which is the only
     * constructor this class declares.
     */
    public static final Parcelable.Creator<EtaJingpiStdItemInfo> CREATOR = new Parcelable.Creator<EtaJingpiStdItemInfo>() {
        @Override
        public EtaJingpiStdItemInfo createFromParcel(Parcel source) {
            return new EtaJingpiStdItemInfo(source);
        }

        @Override
        public EtaJingpiStdItemInfo[] newArray(int size) {
            return new EtaJingpiStdItemInfo[size];
        }
    };
}
