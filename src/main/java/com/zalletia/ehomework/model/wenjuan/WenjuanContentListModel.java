/*
 * Response model whose data wraps a list of WenJuanContentItemSt puzzles. Only the BaseModel
 * fields are restored from a Parcel.
 */
package com.zalletia.ehomework.model.wenjuan;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.wenjuan.WenJuanContentItemSt;
import com.zalletia.ehomework.model.BaseModel;

import java.util.ArrayList;

public class WenjuanContentListModel extends BaseModel {
    public PuzzleData data;


    public WenjuanContentListModel() {
    }

    /**
     * Reads nothing beyond the superclass fields, so a model rebuilt from a Parcel has data left
     * at null.
     */
    protected WenjuanContentListModel(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<WenjuanContentListModel> CREATOR = new Parcelable.Creator<WenjuanContentListModel>() {
        @Override
        public WenjuanContentListModel createFromParcel(Parcel source) {
            // Only the BaseModel fields cross a parcel; data is not Parcelable and stays null.
            return new WenjuanContentListModel(source);
        }

        @Override
        public WenjuanContentListModel[] newArray(int size) {
            return new WenjuanContentListModel[size];
        }
    };

    /**
     * As a non-static inner class, each PuzzleData instance is bound to an enclosing
     * WenjuanContentListModel.
     */
    public class PuzzleData {
        public ArrayList<WenJuanContentItemSt> puzzles;
    }
}
