package com.zalletia.ehomework.adapter;

import android.content.Context;

/**
 * Multi-choice list of the setting screens; the same selection behaviour as
 * MultiSelectStatusAdapter.
 */
public abstract class MultiSettingSelectAdapter<T> extends MultiSelectStatusAdapter<T> {

    public MultiSettingSelectAdapter(Context context) {
        super(context);
    }
}
