/*
 * Parcelable record of one class: level, name, creation year, current grade and pkid, all kept as
 * strings.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassInfoSt implements Parcelable{

    public String classLevel;
    public String className;
    public String createYear;
    public String currentGrade;
    public String pkid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in declaration order and read back the same way by the Parcel constructor; a
        // mismatch would put each value into the wrong field without any error.
        dest.writeString(this.classLevel);
        dest.writeString(this.className);
        dest.writeString(this.createYear);
        dest.writeString(this.currentGrade);
        dest.writeString(this.pkid);
    }

    protected ClassInfoSt(Parcel source) {
        this.classLevel = source.readString();
        this.className = source.readString();
        this.createYear = source.readString();
        this.currentGrade = source.readString();
        this.pkid = source.readString();
    }

    public static final Creator<ClassInfoSt> CREATOR = new Creator<ClassInfoSt>() {
        @Override
        public ClassInfoSt createFromParcel(Parcel source) {
            return new ClassInfoSt(source);
        }

        @Override
        public ClassInfoSt[] newArray(int size) {
            return new ClassInfoSt[size];
        }
    };
}
