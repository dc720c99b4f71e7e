/*
 * Wraps a list of ManageStudent entries under the BaseModel fields so the model can be parcelled
 * and restored through CREATOR, with the base fields written and read ahead of the list.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.ManageStudent;

import java.util.ArrayList;

public class ManageStudentModel extends BaseModel {

    public ArrayList<ManageStudent> data;

    public ManageStudentModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    protected ManageStudentModel(Parcel in) {
        super(in);
        // A list written as null (count -1) is restored as null, so code reading data after
        // unparcelling may get null instead of an empty list.
        this.data = in.createTypedArrayList(ManageStudent.CREATOR);
    }

    public static final Parcelable.Creator<ManageStudentModel> CREATOR = new Parcelable.Creator<ManageStudentModel>() {
        @Override
        public ManageStudentModel createFromParcel(Parcel source) {
            return new ManageStudentModel(source);
        }

        @Override
        public ManageStudentModel[] newArray(int size) {
            return new ManageStudentModel[size];
        }
    };
}
