/*
 * A single-select list of schools. Each row's title is the school name, or an empty string when
 * getItemData returns null.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;

import com.zalletia.ehomework.bean.School;

public class SchoolAdapter extends SettingSingleSelectAdapter<School> {

    public SchoolAdapter(Context context) {
        super(context);
    }

    @Override
    public String getTitleName(int position) {
        School source = getItemData(position);
        if (source == null) {
            return "";
        }
        return source.schoolName;
    }
}
