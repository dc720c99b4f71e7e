/*
 * Holds one row of the student's ask-homework list: the puzzle number, its picture, a
 * have-question flag and a description, all as strings. It moves through a Parcel: the four
 * strings are written in one order and the constructor reads them back in that same order.
 * StudentHomeWorkAskDetail carries a list of these rows.
 */
package com.zalletia.ehomework.bean.student;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学生端提问作业详情列表数据
 */
public class StudentQuestionAskSt implements Parcelable {
    public String puzzleOrder;
    public String puzzlePicture;
    public String haveQuestion;
    public String questionDesc;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.puzzleOrder);
        dest.writeString(this.puzzlePicture);
        dest.writeString(this.haveQuestion);
        dest.writeString(this.questionDesc);
    }

    public StudentQuestionAskSt() {
    }

    /**
     * Each readString takes the next value in the parcel, so a write and its read must stay at the
     * same position.
     */
    protected StudentQuestionAskSt(Parcel in) {
        this.puzzleOrder = in.readString();
        this.puzzlePicture = in.readString();
        this.haveQuestion = in.readString();
        this.questionDesc = in.readString();
    }

    public static final Parcelable.Creator<StudentQuestionAskSt> CREATOR = new Parcelable.Creator<StudentQuestionAskSt>() {
        @Override
        public StudentQuestionAskSt createFromParcel(Parcel source) {
            return new StudentQuestionAskSt(source);
        }

        @Override
        public StudentQuestionAskSt[] newArray(int size) {
            return new StudentQuestionAskSt[size];
        }
    };
}
