/*
 * Holds three integer counters that Gson fills from a JSON object keyed "1", "2" and "3" through
 * @SerializedName, because such keys cannot be Java field names. The Parcel methods write the
 * three ints in field order and read them back in that same order.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeWorkDifficulty implements Parcelable {


    /**
     * 1 : 1
     * 2 : 1
     * 3 : 1
     */

    @com.google.gson.annotations.SerializedName("1")
    public int difficulty1;
    @com.google.gson.annotations.SerializedName("2")
    public int difficulty2;
    @com.google.gson.annotations.SerializedName("3")
    public int difficulty3;

    public HomeWorkDifficulty() {
    }

    protected HomeWorkDifficulty(Parcel in) {
        // Reads match the three writes in writeToParcel; a new counter must be added at the same
        // position on both sides.
        this.difficulty1 = in.readInt();
        this.difficulty2 = in.readInt();
        this.difficulty3 = in.readInt();
    }

    public static final Creator<HomeWorkDifficulty> CREATOR = new Creator<HomeWorkDifficulty>() {
        @Override
        public HomeWorkDifficulty createFromParcel(Parcel source) {
            return new HomeWorkDifficulty(source);
        }

        @Override
        public HomeWorkDifficulty[] newArray(int size) {
            return new HomeWorkDifficulty[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.difficulty1);
        dest.writeInt(this.difficulty2);
        dest.writeInt(this.difficulty3);
    }
}
