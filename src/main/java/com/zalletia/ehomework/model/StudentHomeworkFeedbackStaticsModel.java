/*
 * Wraps a list of StudentHomeWorkFeedbackItemSt items beneath the BaseModel fields and moves them
 * through an Android Parcel. Writing and reading follow one sequence, base fields then list, so a
 * new field must take the same position on both sides.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.StudentHomeWorkFeedbackItemSt;

import java.util.ArrayList;

public class StudentHomeworkFeedbackStaticsModel extends BaseModel {
    public ArrayList<StudentHomeWorkFeedbackItemSt> data;

    public StudentHomeworkFeedbackStaticsModel() {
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

    protected StudentHomeworkFeedbackStaticsModel(Parcel in) {
        super(in);
        // Rebuilds each item with its CREATOR into a new ArrayList, or yields null when the writer
        // stored -1 for a null list.
        this.data = in.createTypedArrayList(StudentHomeWorkFeedbackItemSt.CREATOR);
    }

    public static final Parcelable.Creator<StudentHomeworkFeedbackStaticsModel> CREATOR = new Parcelable.Creator<StudentHomeworkFeedbackStaticsModel>() {
        @Override
        public StudentHomeworkFeedbackStaticsModel createFromParcel(Parcel source) {
            return new StudentHomeworkFeedbackStaticsModel(source);
        }

        @Override
        public StudentHomeworkFeedbackStaticsModel[] newArray(int size) {
            return new StudentHomeworkFeedbackStaticsModel[size];
        }
    };
}
