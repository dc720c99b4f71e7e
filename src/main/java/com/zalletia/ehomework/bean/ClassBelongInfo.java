/*
 * Describes where a class sits: id and name pairs for province, city, district, school and class,
 * ten strings in all, carried between components as a Parcelable.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassBelongInfo implements Parcelable{
    public String provincePkid;
    public String provName;
    public String cityPkid;
    public String cityName;
    public String districtPkid;
    public String districtName;
    public String schoolPkid;
    public String schoolName;
    public String classPkid;
    public String className;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each pair is written id first, then name, from province down to class. The Parcel
        // constructor reads in the same order, so a new field must be added at the same place in
        // both.
        dest.writeString(this.provincePkid);
        dest.writeString(this.provName);
        dest.writeString(this.cityPkid);
        dest.writeString(this.cityName);
        dest.writeString(this.districtPkid);
        dest.writeString(this.districtName);
        dest.writeString(this.schoolPkid);
        dest.writeString(this.schoolName);
        dest.writeString(this.classPkid);
        dest.writeString(this.className);
    }

    /**
     * Used to create an empty instance, since the other constructor takes a Parcel.
     */
    public ClassBelongInfo() {
    }

    protected ClassBelongInfo(Parcel in) {
        this.provincePkid = in.readString();
        this.provName = in.readString();
        this.cityPkid = in.readString();
        this.cityName = in.readString();
        this.districtPkid = in.readString();
        this.districtName = in.readString();
        this.schoolPkid = in.readString();
        this.schoolName = in.readString();
        this.classPkid = in.readString();
        this.className = in.readString();
    }

    public static final Parcelable.Creator<ClassBelongInfo> CREATOR = new Parcelable.Creator<ClassBelongInfo>() {
        @Override
        public ClassBelongInfo createFromParcel(Parcel source) {
            return new ClassBelongInfo(source);
        }

        @Override
        public ClassBelongInfo[] newArray(int size) {
            return new ClassBelongInfo[size];
        }
    };
}
