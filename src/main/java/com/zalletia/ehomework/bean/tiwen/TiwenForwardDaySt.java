/*
 * Groups one day's forward records: the day, the month and a per-day target count as strings, plus
 * a list of TiwenForwardItemSt, all written to and read from a Parcel in one fixed order.
 */
package com.zalletia.ehomework.bean.tiwen;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TiwenForwardDaySt implements Parcelable {


    public String createDay;
    public String createMonth;
    public String targetUserCountOneDay;

    /**
     * View-only expansion flag; it is not written to the Parcel, so an instance rebuilt through
     * CREATOR starts collapsed.
     */
    public boolean isOpen = false;//非必须，控制视图展开状态

    public ArrayList<TiwenForwardItemSt> postDetails;

    protected TiwenForwardDaySt(Parcel in) {
        this.createDay = in.readString();
        this.createMonth = in.readString();
        this.targetUserCountOneDay = in.readString();
        // Reads the list through the item CREATOR after the three strings; a null list written by
        // writeToParcel comes back as null rather than empty.
        this.postDetails = in.createTypedArrayList(TiwenForwardItemSt.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createDay);
        dest.writeString(this.createMonth);
        dest.writeString(this.targetUserCountOneDay);
        dest.writeTypedList(this.postDetails);
    }

    public static final Creator<TiwenForwardDaySt> CREATOR = new Creator<TiwenForwardDaySt>() {
        @Override
        public TiwenForwardDaySt createFromParcel(Parcel source) {
            return new TiwenForwardDaySt(source);
        }

        @Override
        public TiwenForwardDaySt[] newArray(int size) {
            return new TiwenForwardDaySt[size];
        }
    };
}
