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
        // The writer and the Parcel constructor both handle only the BaseModel fields; anything
        // added to one must be added to the other in the same position.
        super.writeToParcel(dest, flags);
    }

    protected TiwenPageNetModel(Parcel in) {
        super(in);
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
