/*
 * Carries one DisscussionsContentItemSt object next to the BaseModel fields and flattens both into
 * a Parcel, base fields first, so that CREATOR can rebuild the model through the protected Parcel
 * constructor.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.DisscussionsContentItemSt;

public class SendDisscutionContentModel extends BaseModel {

    public DisscussionsContentItemSt data;

    public SendDisscutionContentModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected SendDisscutionContentModel(Parcel in) {
        super(in);
        // The class loader resolves the class name stored by writeParcelable; a null data written
        // earlier comes back as null.
        this.data = in.readParcelable(DisscussionsContentItemSt.class.getClassLoader());
    }

    public static final Parcelable.Creator<SendDisscutionContentModel> CREATOR = new Parcelable.Creator<SendDisscutionContentModel>() {
        @Override
        public SendDisscutionContentModel createFromParcel(Parcel source) {
            return new SendDisscutionContentModel(source);
        }

        @Override
        public SendDisscutionContentModel[] newArray(int size) {
            return new SendDisscutionContentModel[size];
        }
    };
}
