package com.zalletia.ehomework.model.wenjuan;

import android.os.Parcel;

import com.zalletia.ehomework.bean.ListWrapSt;
import com.zalletia.ehomework.bean.wenjuan.WenjuanListItemSt;
import com.zalletia.ehomework.model.BaseModel;

/**
 * 老师获取问卷列表
 */
public class WenjuanTeacherListModel extends BaseModel {

    public ListWrapSt<WenjuanListItemSt> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writer and the Parcel constructor handle the BaseModel fields, then data; anything
        // added to one must be added to the other in the same position.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected WenjuanTeacherListModel(Parcel in) {
        super(in);
        this.data = in.readParcelable(ListWrapSt.class.getClassLoader());
    }

    public static final Creator<WenjuanTeacherListModel> CREATOR = new Creator<WenjuanTeacherListModel>() {
        @Override
        public WenjuanTeacherListModel createFromParcel(Parcel source) {
            return new WenjuanTeacherListModel(source);
        }

        @Override
        public WenjuanTeacherListModel[] newArray(int size) {
            return new WenjuanTeacherListModel[size];
        }
    };
}
