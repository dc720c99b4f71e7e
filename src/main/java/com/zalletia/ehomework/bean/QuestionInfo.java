/*
 * Holds the picture path and may-ask flag of the problem a discussion belongs to, and moves them
 * through a Parcel. CREATOR builds instances with the Parcel constructor, which reads
 * puzzlePicture then myQuestion exactly as writeToParcel wrote them; a null string survives the
 * round trip as null.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 讨论所属的题目。
 */
public class QuestionInfo implements Parcelable {
    public String puzzlePicture;//题目图片路径
    public String myQuestion;//是否可以提问，"Y"/"N"

    public QuestionInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.puzzlePicture);
        dest.writeString(this.myQuestion);
    }

    protected QuestionInfo(Parcel in) {
        this.puzzlePicture = in.readString();
        this.myQuestion = in.readString();
    }

    public static final Parcelable.Creator<QuestionInfo> CREATOR = new Parcelable.Creator<QuestionInfo>() {
        @Override
        public QuestionInfo createFromParcel(Parcel source) {
            return new QuestionInfo(source);
        }

        @Override
        public QuestionInfo[] newArray(int size) {
            return new QuestionInfo[size];
        }
    };
}
