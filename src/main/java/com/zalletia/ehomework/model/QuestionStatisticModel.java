/*
 * Wraps a list of QuestionRateStatisticsSt items under the BaseModel fields so the model can cross
 * an Android Parcel. writeToParcel emits base fields then the list, and the Parcel constructor
 * reads them back in that order.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.QuestionRateStatisticsSt;

import java.util.ArrayList;

public class QuestionStatisticModel extends BaseModel {

    public ArrayList<QuestionRateStatisticsSt> data;

    public QuestionStatisticModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the count, then each item: a list of three produces 3 followed by the three
        // items, and null produces -1.
        dest.writeTypedList(this.data);
    }

    protected QuestionStatisticModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(QuestionRateStatisticsSt.CREATOR);
    }

    public static final Parcelable.Creator<QuestionStatisticModel> CREATOR = new Parcelable.Creator<QuestionStatisticModel>() {
        @Override
        public QuestionStatisticModel createFromParcel(Parcel source) {
            return new QuestionStatisticModel(source);
        }

        @Override
        public QuestionStatisticModel[] newArray(int size) {
            return new QuestionStatisticModel[size];
        }
    };
}
