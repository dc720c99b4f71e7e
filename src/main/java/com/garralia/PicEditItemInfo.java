/*
 * Holds five string fields for a picture item and sends them through a Parcel. writeToParcel and
 * the Parcel constructor must keep the same order (url, attachment, key, from, orignUrl), because
 * readString returns the values in the order they were written.
 */
package com.garralia;

import android.os.Parcel;
import android.os.Parcelable;

public class PicEditItemInfo implements Parcelable {
    public String key;
    public String from;
    public String url;
    public String attachment; 
    public String orignUrl; 

    public PicEditItemInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.attachment);
        dest.writeString(this.key);
        dest.writeString(this.from);
        dest.writeString(this.orignUrl);
    }

    protected PicEditItemInfo(Parcel in) {
        this.url = in.readString();
        this.attachment = in.readString();
        this.key = in.readString();
        this.from = in.readString();
        this.orignUrl = in.readString();
    }

    /**
     * The static creator the Parcelable framework uses to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<PicEditItemInfo> CREATOR = new Parcelable.Creator<PicEditItemInfo>() {
        @Override
        public PicEditItemInfo createFromParcel(Parcel source) {
            return new PicEditItemInfo(source);
        }

        @Override
        public PicEditItemInfo[] newArray(int size) {
            return new PicEditItemInfo[size];
        }
    };
}
