/*
 * Holds one option label and colors it by whether the answer is marked right.
 */
package com.zalletia.ehomework.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalletia.ehomework.R;

/**
 * 选择题
 * 选项
 */
class ChoiceOptItemView extends RecyclerView.ViewHolder {
    TextView tvOpt;

    public ChoiceOptItemView(View view, ChoiceOptItemAdapter adapter) {
        super(view);
        tvOpt = (TextView) view.findViewById(R.id.choice_opt_item);
    }

    void bindData(String sz, boolean isRight) {
        if (sz != null) {
            tvOpt.setText(sz);
        }
        // The color is set on every bind so a recycled holder never keeps the previous row's
        // color; a null text keeps the previous label.
        if (isRight) {
            tvOpt.setTextColor(Color.parseColor("#acdc5f"));
        } else {
            tvOpt.setTextColor(Color.parseColor("#333333"));
        }
    }
}
