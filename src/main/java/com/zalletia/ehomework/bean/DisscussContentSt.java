/*
 * Bundles a QuestionInfo with its list of DisscussionsContentItemSt entries and parcels both: the
 * QuestionInfo as a nested Parcelable, and the entries as a typed list rebuilt through
 * DisscussionsContentItemSt.CREATOR.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DisscussContentSt implements Parcelable {
    public QuestionInfo puzzle;
    public ArrayList<DisscussionsContentItemSt> disscussions;

    public static final Creator<DisscussContentSt> CREATOR = new Creator<DisscussContentSt>() {
        @Override
        public DisscussContentSt createFromParcel(Parcel source) {
            return new DisscussContentSt(source);
        }

        @Override
        public DisscussContentSt[] newArray(int size) {
            return new DisscussContentSt[size];
        }
    };

    public DisscussContentSt() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.puzzle, flags);
        dest.writeTypedList(this.disscussions);
    }

    protected DisscussContentSt(Parcel in) {
        // Reads the nested puzzle first and then the typed list, the same order writeToParcel
        // uses; the class loader lets the Parcel create the QuestionInfo.
        this.puzzle = in.readParcelable(QuestionInfo.class.getClassLoader());
        this.disscussions = in.createTypedArrayList(DisscussionsContentItemSt.CREATOR);
    }
}
