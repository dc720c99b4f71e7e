/*
 * Collects a user's profile choices (region, school type, school, grade, subject, managed class
 * and a list of classes) and moves them between Android components as a Parcelable or to the
 * server as JSON. The write and read methods must handle the fields in the same order, because a
 * Parcel holds only positional values.
 */
package com.zalletia.ehomework.param;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.StudentClassInfo;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * <p/>
 * 描述: 设置资料需要的参数，包括设置学校、年级、科目和班级
 */
public class ProfileSettingParam implements Parcelable {
    /**
     * 省Id
     */
    public String provPkId = "2";
    /**
     * 市Id
     */
    public String cityPkId = "2";
    /**
     * 区县Id
     */
    public String districtPkId;
    /**
     * 区县名称
     */
    public String districtName;
    /**
     * 学校类型Id
     */
    public String schoolType;
    /**
     * 学校类型名称
     */
    public String schoolTypeName;
    /**
     * 学校Id
     */
    public String schoolId;
    /**
     * 学校名称
     */
    public String schoolName;
    /**
     * 年级Id
     */
    public String classId;
    /**
     * 年级名称
     */
    public String className;
    /**
     * 科目Id
     */
    public String subjectId;
    /**
     * 科目名称
     */
    public String subjectName;
    /**
     * 班级ID
     */
    public String manageId;
    /**
     * 班级名称
     */
    public String manageClassName;

    /**
     * 是否是班主任
     */
    public boolean isManage;

    /**
     * The list is written as a typed list, so StudentClassInfo must itself be Parcelable and offer
     * CREATOR for the read side.
     */
    public ArrayList<StudentClassInfo> classes;

    public ProfileSettingParam() {

    }

    /**
     * Gson writes the instance fields, including the nested class list, and leaves out the static
     * CREATOR.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is 14 strings, one byte for isManage, then the class list; a field added or
     * moved here must be added or moved in the Parcel constructor as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.provPkId);
        dest.writeString(this.cityPkId);
        dest.writeString(this.districtPkId);
        dest.writeString(this.districtName);
        dest.writeString(this.schoolType);
        dest.writeString(this.schoolTypeName);
        dest.writeString(this.schoolId);
        dest.writeString(this.schoolName);
        dest.writeString(this.classId);
        dest.writeString(this.className);
        dest.writeString(this.subjectId);
        dest.writeString(this.subjectName);
        dest.writeString(this.manageId);
        dest.writeString(this.manageClassName);
        // The boolean is stored as one byte, 1 for true and 0 for false, and read back as true for
        // any non-zero byte.
        dest.writeByte(isManage ? (byte) 1 : (byte) 0);
        dest.writeTypedList(classes);
    }

    /**
     * This constructor overwrites the field defaults with the parcelled values, so provPkId and
     * cityPkId take whatever was written, even null.
     */
    protected ProfileSettingParam(Parcel in) {
        this.provPkId = in.readString();
        this.cityPkId = in.readString();
        this.districtPkId = in.readString();
        this.districtName = in.readString();
        this.schoolType = in.readString();
        this.schoolTypeName = in.readString();
        this.schoolId = in.readString();
        this.schoolName = in.readString();
        this.classId = in.readString();
        this.className = in.readString();
        this.subjectId = in.readString();
        this.subjectName = in.readString();
        this.manageId = in.readString();
        this.manageClassName = in.readString();
        this.isManage = in.readByte() != 0;
        this.classes = in.createTypedArrayList(StudentClassInfo.CREATOR);
    }

    /**
     * Android uses this creator to rebuild instances and arrays when it unparcels them.
     */
    public static final Creator<ProfileSettingParam> CREATOR = new Creator<ProfileSettingParam>() {
        @Override
        public ProfileSettingParam createFromParcel(Parcel source) {
            return new ProfileSettingParam(source);
        }

        @Override
        public ProfileSettingParam[] newArray(int size) {
            return new ProfileSettingParam[size];
        }
    };
}
