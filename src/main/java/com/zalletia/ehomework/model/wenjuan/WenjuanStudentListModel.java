package com.zalletia.ehomework.model.wenjuan;

import android.os.Parcel;

import com.zalletia.ehomework.bean.ListWrapSt;
import com.zalletia.ehomework.bean.wenjuan.WenjuanStudentListItemSt;
import com.zalletia.ehomework.model.BaseModel;

/**
 * 教师统计获取
 */
public class WenjuanStudentListModel extends BaseModel {

    public ListWrapSt<WenjuanStudentListItemSt> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writer and the Parcel constructor handle the BaseModel fields, then data; anything
        // added to one must be added to the other in the same position.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected WenjuanStudentListModel(Parcel in) {
        super(in);
        this.data = in.readParcelable(ListWrapSt.class.getClassLoader());
    }

    public static final Creator<WenjuanStudentListModel> CREATOR = new Creator<WenjuanStudentListModel>() {
        @Override
        public WenjuanStudentListModel createFromParcel(Parcel source) {
            return new WenjuanStudentListModel(source);
        }

        @Override
        public WenjuanStudentListModel[] newArray(int size) {
            return new WenjuanStudentListModel[size];
        }
    };
}
