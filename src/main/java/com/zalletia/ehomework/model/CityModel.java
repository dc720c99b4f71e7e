package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.City;

import java.util.ArrayList;

/**
 * 城市列表
 */
public class CityModel extends BaseModel {
    public ArrayList<City> data;

    public CityModel() {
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

    protected CityModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(City.CREATOR);
    }

    public static final Parcelable.Creator<CityModel> CREATOR = new Parcelable.Creator<CityModel>() {
        @Override
        public CityModel createFromParcel(Parcel source) {
            return new CityModel(source);
        }

        @Override
        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };
}
