/*
 * Carries one HomeWorkRows page alongside the BaseModel fields and moves the pair through an
 * Android Parcel, with CREATOR rebuilding it via the protected Parcel constructor.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeWorkModel extends BaseModel {

    public HomeWorkRows data;

    public HomeWorkModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, 0);
    }

    protected HomeWorkModel(Parcel in) {
        super(in);
        // Must come after super(in) to match the write order; the HomeWorkRows class loader
        // resolves the class name that writeParcelable stored.
        this.data = in.readParcelable(HomeWorkRows.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeWorkModel> CREATOR = new Parcelable.Creator<HomeWorkModel>() {
        @Override
        public HomeWorkModel createFromParcel(Parcel source) {
            return new HomeWorkModel(source);
        }

        @Override
        public HomeWorkModel[] newArray(int size) {
            return new HomeWorkModel[size];
        }
    };
}
