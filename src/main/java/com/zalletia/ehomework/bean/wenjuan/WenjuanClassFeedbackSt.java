/*
 * Extends ClassInfoSt with a class's feedback count, kept as a string, and appends it to the
 * Parcel after whatever the parent writes.
 */
package com.zalletia.ehomework.bean.wenjuan;

import android.os.Parcel;

import com.zalletia.ehomework.bean.ClassInfoSt;

/**
 * 一个问卷中所有班级反馈信息
 */

public class WenjuanClassFeedbackSt extends ClassInfoSt {

    //该班级学生反馈人数
    public String feedbackCount;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.feedbackCount);
    }

    protected WenjuanClassFeedbackSt(Parcel in) {
        // The parent constructor reads its fields first, leaving the Parcel positioned at the
        // count that writeToParcel appended last.
        super(in);
        this.feedbackCount = in.readString();
    }

    public static final Creator<WenjuanClassFeedbackSt> CREATOR = new Creator<WenjuanClassFeedbackSt>() {
        @Override
        public WenjuanClassFeedbackSt createFromParcel(Parcel source) {
            return new WenjuanClassFeedbackSt(source);
        }

        @Override
        public WenjuanClassFeedbackSt[] newArray(int size) {
            return new WenjuanClassFeedbackSt[size];
        }
    };
}
