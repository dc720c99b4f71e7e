/*
 * Holds a student's asked-homework detail: two list-like values kept as plain strings and a typed
 * list of per-puzzle rows. It moves through a Parcel with the two strings first and the row list
 * last, and the constructor reads them in the same order.
 */
package com.zalletia.ehomework.bean.student;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 学生获取提问作业详情
 */
public class StudentHomeWorkAskDetail implements Parcelable {
    public String puzzleList;
    public String pictureList;
    public ArrayList<StudentQuestionAskSt> questionList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.puzzleList);
        dest.writeString(this.pictureList);
        dest.writeTypedList(this.questionList);
    }

    public StudentHomeWorkAskDetail() {
    }

    protected StudentHomeWorkAskDetail(Parcel in) {
        this.puzzleList = in.readString();
        this.pictureList = in.readString();
        // Each row is rebuilt through StudentQuestionAskSt.CREATOR, so that class's own field
        // order decides how each row is read back.
        this.questionList = in.createTypedArrayList(StudentQuestionAskSt.CREATOR);
    }

    public static final Parcelable.Creator<StudentHomeWorkAskDetail> CREATOR = new Parcelable.Creator<StudentHomeWorkAskDetail>() {
        @Override
        public StudentHomeWorkAskDetail createFromParcel(Parcel source) {
            return new StudentHomeWorkAskDetail(source);
        }

        @Override
        public StudentHomeWorkAskDetail[] newArray(int size) {
            return new StudentHomeWorkAskDetail[size];
        }
    };
}
