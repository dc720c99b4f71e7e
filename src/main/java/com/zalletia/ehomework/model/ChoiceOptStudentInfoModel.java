/*
 * Parcelable holder for a list of ChoiceOptStudentInfo entries in data, written after the fields
 * BaseModel writes.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.ChoiceOptStudentInfo;

import java.util.ArrayList;

public class ChoiceOptStudentInfoModel extends BaseModel {
    public ArrayList<ChoiceOptStudentInfo> data;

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
    protected ChoiceOptStudentInfoModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(ChoiceOptStudentInfo.CREATOR);
    }

    public static final Parcelable.Creator<ChoiceOptStudentInfoModel> CREATOR = new Parcelable.Creator<ChoiceOptStudentInfoModel>() {
        @Override
        public ChoiceOptStudentInfoModel createFromParcel(Parcel source) {
            return new ChoiceOptStudentInfoModel(source);
        }

        @Override
        public ChoiceOptStudentInfoModel[] newArray(int size) {
            return new ChoiceOptStudentInfoModel[size];
        }
    };
}
