/*
 * Parcelable record of one choice option's selection, count, standard answer and names, used as
 * the item type of ChoicePersonCount's detail list.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChoiceOptPersonCount implements Parcelable {
    public String selection;
    public String selectionCount;
    public String standardAnswer;
    public String allRealName;

    /**
     * puzzleNo and showNo are not written to the parcel, so an object rebuilt from a parcel starts
     * again with "" and true.
     */
    public String puzzleNo = "";
    public boolean showNo = true;

    public ChoiceOptPersonCount() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor below.
        dest.writeString(this.selection);
        dest.writeString(this.selectionCount);
        dest.writeString(this.standardAnswer);
        dest.writeString(this.allRealName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ChoiceOptPersonCount(Parcel in) {
        this.selection = in.readString();
        this.selectionCount = in.readString();
        this.standardAnswer = in.readString();
        this.allRealName = in.readString();
    }

    public static final Creator<ChoiceOptPersonCount> CREATOR = new Creator<ChoiceOptPersonCount>() {
        @Override
        public ChoiceOptPersonCount createFromParcel(Parcel source) {
            return new ChoiceOptPersonCount(source);
        }

        @Override
        public ChoiceOptPersonCount[] newArray(int size) {
            return new ChoiceOptPersonCount[size];
        }
    };
}
