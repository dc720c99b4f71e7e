/*
 * Response model that carries one string payload in data and can cross Android components as a
 * Parcel. The BaseModel fields are written first and data after them, and the Parcel constructor
 * reads them back in that same order.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadPictureModel extends BaseModel {

    public String data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after the superclass write so that the constructor's readString picks up this
        // value; a null string round-trips as null.
        dest.writeString(this.data);
    }

    public UploadPictureModel() {
    }

    protected UploadPictureModel(Parcel in) {
        super(in);
        this.data = in.readString();
    }

    public static final Parcelable.Creator<UploadPictureModel> CREATOR = new Parcelable.Creator<UploadPictureModel>() {
        @Override
        public UploadPictureModel createFromParcel(Parcel source) {
            return new UploadPictureModel(source);
        }

        @Override
        public UploadPictureModel[] newArray(int size) {
            return new UploadPictureModel[size];
        }
    };
}
