/*
 * Shows one puzzle's number with three type options and keeps _choice.type in step with the option
 * that is checked. Binding works by simulating a tap on the option for the stored type, so
 * bindChoiceData and clickMe share one path for painting the options and setting the label.
 */
package com.zalletia.ehomework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ChoiceQuestionSt;

import java.util.HashMap;
import java.util.Map;

class ChoiceQuestionTypeItemView extends RecyclerView.ViewHolder {
    @Bind(R.id.choiceQuestionType)
    TextView _tvQuestionType;
    @Bind(R.id.choiceQuestionNo)
    TextView _tvQuestionNo;

    private ChoiceQuestionSt _choice;
    private Map<Integer, Integer> _mpType;
    private final ChoiceQuestionTypeAdapter _parent;

    @OnClick({R.id.choice_zhu, R.id.choice_dan, R.id.choice_duo})
    public void clickMe(View view) {
        TextView tv = (TextView)view;
        // All three calls always run: the tapped option gets the checked background, the other two
        // get the unchecked background, and only the matching call changes the type.
        if (findAndClear(tv, R.id.choice_zhu)) {
            _choice.type = 0;
        }
        if (findAndClear(tv, R.id.choice_dan)) {
            _choice.type = 1;
        }
        if (findAndClear(tv, R.id.choice_duo)) {
            _choice.type = 2;
        }

        setQuestionTypeStr(_choice.type);
    }

    ChoiceQuestionTypeItemView(View view, ChoiceQuestionTypeAdapter parent) {
        super(view);
        ButterKnife.bind(this, view);
        _parent = parent;

        _mpType = new HashMap<>();
        _mpType.put(0, R.id.choice_zhu);
        _mpType.put(1, R.id.choice_dan);
        _mpType.put(2, R.id.choice_duo);
    }

    public void bindChoiceData(ChoiceQuestionSt st) {
        _choice = st;
        if (_choice != null) {
            _tvQuestionNo.setText(st.no);

            // The modulo keeps the lookup inside the three map keys, for example type 4 picks
            // index 1, and the clickMe call below then stores 1 back into _choice.type.
            int type = (_choice.type%3);
            int value = _mpType.get(type).intValue();

            // Reusing the tap handler makes the checked option, the label and _choice.type agree
            // with each other after every bind.
            clickMe(itemView.findViewById(value));
        }
    }

    // 内部函数
    private boolean findAndClear(TextView tv, int resouce) {
        boolean equal = (tv.getId() == resouce);
        if (equal) {
            tv.setBackgroundResource(R.drawable.ic_check_selected);
        } else {
            // Other options are looked up inside this row only, and a missing id is skipped.
            View view = (View)itemView.findViewById(resouce);
            if (view != null) {
                view.setBackgroundResource(R.drawable.ic_check_unselected);
            }
        }
        return equal;
    }

    /**
     * Type 1 gives the single-choice label, types above 1 the multiple-choice label, and anything
     * else the subjective label.
     */
    private void setQuestionTypeStr(int type) {
        String str = "主观题";
        if (type == 1) {
            str = "单选题";
        } else if (type > 1) {
            str = "多选题";
        }
        _tvQuestionType.setText(str);
    }
}
