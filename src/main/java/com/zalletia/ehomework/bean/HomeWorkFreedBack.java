/*
 * Gathers three nested beans, HomeWorkDifficulty, HomeWorkEffective and HomeWorkTimes, matching
 * the JSON shape shown in its Javadoc, where each key holds a map of numbered counts.
 * writeToParcel nests each one as a Parcelable in that order.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeWorkFreedBack implements Parcelable {

    /**
     * difficulty : {"1":1,"2":1,"3":1}
     * effective : {"1":1,"2":1,"3":1}
     * time : {"1":1,"2":1,"3":1,"4":1,"5":1,"6":1}
     */

    public HomeWorkDifficulty difficulty;
    public HomeWorkEffective effective;
    public HomeWorkTimes time;

    public HomeWorkFreedBack() {
    }

    protected HomeWorkFreedBack(Parcel in) {
        // Reads back in the write order, using each nested class's own loader so the Parcel can
        // create it.
        this.difficulty = in.readParcelable(HomeWorkDifficulty.class.getClassLoader());
        this.effective = in.readParcelable(HomeWorkEffective.class.getClassLoader());
        this.time = in.readParcelable(HomeWorkTimes.class.getClassLoader());
    }

    public static final Creator<HomeWorkFreedBack> CREATOR = new Creator<HomeWorkFreedBack>() {
        @Override
        public HomeWorkFreedBack createFromParcel(Parcel source) {
            return new HomeWorkFreedBack(source);
        }

        @Override
        public HomeWorkFreedBack[] newArray(int size) {
            return new HomeWorkFreedBack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.difficulty, flags);
        dest.writeParcelable(this.effective, flags);
        dest.writeParcelable(this.time, flags);
    }
}
