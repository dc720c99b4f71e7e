/*
 * Holds one student's feedback record: two ids, a puzzle count, and four string fields that
 * include puzzles, difficultty and helpfulLevel. It is turned into JSON with Gson and passed
 * between Android components as a Parcelable.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 类描述：老师提问学生反馈的排布图结果反馈接口
 */
public class StudentFeedBackDetail implements Parcelable {

    public long pkId;
    public long studentPkId;
    public int puzzleCount;
    public String puzzles;
    public String difficultty;
    public String consumeTime;
    public String helpfulLevel;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public StudentFeedBackDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two longs are written first, then an int, then four strings. The Parcel constructor must
        // read in this same order, so a new field goes into both methods at the same position.
        dest.writeLong(this.pkId);
        dest.writeLong(this.studentPkId);
        dest.writeInt(this.puzzleCount);
        dest.writeString(this.puzzles);
        dest.writeString(this.difficultty);
        dest.writeString(this.consumeTime);
        dest.writeString(this.helpfulLevel);
    }

    protected StudentFeedBackDetail(Parcel in) {
        this.pkId = in.readLong();
        this.studentPkId = in.readLong();
        this.puzzleCount = in.readInt();
        this.puzzles = in.readString();
        this.difficultty = in.readString();
        this.consumeTime = in.readString();
        this.helpfulLevel = in.readString();
    }

    public static final Creator<StudentFeedBackDetail> CREATOR = new Creator<StudentFeedBackDetail>() {
        @Override
        public StudentFeedBackDetail createFromParcel(Parcel source) {
            return new StudentFeedBackDetail(source);
        }

        @Override
        public StudentFeedBackDetail[] newArray(int size) {
            return new StudentFeedBackDetail[size];
        }
    };
}
