/*
 * Adds a student's submitted answer, student id and questionnaire id to a question record, writing
 * them to the Parcel after the parent's five strings.
 */
package com.zalletia.ehomework.bean.wenjuan;

import android.os.Parcel;

/**
 * 学生提交的详述
 */

public class WenJuanContentStudentSubmitSt extends WenJuanContentItemSt {

    //提交的答案
    public String answer;
    //学生id
    public String stuPkid;
    //问卷的ID
    public String puzzlePkid;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.answer);
        dest.writeString(this.stuPkid);
        dest.writeString(this.puzzlePkid);
    }

    /**
     * super(in) must run first because it consumes the parent's fields from the Parcel; the three
     * strings are then read in the order writeToParcel appends them.
     */
    protected WenJuanContentStudentSubmitSt(Parcel in) {
        super(in);
        this.answer = in.readString();
        this.stuPkid = in.readString();
        this.puzzlePkid = in.readString();
    }

    public static final Creator<WenJuanContentStudentSubmitSt> CREATOR = new Creator<WenJuanContentStudentSubmitSt>() {
        @Override
        public WenJuanContentStudentSubmitSt createFromParcel(Parcel source) {
            return new WenJuanContentStudentSubmitSt(source);
        }

        @Override
        public WenJuanContentStudentSubmitSt[] newArray(int size) {
            return new WenJuanContentStudentSubmitSt[size];
        }
    };
}
