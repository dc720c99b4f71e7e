/*
 * Response model whose data is a single WenjuanItemSt. It is parceled as the BaseModel fields
 * followed by that object, and the only constructor reads both back from a Parcel.
 */
package com.zalletia.ehomework.model.wenjuan;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.wenjuan.WenjuanItemSt;
import com.zalletia.ehomework.model.BaseModel;

public class WenjuanItemSaveModel extends BaseModel {

    public WenjuanItemSt data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Unlike the user-setting model, this passes the caller's flags through to the nested
        // object.
        dest.writeParcelable(this.data, flags);
    }

    protected WenjuanItemSaveModel(Parcel in) {
        super(in);
        // The WenjuanItemSt class loader lets the Parcel locate the nested object's CREATOR; a
        // null data reads back as null.
        this.data = in.readParcelable(WenjuanItemSt.class.getClassLoader());
    }

    public static final Parcelable.Creator<WenjuanItemSaveModel> CREATOR = new Parcelable.Creator<WenjuanItemSaveModel>() {
        @Override
        public WenjuanItemSaveModel createFromParcel(Parcel source) {
            return new WenjuanItemSaveModel(source);
        }

        @Override
        public WenjuanItemSaveModel[] newArray(int size) {
            return new WenjuanItemSaveModel[size];
        }
    };
}
