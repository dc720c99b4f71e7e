/*
 * One topic image, whose path is its only field and is parcelled as a single string. CREATOR
 * restores it through the Parcel constructor, and a null path stays null.
 */
package com.zalletia.ehomework.bean.tiwen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 话题的一张图片。
 */
public class Picture implements Parcelable {
    public String picturePath;//图片路径

    public Picture() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picturePath);
    }

    protected Picture(Parcel in) {
        this.picturePath = in.readString();
    }

    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
}
