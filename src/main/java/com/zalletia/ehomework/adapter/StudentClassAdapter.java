/*
 * Single-select adapter over StudentClassInfo items. Each title joins currentGrade and className
 * with no separator, and a null item gives an empty string.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;

import com.zalletia.ehomework.bean.StudentClassInfo;

public class StudentClassAdapter extends SettingSingleSelectAdapter<StudentClassInfo> {

    public StudentClassAdapter(Context context) {
        super(context);
    }

    @Override
    public String getTitleName(int position) {
        StudentClassInfo school = getItemData(position);
        return school == null ? "" : (school.currentGrade +school.className);
    }
}
