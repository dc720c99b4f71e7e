/*
 * Response model holding a list of WenJuanStudentDetailInfoSt entries. The BaseModel fields are
 * written first and then a typed list, and the Parcel constructor consumes them in the same
 * sequence.
 */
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList stores the elements without class information, which ties the reader to
        // WenJuanStudentDetailInfoSt.CREATOR.
        dest.writeTypedList(this.data);
    }

    protected WenjuanStudentDetailModel(Parcel in) {
        super(in);
        // Reads the list only after super has consumed the base fields; reading it first would
        // misalign every value.
        this.data = in.createTypedArrayList(WenJuanStudentDetailInfoSt.CREATOR);
    }

    public static final Parcelable.Creator<WenjuanStudentDetailModel> CREATOR = new Parcelable.Creator<WenjuanStudentDetailModel>() {
        @Override
        public WenjuanStudentDetailModel createFromParcel(Parcel source) {
            return new WenjuanStudentDetailModel(source);
        }

        @Override
        public WenjuanStudentDetailModel[] newArray(int size) {
            return new WenjuanStudentDetailModel[size];
        }
    };
}
