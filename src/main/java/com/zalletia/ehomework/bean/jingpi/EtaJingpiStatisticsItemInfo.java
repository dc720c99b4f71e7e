/*
 * Carries one row of per-student statistics, with the question count, student name, photo count
 * and latest time, as a Parcelable. All four values stay strings, and no parsing happens here.
 * writeToParcel and the Parcel constructor list the fields in the same order, so both must change
 * together.
 */
package com.zalletia.ehomework.bean.jingpi;

import android.os.Parcel;
import android.os.Parcelable;

public class EtaJingpiStatisticsItemInfo implements Parcelable {
    public String QUESTION_COUNT;  //问题数量
    public String REAL_NAME;  //学生名字
    public String PIC_COUNT;  //照片数量
    public String LATEST_TIME;  //最新解答时间

    /**
     * The public no-arg constructor lets callers build an empty row; the protected constructor
     * fills one from a parcel.
     */
    public EtaJingpiStatisticsItemInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.QUESTION_COUNT);
        dest.writeString(this.REAL_NAME);
        dest.writeString(this.PIC_COUNT);
        dest.writeString(this.LATEST_TIME);
    }

    /**
     * Reads the four strings in the same order they were written; swapping any two would put
     * counts into the name or time fields.
     */
    protected EtaJingpiStatisticsItemInfo(Parcel in) {
        this.QUESTION_COUNT = in.readString();
        this.REAL_NAME = in.readString();
        this.PIC_COUNT = in.readString();
        this.LATEST_TIME = in.readString();
    }

    public static final Creator<EtaJingpiStatisticsItemInfo> CREATOR = new Creator<EtaJingpiStatisticsItemInfo>() {
        @Override
        public EtaJingpiStatisticsItemInfo createFromParcel(Parcel source) {
            return new EtaJingpiStatisticsItemInfo(source);
        }

        @Override
        public EtaJingpiStatisticsItemInfo[] newArray(int size) {
            return new EtaJingpiStatisticsItemInfo[size];
        }
    };
}
