package com.zalletia.ehomework.adapter;

import android.content.Context;

import java.util.Collections;

/**
 * Single choice among fixed texts (e.g. the difficulty levels). Clicks select only after
 * setEnableSelect(true); until then the list only shows the selection set by setCurrentSelect.
 */
public class SingleSelectStatusAdapter extends SettingSingleSelectAdapter<String> {
    private boolean mEnableSelect;

    public SingleSelectStatusAdapter(Context context, String[] items) {
        super(context);
        if (items != null) {
            Collections.addAll(mDataList, items);
        }
    }

    @Override
    public String getTitleName(int position) {
        return getItemData(position);
    }

    public boolean isSelectData() {
        return getCurrentSelect() >= 0;
    }

    public void setEnableSelect(boolean enableSelect) {
        mEnableSelect = enableSelect;
    }

    @Override
    protected void onItemSelect(int position) {
        if (mEnableSelect) {
            super.onItemSelect(position);
        }
    }
}
