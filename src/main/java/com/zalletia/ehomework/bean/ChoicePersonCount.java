/*
 * Groups the option counts of one puzzle number: the puzzle number string and a list of
 * ChoiceOptPersonCount items. The list is parceled as a typed list and rebuilt with that class's
 * CREATOR.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChoicePersonCount implements Parcelable{

    public String puzzleNumber;
    public ArrayList<ChoiceOptPersonCount> detail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.puzzleNumber);
        dest.writeTypedList(this.detail);
    }

    protected ChoicePersonCount(Parcel in) {
        this.puzzleNumber = in.readString();
        // Items come back with ChoiceOptPersonCount's default puzzleNo and showNo, since those
        // fields are not in its parcel data.
        this.detail = in.createTypedArrayList(ChoiceOptPersonCount.CREATOR);
    }

    public static final Parcelable.Creator<ChoicePersonCount> CREATOR = new Parcelable.Creator<ChoicePersonCount>() {
        @Override
        public ChoicePersonCount createFromParcel(Parcel source) {
            return new ChoicePersonCount(source);
        }

        @Override
        public ChoicePersonCount[] newArray(int size) {
            return new ChoicePersonCount[size];
        }
    };
}
