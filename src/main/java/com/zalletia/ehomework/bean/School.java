package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学校，设置所属学校时的选项。
 */
public class School implements Parcelable {
    public long pkId;//学校ID
    public String schoolName;//学校名称

    public School() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pkId);
        dest.writeString(this.schoolName);
    }

    protected School(Parcel in) {
        this.pkId = in.readLong();
        this.schoolName = in.readString();
    }

    public static final Parcelable.Creator<School> CREATOR = new Parcelable.Creator<School>() {
        @Override
        public School createFromParcel(Parcel source) {
            return new School(source);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };
}
