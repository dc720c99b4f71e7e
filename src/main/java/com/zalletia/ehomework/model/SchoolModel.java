package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.School;

import java.util.ArrayList;

/**
 * 学校列表
 */
public class SchoolModel extends BaseModel {
    public ArrayList<School> data;

    public SchoolModel() {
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

    protected SchoolModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(School.CREATOR);
    }

    public static final Parcelable.Creator<SchoolModel> CREATOR = new Parcelable.Creator<SchoolModel>() {
        @Override
        public SchoolModel createFromParcel(Parcel source) {
            return new SchoolModel(source);
        }

        @Override
        public SchoolModel[] newArray(int size) {
            return new SchoolModel[size];
        }
    };
}
