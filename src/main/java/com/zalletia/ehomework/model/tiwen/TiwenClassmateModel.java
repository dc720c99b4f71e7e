/*
 * Response model holding TiwenSearchUserInfoSt entries, parceled as the BaseModel fields followed
 * by a typed list. Its only constructor takes a Parcel, so instances are built from parcel data.
 */
package com.zalletia.ehomework.model.tiwen;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.tiwen.TiwenSearchUserInfoSt;
import com.zalletia.ehomework.model.BaseModel;

import java.util.ArrayList;

public class TiwenClassmateModel extends BaseModel {
    public ArrayList<TiwenSearchUserInfoSt> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList stores the elements without class names, so the reader must supply
        // TiwenSearchUserInfoSt.CREATOR, as the constructor does.
        dest.writeTypedList(this.data);
    }

    protected TiwenClassmateModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(TiwenSearchUserInfoSt.CREATOR);
    }

    public static final Parcelable.Creator<TiwenClassmateModel> CREATOR = new Parcelable.Creator<TiwenClassmateModel>() {
        @Override
        public TiwenClassmateModel createFromParcel(Parcel source) {
            return new TiwenClassmateModel(source);
        }

        @Override
        public TiwenClassmateModel[] newArray(int size) {
            return new TiwenClassmateModel[size];
        }
    };
}
