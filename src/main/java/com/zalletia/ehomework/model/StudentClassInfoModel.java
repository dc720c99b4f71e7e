/*
 * Wraps a list of StudentClassInfo entries under the BaseModel fields and moves the model through
 * an Android Parcel.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.StudentClassInfo;

import java.util.ArrayList;

public class StudentClassInfoModel extends BaseModel {

    public ArrayList<StudentClassInfo> data;

    public StudentClassInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow super.writeToParcel because the Parcel constructor reads the base fields
        // first; an empty list is written as count 0 and restored as an empty list.
        dest.writeTypedList(this.data);
    }

    protected StudentClassInfoModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(StudentClassInfo.CREATOR);
    }

    public static final Parcelable.Creator<StudentClassInfoModel> CREATOR = new Parcelable.Creator<StudentClassInfoModel>() {
        @Override
        public StudentClassInfoModel createFromParcel(Parcel source) {
            return new StudentClassInfoModel(source);
        }

        @Override
        public StudentClassInfoModel[] newArray(int size) {
            return new StudentClassInfoModel[size];
        }
    };
}
