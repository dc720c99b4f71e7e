/*
 * Response model for teacher questionnaire statistics, holding a list of WenjuanStaticsItemSt
 * entries. It parcels the BaseModel fields followed by a typed list, and CREATOR rebuilds
 * instances through the protected Parcel constructor.
 */
package com.zalletia.ehomework.model.wenjuan;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.wenjuan.WenjuanStaticsItemSt;
import com.zalletia.ehomework.model.BaseModel;

import java.util.ArrayList;

/**
 * 老师获取问卷统计
 */
public class WenjuanTeacherStatictisModel extends BaseModel {


    /**
     * Stays null until it is assigned from a response or read from a Parcel; no public constructor
     * exists to initialise it.
     */
    public ArrayList<WenjuanStaticsItemSt> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The typed write omits class names per element, so the constructor must read the list
        // with WenjuanStaticsItemSt.CREATOR.
        dest.writeTypedList(this.data);
    }

    /**
     * Reads the BaseModel fields, then the list, in the order writeToParcel writes them.
     */
    protected WenjuanTeacherStatictisModel(Parcel sorce) {
        super(sorce);
        this.data = sorce.createTypedArrayList(WenjuanStaticsItemSt.CREATOR);
    }


    /**
     * The Parcel framework calls createFromParcel to rebuild one instance and newArray to size
     * arrays of this type.
     */
    public static final Parcelable.Creator<WenjuanTeacherStatictisModel> CREATOR = new Parcelable.Creator<WenjuanTeacherStatictisModel>() {
        @Override
        public WenjuanTeacherStatictisModel createFromParcel(Parcel source) {
            return new WenjuanTeacherStatictisModel(source);
        }

        @Override
        public WenjuanTeacherStatictisModel[] newArray(int size) {
            return new WenjuanTeacherStatictisModel[size];
        }
    };
}
