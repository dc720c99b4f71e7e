package com.zalletia.ehomework.adapter;

import android.content.Context;

/**
 * List adapter that keeps one selected position. -1 means nothing is selected.
 */
public abstract class BaseSingleSelectStatusAdapter<T> extends BaseRecyclerAdapter<T> {
    private int mCurrentSelect = -1;

    public BaseSingleSelectStatusAdapter(Context context) {
        super(context);
    }

    public int getCurrentSelect() {
        return mCurrentSelect;
    }

    /**
     * Every row is redrawn, so the old selection is cleared and the new one shown.
     */
    public void setCurrentSelect(int currentSelect) {
        mCurrentSelect = currentSelect;
        notifyDataSetChanged();
    }
}
