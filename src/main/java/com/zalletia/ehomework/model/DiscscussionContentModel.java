/*
 * Parcelable holder for a single DisscussContentSt in data, written after the fields BaseModel
 * writes.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.DisscussContentSt;

public class DiscscussionContentModel extends BaseModel{
    public DisscussContentSt data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name with the object, and a null data is allowed.
        dest.writeParcelable(this.data, flags);
    }

    public DiscscussionContentModel() {
    }

    protected DiscscussionContentModel(Parcel in) {
        super(in);
        // DisscussContentSt's class loader lets readParcelable resolve the class name written in
        // writeToParcel.
        this.data = in.readParcelable(DisscussContentSt.class.getClassLoader());
    }

    public static final Parcelable.Creator<DiscscussionContentModel> CREATOR = new Parcelable.Creator<DiscscussionContentModel>() {
        @Override
        public DiscscussionContentModel createFromParcel(Parcel source) {
            return new DiscscussionContentModel(source);
        }

        @Override
        public DiscscussionContentModel[] newArray(int size) {
            return new DiscscussionContentModel[size];
        }
    };
}
