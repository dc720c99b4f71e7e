/*
 * Response model holding a list of WenJuanContentItemSt entries. It parcels the BaseModel fields
 * followed by the list as a typed list, and the Parcel constructor mirrors that order.
 */
package com.zalletia.ehomework.model.wenjuan;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.wenjuan.WenJuanContentItemSt;
import com.zalletia.ehomework.model.BaseModel;

import java.util.ArrayList;

/**
 * 学生问卷查看历史
 */
public class WenjuanFeedbackModel extends BaseModel {

    public ArrayList<WenJuanContentItemSt> data;


    /**
     * 置空的空构造函数
     */
    public WenjuanFeedbackModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The typed form omits per-element class names, which is why the reader must name
        // WenJuanContentItemSt.CREATOR explicitly.
        dest.writeTypedList(this.data);
    }

    protected WenjuanFeedbackModel(Parcel in) {
        super(in);
        // Uses the same element type and position as the writer; a null list written above reads
        // back as null, not as an empty list.
        this.data = in.createTypedArrayList(WenJuanContentItemSt.CREATOR);
    }

    public static Parcelable.Creator<WenjuanFeedbackModel> CREATOR = new Parcelable.Creator<WenjuanFeedbackModel>() {
        @Override
        public WenjuanFeedbackModel createFromParcel(Parcel source) {
            return new WenjuanFeedbackModel(source);
        }

        @Override
        public WenjuanFeedbackModel[] newArray(int size) {
            return new WenjuanFeedbackModel[size];
        }
    };
}
