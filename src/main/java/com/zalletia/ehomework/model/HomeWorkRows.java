/*
 * Holds one page of HomeWork items on top of the paging fields of BasePageRows and flattens itself
 * into a Parcel. The base class fields go first and the list last, and the Parcel constructor
 * consumes them in that same sequence.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.HomeWork;

import java.util.ArrayList;

public class HomeWorkRows extends BasePageRows {
    public ArrayList<HomeWork> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the element count, then each HomeWork; a null list is stored as -1 and comes back
        // as null, not as an empty list.
        dest.writeTypedList(this.list);
    }

    public HomeWorkRows() {
    }

    protected HomeWorkRows(Parcel in) {
        super(in);
        this.list = in.createTypedArrayList(HomeWork.CREATOR);
    }

    public static final Parcelable.Creator<HomeWorkRows> CREATOR = new Parcelable.Creator<HomeWorkRows>() {
        @Override
        public HomeWorkRows createFromParcel(Parcel source) {
            return new HomeWorkRows(source);
        }

        @Override
        public HomeWorkRows[] newArray(int size) {
            return new HomeWorkRows[size];
        }
    };
}
