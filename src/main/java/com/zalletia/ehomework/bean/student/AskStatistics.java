/*
 * Carries one row of question statistics: how many answered and asked, a share as a float and the
 * student's own question. The object travels between Android components as a Parcelable.
 * writeToParcel writes the five fields in one fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.zalletia.ehomework.bean.student;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提问统计实体
 */
public class AskStatistics implements Parcelable {
    /**
     * puzzleOrder : 1
     * haveAnswers : 2
     * questionerCount : 3
     * percent : 50.0
     * myQuestion : xy
     */

    public String puzzleOrder;
    public String haveAnswers;//回答数
    public String questionerCount;//提问数
    public float percent;//占比
    public String myQuestion;//我的问题

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.puzzleOrder);
        dest.writeString(this.haveAnswers);
        dest.writeString(this.questionerCount);
        dest.writeFloat(this.percent);
        dest.writeString(this.myQuestion);
    }

    public AskStatistics() {
    }

    /**
     * Reads must mirror writeToParcel field for field; reordering either side shifts every later
     * value into the wrong field.
     */
    protected AskStatistics(Parcel in) {
        this.puzzleOrder = in.readString();
        this.haveAnswers = in.readString();
        this.questionerCount = in.readString();
        this.percent = in.readFloat();
        this.myQuestion = in.readString();
    }

    public static final Parcelable.Creator<AskStatistics> CREATOR = new Parcelable.Creator<AskStatistics>() {
        @Override
        public AskStatistics createFromParcel(Parcel source) {
            return new AskStatistics(source);
        }

        @Override
        public AskStatistics[] newArray(int size) {
            return new AskStatistics[size];
        }
    };
}
