/*
 * Holds a student's feedback detail for a questionnaire: id, real name, feedback time and feedback
 * flag, all as strings, copied through a Parcel in one fixed order.
 */
package com.zalletia.ehomework.bean.wenjuan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 点击学生反馈信息后得到的反馈信息
 */

public class WenJuanStudentDetailInfoSt implements Parcelable {


    //学生ID
    public String stuPkid;
    //学生真实姓名
    public String stuRealName;
    //反馈时间
    public String feedbackTime;
    //是否反馈
    public String isFeedback;

    public WenJuanStudentDetailInfoSt() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (id, name, time, flag) must match the reads in the Parcel constructor,
        // since a Parcel stores values without names; swapping two strings on one side would
        // silently exchange their values.
        dest.writeString(this.stuPkid);
        dest.writeString(this.stuRealName);
        dest.writeString(this.feedbackTime);
        dest.writeString(this.isFeedback);
    }

    protected WenJuanStudentDetailInfoSt(Parcel in) {
        this.stuPkid = in.readString();
        this.stuRealName = in.readString();
        this.feedbackTime = in.readString();
        this.isFeedback = in.readString();
    }

    public static final Creator<WenJuanStudentDetailInfoSt> CREATOR = new Creator<WenJuanStudentDetailInfoSt>() {
        @Override
        public WenJuanStudentDetailInfoSt createFromParcel(Parcel in) {
            return new WenJuanStudentDetailInfoSt(in);
        }

        @Override
        public WenJuanStudentDetailInfoSt[] newArray(int size) {
            return new WenJuanStudentDetailInfoSt[size];
        }
    };
}
