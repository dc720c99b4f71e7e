/*
 * Wraps a list of AskStatistics records under the BaseModel fields so the model can be written to
 * and rebuilt from an Android Parcel, with the base fields travelling ahead of the list in both
 * directions.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.student.AskStatistics;

import java.util.ArrayList;

public class StudentAskStatisticsModel extends BaseModel {

    public ArrayList<AskStatistics> data;

    public StudentAskStatisticsModel() {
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

    protected StudentAskStatisticsModel(Parcel in) {
        super(in);
        // Each element is recreated through AskStatistics.CREATOR into a new ArrayList; a null
        // list written as -1 reads back as null.
        this.data = in.createTypedArrayList(AskStatistics.CREATOR);
    }

    public static final Parcelable.Creator<StudentAskStatisticsModel> CREATOR = new Parcelable.Creator<StudentAskStatisticsModel>() {
        @Override
        public StudentAskStatisticsModel createFromParcel(Parcel source) {
            return new StudentAskStatisticsModel(source);
        }

        @Override
        public StudentAskStatisticsModel[] newArray(int size) {
            return new StudentAskStatisticsModel[size];
        }
    };
}
