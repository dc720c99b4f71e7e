/*
 * Holds a student entry whose status isAccept compares with "2", ignoring case. Only
 * relativeClasses and status go into the Parcel, in that order, so on a copy rebuilt from a
 * Parcel, pkId and realName keep their default values.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ManageStudent implements Parcelable {

    public  boolean isAccept()
    {
        return status.equalsIgnoreCase("2");

    }

    /**
     * 是否通过了 2 是
     */

    public long pkId;
    public String realName;
    public String relativeClasses;
    public String status;

    public ManageStudent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these same two strings in this order.
        dest.writeString(this.relativeClasses);
        dest.writeString(this.status);
    }

    protected ManageStudent(Parcel in) {
        this.relativeClasses = in.readString();
        this.status = in.readString();
    }

    public static final Creator<ManageStudent> CREATOR = new Creator<ManageStudent>() {
        @Override
        public ManageStudent createFromParcel(Parcel source) {
            return new ManageStudent(source);
        }

        @Override
        public ManageStudent[] newArray(int size) {
            return new ManageStudent[size];
        }
    };
}
