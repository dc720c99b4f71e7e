/*
 * One student's row in the ranking for choice questions: the name, the id, and the correct counts
 * for single, multiple and total, all kept as strings. It is passed between Android components as
 * a Parcelable. The only constructor reads from a Parcel, so instances come from CREATOR.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：选择题学生的掌握情况
 * singleCount	是	String	单选题正确数目
 * multiCount	是	String	多选题正确数目
 * totalCount	是	String	总计正确数
 * pkid	是	String	学生ID
 * userName	是	String	学生姓名 手机号注册（真实姓名+真实学号），非手机号注册（真实姓名+用户名）
 */
public class StudentOrderForChoiceQuestionSt implements Parcelable {
    public String userName;
    public String singleCount;
    public String multiCount;
    public String totalCount;
    public String studentPkid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All five fields are strings, so a swapped order would not fail; it would silently put
        // values into the wrong fields. The constructor must read in this same order.
        dest.writeString(this.userName);
        dest.writeString(this.singleCount);
        dest.writeString(this.multiCount);
        dest.writeString(this.totalCount);
        dest.writeString(this.studentPkid);
    }

    protected StudentOrderForChoiceQuestionSt(Parcel in) {
        this.userName = in.readString();
        this.singleCount = in.readString();
        this.multiCount = in.readString();
        this.totalCount = in.readString();
        this.studentPkid = in.readString();
    }

    public static Creator<StudentOrderForChoiceQuestionSt> CREATOR = new Creator<StudentOrderForChoiceQuestionSt>() {
        @Override
        public StudentOrderForChoiceQuestionSt createFromParcel(Parcel source) {
            return new StudentOrderForChoiceQuestionSt(source);
        }

        @Override
        public StudentOrderForChoiceQuestionSt[] newArray(int size) {
            return new StudentOrderForChoiceQuestionSt[size];
        }
    };
}
