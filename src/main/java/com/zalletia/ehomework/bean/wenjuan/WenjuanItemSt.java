/*
 * Holds a questionnaire's name, id, class id, creation time and subject as strings. It copies them
 * through a Parcel in a fixed order that subclasses extend, and formats the stored time as a
 * calendar date.
 */
package com.zalletia.ehomework.bean.wenjuan;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WenjuanItemSt implements Parcelable {


    //问卷实体
    public String name;
    public String pkid;
    public String classPkid;
    public String createTime;
    public String subjectName;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.pkid);
        dest.writeString(this.classPkid);
        dest.writeString(this.createTime);
        dest.writeString(this.subjectName);
    }

    protected WenjuanItemSt(Parcel in) {
        this.name = in.readString();
        this.pkid = in.readString();
        this.classPkid = in.readString();
        this.createTime = in.readString();
        this.subjectName = in.readString();
    }

    public static final Creator<WenjuanItemSt> CREATOR = new Creator<WenjuanItemSt>() {
        @Override
        public WenjuanItemSt createFromParcel(Parcel source) {
            return new WenjuanItemSt(source);
        }

        @Override
        public WenjuanItemSt[] newArray(int size) {
            return new WenjuanItemSt[size];
        }
    };

    public String getCreateTime() {
        // A missing time yields an empty string instead of a date.
        if (createTime == null) return "";
        // createTime must hold epoch milliseconds as a decimal number, or parseLong throws
        // NumberFormatException. For example, "86400000" is one day after the epoch and formats as
        // 1970-01-02 in UTC; SimpleDateFormat uses the device's default time zone.
        long lt = Long.parseLong(createTime);
        Date date = new Date(lt);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
