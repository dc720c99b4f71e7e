package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalletia.ehomework.R;

import java.util.ArrayList;

/**
 * Multi-choice list: a click toggles the row's selection (unless turned off with
 * setIsSelectedEnable(false)). Selected positions are kept in the order they were selected.
 */
public abstract class MultiSelectStatusAdapter<T> extends BaseRecyclerAdapter<T> {
    private ArrayList<Integer> mSelectPositions = new ArrayList<>();
    private boolean mIsSelectedEnable = true;

    public MultiSelectStatusAdapter(Context context) {
        super(context);
    }

    public abstract String getItemTitle(int position);

    public ArrayList<Integer> getMultiSelectPositions() {
        return mSelectPositions;
    }

    /**
     * A position already selected is not added twice, and -1 (an indexOf miss) is not added. The
     * list is not redrawn.
     */
    public void addSelectPosition(int position) {
        if (position >= 0 && !mSelectPositions.contains(position)) {
            mSelectPositions.add(position);
        }
    }

    public void addSelectPositions(ArrayList<Integer> positions) {
        if (positions != null) {
            for (Integer position : positions) {
                addSelectPosition(position);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isSelectedData() {
        return mSelectPositions.size() > 0;
    }

    public void setIsSelectedEnable(boolean isSelectedEnable) {
        mIsSelectedEnable = isSelectedEnable;
    }

    /**
     * The selected positions belong to the removed items, so they are cleared too.
     */
    @Override
    public void clearItems() {
        mSelectPositions.clear();
        super.clearItems();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectStatusItemView(mLayoutInflater.inflate(R.layout.tiwen_class_info_layout, parent, false),
                new RecyclerItemViewClick() {
                    @Override
                    public void onClick(int index) {
                        if (mIsSelectedEnable) {
                            if (mSelectPositions.contains(index)) {
                                mSelectPositions.remove(Integer.valueOf(index));
                            } else {
                                mSelectPositions.add(index);
                            }
                            notifyItemChanged(index);
                        }
                    }
                });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SelectStatusItemView) holder).bindData(getItemTitle(position), mSelectPositions.contains(position));
    }
}
