/*
 * Parcelable holder for a list of StudentOrderForChoiceQuestionSt entries in data, written after
 * the fields BaseModel writes.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.StudentOrderForChoiceQuestionSt;

import java.util.ArrayList;

public class ChoiceQuestionOrderModel extends BaseModel {
    public ArrayList<StudentOrderForChoiceQuestionSt> data;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list follows the superclass fields, matching the read order in the Parcel
        // constructor; a null list is read back as null.
        dest.writeTypedList(data);
    }

    public ChoiceQuestionOrderModel() {
    }

    protected ChoiceQuestionOrderModel(Parcel in) {
        super(in);
        // The element CREATOR rebuilds each entry, so the element type must match the one that was
        // written.
        this.data = in.createTypedArrayList(StudentOrderForChoiceQuestionSt.CREATOR);
    }

    public static final Parcelable.Creator<ChoiceQuestionOrderModel> CREATOR = new Parcelable.Creator<ChoiceQuestionOrderModel>() {
        @Override
        public ChoiceQuestionOrderModel createFromParcel(Parcel source) {
            return new ChoiceQuestionOrderModel(source);
        }

        @Override
        public ChoiceQuestionOrderModel[] newArray(int size) {
            return new ChoiceQuestionOrderModel[size];
        }
    };
}
