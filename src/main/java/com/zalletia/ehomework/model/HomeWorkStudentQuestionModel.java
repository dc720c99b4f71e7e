/*
 * Wraps a list of HomeWorkStudentQuestion objects under the BaseModel fields so the model can be
 * sent through an Android Parcel. writeToParcel emits the base fields and then the list, and the
 * Parcel constructor, reached through CREATOR, reads them in the same order.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.HomeWorkStudentQuestion;

import java.util.ArrayList;

public class HomeWorkStudentQuestionModel extends BaseModel {
    public ArrayList<HomeWorkStudentQuestion> data;

    public HomeWorkStudentQuestionModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A two-element list is written as the count 2 and then both items; a null list is written
        // as -1, which reads back as null.
        dest.writeTypedList(this.data);
    }

    protected HomeWorkStudentQuestionModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(HomeWorkStudentQuestion.CREATOR);
    }

    public static final Parcelable.Creator<HomeWorkStudentQuestionModel> CREATOR = new Parcelable.Creator<HomeWorkStudentQuestionModel>() {
        @Override
        public HomeWorkStudentQuestionModel createFromParcel(Parcel source) {
            return new HomeWorkStudentQuestionModel(source);
        }

        @Override
        public HomeWorkStudentQuestionModel[] newArray(int size) {
            return new HomeWorkStudentQuestionModel[size];
        }
    };
}
