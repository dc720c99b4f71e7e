/*
 * Holds statistics for one questionnaire question: the share of standard answers as a string, plus
 * its id, labels, image and teacher id, all copied through a Parcel.
 */
package com.zalletia.ehomework.bean.wenjuan;

import android.os.Parcel;
import android.os.Parcelable;

public class WenjuanStaticsItemSt implements Parcelable {
    /**
     * pkid : 2234563a8b7f4ebfa78871acdb22c428
     * percentRight : 0.6667
     */

    //一个小题目实体
    //当前题目标答案的占比
    public String percentRight;
    //老师反馈的标签
    public String answerNumber;
    //小题目的ID
    public String pkid;
    //题目的 图片题干
    public String puzzleImg;
    //老师给出的标准答案
    public String standardNumber;
    //老师上传的习题
    public String tchPkid;

    public WenjuanStaticsItemSt() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is pkid, percentRight, answerNumber, puzzleImg, standardNumber,
        // tchPkid, which differs from the order the fields are declared in. The Parcel constructor
        // reads in this write order, so any new field must be added at the same position on both
        // sides.
        dest.writeString(this.pkid);
        dest.writeString(this.percentRight);
        dest.writeString(this.answerNumber);
        dest.writeString(this.puzzleImg);
        dest.writeString(this.standardNumber);
        dest.writeString(this.tchPkid);
    }

    protected WenjuanStaticsItemSt(Parcel in) {
        this.pkid = in.readString();
        this.percentRight = in.readString();
        this.answerNumber = in.readString();
        this.puzzleImg = in.readString();
        this.standardNumber = in.readString();
        this.tchPkid = in.readString();
    }

    public static final Creator<WenjuanStaticsItemSt> CREATOR = new Creator<WenjuanStaticsItemSt>() {
        @Override
        public WenjuanStaticsItemSt createFromParcel(Parcel source) {
            return new WenjuanStaticsItemSt(source);
        }

        @Override
        public WenjuanStaticsItemSt[] newArray(int size) {
            return new WenjuanStaticsItemSt[size];
        }
    };
}
