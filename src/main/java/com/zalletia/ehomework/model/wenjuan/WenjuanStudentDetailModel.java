package com.zalletia.ehomework.model.wenjuan;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.wenjuan.WenJuanStudentDetailInfoSt;
import com.zalletia.ehomework.model.BaseModel;

import java.util.ArrayList;

public class WenjuanStudentDetailModel extends BaseModel {

    public ArrayList<WenJuanStudentDetailInfoSt> data;

    public WenjuanStudentDetailModel() {
    }

    public static final Parcelable.Creator<WenjuanStudentDetailModel> CREATOR = new Parcelable.Creator<WenjuanStudentDetailModel>() {
        @Override
        public WenjuanStudentDetailModel createFromParcel(Parcel source) {
            // Nothing is read from the source, so data is always null after unparceling.
            return new WenjuanStudentDetailModel();
        }

        @Override
        public WenjuanStudentDetailModel[] newArray(int size) {
            return new WenjuanStudentDetailModel[size];
        }
    };
}
