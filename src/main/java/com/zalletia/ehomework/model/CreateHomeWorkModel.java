/*
 * Parcelable holder for a single String in data, written after the fields BaseModel writes.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateHomeWorkModel extends BaseModel {
    public String data;


    public CreateHomeWorkModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeString accepts null, and readString in the Parcel constructor returns it as null,
        // so an unset data survives the round trip.
        dest.writeString(this.data);
    }

    protected CreateHomeWorkModel(Parcel in) {
        super(in);
        // The string is read after the superclass fields, the same order writeToParcel uses.
        this.data = in.readString();
    }

    public static final Parcelable.Creator<CreateHomeWorkModel> CREATOR = new Parcelable.Creator<CreateHomeWorkModel>() {
        @Override
        public CreateHomeWorkModel createFromParcel(Parcel source) {
            return new CreateHomeWorkModel(source);
        }

        @Override
        public CreateHomeWorkModel[] newArray(int size) {
            return new CreateHomeWorkModel[size];
        }
    };
}
