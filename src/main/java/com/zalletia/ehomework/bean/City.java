package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市，设置所属学校时的选项。
 */
public class City implements Parcelable {
    public long pkId;//城市ID
    public String cityName;//城市名称

    public City() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pkId);
        dest.writeString(this.cityName);
    }

    protected City(Parcel in) {
        this.pkId = in.readLong();
        this.cityName = in.readString();
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
