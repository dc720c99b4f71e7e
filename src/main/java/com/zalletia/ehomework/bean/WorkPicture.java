/*
 * Describes one picture linked to a daily work record by dailyWorkPkId, with type and location
 * strings. It converts to JSON through Gson or to an Android Parcel. The parcel holds the long id
 * first, then the type, then the location, and the Parcel constructor reads them back in that same
 * order.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class WorkPicture implements Parcelable {
    public long dailyWorkPkId;
    public String pictureType;
    public String pictureLocation;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long comes first; reading it back as anything other than readLong would misalign the
        // two strings after it.
        dest.writeLong(this.dailyWorkPkId);
        dest.writeString(this.pictureType);
        dest.writeString(this.pictureLocation);
    }

    /**
     * The public empty constructor lets callers create an instance without a parcel.
     */
    public WorkPicture() {
    }

    protected WorkPicture(Parcel in) {
        this.dailyWorkPkId = in.readLong();
        this.pictureType = in.readString();
        this.pictureLocation = in.readString();
    }

    public static final Parcelable.Creator<WorkPicture> CREATOR = new Parcelable.Creator<WorkPicture>() {
        @Override
        public WorkPicture createFromParcel(Parcel source) {
            return new WorkPicture(source);
        }

        @Override
        public WorkPicture[] newArray(int size) {
            return new WorkPicture[size];
        }
    };
}
