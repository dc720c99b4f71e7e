/*
 * Holds three integer counters that Gson fills from the JSON keys "1", "2" and "3" through
 * @SerializedName, because numeric keys cannot be field names. writeToParcel writes effective1 to
 * effective3 as ints in order, and the Parcel constructor reads them back in that same order, so
 * both must change together.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeWorkEffective implements Parcelable {


    /**
     * 1 : 1
     * 2 : 1
     * 3 : 1
     */

    @com.google.gson.annotations.SerializedName("1")
    public int effective1;
    @com.google.gson.annotations.SerializedName("2")
    public int effective2;
    @com.google.gson.annotations.SerializedName("3")
    public int effective3;

    public HomeWorkEffective() {
    }

    protected HomeWorkEffective(Parcel in) {
        this.effective1 = in.readInt();
        this.effective2 = in.readInt();
        this.effective3 = in.readInt();
    }

    public static final Creator<HomeWorkEffective> CREATOR = new Creator<HomeWorkEffective>() {
        @Override
        public HomeWorkEffective createFromParcel(Parcel source) {
            return new HomeWorkEffective(source);
        }

        @Override
        public HomeWorkEffective[] newArray(int size) {
            return new HomeWorkEffective[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.effective1);
        dest.writeInt(this.effective2);
        dest.writeInt(this.effective3);
    }
}
