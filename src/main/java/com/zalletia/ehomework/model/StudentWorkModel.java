/*
 * Carries one StudentWorkRow object next to the BaseModel fields and moves both through an Android
 * Parcel, base fields first.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.student.StudentWorkRow;

public class StudentWorkModel extends BaseModel {

    public StudentWorkRow data;

    public StudentWorkModel() {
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

    protected StudentWorkModel(Parcel in) {
        super(in);
        // Reads after super(in) to match the write order; the StudentWorkRow class loader resolves
        // the stored class name, and a null data comes back as null.
        this.data = in.readParcelable(StudentWorkRow.class.getClassLoader());
    }

    public static final Parcelable.Creator<StudentWorkModel> CREATOR = new Parcelable.Creator<StudentWorkModel>() {
        @Override
        public StudentWorkModel createFromParcel(Parcel source) {
            return new StudentWorkModel(source);
        }

        @Override
        public StudentWorkModel[] newArray(int size) {
            return new StudentWorkModel[size];
        }
    };
}
