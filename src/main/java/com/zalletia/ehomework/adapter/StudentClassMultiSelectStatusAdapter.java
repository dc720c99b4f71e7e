/*
 * Multi-select status adapter whose item titles are each StudentClassInfo's className alone, with
 * no grade prefix.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;

import com.zalletia.ehomework.bean.StudentClassInfo;

public class StudentClassMultiSelectStatusAdapter extends MultiSelectStatusAdapter<StudentClassInfo> {

    public StudentClassMultiSelectStatusAdapter(Context context) {
        super(context);
    }

    @Override
    public String getItemTitle(int position) {
        return getItemData(position).className;
    }
}
