/*
 * Parcelable, Gson-serializable record of one entry's counts, order, percentage and answered flag.
 * writeToParcel and the Parcel constructor must keep the same field order, and
 * AllDailyDetailedList rebuilds its items through CREATOR.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class AllDailyDetailed implements Parcelable {

    public int questCount;
    public int replyCount;
    public int puzzleOrder;
    public int viewAnswer;
    public float percents;
    public String isAnswer; // "Y"

    /**
     * Gson serializes fields only, so the isAnswer string goes out as stored, not the boolean from
     * isAnswer().
     */
    public String toJson(){
        return new Gson().toJson(this);
    }

    public boolean isAnswer(){
        // The comparison ignores case, so "y" counts as answered; null or any other value gives
        // false.
        return "Y".equalsIgnoreCase(isAnswer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in this exact order by the Parcel constructor.
        dest.writeInt(this.questCount);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.puzzleOrder);
        dest.writeInt(this.viewAnswer);
        dest.writeFloat(this.percents);
        dest.writeString(this.isAnswer);
    }

    public AllDailyDetailed() {
    }

    protected AllDailyDetailed(Parcel in) {
        this.questCount = in.readInt();
        this.replyCount = in.readInt();
        this.puzzleOrder = in.readInt();
        this.viewAnswer = in.readInt();
        this.percents = in.readFloat();
        this.isAnswer = in.readString();
    }

    public static final Parcelable.Creator<AllDailyDetailed> CREATOR = new Parcelable.Creator<AllDailyDetailed>() {
        @Override
        public AllDailyDetailed createFromParcel(Parcel source) {
            return new AllDailyDetailed(source);
        }

        @Override
        public AllDailyDetailed[] newArray(int size) {
            return new AllDailyDetailed[size];
        }
    };
}
