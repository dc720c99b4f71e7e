/*
 * Wraps the single path the server returns for an uploaded file and parcels it as one string.
 * CREATOR rebuilds it through the Parcel constructor, and newArray only allocates an array of
 * nulls for the framework to fill.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传文件的返回结果。
 */
public class UploadFile implements Parcelable {
    public String filepath;//服务器上的相对路径

    public UploadFile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filepath);
    }

    protected UploadFile(Parcel in) {
        this.filepath = in.readString();
    }

    public static final Parcelable.Creator<UploadFile> CREATOR = new Parcelable.Creator<UploadFile>() {
        @Override
        public UploadFile createFromParcel(Parcel source) {
            return new UploadFile(source);
        }

        @Override
        public UploadFile[] newArray(int size) {
            return new UploadFile[size];
        }
    };
}
