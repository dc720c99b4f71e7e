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

    public static final Parcelable.Creator<WenjuanContentListModel> CREATOR = new Parcelable.Creator<WenjuanContentListModel>() {
        @Override
        public WenjuanContentListModel createFromParcel(Parcel source) {
            // Nothing is read from the source, so data is always null after unparceling.
            return new WenjuanContentListModel();
        }

        @Override
        public WenjuanContentListModel[] newArray(int size) {
            return new WenjuanContentListModel[size];
        }
    };

    public class PuzzleData {
        public ArrayList<WenJuanContentItemSt> puzzles;
    }
}
