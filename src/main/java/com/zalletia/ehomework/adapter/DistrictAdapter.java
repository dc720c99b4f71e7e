/*
 * Supplies District rows to the single-select settings adapter, titling each row with its
 * districtName or an empty string when getItemData returns null.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;

import com.zalletia.ehomework.bean.District;

public class DistrictAdapter extends SettingSingleSelectAdapter<District> {


    public DistrictAdapter(Context context) {
        super(context);
    }

    @Override
    public String getTitleName(int position) {
        District item = getItemData(position);
        return item == null ? "" : item.districtName;
    }
}
