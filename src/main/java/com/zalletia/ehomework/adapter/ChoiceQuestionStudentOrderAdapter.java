/*
 * Lists StudentOrderForChoiceQuestionSt entries under a header row, using BaseRecyclerAdapter's
 * data list and inflater. Position 0 is the column header, and each later position shows the data
 * entry one index earlier.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.StudentOrderForChoiceQuestionSt;

public class ChoiceQuestionStudentOrderAdapter extends BaseRecyclerAdapter<StudentOrderForChoiceQuestionSt>{
    public String hwId;

    public ChoiceQuestionStudentOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater
                .inflate(R.layout.cls_student_order_layout, parent,
                        false);
        return new StudentOrderViewItem(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudentOrderViewItem view = (StudentOrderViewItem)holder;
        // Example: position 0 shows the column names, and position 1 shows entry 0 with choiceType
        // set to true; choiceType is false for every later row.
        if (position == 0) {
            view.setColmuName();
        } else {
            StudentOrderForChoiceQuestionSt st = getItemData(position - 1);
            boolean choiceType = (position == 1);
            view.bindData(st, choiceType);
        }
    }

    @Override
    public int getItemCount() {
        // The count is one more than the data size, so even with a null or empty list the header
        // row is still shown.
        int count = (mDataList == null ? 0 : mDataList.size());

        return 1 + count;
    }
}
