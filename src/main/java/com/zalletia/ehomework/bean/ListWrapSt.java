/*
 * A page wrapper that holds a page number and a list of Parcelable items of type T. The list is
 * parcelled with writeList and readArrayList rather than a typed list, so the single raw CREATOR
 * serves every element type.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListWrapSt<T extends Parcelable> implements Parcelable {
    public int pageNum;
    public ArrayList<T> list;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes pageNum, then the list with each entry's class; a null list comes back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageNum);
        dest.writeList(this.list);
    }


    public static final Creator<ListWrapSt> CREATOR = new Creator<ListWrapSt>() {
        @Override
        public ListWrapSt createFromParcel(Parcel source) {
            return new ListWrapSt(source);
        }

        @Override
        public ListWrapSt[] newArray(int size) {
            return new ListWrapSt[size];
        }
    };

    protected ListWrapSt(Parcel source) {
        this.pageNum = source.readInt();
        // Reads pageNum before the list, matching the write order.
        this.list = source.readArrayList(ListWrapSt.class.getClassLoader());

    }

}
