/*
 * Single-select list of subject strings whose displayed titles come from a lookup rather than from
 * the strings themselves.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;

import com.zalletia.ehomework.app.AppApplication;

import java.util.Collections;

public class SubjectAdapter extends SettingSingleSelectAdapter<String> {
    public SubjectAdapter(Context context) {
        super(context);
    }

    public SubjectAdapter(Context context, String[] subjects) {
        super(context);
        if (subjects != null && subjects.length > 0) {
            Collections.addAll(mDataList, subjects);
        }
    }
    /**
     * Returns -1 when the subject is absent, as List.indexOf does, and the first match if
     * duplicates were added.
     */
    public int dataIndex(String subject) {
        return mDataList.indexOf(subject);
    }

    @Override
    public String getTitleName(int position) {
        // The stored item is used as the key into the application's teacher class names, so the
        // title shown is the looked-up value, not the stored string.
        return AppApplication.getInstance().getTeacherClassNames().get(getItemData(position));
    }
}
