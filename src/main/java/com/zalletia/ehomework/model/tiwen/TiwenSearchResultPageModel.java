package com.zalletia.ehomework.model.tiwen;

import android.os.Parcel;

import com.zalletia.ehomework.bean.ListWrapSt;
import com.zalletia.ehomework.bean.tiwen.TiwenSearchUserInfoSt;
import com.zalletia.ehomework.model.BaseModel;

public class TiwenSearchResultPageModel extends BaseModel {

    public ListWrapSt<TiwenSearchUserInfoSt> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writer and the Parcel constructor handle the BaseModel fields, then data; anything
        // added to one must be added to the other in the same position.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected TiwenSearchResultPageModel(Parcel in) {
        super(in);
        this.data = in.readParcelable(ListWrapSt.class.getClassLoader());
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
