/*
 * Extends a questionnaire record with its list of per-class feedback entries, written to the
 * Parcel after the parent's five strings.
 */
package com.zalletia.ehomework.bean.wenjuan;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * 先生 可用问卷列表实体
 */

public class WenjuanListItemSt extends WenjuanItemSt {
    public ArrayList<WenjuanClassFeedbackSt> classes;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.classes);
    }

    protected WenjuanListItemSt(Parcel in) {
        super(in);
        // Reads the list through WenjuanClassFeedbackSt.CREATOR after the parent's fields,
        // mirroring writeToParcel; a null list written there is read back as null.
        this.classes = in.createTypedArrayList(WenjuanClassFeedbackSt.CREATOR);
    }

    public static final Creator<WenjuanListItemSt> CREATOR = new Creator<WenjuanListItemSt>() {
        @Override
        public WenjuanListItemSt createFromParcel(Parcel source) {
            return new WenjuanListItemSt(source);
        }

        @Override
        public WenjuanListItemSt[] newArray(int size) {
            return new WenjuanListItemSt[size];
        }
    };
}
