/*
 * Carries one StudentFeedBackDetail object with the BaseModel fields and lets the model cross an
 * Android Parcel. writeToParcel writes the base fields then data, and the Parcel constructor reads
 * them back in that order before CREATOR returns the instance.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.StudentFeedBackDetail;

public class StudentFeedBackDetailModel extends BaseModel {

    public StudentFeedBackDetail data;

    public StudentFeedBackDetailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stores the object's class name with its fields, so readParcelable can find the matching
        // CREATOR.
        dest.writeParcelable(this.data, 0);
    }

    protected StudentFeedBackDetailModel(Parcel in) {
        super(in);
        this.data = in.readParcelable(StudentFeedBackDetail.class.getClassLoader());
    }

    public static final Parcelable.Creator<StudentFeedBackDetailModel> CREATOR = new Parcelable.Creator<StudentFeedBackDetailModel>() {
        @Override
        public StudentFeedBackDetailModel createFromParcel(Parcel source) {
            return new StudentFeedBackDetailModel(source);
        }

        @Override
        public StudentFeedBackDetailModel[] newArray(int size) {
            return new StudentFeedBackDetailModel[size];
        }
    };
}
