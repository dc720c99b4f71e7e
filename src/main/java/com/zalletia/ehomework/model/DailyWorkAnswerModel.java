/*
 * Parcelable holder for a list of DailyWorkAnswer entries in data, written after the fields
 * BaseModel writes.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.DailyWorkAnswer;

import java.util.ArrayList;

public class DailyWorkAnswerModel extends BaseModel {

    public ArrayList<DailyWorkAnswer> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list follows the superclass fields, matching the read order in the Parcel
        // constructor; a null list is read back as null.
        dest.writeTypedList(data);
    }

    public DailyWorkAnswerModel() {
    }

    protected DailyWorkAnswerModel(Parcel in) {
        super(in);
        // DailyWorkAnswer.CREATOR rebuilds each element of the typed list.
        this.data = in.createTypedArrayList(DailyWorkAnswer.CREATOR);
    }

    public static final Parcelable.Creator<DailyWorkAnswerModel> CREATOR = new Parcelable.Creator<DailyWorkAnswerModel>() {
        @Override
        public DailyWorkAnswerModel createFromParcel(Parcel source) {
            return new DailyWorkAnswerModel(source);
        }

        @Override
        public DailyWorkAnswerModel[] newArray(int size) {
            return new DailyWorkAnswerModel[size];
        }
    };
}
