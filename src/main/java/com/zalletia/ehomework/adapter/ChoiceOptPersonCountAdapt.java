/*
 * Flattens per-question selection counts into one list: each ChoicePersonCount group contributes
 * its detail entries as consecutive rows. getItemCount sums the detail sizes, and positionItem
 * maps a flat position back to a group and an entry, tagging the entry with its question number
 * and whether it is the group's first row. hwId and clsId are set by the owner and read by the row
 * views when they open the student list.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ChoiceOptPersonCount;
import com.zalletia.ehomework.bean.ChoicePersonCount;

/**
 * 统计选项中, 选择的人数
 */
public class ChoiceOptPersonCountAdapt extends BaseRecyclerAdapter<ChoicePersonCount> {

    public String hwId;
    public String clsId;

    public ChoiceOptPersonCountAdapt(Context context) {
        super(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.choice_opt_person_count_layout, parent, false);
        return new ChoiceOptPersonCountItemView(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceOptPersonCount item = positionItem(position);
        ChoiceOptPersonCountItemView itemView = (ChoiceOptPersonCountItemView) holder;
        itemView.bindData(item);
    }

    @Override
    public int getItemCount() {
        // Groups that are null or have no detail list add no rows.
        if (mDataList == null) {
            return 0;
        }
        int ret = 0;
        for (ChoicePersonCount choicePersonCount : mDataList) {
            if (choicePersonCount != null && choicePersonCount.detail != null) {
                ret += choicePersonCount.detail.size();
            }
        }
        return ret;
    }

    /**
     * Walks the groups, keeping count as the number of rows before the current group. With detail
     * sizes 2 and 3, position 3 misses the first group (count becomes 2), then falls in the second
     * at pos 1, so showNo is false. Returns null when no group covers the position.
     */
    protected ChoiceOptPersonCount positionItem(int position) {
        ChoiceOptPersonCount ret = null;
        int i = 0;
        int count = 0;
        for (; i < mDataList.size(); i++) {
            ChoicePersonCount data = mDataList.get(i);
            if (data != null && data.detail != null) {
                if (position >= count &&
                        position < count + data.detail.size()) {
                    int pos = position - count;
                    ret = data.detail.get(pos);
                    // These fields are written onto the shared entry object itself, so every bind
                    // of that row rewrites them.
                    ret.showNo = pos == 0;
                    ret.puzzleNo = data.puzzleNumber;
                    break;
                }
                count += data.detail.size();
            }
        }
        return ret;
    }
}
