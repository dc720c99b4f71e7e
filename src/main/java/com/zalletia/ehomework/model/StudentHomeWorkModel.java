/*
 * Wraps a list of StudentHomeWorkAskDetail items under the BaseModel fields so the model can be
 * parcelled, with CREATOR rebuilding it through the protected Parcel constructor.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.student.StudentHomeWorkAskDetail;

import java.util.ArrayList;

public class StudentHomeWorkModel extends BaseModel {

    public ArrayList<StudentHomeWorkAskDetail> data;

    public StudentHomeWorkModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the count and then each item, after the base fields; a list of two gives 2 and
        // two items, while null gives -1 and reads back as null.
        dest.writeTypedList(this.data);
    }

    protected StudentHomeWorkModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(StudentHomeWorkAskDetail.CREATOR);
    }

    public static final Parcelable.Creator<StudentHomeWorkModel> CREATOR = new Parcelable.Creator<StudentHomeWorkModel>() {
        @Override
        public StudentHomeWorkModel createFromParcel(Parcel source) {
            return new StudentHomeWorkModel(source);
        }

        @Override
        public StudentHomeWorkModel[] newArray(int size) {
            return new StudentHomeWorkModel[size];
        }
    };
}
