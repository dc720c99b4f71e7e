/*
 * Lists the names of students for an option beneath a header row at position 0; the data index is
 * the position minus one, and the count is the data size plus one.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ChoiceOptStudentInfo;

/**
 * 选项人员
 */
public class ChoiceOptStudentAdapter extends BaseRecyclerAdapter<ChoiceOptStudentInfo> {
    public ChoiceOptStudentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.choice_student_select_layout, parent, false);
        return new ChoiceOptStudentItemView(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceOptStudentItemView itemView = (ChoiceOptStudentItemView) holder;
        // Position 0 always renders the header, whatever the data; position 1 shows the first
        // student.
        if (position == 0) {
            itemView.bindHeader();
        } else {
            ChoiceOptStudentInfo item = getItemData(position - 1);
            itemView.bindData(item);
        }
    }

    @Override
    public int getItemCount() {
        // Counts one extra row for the header, so an empty data set still yields one row.
        return super.getItemCount() + 1;
    }
}
