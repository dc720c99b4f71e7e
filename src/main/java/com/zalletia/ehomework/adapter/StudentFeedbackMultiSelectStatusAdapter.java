/*
 * Multi-select status adapter over plain strings, where each item is shown as its own title.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;

public class StudentFeedbackMultiSelectStatusAdapter extends MultiSelectStatusAdapter<String> {
    public StudentFeedbackMultiSelectStatusAdapter(Context context) {
        super(context);
    }

    @Override
    public String getItemTitle(int position) {
        return getItemData(position);
    }
}
