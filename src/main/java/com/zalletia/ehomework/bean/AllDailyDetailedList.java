/*
 * Pairs a question name with a list of AllDailyDetailed entries and parcels both. The list is
 * written as a typed list and rebuilt with AllDailyDetailed.CREATOR, so each item goes through
 * that class's own parcel code.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AllDailyDetailedList implements Parcelable {

    public String questionName;
    public ArrayList<AllDailyDetailed> allDailyDetailedArrayList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.questionName);
        // A null list is written as a marker, and createTypedArrayList reads it back as null.
        dest.writeTypedList(this.allDailyDetailedArrayList);
    }

    public AllDailyDetailedList() {
    }

    protected AllDailyDetailedList(Parcel in) {
        this.questionName = in.readString();
        this.allDailyDetailedArrayList = in.createTypedArrayList(AllDailyDetailed.CREATOR);
    }

    public static final Parcelable.Creator<AllDailyDetailedList> CREATOR = new Parcelable.Creator<AllDailyDetailedList>() {
        @Override
        public AllDailyDetailedList createFromParcel(Parcel source) {
            return new AllDailyDetailedList(source);
        }

        @Override
        public AllDailyDetailedList[] newArray(int size) {
            return new AllDailyDetailedList[size];
        }
    };
}
