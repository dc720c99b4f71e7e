/*
 * A homework uploaded by a teacher: its id, title, creation time, a float gaozhongdu, Y/N flags
 * for choice puzzles and standard answers, and the target classes. Gson writes it with the keys
 * homeworkName and classes, and it travels as a Parcelable that nests TeacherClassInfo objects.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 类描述：老师上传作业信息
 */
public class TeacherHomeWork implements Parcelable {
    public long pkId; //作业ID
    @SerializedName("homeworkName") public String workTitle; //作业名称
    public String createTime;//创建时间
    public float gaozhongdu;//高中度
    public String haveSelectPuzzle;//是否有选择题，传递一个字符串Y或N
    public String haveStandardAnswer;//是否有答案，传递一个字符串Y或N
    @SerializedName("classes") public ArrayList<TeacherClassInfo> targetClasses; //目标年级

    public String toJson() {
        return new Gson().toJson(this);
    }

    public TeacherHomeWork() {
        // Both flags start as "N". A new object, or one Gson builds through this constructor from
        // JSON that lacks these keys, therefore reports no choice puzzles and no answer. Reading
        // from a parcel replaces these defaults.
        haveSelectPuzzle = "N";
        haveStandardAnswer = "N";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pkId);
        dest.writeString(this.workTitle);
        dest.writeString(this.createTime);
        // The class list sits between the strings and the float. writeTypedList and
        // createTypedArrayList with TeacherClassInfo.CREATOR must keep this position, and a null
        // list comes back as null.
        dest.writeTypedList(this.targetClasses);
        dest.writeFloat(this.gaozhongdu);
        dest.writeString(this.haveSelectPuzzle);
        dest.writeString(this.haveStandardAnswer);
    }

    protected TeacherHomeWork(Parcel in) {
        this.pkId = in.readLong();
        this.workTitle = in.readString();
        this.createTime = in.readString();
        this.targetClasses = in.createTypedArrayList(TeacherClassInfo.CREATOR);
        this.gaozhongdu = in.readFloat();
        this.haveSelectPuzzle = in.readString();
        this.haveStandardAnswer = in.readString();
    }

    public static final Creator<TeacherHomeWork> CREATOR = new Creator<TeacherHomeWork>() {
        @Override
        public TeacherHomeWork createFromParcel(Parcel source) {
            return new TeacherHomeWork(source);
        }

        @Override
        public TeacherHomeWork[] newArray(int size) {
            return new TeacherHomeWork[size];
        }
    };
}
