package com.zalletia.ehomework.adapter;

import android.content.Context;

import com.zalletia.ehomework.bean.StudentsDetail;

/**
 * Single-choice student list; the title is the student's name and a click marks the student
 * before the listener is called.
 */
public class StudentSignalSelectAdapter extends SettingSingleSelectAdapter<StudentsDetail> {

    public StudentSignalSelectAdapter(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    @Override
    public String getTitleName(int position) {
        StudentsDetail student = getItemData(position);
        return student == null ? "" : student.userName;
    }
}
