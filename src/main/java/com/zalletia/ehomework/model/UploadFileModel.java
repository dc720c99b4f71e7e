/*
 * Carries one UploadFile object next to the BaseModel fields and lets the model cross an Android
 * Parcel, with CREATOR rebuilding it through the protected Parcel constructor.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.UploadFile;

public class UploadFileModel extends BaseModel {

    public UploadFile data;

    public UploadFileModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Follows the base fields and records the UploadFile's class name so the reader can find
        // its CREATOR; null is written as null.
        dest.writeParcelable(this.data, 0);
    }

    protected UploadFileModel(Parcel in) {
        super(in);
        this.data = in.readParcelable(UploadFile.class.getClassLoader());
    }

    public static final Parcelable.Creator<UploadFileModel> CREATOR = new Parcelable.Creator<UploadFileModel>() {
        @Override
        public UploadFileModel createFromParcel(Parcel source) {
            return new UploadFileModel(source);
        }

        @Override
        public UploadFileModel[] newArray(int size) {
            return new UploadFileModel[size];
        }
    };
}
