/*
 * Parcelable holder for a list of ChoiceOptPersonCount entries in data, written after the fields
 * BaseModel writes.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.ChoiceOptPersonCount;

import java.util.ArrayList;

public class ChoiseOptPersonCountModel extends BaseModel {
    public ArrayList<ChoiceOptPersonCount> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list follows the superclass fields, matching the read order in the Parcel
        // constructor; a null list is read back as null.
        dest.writeTypedList(data);
    }

    /**
     * This is the only constructor declared here, so the class has no no-arg constructor.
     */
    protected ChoiseOptPersonCountModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(ChoiceOptPersonCount.CREATOR);
    }

    public static final Parcelable.Creator<ChoiseOptPersonCountModel> CREATOR = new Parcelable.Creator<ChoiseOptPersonCountModel>() {
        @Override
        public ChoiseOptPersonCountModel createFromParcel(Parcel source) {
            return new ChoiseOptPersonCountModel(source);
        }

        @Override
        public ChoiseOptPersonCountModel[] newArray(int size) {
            return new ChoiseOptPersonCountModel[size];
        }
    };
}
