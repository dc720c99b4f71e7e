/*
 * Parcelable holder for a list of AllDailyDetailed entries in data, written after the fields
 * BaseModel writes.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.AllDailyDetailed;

import java.util.ArrayList;

public class AllDailyDetailedModel extends BaseModel {
    public ArrayList<AllDailyDetailed>data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The superclass fields come first and the list follows; the Parcel constructor reads in
        // the same order. A null list is written as a marker and read back as null.
        dest.writeTypedList(data);
    }

    public AllDailyDetailedModel() {
    }

    protected AllDailyDetailedModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(AllDailyDetailed.CREATOR);
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<AllDailyDetailedModel> CREATOR = new Parcelable.Creator<AllDailyDetailedModel>() {
        @Override
        public AllDailyDetailedModel createFromParcel(Parcel source) {
            return new AllDailyDetailedModel(source);
        }

        @Override
        public AllDailyDetailedModel[] newArray(int size) {
            return new AllDailyDetailedModel[size];
        }
    };
}
