package com.zalletia.ehomework.model.tiwen;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.ListWrapSt;
import com.zalletia.ehomework.bean.tiwen.TiWenListItem;
import com.zalletia.ehomework.model.BaseModel;

public class TiwenPageNetModel extends BaseModel {

    public ListWrapSt<TiWenListItem> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writer and the Parcel constructor handle the BaseModel fields, then data; anything
        // added to one must be added to the other in the same position.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected TiwenPageNetModel(Parcel in) {
        super(in);
        this.data = in.readParcelable(ListWrapSt.class.getClassLoader());
    }

    public static final Parcelable.Creator<TiwenPageNetModel> CREATOR = new Parcelable.Creator<TiwenPageNetModel>() {
        @Override
        public TiwenPageNetModel createFromParcel(Parcel source) {
            return new TiwenPageNetModel(source);
        }

        @Override
        public TiwenPageNetModel[] newArray(int size) {
            return new TiwenPageNetModel[size];
        }
    };
}
