/*
 * Shows one row per ChoiceRightStatices from BaseRecyclerAdapter's data list, inflating each row
 * with the inherited mLayoutInflater. Each row is a RightRateItemView that receives this adapter,
 * whose public clsId and hwId fields the caller sets.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ChoiceRightStatices;

public class ChoiceQuestionRightRateAdapter extends BaseRecyclerAdapter<ChoiceRightStatices>{
    public String clsId;
    public String hwId;

    public ChoiceQuestionRightRateAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater
                .inflate(R.layout.choice_question_right_rate_layout, parent,
                        false);
        return new RightRateItemView(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Gets the entry for this position from the base class's data list and lets the row view
        // fill itself in.
        ChoiceRightStatices item = getItemData(position);
        RightRateItemView itemView = (RightRateItemView)holder;
        itemView.bindData(item);
    }
}
