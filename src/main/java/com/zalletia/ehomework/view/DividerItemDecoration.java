package com.zalletia.ehomework.view;

import android.content.Context;

/**
 * Draws the theme's listDivider between rows; orientation is LinearLayoutManager.VERTICAL (1) or
 * HORIZONTAL (0). The support library's decoration does the drawing.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
