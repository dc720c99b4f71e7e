/*
 * Lists the students who chose an option under a fixed header row. Position 0 is always the header
 * with a grey background and column labels; every later position shows the student one index
 * earlier in the data list, so the count is the data size plus one. One holder type serves both,
 * and each bind sets the background so a recycled holder switches between header and student look.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ChoiceOptStudentInfo;
import com.zalletia.ehomework.utils.ViewHelper;

/**
 * Desc: 人选项方法的适配器
 */
public class ChoiceOptPersonListAdapter extends BaseRecyclerAdapter<ChoiceOptStudentInfo> {
    public ChoiceOptPersonListAdapter(Context context) {
        super(context);
    }

    @Override
    public ChoiceOptPersonListItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.choice_opt_person_list_layout, parent, false);
        return new ChoiceOptPersonListItemView(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceOptPersonListItemView item = (ChoiceOptPersonListItemView) holder;
        // For example with three students the count is 4: position 0 is the header and position 2
        // shows the student at index 1.
        if (position == 0) {
            item.headerView();
        } else {
            ChoiceOptStudentInfo data = getItemData(position - 1);
            item.bindData(data);
        }
    }

    @Override
    public int getItemCount() {
        // Adds the header row even when there is no data, so an empty list still shows the labels.
        return super.getItemCount() + 1;
    }

    static class ChoiceOptPersonListItemView extends RecyclerView.ViewHolder {
        @Bind(R.id.tvPersonName)
        TextView tvPersonName;
        @Bind(R.id.tvLookTime)
        TextView tvLookTime;
        @Bind(R.id.ll_all)
        LinearLayout llAll;
        ChoiceOptPersonListAdapter _parent;

        public ChoiceOptPersonListItemView(View view, ChoiceOptPersonListAdapter adapter) {
            super(view);
            this._parent = adapter;
            ButterKnife.bind(this, view);
            ViewHelper.setGone(tvLookTime, true);
        }

        public void headerView() {
            llAll.setBackgroundColor(Color.parseColor("#e2e2e2"));
            tvPersonName.setText("姓名");
            tvLookTime.setText("时间");

        }

        public void bindData(ChoiceOptStudentInfo data) {
            // Reset here because a holder last used for the header still has its grey background.
            llAll.setBackgroundColor(Color.WHITE);
            // A null viewTime keeps the text from the last binding, which may be the header label.
            if (data != null) {
                // A null name clears the text, so a recycled holder never shows a previous
                // student's name.
                tvPersonName.setText(data.name != null ? data.name : "");
                if (data.viewTime!=null) {
                    tvLookTime.setText(data.viewTime);
                }
            }
        }
    }
}
