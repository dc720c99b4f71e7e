/*
 * A class managed by a teacher, with its id, grade, manager, and feedback and question counts.
 * Gson maps classPkId, replyCount and questionCount to the JSON keys classPkid, feedbackCount and
 * questionCount. The object is passed as a Parcelable, either alone or inside TeacherHomeWork's
 * class list.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 类描述：老师管理班级
 */
public class TeacherClassInfo implements Parcelable {
    public String className;              //  班级名称
    /**
     * The JSON key differs from the field only in the case of its last letter. Gson matches names
     * exactly, so without the annotation this field would stay 0.
     */
    @SerializedName("classPkid") public long classPkId;                //  班级ID  记住这个值，在提问界面需要用到
    public String managerId;              //  管理老师ID
    @SerializedName("feedbackCount") public int replyCount;                //  学生反馈系统的反馈数
    @SerializedName("questionCount") public int questionCount;             //  学生反馈系统的提问数
    public String currentGrade;           //  年级名称

    public String toJson() {
        return new Gson().toJson(this);
    }

    public TeacherClassInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.className);
        // currentGrade is written second even though it is declared last. The Parcel constructor
        // follows this write order, not the declaration order.
        dest.writeString(this.currentGrade);
        dest.writeLong(this.classPkId);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.questionCount);
        dest.writeString(this.managerId);
    }

    protected TeacherClassInfo(Parcel in) {
        this.className = in.readString();
        this.currentGrade = in.readString();
        this.classPkId = in.readLong();
        this.replyCount = in.readInt();
        this.questionCount = in.readInt();
        this.managerId = in.readString();
    }

    public static final Creator<TeacherClassInfo> CREATOR = new Creator<TeacherClassInfo>() {
        @Override
        public TeacherClassInfo createFromParcel(Parcel source) {
            return new TeacherClassInfo(source);
        }

        @Override
        public TeacherClassInfo[] newArray(int size) {
            return new TeacherClassInfo[size];
        }
    };
}
