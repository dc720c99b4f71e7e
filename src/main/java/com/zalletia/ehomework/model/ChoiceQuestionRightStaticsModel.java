/*
 * Parcelable holder for a list of ChoiceRightStatices entries in data, written after the fields
 * BaseModel writes.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.ChoiceRightStatices;

import java.util.ArrayList;

public class ChoiceQuestionRightStaticsModel extends BaseModel {

    public ArrayList<ChoiceRightStatices> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list follows the superclass fields, matching the read order in the Parcel
        // constructor; a null list is read back as null.
        dest.writeTypedList(data);
    }

    public ChoiceQuestionRightStaticsModel() {
    }

    protected ChoiceQuestionRightStaticsModel(Parcel in) {
        super(in);
        // ChoiceRightStatices.CREATOR rebuilds each element, so the element type must match the
        // one that was written.
        this.data = in.createTypedArrayList(ChoiceRightStatices.CREATOR);
    }

    public static final Parcelable.Creator<ChoiceQuestionRightStaticsModel> CREATOR = new Parcelable.Creator<ChoiceQuestionRightStaticsModel>() {
        @Override
        public ChoiceQuestionRightStaticsModel createFromParcel(Parcel source) {
            return new ChoiceQuestionRightStaticsModel(source);
        }

        @Override
        public ChoiceQuestionRightStaticsModel[] newArray(int size) {
            return new ChoiceQuestionRightStaticsModel[size];
        }
    };
}
