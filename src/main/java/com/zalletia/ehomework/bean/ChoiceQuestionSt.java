/*
 * Holds one choice question's number, standard answer, current answer and selection mode. These
 * are read from JSON under the keys named in the SerializedName annotations and parceled in field
 * order.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChoiceQuestionSt implements Parcelable {

    /**
     * Gson matches JSON keys to these annotation values, not to the field names, so a field can be
     * renamed without changing parsing.
     */
    @SerializedName("puzzleNumber")
    public String no;

    @SerializedName("standardAnswer")
    public String answer;

    @SerializedName("currentAnswer")
    public String choice;

    /**
     * Stays 0 when the JSON has no selectionMode, since Gson builds through the no-argument
     * constructor and keeps field initializers.
     */
    @SerializedName("selectionMode")
    public int type = 0;

    public ChoiceQuestionSt() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.no);
        dest.writeString(this.answer);
        dest.writeString(this.choice);
        dest.writeInt(this.type);
    }

    protected ChoiceQuestionSt(Parcel in) {
        this.no = in.readString();
        this.answer = in.readString();
        this.choice = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<ChoiceQuestionSt> CREATOR = new Parcelable.Creator<ChoiceQuestionSt>() {
        @Override
        public ChoiceQuestionSt createFromParcel(Parcel source) {
            return new ChoiceQuestionSt(source);
        }

        @Override
        public ChoiceQuestionSt[] newArray(int size) {
            return new ChoiceQuestionSt[size];
        }
    };
}
