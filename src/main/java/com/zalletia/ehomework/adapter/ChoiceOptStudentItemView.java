/*
 * Shows one student name, or the name-column header with a grey background.
 */
package com.zalletia.ehomework.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ChoiceOptStudentInfo;

/**
 * 選項的人窗口
 */
class ChoiceOptStudentItemView extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_student_name)
    TextView tvStudentName;
    private ChoiceOptStudentAdapter _parent;

    public ChoiceOptStudentItemView(View view, ChoiceOptStudentAdapter adapter) {
        super(view);
        ButterKnife.bind(this, view);
        this._parent = adapter;
    }

    public void bindData(ChoiceOptStudentInfo item) {
        // A null item or a null name leaves the text from the last binding in place.
        if (item != null && item.name != null) {
            tvStudentName.setText(item.name);
        }
    }

    public void bindHeader() {
        // The header label and background are fixed values, set again on every header bind.
        tvStudentName.setText("姓名");
        tvStudentName.setBackgroundColor(Color.parseColor("#999999"));
    }
}
