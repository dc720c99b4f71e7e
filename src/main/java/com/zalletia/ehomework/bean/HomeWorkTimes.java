/*
 * Holds six integer counters that Gson maps from the JSON keys "1" to "6" through @SerializedName,
 * as in the time entry of the HomeWorkFreedBack example, because numeric keys cannot be field
 * names. writeToParcel writes time1 to time6 as ints in order, and the Parcel constructor reads
 * them back in that same order.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeWorkTimes implements Parcelable {

    /**
     * 1 : 1
     * 2 : 1
     * 3 : 1
     * 4 : 1
     * 5 : 1
     * 6 : 1
     */

    @com.google.gson.annotations.SerializedName("1")
    public int time1;
    @com.google.gson.annotations.SerializedName("2")
    public int time2;
    @com.google.gson.annotations.SerializedName("3")
    public int time3;
    @com.google.gson.annotations.SerializedName("4")
    public int time4;
    @com.google.gson.annotations.SerializedName("5")
    public int time5;
    @com.google.gson.annotations.SerializedName("6")
    public int time6;

    public HomeWorkTimes() {
    }

    /**
     * Six reads matching the six writes; a new counter must be added at the same position in both
     * methods, or every later value shifts.
     */
    protected HomeWorkTimes(Parcel in) {
        this.time1 = in.readInt();
        this.time2 = in.readInt();
        this.time3 = in.readInt();
        this.time4 = in.readInt();
        this.time5 = in.readInt();
        this.time6 = in.readInt();
    }

    public static final Creator<HomeWorkTimes> CREATOR = new Creator<HomeWorkTimes>() {
        @Override
        public HomeWorkTimes createFromParcel(Parcel source) {
            return new HomeWorkTimes(source);
        }

        @Override
        public HomeWorkTimes[] newArray(int size) {
            return new HomeWorkTimes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.time1);
        dest.writeInt(this.time2);
        dest.writeInt(this.time3);
        dest.writeInt(this.time4);
        dest.writeInt(this.time5);
        dest.writeInt(this.time6);
    }
}
