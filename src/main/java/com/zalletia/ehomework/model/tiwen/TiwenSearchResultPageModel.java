package com.zalletia.ehomework.model.tiwen;

import android.os.Parcel;

import com.zalletia.ehomework.bean.ListWrapSt;
import com.zalletia.ehomework.bean.tiwen.TiwenSearchUserInfoSt;
import com.zalletia.ehomework.model.BaseModel;

public class TiwenSearchResultPageModel extends BaseModel {

    public ListWrapSt<TiwenSearchUserInfoSt> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writer and the Parcel constructor both handle only the BaseModel fields; anything
        // added to one must be added to the other in the same position.
        super.writeToParcel(dest, flags);
    }

    protected TiwenSearchResultPageModel(Parcel in) {
        super(in);
    }

    public static final Creator<TiwenSearchResultPageModel> CREATOR = new Creator<TiwenSearchResultPageModel>() {
        @Override
        public TiwenSearchResultPageModel createFromParcel(Parcel source) {
            return new TiwenSearchResultPageModel(source);
        }

        @Override
        public TiwenSearchResultPageModel[] newArray(int size) {
            return new TiwenSearchResultPageModel[size];
        }
    };
}
