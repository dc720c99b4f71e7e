/*
 * Parcelable holder for a single HomeWork in data, written after the fields BaseModel writes.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.HomeWork;

public class GetHomeWorkDetailModel extends BaseModel {
    public HomeWork data;

    public GetHomeWorkDetailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nested HomeWork is written with flags 0 instead of the flags passed in; null is
        // allowed.
        dest.writeParcelable(this.data, 0);
    }

    protected GetHomeWorkDetailModel(Parcel in) {
        super(in);
        // HomeWork's class loader lets readParcelable resolve the class name stored by
        // writeParcelable.
        this.data = in.readParcelable(HomeWork.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetHomeWorkDetailModel> CREATOR = new Parcelable.Creator<GetHomeWorkDetailModel>() {
        @Override
        public GetHomeWorkDetailModel createFromParcel(Parcel source) {
            return new GetHomeWorkDetailModel(source);
        }

        @Override
        public GetHomeWorkDetailModel[] newArray(int size) {
            return new GetHomeWorkDetailModel[size];
        }
    };
}
