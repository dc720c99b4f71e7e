/*
 * Supplies City rows to the single-select settings adapter, titling each row with its cityName or
 * an empty string when getItemData returns null.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;

import com.zalletia.ehomework.bean.City;

public class CityAdapter extends SettingSingleSelectAdapter<City> {


    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public String getTitleName(int position) {
        City item = getItemData(position);
        return item == null ? "" : item.cityName;
    }
}
