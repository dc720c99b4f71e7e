/*
 * Parcelable record of a standard answer pkid, a puzzle number, a described flag kept as a string,
 * and a float percentage. writeToParcel and the Parcel constructor must list the fields in the
 * same order.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChoiceRightStatices implements Parcelable {
    public String standardAnswerPkid;
    public String puzzleNumber;
    public String haveDescribed;
    public float percent;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.standardAnswerPkid);
        dest.writeString(this.puzzleNumber);
        dest.writeString(this.haveDescribed);
        // Written with writeFloat and read with readFloat; writing it as another type on one side
        // would misread it on the other.
        dest.writeFloat(this.percent);
    }

    protected ChoiceRightStatices(Parcel source) {
        this.standardAnswerPkid = source.readString();
        this.puzzleNumber = source.readString();
        this.haveDescribed = source.readString();
        this.percent = source.readFloat();
    }

    public static final Creator<ChoiceRightStatices> CREATOR = new Creator<ChoiceRightStatices>() {
        @Override
        public ChoiceRightStatices createFromParcel(Parcel source) {
            return new ChoiceRightStatices(source);
        }

        @Override
        public ChoiceRightStatices[] newArray(int size) {
            return new ChoiceRightStatices[size];
        }
    };
}
