/*
 * A student's row in a class's status list for one homework: ids, feedback and question counts,
 * the feedback time and Y/N flags. Gson builds and writes it, and it is passed as a Parcelable
 * with a field order shared by writeToParcel and the Parcel constructor.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 类描述：学生状态列表
 */
public class StudentsDetail implements Parcelable {
    public String userName;
    public long pkId;
    public long studentId;
    public long classPkId;
    public int fankui;
    /**
     * Gson reads and writes tiwen under the key questionCount, while fankui has no annotation and
     * keeps its own name.
     */
    @SerializedName("questionCount")
    public int tiwen;
    public String feedbackTime;
    public String haveFeedback;
    public String haveQuestion;
    public String homeworkPkid;


    /**
     * The output uses questionCount for tiwen, so it matches what Gson expects when reading it
     * back.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * As in isQuestion below, only "Y" in any case counts as true, and null gives false.
     */
    public boolean isFeedBack() {
        return haveFeedback != null && haveFeedback.equalsIgnoreCase("Y");
    }

    public boolean isQuestion() {
        return haveQuestion != null && haveQuestion.equalsIgnoreCase("Y");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is one string, three longs, two ints and four strings, and the constructor
        // repeats this sequence exactly.
        dest.writeString(this.userName);
        dest.writeLong(this.pkId);
        dest.writeLong(this.studentId);
        dest.writeLong(this.classPkId);
        dest.writeInt(this.fankui);
        dest.writeInt(this.tiwen);
        dest.writeString(this.feedbackTime);
        dest.writeString(this.haveFeedback);
        dest.writeString(this.haveQuestion);
        dest.writeString(this.homeworkPkid);
    }

    public StudentsDetail() {
    }

    protected StudentsDetail(Parcel in) {
        this.userName = in.readString();
        this.pkId = in.readLong();
        this.studentId = in.readLong();
        this.classPkId = in.readLong();
        this.fankui = in.readInt();
        this.tiwen = in.readInt();
        this.feedbackTime = in.readString();
        this.haveFeedback = in.readString();
        this.haveQuestion = in.readString();
        this.homeworkPkid = in.readString();
    }

    public static final Creator<StudentsDetail> CREATOR = new Creator<StudentsDetail>() {
        @Override
        public StudentsDetail createFromParcel(Parcel source) {
            return new StudentsDetail(source);
        }

        @Override
        public StudentsDetail[] newArray(int size) {
            return new StudentsDetail[size];
        }
    };
}
