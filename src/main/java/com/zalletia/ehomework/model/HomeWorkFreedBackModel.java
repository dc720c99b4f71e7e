/*
 * Carries one HomeWorkFreedBack object alongside the fields BaseModel holds and lets the whole
 * model cross an Android Parcel. writeToParcel writes the base fields first and then data, and the
 * Parcel constructor reads them back in that same order.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.HomeWorkFreedBack;

public class HomeWorkFreedBackModel extends BaseModel {

    public HomeWorkFreedBack data;

    public HomeWorkFreedBackModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Records the payload's class name before its fields, so a null data is written as null
        // and reads back as null.
        dest.writeParcelable(this.data, 0);
    }

    protected HomeWorkFreedBackModel(Parcel in) {
        super(in);
        this.data = in.readParcelable(HomeWorkFreedBack.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeWorkFreedBackModel> CREATOR = new Parcelable.Creator<HomeWorkFreedBackModel>() {
        @Override
        public HomeWorkFreedBackModel createFromParcel(Parcel source) {
            return new HomeWorkFreedBackModel(source);
        }

        @Override
        public HomeWorkFreedBackModel[] newArray(int size) {
            return new HomeWorkFreedBackModel[size];
        }
    };
}
