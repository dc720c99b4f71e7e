/*
 * Holds one page of student homework: the paging fields from BasePageRows plus a list of
 * StudentClassWork. When sent through a Parcel, the parent's fields go first and the list follows,
 * and the constructor reads them in that same order.
 */
package com.zalletia.ehomework.bean.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.model.BasePageRows;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 学生端作业分页数据
 */
public class StudentWorkRow extends BasePageRows implements Parcelable {

    public ArrayList<StudentClassWork> list;

    /**
     * Uses a new Gson on each call to serialize this object, the list included.
     */
    @Override
    public String toJson() {
        return new Gson().toJson(this);
    }

    public StudentWorkRow() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its fields before the list; the constructor calls super(in) first, so
        // the two sides stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.list);
    }

    protected StudentWorkRow(Parcel in) {
        super(in);
        this.list = in.createTypedArrayList(StudentClassWork.CREATOR);
    }

    public static final Parcelable.Creator<StudentWorkRow> CREATOR = new Parcelable.Creator<StudentWorkRow>() {
        @Override
        public StudentWorkRow createFromParcel(Parcel source) {
            return new StudentWorkRow(source);
        }

        @Override
        public StudentWorkRow[] newArray(int size) {
            return new StudentWorkRow[size];
        }
    };
}
