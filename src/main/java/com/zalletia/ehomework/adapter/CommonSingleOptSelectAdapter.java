package com.zalletia.ehomework.adapter;

import android.content.Context;

import com.zalletia.ehomework.bean.CommonItemInfo;

/**
 * Single-choice list of CommonItemInfo (province, city, district, school or class); the row title
 * is the item's name.
 */
public class CommonSingleOptSelectAdapter extends SettingSingleSelectAdapter<CommonItemInfo> {

    public CommonSingleOptSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public String getTitleName(int position) {
        CommonItemInfo item = getItemData(position);
        return item == null ? "" : item.name;
    }
}
