/*
 * Carries a homework's two flags through a Parcel. writeToParcel writes them as strings in
 * declared order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. A field added later must go into both at the same position; a null flag comes back
 * as null.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 作业的附加信息，两个标记都是 "Y"/"N"。
 */
public class ExtInfo implements Parcelable {
    public String haveSelectPuzzle;//是否有选择题
    public String haveStandardAnswer;//是否已设置标准答案

    public ExtInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.haveSelectPuzzle);
        dest.writeString(this.haveStandardAnswer);
    }

    protected ExtInfo(Parcel in) {
        this.haveSelectPuzzle = in.readString();
        this.haveStandardAnswer = in.readString();
    }

    public static final Parcelable.Creator<ExtInfo> CREATOR = new Parcelable.Creator<ExtInfo>() {
        @Override
        public ExtInfo createFromParcel(Parcel source) {
            return new ExtInfo(source);
        }

        @Override
        public ExtInfo[] newArray(int size) {
            return new ExtInfo[size];
        }
    };
}
