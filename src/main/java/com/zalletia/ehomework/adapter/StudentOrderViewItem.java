/*
 * One row of a per-student count table with name, single, multiple and total cells, shown either
 * as a gray header by setColmuName or filled from a bean by bindData. bindData keeps the bean and
 * the isTotal flag that clickLine reads later, so a click acts on whatever was last bound.
 * Clicking a non-total row that has data opens ChoiceQuestionFeedbackActivity, using the parent
 * adapter's context and hwId.
 */
package com.zalletia.ehomework.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.StudentOrderForChoiceQuestionSt;
import com.zalletia.ehomework.ui.teacher.ChoiceQuestionFeedbackActivity;

class StudentOrderViewItem extends RecyclerView.ViewHolder {
    @Bind(R.id.order_name)
    TextView tvName;
    @Bind(R.id.order_singal)//单选
    TextView tvSingal;
    @Bind(R.id.order_mult)//多选
    TextView tvMult;
    @Bind(R.id.order_total)//总计
    TextView tvTotal;
    private StudentOrderForChoiceQuestionSt _data;
    /**
     * Set only by bindData when its data is non-null; while true, clicks on the row do nothing.
     */
    private boolean isTotal = false;
    private ChoiceQuestionStudentOrderAdapter _parent;

    public StudentOrderViewItem(View itemView, ChoiceQuestionStudentOrderAdapter customerManageAdapter) {
        super(itemView);
        _parent = customerManageAdapter;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(StudentOrderForChoiceQuestionSt data, boolean isTotal) {
        this._data = data;
        // With null data the bean is still cleared, so clicks do nothing, but the views and
        // isTotal keep their previous values.
        if (_data != null) {
            this.isTotal = isTotal;
            // Each cell is updated only when its value is non-null; otherwise it keeps the text
            // and color from the previous binding of this recycled holder.
            if (_data.userName != null) {
                tvName.setText(_data.userName);
                // Total rows use #ffc039 and student rows black; the same rule repeats for every
                // cell.
                if (isTotal)
                    tvName.setTextColor(Color.parseColor("#ffc039"));
                else
                    tvName.setTextColor(Color.BLACK);
            }
            if (_data.singleCount != null) {
                tvSingal.setText(_data.singleCount);
                if (isTotal)
                    tvSingal.setTextColor(Color.parseColor("#ffc039"));
                else
                    tvSingal.setTextColor(Color.BLACK);
            }
            if (_data.multiCount != null) {
                tvMult.setText(_data.multiCount);
                if (isTotal)
                    tvMult.setTextColor(Color.parseColor("#ffc039"));
                else
                    tvMult.setTextColor(Color.BLACK);
            }
            if (_data.totalCount != null) {
                tvTotal.setText(_data.totalCount);
                if (isTotal)
                    tvTotal.setTextColor(Color.parseColor("#ffc039"));
                else
                    tvTotal.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Leaves _data and isTotal untouched, so click handling still follows the last bindData call.
     */
    public void setColmuName() {
        tvName.setText("姓名(个)");
        tvName.setTextColor(Color.parseColor("#999999"));
        tvSingal.setText("单选(个)");
        tvSingal.setTextColor(Color.parseColor("#999999"));
        tvMult.setText("多选(个)");
        tvMult.setTextColor(Color.parseColor("#999999"));
        tvTotal.setText("总计(个)");
        tvTotal.setTextColor(Color.parseColor("#999999"));
    }

    @OnClick(R.id.ll_content)
    void clickLine() {
        if (!isTotal && _data != null) {
            Intent intent = new Intent(_parent.mContext,
                    ChoiceQuestionFeedbackActivity.class);
            intent.putExtra("title", _data.userName);
            intent.putExtra("workId", _parent.hwId);
            // studentPkid goes through String.valueOf, so the receiving screen gets the id as a
            // string.
            intent.putExtra("studentId", String.valueOf(_data.studentPkid));
            _parent.mContext.startActivity(intent);
        }
    }
}
