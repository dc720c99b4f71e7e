/*
 * Parcelable holder for a list of ChoiceQuestionSt entries in data, written after the fields
 * BaseModel writes.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.ChoiceQuestionSt;

import java.util.ArrayList;

public class ChoiceStanderAnswerModel extends BaseModel{

    public ArrayList<ChoiceQuestionSt> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list follows the superclass fields, matching the read order in the Parcel
        // constructor; a null list is read back as null.
        dest.writeTypedList(data);
    }

    public ChoiceStanderAnswerModel() {
    }

    protected ChoiceStanderAnswerModel(Parcel in) {
        super(in);
        // ChoiceQuestionSt.CREATOR rebuilds each element of the typed list.
        this.data = in.createTypedArrayList(ChoiceQuestionSt.CREATOR);
    }

    public static final Parcelable.Creator<ChoiceStanderAnswerModel> CREATOR = new Parcelable.Creator<ChoiceStanderAnswerModel>() {
        @Override
        public ChoiceStanderAnswerModel createFromParcel(Parcel source) {
            return new ChoiceStanderAnswerModel(source);
        }

        @Override
        public ChoiceStanderAnswerModel[] newArray(int size) {
            return new ChoiceStanderAnswerModel[size];
        }
    };
}
