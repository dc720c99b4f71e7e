/*
 * Parcelable holder for a list of ChoicePersonCount entries in data, written after the fields
 * BaseModel writes.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.ChoicePersonCount;

import java.util.ArrayList;

public class ChoicePersonCountModel extends BaseModel {
    public ArrayList<ChoicePersonCount> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list follows the superclass fields, matching the read order below; a null list is
        // read back as null.
        dest.writeTypedList(data);
    }

    /**
     * This is the only constructor declared here, so instances are built from a Parcel.
     */
    protected ChoicePersonCountModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(ChoicePersonCount.CREATOR);
    }

    public static final Parcelable.Creator<ChoicePersonCountModel> CREATOR = new Parcelable.Creator<ChoicePersonCountModel>() {
        @Override
        public ChoicePersonCountModel createFromParcel(Parcel source) {
            return new ChoicePersonCountModel(source);
        }

        @Override
        public ChoicePersonCountModel[] newArray(int size) {
            return new ChoicePersonCountModel[size];
        }
    };
}
