package com.zalletia.ehomework.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for picture and option tiles placed inside scrolling pages. With a wrap_content height the
 * RecyclerView is measured to all of its rows through the support library's auto-measure, which
 * GridLayoutManager enables.
 */
public class PictureGridLayoutManager extends GridLayoutManager {

    public PictureGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
