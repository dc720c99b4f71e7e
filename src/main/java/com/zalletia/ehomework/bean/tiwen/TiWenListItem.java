/*
 * Extends the topic record with three counters and carries them across a Parcel by appending them
 * after the fields the superclass writes.
 */
package com.zalletia.ehomework.bean.tiwen;

import android.os.Parcel;

public class TiWenListItem extends TiwenItemSt {

    public String haveChanged;

    public int postCount;
    public int viewCount;
    public int dissCount;


    public TiWenListItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The three ints follow the superclass fields, and the Parcel constructor reads them back
        // in this same order; changing one side without the other shifts every later value.
        dest.writeInt(this.postCount);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.dissCount);
    }

    public TiWenListItem(Parcel in) {
        super(in);
        this.postCount = in.readInt();
        this.viewCount = in.readInt();
        this.dissCount = in.readInt();
    }

    public static final Creator<TiWenListItem> CREATOR = new Creator<TiWenListItem>() {
        @Override
        public TiWenListItem createFromParcel(Parcel source) {
            return new TiWenListItem(source);
        }

        @Override
        public TiWenListItem[] newArray(int size) {
            return new TiWenListItem[size];
        }
    };
}
