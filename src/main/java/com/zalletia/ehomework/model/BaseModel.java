package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Envelope of every response: {status, desc, data}. Subclasses add their own data field and
 * parcel it after the two fields written here.
 */
public class BaseModel implements Parcelable {
    public String status;//返回码，"0000" 为成功
    public String desc;//服务器返回的说明

    public boolean isSuccess() {
        return "0000".equals(status);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public BaseModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses call this first and write their own fields after, so the order here must
        // match the Parcel constructor.
        dest.writeString(this.status);
        dest.writeString(this.desc);
    }

    protected BaseModel(Parcel in) {
        this.status = in.readString();
        this.desc = in.readString();
    }
}
