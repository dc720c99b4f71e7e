package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalletia.ehomework.R;

/**
 * Single-choice list of the setting screens. A row click selects the row and then tells the
 * listener. Subclasses give the row titles.
 */
public abstract class SettingSingleSelectAdapter<T> extends BaseSingleSelectStatusAdapter<T> {
    private OnItemClickListener mOnItemClickListener;

    public SettingSingleSelectAdapter(Context context) {
        super(context);
    }

    public abstract String getTitleName(int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectStatusItemView(mLayoutInflater.inflate(R.layout.tiwen_class_info_layout, parent, false),
                new RecyclerItemViewClick() {
                    @Override
                    public void onClick(int index) {
                        onItemSelect(index);
                    }
                });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SelectStatusItemView) holder).bindData(getTitleName(position), position == getCurrentSelect());
    }

    /**
     * Called for a row click: selects the row, then calls the listener with its position.
     */
    protected void onItemSelect(int position) {
        setCurrentSelect(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
