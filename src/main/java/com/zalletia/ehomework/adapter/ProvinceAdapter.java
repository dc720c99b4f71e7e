/*
 * Offers a fixed list of province names for single selection, each row titled by the string
 * itself; a null or empty array leaves the list empty.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;

import java.util.Collections;

public class ProvinceAdapter extends SettingSingleSelectAdapter<String> {

    public ProvinceAdapter(Context context, String[] provinces) {
        super(context);
        if (provinces != null && provinces.length > 0) {
            Collections.addAll(mDataList, provinces);
        }
    }

    @Override
    public String getTitleName(int position) {
        return getItemData(position);
    }
}
