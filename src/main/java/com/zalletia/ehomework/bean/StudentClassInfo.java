/*
 * Describes a class a student belongs to: names, grade, school, status and ids. It converts to
 * JSON with Gson and is passed as a Parcelable, using a hand-ordered field sequence that the
 * Parcel constructor repeats. getClassDisplayName builds the label shown for the class.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 类描述：学生班级信息
 */
public class StudentClassInfo implements Parcelable {
    public String classAlias;//班级简称
    public String className;//班级名称YY班
    public String createYear;//创建年份
    public String classLevel;//班级等级
    public String status;//状态
    public String inUse;//使用标志
    public long managerId;//负责人
    public long userPkId;//学生ID
    public long schoolPkId;//学校ID
    public String inviteCode;
    public String currentGrade;//年级如XX级
    public String note;
    public long pkid;
    public long classPkId;

    /**
     * Gson writes every field here under its Java name, since none of them carries a
     * SerializedName annotation.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClassDisplayName() {

        // The grade goes before the class name with no separator. For example, currentGrade "XX级"
        // and className "YY班" give "XX级YY班".
        return currentGrade + className;
    }

    /**
     * The write order follows no declaration order, so the Parcel constructor must repeat it
     * exactly. Strings and longs are interleaved, with schoolName written last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.className);
        dest.writeString(this.status);
        dest.writeString(this.currentGrade);
        dest.writeString(this.classAlias);
        dest.writeString(this.note);
        dest.writeString(this.createYear);
        dest.writeString(this.classLevel);
        dest.writeString(this.inUse);
        dest.writeLong(this.managerId);
        dest.writeLong(this.userPkId);
        dest.writeLong(this.pkid);
        dest.writeLong(this.classPkId);
        dest.writeLong(this.schoolPkId);
        dest.writeString(this.inviteCode);
        dest.writeString(this.schoolName);
    }

    public String schoolName;

    public StudentClassInfo() {
    }

    /**
     * Reads eight strings, then five longs, then two strings, the same sequence that writeToParcel
     * emits. Reordering either side without the other shifts every later value.
     */
    protected StudentClassInfo(Parcel in) {
        this.className = in.readString();
        this.status = in.readString();
        this.currentGrade = in.readString();
        this.classAlias = in.readString();
        this.note = in.readString();
        this.createYear = in.readString();
        this.classLevel = in.readString();
        this.inUse = in.readString();
        this.managerId = in.readLong();
        this.userPkId = in.readLong();
        this.pkid = in.readLong();
        this.classPkId = in.readLong();
        this.schoolPkId = in.readLong();
        this.inviteCode = in.readString();
        this.schoolName = in.readString();
    }

    public static final Creator<StudentClassInfo> CREATOR = new Creator<StudentClassInfo>() {
        @Override
        public StudentClassInfo createFromParcel(Parcel source) {
            return new StudentClassInfo(source);
        }

        @Override
        public StudentClassInfo[] newArray(int size) {
            return new StudentClassInfo[size];
        }
    };
}
