/*
 * Carries one ClassBelongInfo object alongside the BaseModel fields and lets the model cross an
 * Android Parcel, writing base fields first and the object second, with the Parcel constructor
 * reading them back in that order.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.ClassBelongInfo;

public class JoinClassModel extends BaseModel {

    public ClassBelongInfo data;

    public JoinClassModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passes the caller's flags through to the nested object and records its class name so the
        // read side can locate its CREATOR.
        dest.writeParcelable(this.data, flags);
    }

    protected JoinClassModel(Parcel in) {
        super(in);
        this.data = in.readParcelable(ClassBelongInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<JoinClassModel> CREATOR = new Parcelable.Creator<JoinClassModel>() {
        @Override
        public JoinClassModel createFromParcel(Parcel source) {
            return new JoinClassModel(source);
        }

        @Override
        public JoinClassModel[] newArray(int size) {
            return new JoinClassModel[size];
        }
    };
}
