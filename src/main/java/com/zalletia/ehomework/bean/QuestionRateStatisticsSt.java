/*
 * Holds the mastery figures for one choice question: the ratio, the counts, an attention threshold
 * and whether the teacher has supplied an answer. It travels between Android components as a
 * Parcelable, so writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：选择题学生掌握程度数据
 */
public class QuestionRateStatisticsSt implements Parcelable {
    public String puzzleOrder;//题次
    public float percent;//学生掌握率
    public String haveAnsweres;//老师是否已经给出答案
    public int questionCount;
    public int readedCount;
    public float threshold;//关注门限

    public boolean isAnswer() {
        // The check is null-safe and ignores case: "Y" or "y" gives true, while null, "N" or any
        // other text gives false.
        return haveAnsweres != null && haveAnsweres.equalsIgnoreCase("Y");
    }

    public QuestionRateStatisticsSt() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, float, string, int, int, float. Because the types are mixed, a
        // mismatch with the constructor's read order puts wrong values into the later fields.
        dest.writeString(this.puzzleOrder);
        dest.writeFloat(this.percent);
        dest.writeString(this.haveAnsweres);
        dest.writeInt(this.questionCount);
        dest.writeInt(this.readedCount);
        dest.writeFloat(this.threshold);
    }

    protected QuestionRateStatisticsSt(Parcel in) {
        this.puzzleOrder = in.readString();
        this.percent = in.readFloat();
        this.haveAnsweres = in.readString();
        this.questionCount = in.readInt();
        this.readedCount = in.readInt();
        this.threshold = in.readFloat();
    }

    public static final Creator<QuestionRateStatisticsSt> CREATOR = new Creator<QuestionRateStatisticsSt>() {
        @Override
        public QuestionRateStatisticsSt createFromParcel(Parcel source) {
            return new QuestionRateStatisticsSt(source);
        }

        @Override
        public QuestionRateStatisticsSt[] newArray(int size) {
            return new QuestionRateStatisticsSt[size];
        }
    };
}
