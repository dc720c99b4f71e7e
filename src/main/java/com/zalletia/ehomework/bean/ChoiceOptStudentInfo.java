/*
 * Parcelable pair of a name and a view time string; the two fields are written and read in the
 * same order.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChoiceOptStudentInfo implements Parcelable {

    public String name;
    public String viewTime;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.viewTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads name then viewTime, matching writeToParcel; CREATOR calls it when unparceling.
     */
    protected ChoiceOptStudentInfo(Parcel in) {
        this.name = in.readString();
        this.viewTime = in.readString();
    }

    public static final Parcelable.Creator<ChoiceOptStudentInfo> CREATOR = new Parcelable.Creator<ChoiceOptStudentInfo>() {
        @Override
        public ChoiceOptStudentInfo createFromParcel(Parcel source) {
            return new ChoiceOptStudentInfo(source);
        }

        @Override
        public ChoiceOptStudentInfo[] newArray(int size) {
            return new ChoiceOptStudentInfo[size];
        }
    };
}
