/*
 * Holds one topic: its id, title, body, asker id, a list of Picture objects and a separate
 * picture-path string. It flattens them into a Parcel in a fixed order, which subclasses such as
 * TiWenListItem extend by writing their own fields after it.
 */
package com.zalletia.ehomework.bean.tiwen;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TiwenItemSt implements Parcelable {
    public String pkid;//话题ID
    public String questionTitle;//话题标题
    public String questionContent;//话题内容
    public String questionerPkid;//提问者ID
    public ArrayList<Picture> questionPictures;
    public String strQuestionPicutures;//图片路径




    public TiwenItemSt() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkid);
        dest.writeString(this.questionTitle);
        dest.writeString(this.questionContent);
        dest.writeString(this.questionerPkid);
        // The picture list sits between the strings, so the Parcel constructor must call
        // createTypedArrayList at the same point; Picture's CREATOR must read back exactly what
        // its writeToParcel writes. A null list is restored as null.
        dest.writeTypedList(this.questionPictures);
        dest.writeString(this.strQuestionPicutures);
    }

    protected TiwenItemSt(Parcel in) {
        this.pkid = in.readString();
        this.questionTitle = in.readString();
        this.questionContent = in.readString();
        this.questionerPkid = in.readString();
        this.questionPictures = in.createTypedArrayList(Picture.CREATOR);
        this.strQuestionPicutures = in.readString();
    }

    public static final Creator<TiwenItemSt> CREATOR = new Creator<TiwenItemSt>() {
        @Override
        public TiwenItemSt createFromParcel(Parcel source) {
            return new TiwenItemSt(source);
        }

        @Override
        public TiwenItemSt[] newArray(int size) {
            return new TiwenItemSt[size];
        }
    };
}
