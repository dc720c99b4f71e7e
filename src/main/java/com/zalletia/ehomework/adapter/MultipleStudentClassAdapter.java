/*
 * Lists StudentClassInfo entries for multiple selection. Each is titled by its current grade
 * joined directly to its class name; a missing item gives an empty title.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;

import com.zalletia.ehomework.bean.StudentClassInfo;

public class MultipleStudentClassAdapter extends MultiSettingSelectAdapter<StudentClassInfo> {

    public MultipleStudentClassAdapter(Context context) {
        super(context);
    }

    @Override
    public String getItemTitle(int position) {
        StudentClassInfo classInfo = getItemData(position);
        return classInfo == null ? "" : classInfo.currentGrade + classInfo.className;
    }
}
