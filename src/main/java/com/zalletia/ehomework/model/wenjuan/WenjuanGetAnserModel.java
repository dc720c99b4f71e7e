/*
 * Response model carrying a list of WenJuanContentStudentSubmitSt entries. It writes the BaseModel
 * fields and then a typed list to a Parcel, and the Parcel constructor reads them back in that
 * order.
 */
package com.zalletia.ehomework.model.wenjuan;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.wenjuan.WenJuanContentStudentSubmitSt;
import com.zalletia.ehomework.model.BaseModel;

import java.util.ArrayList;

/**
 * 依据ID获取学生提交的信息
 *
 */
public class WenjuanGetAnserModel extends BaseModel {

    public ArrayList<WenJuanContentStudentSubmitSt> data;


    public WenjuanGetAnserModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The elements are written without their class names, so the reader must pass the matching
        // CREATOR.
        dest.writeTypedList(this.data);
    }

    protected WenjuanGetAnserModel(Parcel in) {
        super(in);
        // createTypedArrayList builds a new list from WenJuanContentStudentSubmitSt.CREATOR and
        // returns null when the writer stored a null list.
        this.data = in.createTypedArrayList(WenJuanContentStudentSubmitSt.CREATOR);
    }

    public static Parcelable.Creator<WenjuanGetAnserModel> CREATOR = new Parcelable.Creator<WenjuanGetAnserModel>() {
        @Override
        public WenjuanGetAnserModel createFromParcel(Parcel source) {
            return new WenjuanGetAnserModel(source);
        }

        @Override
        public WenjuanGetAnserModel[] newArray(int size) {
            return new WenjuanGetAnserModel[size];
        }
    };


}
