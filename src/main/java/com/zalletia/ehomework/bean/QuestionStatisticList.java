/*
 * Groups the statistics for the choice questions under one question name, so the whole group can
 * be passed between Android components as one Parcelable. The nested list is written and rebuilt
 * through QuestionRateStatisticsSt.CREATOR.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 类描述：统计选择题
 */
public class QuestionStatisticList implements Parcelable {
    public String questionName;
    public ArrayList<QuestionRateStatisticsSt> questionStatistics;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.questionName);
        // This must stay after questionName to match the constructor's read order. A null list
        // comes back as null, not as an empty list.
        dest.writeTypedList(this.questionStatistics);
    }

    public QuestionStatisticList() {
    }

    protected QuestionStatisticList(Parcel in) {
        this.questionName = in.readString();
        this.questionStatistics = in.createTypedArrayList(QuestionRateStatisticsSt.CREATOR);
    }

    public static final Creator<QuestionStatisticList> CREATOR = new Creator<QuestionStatisticList>() {
        @Override
        public QuestionStatisticList createFromParcel(Parcel source) {
            return new QuestionStatisticList(source);
        }

        @Override
        public QuestionStatisticList[] newArray(int size) {
            return new QuestionStatisticList[size];
        }
    };
}
