/*
 * Carries one TeacherHomeWork object next to the BaseModel fields and lets the model cross an
 * Android Parcel, writing base fields then data and reading them back in the same order.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.TeacherHomeWork;

public class TeacherHomeWorkModel extends BaseModel {

    public TeacherHomeWork data;

    public TeacherHomeWorkModel() {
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

    protected TeacherHomeWorkModel(Parcel in) {
        super(in);
        // The TeacherHomeWork class loader resolves the class name stored by writeParcelable; a
        // null data written earlier reads back as null.
        this.data = in.readParcelable(TeacherHomeWork.class.getClassLoader());
    }

    public static final Parcelable.Creator<TeacherHomeWorkModel> CREATOR = new Parcelable.Creator<TeacherHomeWorkModel>() {
        @Override
        public TeacherHomeWorkModel createFromParcel(Parcel source) {
            return new TeacherHomeWorkModel(source);
        }

        @Override
        public TeacherHomeWorkModel[] newArray(int size) {
            return new TeacherHomeWorkModel[size];
        }
    };
}
