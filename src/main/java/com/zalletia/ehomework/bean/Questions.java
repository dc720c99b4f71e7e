/*
 * Keeps one question a student drafts on a single problem and parcels it. The four strings and the
 * isOpen flag are written by writeToParcel and rebuilt by CREATOR through the Parcel constructor
 * in the same sequence, so both sides must change together.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学生提交的一道题的问题，只在界面里用，不直接来自服务器。
 */
public class Questions implements Parcelable {
    public String questionId;//题号
    public String userName;//显示的标题
    public String questionDesc;//问题描述
    public String questionPicture;//问题图片路径
    public boolean isOpen;//是否要提问

    public Questions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isOpen is written as a byte, and the Parcel constructor reads the fields in this order.
        dest.writeString(this.questionId);
        dest.writeString(this.userName);
        dest.writeString(this.questionDesc);
        dest.writeString(this.questionPicture);
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
    }

    protected Questions(Parcel in) {
        this.questionId = in.readString();
        this.userName = in.readString();
        this.questionDesc = in.readString();
        this.questionPicture = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 for true and 0 for
        // false.
        this.isOpen = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Questions> CREATOR = new Parcelable.Creator<Questions>() {
        @Override
        public Questions createFromParcel(Parcel source) {
            return new Questions(source);
        }

        @Override
        public Questions[] newArray(int size) {
            return new Questions[size];
        }
    };
}
