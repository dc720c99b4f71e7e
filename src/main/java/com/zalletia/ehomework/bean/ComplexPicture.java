/*
 * Pairs a content string with an attachment string and parcels them in that order.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplexPicture implements Parcelable{
    public String content;
    public String attachment;

    public ComplexPicture() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.attachment);
    }

    /**
     * Reads content then attachment, matching writeToParcel; CREATOR calls it when unparceling.
     */
    protected ComplexPicture(Parcel source) {
        this.content = source.readString();
        this.attachment = source.readString();
    }

    public static final Creator<ComplexPicture> CREATOR = new Creator<ComplexPicture>() {
        @Override
        public ComplexPicture createFromParcel(Parcel source) {
            return new ComplexPicture(source);
        }

        @Override
        public ComplexPicture[] newArray(int size) {
            return new ComplexPicture[size];
        }
    };
}
