/*
 * Parcelable page counters that can also serialise themselves to JSON with Gson.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class BasePageRows implements Parcelable {
    public int pages;
    public int total;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, pages then total, must match the read order in the Parcel constructor.
        dest.writeInt(this.pages);
        dest.writeInt(this.total);
    }

    public String toJson(){
        // A new Gson instance is made on each call, and the two int fields become JSON properties.
        return new Gson().toJson(this);
    }
    public BasePageRows() {
    }

    protected BasePageRows(Parcel in) {
        this.pages = in.readInt();
        this.total = in.readInt();
    }

    public static final Parcelable.Creator<BasePageRows> CREATOR = new Parcelable.Creator<BasePageRows>() {
        @Override
        public BasePageRows createFromParcel(Parcel source) {
            return new BasePageRows(source);
        }

        @Override
        public BasePageRows[] newArray(int size) {
            return new BasePageRows[size];
        }
    };
}
