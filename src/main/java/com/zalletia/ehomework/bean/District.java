package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 区县，设置所属学校时的选项。
 */
public class District implements Parcelable {
    public long pkId;//区县ID
    public String districtName;//区县名称

    public District() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pkId);
        dest.writeString(this.districtName);
    }

    protected District(Parcel in) {
        this.pkId = in.readLong();
        this.districtName = in.readString();
    }

    public static final Parcelable.Creator<District> CREATOR = new Parcelable.Creator<District>() {
        @Override
        public District createFromParcel(Parcel source) {
            return new District(source);
        }

        @Override
        public District[] newArray(int size) {
            return new District[size];
        }
    };
}
