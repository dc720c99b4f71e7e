package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.District;

import java.util.ArrayList;

/**
 * 区县列表
 */
public class DistrictModel extends BaseModel {
    public ArrayList<District> data;

    public DistrictModel() {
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

    protected DistrictModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(District.CREATOR);
    }

    public static final Parcelable.Creator<DistrictModel> CREATOR = new Parcelable.Creator<DistrictModel>() {
        @Override
        public DistrictModel createFromParcel(Parcel source) {
            return new DistrictModel(source);
        }

        @Override
        public DistrictModel[] newArray(int size) {
            return new DistrictModel[size];
        }
    };
}
